/*
 * Drives the sign-in screens under Robolectric against the backend held by AppTest. Each test
 * builds an activity, taps or types into it and idles the main looper, then checks three things:
 * the next activity started, the backend calls recorded per path, and the uid and token the app
 * stored through ReturnUtil. Phone flows chain through the helpers: requestCode fills et_phone on
 * AccountActivity and returns the started code screen, lastCode finds the code sent for the latest
 * loginSend call, and type writes it into the code boxes. WeChat login is played out in two
 * halves: askWeChat captures the app's SendAuth.Req through a proxy IWXAPI, and weChatAnswers
 * returns a SendAuth.Resp with that request's state to WXEntryActivity.
 */
package com.velvetro.tangmimi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.SplashActivity;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.backend.LoginApi;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.login.activity.ChooseSexActivity;
import com.velvetro.tangmimi.ui.login.activity.MaleGuideActivity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.ui.login.activity.PhoneLoginActivity;
import com.velvetro.tangmimi.ui.login.activity.PhoneRegisterActivity;
import com.velvetro.tangmimi.ui.login.activity.RegisterWaitActivity;
import com.velvetro.tangmimi.ui.login.activity.StatisticsRegisterActivity;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** One-tap login, phone + SMS code login, registration, WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    /**
     * With no handOutTokenFor call, OauthActivity must show both tv_login and linearLayout.
     * Tapping tv_login must lead to AccountActivity without any authLogin call reaching the
     * backend.
     */
    @Test
    public void withoutOneTapLoginTheWelcomeScreenOffersTheOtherWaysIn() throws Exception {
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class).setup().get();
        // Idling runs what the activity posted during setup, so visibility is read after that
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, oauth.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, oauth.findViewById(R.id.linearLayout).getVisibility());
        tap(oauth.findViewById(R.id.tv_login));
        assertEquals(AccountActivity.class.getName(), waitForStart(oauth));
        assertTrue(backend.callsTo("/app/user/authLogin").isEmpty());
    }

    /**
     * The number is added as a user before handOutTokenFor, so the one-tap flow ends in
     * MainActivity. The uid and token stored in the app must be the ones from the backend record.
     */
    @Test
    public void oneTapLoginWithARegisteredNumberOpensTheMainScreen() throws Exception {
        Map<String, Object> user = user("13800000005");
        JVerificationInterface.handOutTokenFor("13800000005");
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStart(oauth));
        assertEquals(user.get("uid"), ReturnUtil.getUid(RuntimeEnvironment.getApplication()));
        assertEquals(user.get("token"), ReturnUtil.getToken(RuntimeEnvironment.getApplication()));
    }

    /**
     * For a number with no account, one-tap leads to StatisticsRegisterActivity, carrying the
     * phone and a four-character code as extras. No account exists yet at that point; the
     * registration chain creates it later.
     */
    @Test
    public void oneTapLoginWithANewNumberGoesOnToRegistration() throws Exception {
        JVerificationInterface.handOutTokenFor("13800000006");
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class).setup().get();
        Intent survey = started(oauth);
        assertEquals(StatisticsRegisterActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals("13800000006", survey.getStringExtra("phone"));
        assertEquals(4, survey.getStringExtra("code").length());
        assertNull(account("13800000006"));
    }

    /**
     * The first attempt uses wrong(code), which always differs from the real code, so the first
     * login call is refused. The second attempt with the real code must reach MainActivity.
     */
    @Test
    public void aRegisteredNumberLogsInWithTheCodeSentAndAWrongCodeIsRefused() throws Exception {
        Map<String, Object> user = user("13800000001");
        Intent codeScreen = requestCode("13800000001", R.id.tv_login);
        assertEquals(PhoneLoginActivity.class.getName(), codeScreen.getComponent().getClassName());
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, codeScreen).setup().get();
        String code = lastCode();

        type(login, wrong(code));
        // Waiting for exactly one login call ties the following checks to the refused attempt and
        // not to one still in flight.
        waitFor(() -> backend.callsTo("/app/user/login").size() == 1);
        // The pause and idle give the refused reply time to reach the main looper, so the null
        // check below covers the app's reaction to it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(login));

        type(login, code);
        assertEquals(MainActivity.class.getName(), waitForStart(login));
        List<Backend.Call> logins = backend.callsTo("/app/user/login");
        // Index 1 is the successful attempt; index 0 is the refused one.
        assertEquals("13800000001", logins.get(1).param("account"));
        assertEquals(user.get("uid"), ReturnUtil.getUid(RuntimeEnvironment.getApplication()));
    }

    /**
     * Walks the whole registration chain: code screen, source survey, gender choice with its
     * confirm dialog, then MaleGuideActivity. Only at the end does the backend hold the account.
     */
    @Test
    public void aNewNumberRegistersThroughTheSurveyAndTheGenderChoice() throws Exception {
        Intent codeScreen = requestCode("13800000002", R.id.tv_register);
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class, codeScreen).setup().get();
        String code = lastCode();
        type(register, code);
        Intent survey = started(register);
        assertEquals(StatisticsRegisterActivity.class.getName(), survey.getComponent().getClassName());
        // The latest videoControl call must carry type "3" once the code has been accepted.
        assertEquals("3", last("/app/system/videoControl").param("type"));

        StatisticsRegisterActivity statistics = Robolectric.buildActivity(StatisticsRegisterActivity.class, survey).setup().get();
        ((EditText) statistics.findViewById(R.id.et_content)).setText("朋友推荐");
        tap(statistics.findViewById(R.id.tv_next));
        // Waiting for the single addSource call before reading the started intent checks that the
        // source was posted before the gender screen opens.
        waitFor(() -> backend.callsTo("/api/addSource").size() == 1);
        Intent sex = started(statistics);
        assertEquals(ChooseSexActivity.class.getName(), sex.getComponent().getClassName());
        // The backend keeps the submitted sources; the first entry's detail must be the text typed
        // into et_content.
        assertEquals("朋友推荐", LoginApi.of(backend).sources.get(0).get("detail"));

        ChooseSexActivity choose = Robolectric.buildActivity(ChooseSexActivity.class, sex).setup().get();
        tap(choose.findViewById(R.id.radio_woman));
        tap(choose.findViewById(R.id.tv_next));
        // ChooseSexActivity asks for confirmation in a dialog before it registers; confirm presses
        // its OK button.
        confirm();
        assertEquals(MaleGuideActivity.class.getName(), waitForStart(choose));
        Map<String, Object> stored = account("13800000002");
        // radio_woman must end up as gender 2 in the stored account. The register call must carry
        // the same code that was sent by SMS.
        assertEquals(2, stored.get("gender"));
        assertEquals(code, last("/app/user/register").param("code"));
        assertEquals(stored.get("uid"), ReturnUtil.getUid(RuntimeEnvironment.getApplication()));
    }

    /**
     * With no WeChat client available, tapping tv_wechat must show the not-installed toast. It
     * must start nothing and make no openIdValid call.
     */
    @Test
    public void weChatLoginNeedsTheWeChatClient() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tap(account.findViewById(R.id.tv_wechat));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(account));
        assertTrue(backend.callsTo("/app/user/openIdValid").isEmpty());
    }

    /**
     * The user is given openId o-bound-7 before the login, so the code wx-code-7 resolves to a
     * bound account and the entry activity opens MainActivity with the weixinlogin extra.
     */
    @Test
    public void weChatLoginOfABoundAccountOpensTheMainScreen() throws Exception {
        Map<String, Object> user = user("13800000007");
        user.put("openId", "o-bound-7");
        SendAuth.Req asked = askWeChat();
        // weChatCode registers which openId the backend returns for this code; it has to be set
        // before weChatAnswers delivers the code.
        LoginApi.of(backend).weChatCode("wx-code-7", "o-bound-7");
        // asked.state is passed back so the response carries the state of the request the app
        // itself sent.
        WXEntryActivity entry = weChatAnswers("wx-code-7", asked.state);
        Intent main = started(entry);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("weixinlogin", main.getStringExtra("weixinlogin"));
        assertEquals("wx-code-7", last("/app/user/openIdValid").param("code"));
        assertEquals(user.get("uid"), ReturnUtil.getUid(RuntimeEnvironment.getApplication()));

        // The next launch (the agreement accepted at the first) keeps the sign-in.
        SPUtils.setSharePre(RuntimeEnvironment.getApplication(), "show_one_dialog", "1");
        SplashActivity relaunch = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time lets the splash screen's delayed step run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), waitForStart(relaunch));
    }

    /**
     * Binding is registered on the default EventBus to catch the openId that WXEntryActivity hands
     * on for an unbound account. The screen must show the bind-phone toast instead of starting
     * anything.
     */
    @Test
    public void weChatLoginOfAnUnboundOpenIdAsksToBindAPhone() throws Exception {
        Binding binding = new Binding();
        EventBus.getDefault().register(binding);
        try {
            SendAuth.Req asked = askWeChat();
            LoginApi.of(backend).weChatCode("wx-code-8", "o-new-8");
            WXEntryActivity entry = weChatAnswers("wx-code-8", asked.state);
            // The openId arrives through the event, so the wait is on the subscriber's list and
            // not on a started activity.
            waitFor(() -> binding.openIds.contains("o-new-8"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(entry));
        } finally {
            // Unregistering in finally takes the subscriber off the shared default bus even when
            // an assertion above fails.
            EventBus.getDefault().unregister(binding);
        }
    }

    // ---- Rules ----

    @Test
    public void aNumberThatIsNotAPhoneNumberGetsNoCode() {
        // The loginSend count is read before the tap, so the check ignores calls made earlier. The
        // seven-digit entry "1380000" must add none and start no screen.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        int sent = backend.callsTo("/app/common/loginSend").size();
        ((EditText) account.findViewById(R.id.et_phone)).setText("1380000");
        tap(account.findViewById(R.id.tv_login));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, backend.callsTo("/app/common/loginSend").size());
        assertNull(nextStarted(account));
    }

    @Test
    public void aNumberAlreadyRegisteredCannotRegisterAgain() throws Exception {
        // The number already has an account, so the registration path must stop after codeValid.
        // The sleep and idle give its reply time to reach the screen before checking that nothing
        // started.
        user("13800000003");
        Intent codeScreen = requestCode("13800000003", R.id.tv_register);
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class, codeScreen).setup().get();
        // The count is taken before typing, so the wait below matches exactly the call this code
        // entry causes.
        int valid = backend.callsTo("/app/user/codeValid").size();
        type(register, lastCode());
        waitFor(() -> backend.callsTo("/app/user/codeValid").size() == valid + 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(register));
    }

    /**
     * ChooseSexActivity is built directly with phone and code extras, skipping the survey. While
     * queueRegistrations(90) is in force, confirming must lead to RegisterWaitActivity with a data
     * value above 80 and no account created.
     */
    @Test
    public void whileRegistrationsQueueTheNewUserIsShownTheWait() throws Exception {
        requestCode("13800000004", R.id.tv_register);
        Intent sex = new Intent(RuntimeEnvironment.getApplication(), ChooseSexActivity.class);
        sex.putExtra("phone", "13800000004");
        sex.putExtra("code", lastCode());
        LoginApi.of(backend).queueRegistrations(90);
        try {
            ChooseSexActivity choose = Robolectric.buildActivity(ChooseSexActivity.class, sex).setup().get();
            tap(choose.findViewById(R.id.tv_next));
            confirm();
            Intent wait = started(choose);
            assertEquals(RegisterWaitActivity.class.getName(), wait.getComponent().getClassName());
            assertTrue(Integer.parseInt(wait.getStringExtra("data")) > 80);
            assertNull(account("13800000004"));
        } finally {
            // Resetting the queue to 0 in finally undoes it even when an assertion fails.
            LoginApi.of(backend).queueRegistrations(0);
        }
    }

    // ---- Helpers ----

    /** WeChat login with WeChat's client on the phone, which takes the app's request; returns it. */
    private static SendAuth.Req askWeChat() {
        // A one-element array lets the lambda store the captured request, since a lambda may only
        // capture effectively final locals.
        SendAuth.Req[] asked = new SendAuth.Req[1];
        // The dynamic proxy returns true for every method it is called with and records the
        // argument of sendReq. Apart from that, no WeChat behaviour runs.
        IWXAPI weChat = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if ("sendReq".equals(method.getName())) {
                        asked[0] = (SendAuth.Req) args[0];
                    }
                    return true;
                });
        WXEntryActivity.loginWeixin(RuntimeEnvironment.getApplication(), weChat);
        // asked[0] stays null if the app never calls sendReq; this line then fails with a
        // NullPointerException instead of an assertion message.
        assertEquals("snsapi_userinfo", asked[0].scope);
        return asked[0];
    }

    /** WeChat's part: its answer (the user allowed the login) sent to the app's WXEntryActivity. */
    private static WXEntryActivity weChatAnswers(String code, String state) {
        // Builds the response as the WeChat client would, writes it into a Bundle with the SDK's
        // token key and value, and sends it through MMessageActV2 to this app's package. The
        // intent that send starts is then used to create WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "sendresp";
        args.bundle = bundle;
        // send returns false when it cannot deliver; asserting it stops the test before an absent
        // intent is read.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    /** Where the app's phone-binding screen would listen: the openids WXEntryActivity hands on. */
    public static class Binding {
        /**
         * A CopyOnWriteArrayList lets a subscriber add from whatever thread posts the event while
         * waitFor reads the list from the test thread.
         */
        final List<String> openIds = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(BeanImageDelete event) {
            // The openId travels in the event's type field.
            openIds.add(event.getType());
        }
    }

    /** Types the number on the account screen, taps the button, and returns the code screen started. */
    private static Intent requestCode(String phone, int button) throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.et_phone)).setText(phone);
        // The button decides the path: tv_login leads to the login code screen and tv_register to
        // the registration one. Either way the started screen must carry the phone as arg_tag.
        tap(account.findViewById(button));
        Intent next = started(account);
        assertEquals(phone, next.getStringExtra("arg_tag"));
        return next;
    }

    /** The code the stand-in "sent" for the last request, found by the sign it came with. */
    private static String lastCode() {
        // The code is looked up by the sign parameter of the latest loginSend call. assertNotNull
        // fails the test when no code was recorded for that sign.
        String code = LoginApi.of(backend).codeSentWith(last("/app/common/loginSend").param("sign"));
        assertNotNull(code);
        return code;
    }

    /**
     * Adds one modulo 10000 and zero-pads to four digits, so the result always differs and keeps
     * the length. For example 0042 becomes 0043 and 9999 becomes 0000.
     */
    private static String wrong(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    /** Types a whole code into the code boxes. */
    private static void type(Activity screen, String code) {
        // Each EditText child of cv_code is emptied and then given the whole code. A box that
        // still held the refused code is reset before the next one arrives; children of other
        // types are skipped.
        ViewGroup boxes = screen.findViewById(R.id.cv_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) boxes.getChildAt(i);
                input.setText("");
                input.setText(code);
            }
        }
    }

    /** Taps a view and runs the main looper (which also re-arms ButterKnife's click debounce). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Uses the latest dialog Robolectric recorded; if none was shown this fails with a
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dlg_ok));
    }

    private static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Polls nextStarted until it yields an intent; the array carries the value out of the
        // lambda.
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    private static Backend.Call last(String path) {
        // The most recent call recorded for the path; throws IndexOutOfBoundsException when there
        // was none.
        List<Backend.Call> calls = backend.callsTo(path);
        return calls.get(calls.size() - 1);
    }

    private static Map<String, Object> account(String phone) {
        // A linear scan over the backend's users by their account field. Null means the number has
        // no account, which the registration tests assert.
        for (Map<String, Object> user : backend.users.values()) {
            if (phone.equals(user.get("account"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> user(String phone) {
        // Adds a user whose account is the given phone, with fixed profile fields (gender 2, type
        // 1, qualityStatus true). Returns the map addUser gives back, whose uid and token the
        // tests compare with what the app stored.
        Map<String, Object> fields = new HashMap<>();
        fields.put("account", phone);
        fields.put("nickName", "小雨");
        fields.put("headImg", "https://pub.storage.example/head/1.jpg");
        fields.put("birthday", "1995-01-01");
        fields.put("gender", 2);
        fields.put("type", 1);
        fields.put("qualityStatus", true);
        return backend.addUser(fields);
    }
}
