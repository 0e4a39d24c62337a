/*
 * Robolectric tests for the message screens: notice categories, system notices, hellos and phone
 * requests, comments on dynamics, invitation applicants and invitations the user is interested in.
 * Each test seeds the shared backend through NewsApi, PlayApi and the Screens helpers, signs in
 * with chat, then builds the screen under test. Lists load asynchronously, so each check on them
 * waits on a waitFor condition instead of asserting right after setup. Tests then check shown
 * texts, the intents the screen starts, and the calls the backend recorded.
 */
package com.velvetro.tangmimi.news;

import static com.velvetro.tangmimi.news.Screens.applyTo;
import static com.velvetro.tangmimi.news.Screens.dialog;
import static com.velvetro.tangmimi.news.Screens.publishInvite;
import static com.velvetro.tangmimi.news.Screens.idle;
import static com.velvetro.tangmimi.news.Screens.row;
import static com.velvetro.tangmimi.news.Screens.signInWithChat;
import static com.velvetro.tangmimi.news.Screens.tap;
import static com.velvetro.tangmimi.news.Screens.tapText;
import static com.velvetro.tangmimi.news.Screens.text;
import static com.velvetro.tangmimi.news.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.backend.NewsApi;
import com.velvetro.tangmimi.backend.PlayApi;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.home.activity.UserDetailNewActivity;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.login.activity.MaleThreshold1Activity;
import com.velvetro.tangmimi.ui.news.activity.ApplicationInformationActivity;
import com.velvetro.tangmimi.ui.news.activity.EvaluationNoticeActiviy;
import com.velvetro.tangmimi.ui.news.activity.InformationDetailActivity;
import com.velvetro.tangmimi.ui.news.activity.InteractionActivity;
import com.velvetro.tangmimi.ui.news.activity.SystemActivity;
import com.velvetro.tangmimi.ui.rush.activity.InviteDetailActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.util.ReturnUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Notice categories and system notices, hellos and phone requests, comments, applicants, interests. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends AppTest {

    /**
     * Two notices seeded before sign-in must show as an unread count of 2 on the system-notices
     * row. Tapping that row opens SystemActivity, hides the badge, and marks type 1 read with the
     * user's token.
     */
    @Test
    public void theNoticeCategoriesCountWhatIsUnreadAndOpenTheSystemNotices() throws Exception {
        Map<String, Object> me = user(backend, "小雨", 2, 1);
        NewsApi api = NewsApi.of(backend);
        // Two notices give the count of "2" waited for below.
        api.notice(uid(me), "您的头像已通过审核");
        api.notice(uid(me), "欢迎来到旅行约伴");
        // Seeding and sign-in both come before MainActivity is built, so its first list load
        // already sees both notices.
        signInWithChat(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping ll4 brings up the notice categories; the wait below needs both the row and its
        // tv_number badge reading 2.
        tap(main.findViewById(R.id.ll4));
        View screen = main.getWindow().getDecorView();
        waitFor(() -> text(screen, "系统通知") != null
                && "2".equals(((TextView) row(text(screen, "系统通知")).findViewById(R.id.tv_number)).getText().toString()));
        // row climbs to the direct child of the RecyclerView, so the tap lands on the whole row,
        // not only its label.
        View system = row(text(screen, "系统通知"));
        assertNotNull(text(screen, "互动提醒"));
        assertNotNull(text(screen, "旅行邀约"));
        assertNotNull(text(screen, "动态评论"));

        tap(system);
        Intent intent = started(main);
        assertEquals(SystemActivity.class.getName(), intent.getComponent().getClassName());
        // The badge is checked straight after the tap, before the backend's unread count is
        // awaited on the next line.
        assertFalse(((TextView) row(text(screen, "系统通知")).findViewById(R.id.tv_number)).isShown());
        waitFor(() -> api.unread(uid(me), 1) == 0);
        // The last readMessage call is used. If no call was recorded, get(size - 1) throws an
        // index error instead of failing an assertion.
        List<Backend.Call> reads = backend.callsTo("/app/message/readMessage");
        assertEquals("1", reads.get(reads.size() - 1).param("messageType"));
        assertEquals(me.get("token"), reads.get(reads.size() - 1).token);

        // Reusing the captured intent gives SystemActivity the same extras the real launch passed.
        SystemActivity notices = Robolectric.buildActivity(SystemActivity.class, intent).setup().get();
        View list = notices.getWindow().getDecorView();
        waitFor(() -> text(list, "您的头像已通过审核") != null);
        assertNotNull(text(list, "欢迎来到旅行约伴"));
    }

    @Test
    public void signedOutTheMessagesTabAsksToSignInAndANewUserHasNoNotices() throws Exception {
        // Passing false here leaves the app signed out, which the not-signed-in layout check below
        // depends on.
        Context app = RuntimeEnvironment.getApplication();
        ReturnUtil.sharedPreferencesMain(app, false);
        // The list-call count is taken before the tab opens, so the last assertion proves the
        // signed-out tab requested nothing.
        int lists = backend.callsTo("/app/message/list").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll4));
        View notSignedIn = main.findViewById(R.id.layout_not_login);
        assertTrue(notSignedIn.isShown());
        assertFalse(main.findViewById(R.id.ll_data).isShown());
        tap(notSignedIn.findViewById(R.id.goLogin));
        assertEquals(AccountActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(lists, backend.callsTo("/app/message/list").size());

        // A fresh user with no seeded notices must reach the empty state ll_not_data.
        signInWithChat(user(backend, "小新", 2, 1));
        SystemActivity notices = Robolectric.buildActivity(SystemActivity.class, withXiaoxi(SystemActivity.class)).setup().get();
        waitFor(() -> notices.findViewById(R.id.ll_not_data).isShown());
    }

    @Test
    public void hellosAndPhoneRequestsIReceivedAreListed() throws Exception {
        Map<String, Object> me = user(backend, "小雨", 2, 1);
        Map<String, Object> greeter = user(backend, "阿杰", 1, 1);
        Map<String, Object> asker = user(backend, "阿强", 1, 2);
        NewsApi api = NewsApi.of(backend);
        api.hello(uid(greeter), uid(me));
        // The phone number given here must reappear on the second pager page as
        // "我的手机号：13800001234".
        api.applyPhone(uid(asker), uid(me), "13800001234");
        signInWithChat(me);

        InteractionActivity screen = Robolectric.buildActivity(InteractionActivity.class, withXiaoxi(InteractionActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "阿杰") != null);
        tap(row(text(root, "阿杰")));
        Intent profile = started(screen);
        assertEquals(UserDetailNewActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the greeter's uid in arg_tag.
        assertEquals(uid(greeter), profile.getStringExtra("arg_tag"));

        ((ViewPager) screen.findViewById(R.id.vp_interaction)).setCurrentItem(1);
        // Idling lets the pager switch to page 1 before its rows are awaited.
        idle();
        waitFor(() -> text(root, "阿强") != null);
        assertNotNull(text(root, "我的手机号：13800001234"));
    }

    @Test
    public void commentsOnMyDynamicsAreListedAndOpenTheDynamic() throws Exception {
        Map<String, Object> me = user(backend, "小雨", 2, 1);
        Map<String, Object> fan = user(backend, "阿杰", 1, 1);
        // reply pulls the data member from the publish response; this test uses it as the new
        // dynamic's id.
        String dynamic = reply(PlayApi.post(backend, me, "/app/dynamic/publishDynamic", "fileUrl",
                "https://pub.storage.example/dynamic/1.jpg", "isImage", "1", "content", "洱海日落"));
        PlayApi.post(backend, fan, "/app/dynamic/evaluate", "dynamicId", dynamic, "content", "风景真美");
        signInWithChat(me);

        EvaluationNoticeActiviy screen = Robolectric.buildActivity(EvaluationNoticeActiviy.class, withXiaoxi(EvaluationNoticeActiviy.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "风景真美") != null);
        assertNotNull(text(root, "阿杰"));
        tap(row(text(root, "风景真美")));
        Intent opened = started(screen);
        assertEquals(TrackDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // arg_tag carries the dynamic's id and arg_name the commenter's uid, not the owner's.
        assertEquals(dynamic, opened.getStringExtra("arg_tag"));
        assertEquals(uid(fan), opened.getStringExtra("arg_name"));
    }

    @Test
    public void theCommentsScreenClosedBeforeItsListArrivesDoesNotCrash() throws Exception {
        signInWithChat(user(backend, "小雨", 2, 1));
        // Baseline count, so the wait below can see a new request from this screen.
        int asked = backend.callsTo("/app/message/dynamic").size();
        // Only create() runs before destroy(), so any reply to the list request arrives after the
        // screen is gone.
        Robolectric.buildActivity(EvaluationNoticeActiviy.class, withXiaoxi(EvaluationNoticeActiviy.class)).create().destroy();
        // Waiting for both a recorded request and no running OkGo calls means the reply has come
        // back before the checks end.
        waitFor(() -> backend.callsTo("/app/message/dynamic").size() > asked
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs any main-thread callbacks the late reply posted; a crash in them fails the test.
        idle();
    }

    @Test
    public void iAcceptOneApplicantToMyInvitationAndRefuseAnother() throws Exception {
        Map<String, Object> me = user(backend, "小雨", 2, 1);
        Map<String, Object> first = user(backend, "阿杰", 1, 1);
        Map<String, Object> second = user(backend, "阿强", 1, 1);
        NewsApi api = NewsApi.of(backend);
        // publishInvite first sets the owner's coins to 5, then returns the new invitation's id.
        String invite = publishInvite(backend, me, "大理");
        applyTo(backend, invite, first);
        applyTo(backend, invite, second);
        signInWithChat(me);

        // The list of my invitations (InformationFragment) opens this screen with the invitation's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("id", invite);
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        View list = detail.getWindow().getDecorView();
        waitFor(() -> text(list, "阿杰") != null);
        // tapText climbs from the "同意" label to the nearest ancestor with a click listener.
        tapText(row(text(list, "阿杰")), "同意");
        // The confirmation dialog names the applicant being accepted.
        assertNotNull(text(dialog(), "确定接受阿杰的报名申请？"));
        tapText(dialog(), "确定");
        // In these checks, status 1 means accepted and 2 means refused.
        waitFor(() -> api.applicationStatus(invite, uid(first)) == 1);
        waitFor(() -> text(row(text(list, "阿杰")), "您同意了TA加入您的旅行") != null);
        assertNotNull(text(row(text(list, "阿杰")), "已同意"));

        tapText(row(text(list, "阿强")), "拒绝");
        tapText(dialog(), "确定");
        waitFor(() -> api.applicationStatus(invite, uid(second)) == 2);
        waitFor(() -> text(row(text(list, "阿强")), "您拒绝了TA加入您的旅行") != null);
        assertNotNull(text(row(text(list, "阿强")), "已拒绝"));
        // The checks are plain substring tests on the whole reply, so no applicant anywhere in it
        // may still have status 0.
        String mine = PlayApi.post(backend, me, "/app/invite/inviteSelf"); // my invitations list, with each answer
        assertTrue(mine.contains("\"status\":1") && mine.contains("\"status\":2") && !mine.contains("\"status\":0"));
    }

    @Test
    public void theInvitationsIAmInterestedInAreListedAndOpenTheInvitation() throws Exception {
        Map<String, Object> me = user(backend, "大卫", 1, 1);
        Map<String, Object> owner = user(backend, "小芳", 2, 1);
        String invite = publishInvite(backend, owner, "三亚");
        // Applying to the invitation is what puts it in this user's interested list.
        applyTo(backend, invite, me);
        signInWithChat(me);

        ApplicationInformationActivity screen = interested();
        View root = screen.getWindow().getDecorView();
        assertNotNull(text(root, "三亚"));
        // Tapping the owner's row must open InviteDetailActivity with the invitation id in
        // arg_tag.
        tap(row(text(root, "小芳")));
        Intent intent = started(screen);
        assertEquals(InviteDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(invite, intent.getStringExtra("arg_tag"));
    }

    @Test
    public void aManNotYetAdmittedIsHeldAtTheEntryFeeBeforeOpeningAnInvitation() throws Exception {
        // A male user of type 3, unlike the type 1 users in the other tests.
        Map<String, Object> me = user(backend, "老王", 1, 3);
        Map<String, Object> owner = user(backend, "小芳", 2, 1);
        applyTo(backend, publishInvite(backend, owner, "丽江"), me);
        signInWithChat(me);
        // Replaces the admission answer that signInWithChat stored with a different data value,
        // which this test expects to route to MaleThreshold1Activity.
        App.getInstance().msgS = new Gson().fromJson("{\"is_success\":0,\"data\":\"adopt1\"}", MsgS.class);

        ApplicationInformationActivity screen = interested();
        tap(row(text(screen.getWindow().getDecorView(), "小芳")));
        assertEquals(MaleThreshold1Activity.class.getName(), started(screen).getComponent().getClassName());
        // No second start may follow, so the invitation detail is not opened behind the entry-fee
        // screen.
        assertNull(nextStarted(screen));
    }

    /**
     * Parses the JSON body and returns its "data" member as a string; a body without data throws
     * rather than returning null.
     */
    private static String reply(String body) {
        return new JsonParser().parse(body).getAsJsonObject().get("data").getAsString();
    }

    private static String uid(Map<String, Object> user) {
        return (String) user.get("uid");
    }

    /**
     * Every message screen in these tests is launched with the xiaoxi extra set to false.
     */
    private static Intent withXiaoxi(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("xiaoxi", false);
    }

    /** Opens the second tab, the invitations I am interested in, once its rows are shown. */
    private static ApplicationInformationActivity interested() throws Exception {
        // Builds the screen, switches its viewPager to page 1, and waits for a row reading "小芳".
        // It therefore only suits tests whose invitation owner is named 小芳, as both callers'
        // owners are.
        ApplicationInformationActivity screen = Robolectric.buildActivity(ApplicationInformationActivity.class,
                withXiaoxi(ApplicationInformationActivity.class)).setup().get();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "小芳") != null);
        return screen;
    }

    /**
     * The lambda cannot assign a local variable, so the one-element array carries out the first
     * non-null result of nextStarted. waitFor keeps checking until a started intent appears.
     */
    private static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }
}
