/*
 * Exercises the home list, profile actions, follow list, blacklist, labels and membership gates by
 * building the app's screens under Robolectric against the shared test backend. Each test
 * registers users with user() or admittedMan(), signs one in with AppTest.signIn, and builds a
 * screen. It then waits on the main looper until the widgets or the backend's records show the
 * outcome. The backend updates the returned user maps in place (follows, coinNum, label), so tests
 * read them directly. PlayApi posts act as another user to seed photos and posts, or to read a
 * user's bills and visitors.
 */
package com.velvetro.tangmimi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.backend.PlayApi;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseManActivity;
import com.velvetro.tangmimi.ui.home.activity.UserDetailNewActivity;
import com.velvetro.tangmimi.ui.home.activity.UserReportActivity;
import com.velvetro.tangmimi.ui.home.fragment.HomeFragment;
import com.velvetro.tangmimi.ui.home.fragment.RecommendFragment;
import com.velvetro.tangmimi.ui.home.model.HomeTabDetail;
import com.velvetro.tangmimi.ui.mycenter.activity.BlackListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.CoinRechargeActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyfollowListActviity;
import com.velvetro.tangmimi.util.LiveDataBus;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;

import per.goweii.actionbarex.common.ActionBarCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home list and its filter, a user's profile and what can be done from it (follow,
 * hello, gift, phone number, block, report), the follow list, the blacklist and my labels.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    // ---- The flows ----

    @Test
    public void theHomeListShowsTheOtherSexAndOpensAProfile() throws Exception {
        // Both men get coordinates. 阿明's lie closer to the device location set below, so the near
        // tab must list him before 阿杰.
        Map<String, Object> him = user("阿杰", 1, 30, "重庆");
        him.put("lng", "106.55");
        him.put("lat", "29.56");
        Map<String, Object> near = user("阿明", 1, 28, "成都");
        near.put("lng", "104.08");
        near.put("lat", "30.66");
        near.put("occupation", "医生");
        near.put("income", "20-30万");
        // Same gender as the signed-in user, so she must stay out of the list.
        user("小红", 2, 24, "北京");
        signIn(user("小雨", 2, 25, "成都"));
        // The last fix the location service left on the device: sent with each request.
        ReturnUtil.sharedPreferencesMap(RuntimeEnvironment.getApplication(), 104.07f, 30.67f, "四川省", "成都市", "天府广场");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment up = tab(main, "up");
        waitFor(() -> names(up).contains("阿杰"));
        assertFalse(names(up).contains("小红"));
        // The up tab asks the backend for gender 1, the opposite of the signed-in user's 2.
        assertEquals("1", upCall().param("gender"));
        RecommendFragment nearest = tab(main, "near");
        waitFor(() -> ids(nearest).contains(near.get("uid")) && ids(nearest).contains(him.get("uid")));
        // The near tab is ordered by distance, so the nearer user's index must be the smaller one.
        assertTrue(ids(nearest).indexOf(near.get("uid")) < ids(nearest).indexOf(him.get("uid")));
        View row = rows(nearest.getView().findViewById(R.id.recyclerView)).get(ids(nearest).indexOf(near.get("uid")));
        // The subtitle joins occupation, income and distance. The two points differ by 0.01° in
        // each axis, about 1.11 km north-south and 0.96 km east-west, so roughly 1.47 km, shown as
        // 1.5km.
        assertEquals("医生/20-30万/1.5km", ((TextView) row.findViewById(R.id.content)).getText().toString());

        RecyclerView list = up.getView().findViewById(R.id.recyclerView);
        // The row index matches the adapter index because rows() lays out every row of this short
        // list at once.
        rows(list).get(ids(up).indexOf(him.get("uid"))).performClick();
        Intent profile = nextStarted(main);
        assertEquals(UserDetailNewActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the user's uid in the "arg_tag" extra, the same key profileScreen
        // uses to open one.
        assertEquals(him.get("uid"), profile.getStringExtra("arg_tag"));
    }

    @Test
    public void theFilterNarrowsTheHomeListToTheAgesChosen() throws Exception {
        user("小李", 1, 18, "广州");
        user("老王", 1, 40, "广州");
        Map<String, Object> me = user("小雨", 2, 25, "上海");
        // videoAuth 1 passes the filter's gate; theFilterIsForVerifiedWomenOnly shows an
        // unverified woman being refused.
        me.put("videoAuth", 1);
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment up = tab(main, "up");
        waitFor(() -> names(up).contains("老王"));
        main.findViewById(R.id.iv_sifting).performClick();
        assertEquals(HomeChooseManActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Robolectric does not launch started activities, so the filter screen is built by hand
        // after checking the intent.
        HomeChooseManActivity filter = Robolectric.buildActivity(HomeChooseManActivity.class).setup().get();
        filter.findViewById(R.id.cl_age).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // 18-19
        assertEquals("18岁-19岁", ((TextView) filter.findViewById(R.id.tv_age)).getText().toString());
        filter.findViewById(R.id.save).performClick();
        assertTrue(filter.isFinishing());

        // The list reloads with minAge 18 and maxAge 19, so only 小李 (18) remains and 老王 (40) drops
        // out.
        waitFor(() -> names(up).contains("小李") && !names(up).contains("老王"));
        assertTrue(backend.callsTo("/app/home/home").stream()
                .anyMatch(call -> "18".equals(call.param("minAge")) && "19".equals(call.param("maxAge"))));
    }

    @Test
    public void aProfileShowsTheUsersDetails() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        her.put("occupation", "设计师");
        her.put("height", "165");
        // Seeds one album photo, one post and one quality entry as her, so the profile's counts
        // below each read 1.
        PlayApi.post(backend, her, "/app/personCenter/addAlbum", "fileUrl", "https://pub.storage.example/photo/1.jpg");
        PlayApi.post(backend, her, "/app/dynamic/publishDynamic", "content", "周末爬山");
        PlayApi.post(backend, her, "/app/qualityDynamic/saveQualityDynamic", "qualityId", "5", "isImage", "1",
                "fileUrl", "https://pub.storage.example/quality/yoga.jpg");
        Map<String, Object> me = signIn(user("阿杰", 1, 30, "北京"));
        UserDetailNewActivity profile = profile(her);
        // The subtitle joins age, height and city.
        assertEquals("26岁/165/杭州", ((TextView) profile.findViewById(R.id.content)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(List.of("特质,1", "动态,1", "资料"), texts(profile.findViewById(R.id.tabLayout)));
        // Opening her profile records a visit that the backend lists for her.
        assertTrue(PlayApi.post(backend, her, "/app/personCenter/visitList").contains("阿杰"));
        // A man viewing a woman gets the phone-number button; aGiftIsPaidInCoins shows a woman
        // viewing a man gets a gift button there instead.
        assertEquals("手机号", ((TextView) profile.findViewById(R.id.tv_bt_1)).getText().toString());
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("设计师"));
        // details carries the viewer's uid as id and the viewed user's uid as userId.
        assertEquals(me.get("uid"), last("/app/home/details").param("id"));
        assertEquals(her.get("uid"), last("/app/home/details").param("userId"));
    }

    @Test
    public void followingAUserPutsHerInMyFollowList() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        Map<String, Object> me = signIn(user("阿杰", 1, 30, "北京"));
        UserDetailNewActivity profile = profile(her);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("关注"));
        profile.findViewById(R.id.img_gz).performClick();
        // The follows list is absent from the map until the first follow, hence getOrDefault.
        waitFor(() -> ((Collection<?>) me.getOrDefault("follows", new ArrayList<>())).contains(her.get("uid")));

        MyfollowListActviity follows = Robolectric.buildActivity(MyfollowListActviity.class).setup().get();
        waitFor(() -> texts(follows.getWindow().getDecorView()).contains("安娜"));

        // A fresh profile shows the followed state, so the same button now unfollows.
        profile(her).findViewById(R.id.img_gz).performClick(); // unfollow
        waitFor(() -> !((Collection<?>) me.get("follows")).contains(her.get("uid")));
    }

    @Test
    public void refreshingMyFollowListAfterAnUnfollowEmptiesIt() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        Map<String, Object> me = signIn(user("阿杰", 1, 30, "北京"));
        profile(her).findViewById(R.id.img_gz).performClick();
        waitFor(() -> ((Collection<?>) me.getOrDefault("follows", new ArrayList<>())).contains(her.get("uid")));
        MyfollowListActviity follows = Robolectric.buildActivity(MyfollowListActviity.class).setup().get();
        waitFor(() -> texts(follows.getWindow().getDecorView()).contains("安娜"));

        profile(her).findViewById(R.id.img_gz).performClick(); // unfollow
        waitFor(() -> !((Collection<?>) me.get("follows")).contains(her.get("uid")));
        ((SmartRefreshLayout) follows.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> !texts(follows.getWindow().getDecorView()).contains("安娜"));
        assertEquals(View.VISIBLE, follows.findViewById(R.id.ll_not_data).getVisibility());
    }

    @Test
    public void sayingHelloTellsHowManyAreLeftToday() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        // A type-2 man with no coins: admitted but not a member, so his hellos are counted.
        signIn(admittedMan(2, 0));
        UserDetailNewActivity profile = profile(her);
        profile.findViewById(R.id.img_bt_3).performClick();
        // After the first hello of the day, 4 of 5 remain.
        waitFor(() -> dialogText().contains("今日剩余4次"));
        assertEquals(her.get("uid"), last("/app/home/sayHello").param("userId"));
    }

    @Test
    public void aGiftIsPaidInCoins() throws Exception {
        Map<String, Object> him = user("阿杰", 1, 30, "北京");
        Map<String, Object> me = user("小雨", 2, 25, "上海");
        me.put("coinNum", 10);
        signIn(me);
        UserDetailNewActivity profile = profile(him);
        assertEquals("送礼物", ((TextView) profile.findViewById(R.id.tv_bt_1)).getText().toString());
        giveFirstGift(profile);
        // 10 coins minus the rose's 6 leave 4, which the app keeps locally as a string.
        waitFor(() -> "4".equals(ReturnUtil.getCoinNumber(profile)));
        assertEquals(4, me.get("coinNum"));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PlayApi.post(backend, me, "/app/order/billList").contains("赠送礼物"));
        // Reading his details as her shows the rose recorded against the profile she sent it to.
        assertTrue(PlayApi.post(backend, me, "/app/home/details", "userId", (String) him.get("uid")).contains("\"giftName\":\"玫瑰\""));
    }

    @Test
    public void theGiftPickerOfARecreatedProfileComesBackWithNoGiftToGive() throws Exception {
        Map<String, Object> him = user("阿杰", 1, 30, "北京");
        Map<String, Object> me = user("小雨", 2, 25, "上海");
        me.put("coinNum", 10);
        signIn(me);
        ActivityController<UserDetailNewActivity> profile = profileScreen(him);
        // For a woman viewing a man, ll_phone opens the gift picker.
        profile.get().findViewById(R.id.ll_phone).performClick();
        giftPicker(profile.get());
        // recreate destroys and rebuilds the activity. The restored picker has no gifts, and
        // pressing ok must spend nothing, leaving 10 coins.
        profile.recreate();
        View restored = giftPicker(profile.get()).getView();
        assertEquals(0, ((ViewPager) restored.findViewById(R.id.dlg_pager)).getAdapter().getCount());
        restored.findViewById(R.id.dlg_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, me.get("coinNum"));
    }

    @Test
    public void aMemberPaysCoinsToSeeHerPhoneNumber() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        her.put("agreeSee", 1);
        her.put("account", "13800000000");
        signIn(admittedMan(1, 50));
        UserDetailNewActivity profile = profile(her);
        profile.findViewById(R.id.ll_phone).performClick();
        // A member is quoted 38 coins. After paying, 50 - 38 = 12 remain on the backend.
        assertTrue(dialogText().contains("38 枚金币"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitFor(() -> dialogText().contains("13800000000"));
        // sessionUser finds the payer by the token on the last seePhone call.
        assertEquals(12, backend.sessionUser(last("/app/home/seePhone")).get("coinNum"));
    }

    @Test
    public void blockingAUserPutsHimOnMyBlacklistUntilRemoved() throws Exception {
        Map<String, Object> him = user("阿杰", 1, 30, "北京");
        signIn(user("小雨", 2, 25, "上海"));
        UserDetailNewActivity profile = profile(him);
        ((ActionBarCommon) profile.findViewById(R.id.titleBar)).getRightIconView().performClick();
        // 拉黑 in the title bar's menu opens a confirmation whose submit sends addBlack and shows a
        // toast containing 拉黑.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitFor(() -> backend.callsTo("/app/system/addBlack").size() > 0 && ShadowToast.showedToast("拉黑"));

        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        waitFor(() -> texts(blacklist.getWindow().getDecorView()).contains("阿杰"));
        View row = rows(blacklist.findViewById(R.id.recyclerView)).get(0);
        // ll_yc removes him from the blacklist. The row disappears and delBlack names his uid.
        row.findViewById(R.id.ll_yc).performClick();
        waitFor(() -> !texts(blacklist.getWindow().getDecorView()).contains("阿杰"));
        assertEquals(him.get("uid"), last("/app/system/delBlack").param("userId"));
    }

    /**
     * Runs on a 360×760 dp screen, where the submit button sits below the fold and must be
     * scrolled into view.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aReportIsSentWithItsReason() throws Exception {
        Map<String, Object> him = user("阿杰", 1, 30, "北京");
        signIn(user("小雨", 2, 25, "上海"));
        UserDetailNewActivity profile = profile(him);
        ((ActionBarCommon) profile.findViewById(R.id.titleBar)).getRightIconView().performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        UserReportActivity report = Robolectric.buildActivity(UserReportActivity.class, nextStarted(profile)).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_report_reason);
        waitFor(() -> reasons.getAdapter().getItemCount() > 1);
        // Submitting with no reason chosen only shows a toast and sends no report.
        tapOnScreen(report.findViewById(R.id.tv_report_submit));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.callsTo("/app/report/addRecord").isEmpty());

        // Row 1 is safe to pick because the wait above required more than one reason.
        View row = rows(reasons).get(1);
        String reason = ((TextView) row.findViewById(R.id.content)).getText().toString();
        row.performClick();
        tapOnScreen(report.findViewById(R.id.tv_report_submit));
        waitFor(report::isFinishing);
        assertEquals(reason, last("/app/report/addRecord").param("reason"));
        assertEquals(him.get("uid"), last("/app/report/addRecord").param("id"));
    }

    /** Scrolls the view into the phone's screen as a user would, and taps it only once it lies there. */
    private static void tapOnScreen(View view) {
        // Idles first so pending layout settles before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Fails while the view's bottom edge still lies below the display height, where a user
        // could not tap it.
        assertTrue(at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
        view.performClick();
    }

    @Test
    public void myLabelsAreSetFromTheLabelsOnAProfile() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        her.put("label", "温柔,幽默");
        Map<String, Object> me = signIn(user("阿杰", 1, 30, "北京"));
        UserDetailNewActivity profile = profile(her);
        // labelAllStr is private, so it is read by reflection. The label dialog is used only after
        // this field has been loaded.
        Field catalogue = UserDetailNewActivity.class.getDeclaredField("labelAllStr");
        catalogue.setAccessible(true);
        waitFor(() -> {
            try {
                return catalogue.get(profile) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The first ImageView in the label strip opens her labels dialog.
        find(profile.findViewById(R.id.upRollView), android.widget.ImageView.class).performClick();
        assertTrue(dialogText().contains("安娜的标签"));
        // ok on her labels opens the picker for my own labels, where 吃货 is chosen and submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "吃货");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitFor(() -> "吃货".equals(me.get("label")));
        // The new label must reach both the backend's user map and the app's local copy.
        waitFor(() -> "吃货".equals(ReturnUtil.getLabel(profile)));
    }

    // ---- The gates and limits ----

    @Test
    public void theGatedHomeTabsHoldANonMemberAtTheVipOffer() throws Exception {
        signIn(admittedMan(2, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The up tab's parent is the HomeFragment that holds the home tabs and their overlays.
        HomeFragment home = (HomeFragment) tab(main, "up").getParentFragment();
        tapText(home.getView().findViewById(R.id.tabLayout), "附近");
        View overlay = home.getView().findViewById(R.id.main_not_vip_authentication);
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("开通会员", ((TextView) overlay.findViewById(R.id.goVip)).getText().toString());
        // The pager stays on page 1, while a member's tap on 附近 reaches page 0 (next test).
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aMemberSeesTheNearbyListWithNoPanel() throws Exception {
        signIn(admittedMan(1, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) tab(main, "up").getParentFragment();
        tapText(home.getView().findViewById(R.id.tabLayout), "附近");
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem() == 0);
        assertEquals(View.GONE, home.getView().findViewById(R.id.main_not_vip_authentication).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.main_not_login).getVisibility());
    }

    @Test
    public void theNearbyListOpensAtOnceWhenItIsNotGated() throws Exception {
        // Sets the backend control "4" to "close" for this test only. The finally removes it, so
        // later tests in the class see the default.
        backend.controls.put("4", "close");
        try {
            signIn(user("小雨", 2, 25, "上海"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = (HomeFragment) tab(main, "up").getParentFragment();
            tapText(home.getView().findViewById(R.id.tabLayout), "附近");
            waitFor(() -> ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem() == 0);
        } finally {
            backend.controls.remove("4");
        }
    }

    @Test
    public void aSignedOutUserIsAskedToSignInForTheNearbyList() throws Exception {
        // Main flag false and no signIn, as on a signed-out device.
        ReturnUtil.sharedPreferencesMain(RuntimeEnvironment.getApplication(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) tab(main, "up").getParentFragment();
        View login = home.getView().findViewById(R.id.main_not_login);
        // The sign-in overlay is hidden at launch and appears only on tapping 附近.
        assertEquals(View.GONE, login.getVisibility());
        tapText(home.getView().findViewById(R.id.tabLayout), "附近");
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals("去登录", ((TextView) login.findViewById(R.id.goLogin)).getText().toString());
        assertEquals(View.GONE, home.getView().findViewById(R.id.main_not_vip_authentication).getVisibility());
    }

    @Test
    public void theFilterIsForVerifiedWomenOnly() throws Exception {
        signIn(user("小雨", 2, 25, "上海"));
        HomeChooseManActivity filter = Robolectric.buildActivity(HomeChooseManActivity.class).setup().get();
        filter.findViewById(R.id.save).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DefaultInfoDialog);
        assertTrue(dialogText().contains("搜索功能仅提供给认证用户使用"));
        assertFalse(filter.isFinishing());
        // A refused filter posts nothing on the HomeChooseMan channel, so the home list keeps its
        // settings.
        assertNull(LiveDataBus.getInstance().withViscosity("HomeChooseManActivity.HomeChooseMan", HomeChooseManActivity.HomeChooseMan.class).getValue());
    }

    @Test
    public void aNonMemberSaysHelloFiveTimesADay() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        signIn(admittedMan(2, 0));
        // The backend is shared by the whole class, so hellos from earlier tests are subtracted.
        int before = backend.callsTo("/app/home/sayHello").size();
        UserDetailNewActivity profile = profile(her);
        // Five hellos count the remaining number down from 4 to 0. The sixth is refused with the
        // VIP offer but still reaches the backend, hence 6 calls.
        for (int i = 4; i >= 0; i--) {
            String left = i > 0 ? "今日剩余" + i + "次" : "恭喜你打招呼成功啦"; // none left: no count shown
            profile.findViewById(R.id.img_bt_3).performClick();
            waitFor(() -> dialogText().contains(left));
        }
        profile.findViewById(R.id.img_bt_3).performClick();
        waitFor(() -> dialogText().contains("开通会员"));
        assertEquals(6, backend.callsTo("/app/home/sayHello").size() - before);
    }

    @Test
    public void aGiftShortOfCoinsLeadsToTheCoinShop() throws Exception {
        Map<String, Object> him = user("阿杰", 1, 30, "北京");
        Map<String, Object> me = user("小雨", 2, 25, "上海");
        me.put("coinNum", 5);
        signIn(me);
        UserDetailNewActivity profile = profile(him);
        giveFirstGift(profile);
        // 5 coins fall short of the rose's 6, so the coin shop opens and the balance stays 5.
        assertEquals(CoinRechargeActivity.class.getName(), waitForStart(profile));
        assertEquals(5, me.get("coinNum"));
    }

    @Test
    public void onlyMembersMaySeeAPhoneNumber() throws Exception {
        Map<String, Object> her = user("安娜", 2, 26, "杭州");
        her.put("agreeSee", 1);
        her.put("account", "13800000000");
        signIn(admittedMan(2, 50));
        UserDetailNewActivity profile = profile(her);
        profile.findViewById(R.id.ll_phone).performClick();
        assertTrue(dialogText().contains("开通会员"));
        assertFalse(dialogText().contains("13800000000"));
        // A non-member sends no seePhone request at all.
        assertTrue(backend.callsTo("/app/home/seePhone").isEmpty());
    }

    // ---- Helpers ----


    private static Map<String, Object> user(String name, int gender, int age, String city) {
        // Registers a user with the backend and returns its live map. Every user starts as type 2
        // with videoAuth 0 until a test changes it, and the birthday is derived from the age.
        Map<String, Object> fields = new HashMap<>();
        fields.put("nickName", name);
        fields.put("headImg", "https://pub.storage.example/head/" + name + ".jpg");
        fields.put("gender", gender);
        fields.put("age", age);
        fields.put("birthday", (2026 - age) + "-01-01");
        fields.put("cityName", city);
        fields.put("type", 2);
        fields.put("videoAuth", 0);
        return backend.addUser(fields);
    }

    /** A man past the entry fee: type 1 member or 2 admitted, with some coins. */
    private static Map<String, Object> admittedMan(int type, int coins) {
        Map<String, Object> me = user("阿杰", 1, 30, "北京");
        me.put("type", type);
        me.put("coinNum", coins);
        // Sets msgS as LaunchTest sees a launch leave it, because these tests build screens
        // without going through the splash.
        App.getInstance().msgS = new Gson().fromJson("{\"data\":\"adopt1\"}", MsgS.class);
        return me;
    }

    private static UserDetailNewActivity profile(Map<String, Object> user) throws Exception {
        return profileScreen(user).get();
    }

    private static ActivityController<UserDetailNewActivity> profileScreen(Map<String, Object> user) throws Exception {
        // Opens the profile by uid under "arg_tag", as the home list does.
        Intent intent = new Intent().putExtra("arg_tag", (String) user.get("uid"));
        ActivityController<UserDetailNewActivity> screen = Robolectric.buildActivity(UserDetailNewActivity.class, intent).setup();
        UserDetailNewActivity profile = screen.get();
        for (int tries = 3; ; tries--) { // the first profile of a run also waits for the stand-in's first TLS host
            try {
                waitFor(() -> user.get("nickName").equals(((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString()));
                return screen;
            } catch (AssertionError e) {
                // Allows up to three 10-second waits for the nickname to load and rethrows the
                // last timeout.
                if (tries == 1) {
                    throw e;
                }
            }
        }
    }

    private static void giveFirstGift(FragmentActivity profile) throws Exception {
        // For a woman viewing a man, ll_phone opens the gift picker.
        profile.findViewById(R.id.ll_phone).performClick();
        DialogFragment gifts = giftPicker(profile);
        RecyclerView grid = find(gifts.getView(), RecyclerView.class);
        rows(grid).get(0).performClick(); // 玫瑰, 6 coins
        gifts.getView().findViewById(R.id.dlg_ok).performClick();
    }

    /** The gift picker the profile shows, once it is laid out. */
    private static DialogFragment giftPicker(FragmentActivity profile) throws Exception {
        DialogFragment[] gifts = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
                // Only a DialogFragment that already has a view counts, so a picker still being
                // created is waited for. If several qualify, the last one wins.
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    gifts[0] = (DialogFragment) fragment;
                }
            }
            return gifts[0] != null;
        });
        // 100 ms more main-looper time so the picker's pager and grid get laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return gifts[0];
    }

    private static RecommendFragment tab(MainActivity main, String sort) throws Exception {
        // Idles first so HomeFragment's child tabs are attached before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    // Each RecommendFragment carries its sort in the "type" argument, such as "up"
                    // or "near".
                    if (child instanceof RecommendFragment && sort.equals(child.getArguments().getString("type"))) {
                        return (RecommendFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no " + sort + " tab");
    }

    private static List<Object> ids(RecommendFragment tab) {
        List<Object> ids = new ArrayList<>();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        List<HomeTabDetail> users = ((com.chad.library.adapter.base.BaseQuickAdapter<HomeTabDetail, ?>) list.getAdapter()).getData();
        for (HomeTabDetail user : users) {
            ids.add(user.getId());
        }
        return ids;
    }

    private static List<String> names(RecommendFragment tab) {
        List<String> names = new ArrayList<>();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        List<HomeTabDetail> users = ((com.chad.library.adapter.base.BaseQuickAdapter<HomeTabDetail, ?>) list.getAdapter()).getData();
        for (HomeTabDetail user : users) {
            names.add(user.getNickName());
        }
        return names;
    }

    /** The last request of the "up" tab. */
    private static Backend.Call upCall() {
        Backend.Call up = null;
        for (Backend.Call call : backend.callsTo("/app/home/home")) {
            // The near tab uses the same path, so only calls with sort "up" are kept, and the last
            // one wins.
            if ("up".equals(call.param("sort"))) {
                up = call;
            }
        }
        assertNotNull(up);
        return up;
    }

    private static Backend.Call last(String path) {
        List<Backend.Call> calls = backend.callsTo(path);
        assertFalse(path + " not called", calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    /** Lays the list out and returns its rows. */
    private static List<View> rows(RecyclerView list) {
        // A frame 6000 px tall lets every row of these short lists be laid out at once, so
        // getChildAt(i) matches adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Texts are joined with "|". With no dialog showing the result is an empty string, so
        // contains() checks read false instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Unlike Start.collect, this keeps hidden views and empty texts.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view reads " + text, view);
        // Climbs to the nearest ancestor with a click listener, because a label's text often sits
        // inside a clickable row.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        // Exact text match, searched depth-first; the first hit wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the view itself if it matches, otherwise the first match found depth-first, or
        // null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
