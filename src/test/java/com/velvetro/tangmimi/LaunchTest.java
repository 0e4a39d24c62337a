/*
 * Drives SplashActivity under Robolectric through a first launch and through resumed sessions,
 * checking which screen it starts next. A first launch must show the user agreement. Declining
 * starts nothing; accepting stores the "show_one_dialog" flag and leads to OauthActivity. The
 * resume tests write the preferences a sign-in leaves (agreement flag, main flag, token) before
 * building the splash. They then run one second of main-looper time so its delayed work runs, and
 * read the started screen with waitForStart. Which screen follows depends on the profile the test
 * backend holds for that token: complete, missing a birthday, or a man not yet admitted.
 */
package com.velvetro.tangmimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.MaleThreshold1Activity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.ui.login.activity.SetPersonalDataFirstActivity;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.widget.UserAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import com.velvetro.tangmimi.backend.Backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** First launch and resuming a session, from SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheAgreementAndAcceptingLeadsToSignIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv4)).getText().toString().contains("《用户协议》"));

        // Declining must start nothing. nextStarted also checks the application context and the
        // top activity, so a start from any of them would fail here.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(splash));

        // A fresh splash shows the dialog again, because declining stored no flag.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("1", SPUtils.getStrSharePre(splash, "show_one_dialog"));
        assertEquals(OauthActivity.class.getName(), waitForStart(splash));
        assertTrue(splash.isFinishing());
        // msgS is filled only once the launch's request to the backend is answered on OkHttp's
        // threads, so the test waits for it instead of reading it at once.
        waitFor(() -> App.getInstance().msgS != null);
        assertEquals("adopt1", App.getInstance().msgS.getData());
        assertEquals("2", backend.callsTo("/app/system/videoControl").get(0).param("type"));
    }

    @Test
    public void aStoredSessionWithACompleteProfileSignsIntoChatAndOpensTheMainScreen() throws Exception {
        assertEquals(MainActivity.class.getName(), resume(profile("1995-01-01")));
    }

    @Test
    public void aStoredSessionWithoutBirthdayGoesOnToTheBasicProfile() throws Exception {
        assertEquals(SetPersonalDataFirstActivity.class.getName(), resume(profile("")));
    }

    @Test
    public void aManNotYetAdmittedIsHeldAtTheEntryFee() throws Exception {
        // Clears the head image and makes the user gender 1, type 3, on top of an empty birthday.
        // The expected screen is the entry fee, not the basic profile that an empty birthday alone
        // leads to.
        Map<String, Object> man = profile("");
        man.put("headImg", "");
        man.put("gender", 1);
        man.put("type", 3);
        assertEquals(MaleThreshold1Activity.class.getName(), resume(man));
    }

    @Test
    public void aSessionTheServerRefusesFallsBackToSignIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setSharePre(app, "show_one_dialog", "1");
        ReturnUtil.sharedPreferencesMain(app, true);
        // A token the backend does not know, so the splash's session request is refused and it
        // must fall back to OauthActivity.
        SPUtils.setSharePre(app, "token", "expired");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(OauthActivity.class.getName(), waitForStart(splash));
    }

    /**
     * Registers a gender-2, type-1 profile with the backend and returns its map, which the backend
     * fills with the uid and token it assigns. An empty birthday makes the profile incomplete.
     */
    private static Map<String, Object> profile(String birthday) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("nickName", "小雨");
        fields.put("headImg", "https://pub.storage.example/head/1.jpg");
        fields.put("birthday", birthday);
        fields.put("gender", 2);
        fields.put("type", 1);
        fields.put("qualityStatus", true);
        return backend.addUser(fields);
    }

    /** Launches the app with the user's session stored as a signed-in launch leaves it. */
    private static String resume(Map<String, Object> user) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.setSharePre(app, "show_one_dialog", "1");
        ReturnUtil.sharedPreferencesMain(app, true);
        // Only the token is stored, so the uid checked below can come only from the splash's own
        // session request.
        SPUtils.setSharePre(app, "token", (String) user.get("token"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String next = waitForStart(splash);
        // The last userCache call must carry this user's token, so the session was resumed with it
        // and not with a token some earlier test left.
        List<Backend.Call> sessions = backend.callsTo("/app/user/userCache");
        assertEquals(user.get("token"), sessions.get(sessions.size() - 1).token);
        assertEquals(user.get("uid"), ReturnUtil.getUid(app));
        return next;
    }
}
