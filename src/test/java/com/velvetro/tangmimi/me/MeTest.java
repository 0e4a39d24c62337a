/*
 * Exercises the me tab and the screens it leads to under Robolectric against the backend held by
 * AppTest, which records calls per path and exposes users, files, sessions, orders and withdrawals
 * for the tests to read. Each test adds a user with user() and calls signIn. It then reaches the
 * me tab through meTab() and follows the started intents screen by screen with started(), building
 * each activity from the intent it was given. Dialogs are found through shown(), list rows through
 * pickAmount after a layout pass, and switches through real touch events in flip(). Payment is
 * split: the app only creates an unpaid order, and the test settles it with MeApi.pay and, for
 * WeChat, a PayResp sent to WXPayEntryActivity.
 */
package com.velvetro.tangmimi.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.backend.MeApi;
import com.velvetro.tangmimi.backend.PlayApi;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.AboutActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.CameraRecordActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.CancellationActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.CarAuthenticationActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.CoinRechargeActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.EditingPersonalDataActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.FaceActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.GoldCoinActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.InAndOutListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyPhotosActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.NewsActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.SecurePrivacyActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.SetActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VideoAuthenticationActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VisitorListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.WalletActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.WalletCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.fragment.MeFragment;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.velvetro.tangmimi.widget.DefaultDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.PayDialog;
import com.velvetro.tangmimi.widget.UpDateDialog;
import com.velvetro.tangmimi.wxapi.WXPayEntryActivity;
import com.velvetro.tangmimi.widget.VideoAuthenticationDialog;
import com.velvetro.tangmimi.widget.photoDialog.PhotoDeleteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The me tab, my data and album, VIP, coins, wallet, settings, logging out and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {

    /**
     * Two album photos are posted as this user before sign-in, and the album strip is expected to
     * hold three items. The nickname and the coin count shown in ye come from the userCenter call
     * the tab makes.
     */
    @Test
    public void theMeTabShowsMyProfileAndAlbum() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        me.put("coinNum", 120);
        PlayApi.post(backend, me, "/app/personCenter/addAlbum", "fileUrl",
                "https://pub.storage.example/photo/1.jpg,https://pub.storage.example/photo/2.jpg");
        signIn(me);

        MeFragment tab = meTab();
        View page = tab.getView();
        RecyclerView album = page.findViewById(R.id.recyclerViewXc);
        waitFor(() -> album.getAdapter().getItemCount() == 3);
        assertEquals("小美", text(page, R.id.tv_nickname));
        assertEquals("120", text(page, R.id.ye));
        assertFalse(backend.callsTo("/app/personCenter/userCenter").isEmpty());
    }

    /**
     * An empty nickname still reaches modifyUser, but the backend keeps the old name and the
     * screen stays open. A non-empty name is saved and closes the screen, and the occupation set
     * earlier must survive the save.
     */
    @Test
    public void editingMyDataSavesItAndRefusesAnEmptyName() throws Exception {
        Map<String, Object> me = user("阿杰", 1, 1);
        me.put("occupation", "教师");
        signIn(me);
        EditingPersonalDataActivity edit = Robolectric.buildActivity(EditingPersonalDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditingPersonalDataActivity.class)
                        .putExtra("header", (String) me.get("headImg"))).setup().get();
        EditText name = edit.findViewById(R.id.ed_data_name);
        waitFor(() -> "阿杰".equals(name.getText().toString()));
        assertEquals("教师", text(edit.getWindow().getDecorView(), R.id.tv_data_zhiyie));

        name.setText("");
        // The count is taken before the first save, so after both saves it must be exactly two
        // higher.
        int before = backend.callsTo("/app/user/modifyUser").size();
        tap(edit, R.id.tv_save);
        waitFor(() -> backend.callsTo("/app/user/modifyUser").size() == before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        assertEquals("阿杰", me.get("nickName"));

        name.setText("阿杰哥");
        tap(edit, R.id.tv_save);
        waitFor(() -> "阿杰哥".equals(me.get("nickName")));
        waitFor(edit::isFinishing);
        assertEquals(before + 2, backend.callsTo("/app/user/modifyUser").size());
        assertEquals("阿杰哥", me.get("nickName"));
        assertEquals("教师", me.get("occupation"));
    }

    /**
     * Two FaceActivity runs are made from the same intent. The first gets no face and must show
     * the timeout dialog after fifteen seconds of looper time. The second is fed a bitmap first,
     * and confirming its dialog uploads the face and sets faceAuth.
     */
    @Test
    public void theRealPersonCheckTimesOutWithoutAFaceAndStoresTheFaceTheCameraSees() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MeFragment tab = meTab();
        waitFor(() -> "小美".equals(text(tab.getView(), R.id.tv_nickname)));
        tab.getView().findViewById(R.id.sprz).performClick();
        // The me tab asks through a DefaultInfoDialog before starting the face screen; pressing
        // submit starts it.
        shown(DefaultInfoDialog.class).findViewById(R.id.submit).performClick();
        Intent started = started(tab.getActivity());
        assertEquals(FaceActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(FaceActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("人脸采集超时", text(shown(DefaultDialog.class).getWindow().getDecorView(), R.id.dlg_message));

        // The bitmap is handed in before the second FaceActivity is built, so that run sees a
        // face.
        FaceLivenessActivity.see(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown(DefaultDialog.class).findViewById(R.id.dlg_ok).performClick();
        waitFor(face::isFinishing);
        String url = (String) me.get("faceAuth");
        assertTrue(url.contains("head/"));
        // The stored URL must end with one of the keys in backend.files, which ties faceAuth to an
        // upload that actually happened.
        assertTrue(backend.files.keySet().stream().anyMatch(url::endsWith));
    }

    /**
     * With faceAuth already set, sprz starts VideoAuthenticationActivity directly, with no info
     * dialog first as in the face test. The recorded clip must be uploaded and its URL stored in
     * authUrl.
     */
    @Test
    public void videoAuthenticationSendsTheRecordedClipForReview() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        me.put("faceAuth", "https://pub.storage.example/head/face.jpg");
        signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MeFragment tab = meTab();
        waitFor(() -> "小美".equals(text(tab.getView(), R.id.tv_nickname)));
        tab.getView().findViewById(R.id.sprz).performClick();
        Intent started = started(tab.getActivity());
        assertEquals(VideoAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        VideoAuthenticationActivity video = Robolectric.buildActivity(VideoAuthenticationActivity.class, started).setup().get();
        waitFor(() -> "视频认证".equals(text(video.getWindow().getDecorView(), R.id.tv_title)));
        tap(video, R.id.img);
        shown(VideoAuthenticationDialog.class).findViewById(R.id.submit).performClick();
        // recordClip supplies the given bytes as the recorded clip; tv_next is only tapped once it
        // becomes enabled.
        recordClip(video, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        waitFor(() -> video.findViewById(R.id.tv_next).isEnabled());
        tap(video, R.id.tv_next);
        waitFor(video::isFinishing);
        String url = (String) me.get("authUrl");
        assertTrue(url.contains("videoAuth/"));
        assertTrue(backend.files.keySet().stream().anyMatch(url::endsWith));
    }

    /**
     * Recording runs for five seconds of looper time before the second click; after that click
     * iv_ok must be visible.
     */
    @Test
    public void theCameraStopsATakeOnceFiveSecondsAreRecorded() {
        CameraRecordActivity camera = Robolectric.buildActivity(CameraRecordActivity.class).setup().get();
        camera.findViewById(R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        camera.findViewById(R.id.iv_record).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_ok).getVisibility());
    }

    /**
     * A type 2 user buys VIP with aliPay. The pay flow ends in a cancel toast, so the order stays
     * unpaid with payType "2" and the type stays 2 in the backend and in ReturnUtil. Only
     * MeApi.pay on the backend side then makes the type 1 and adds 365 coins to the 0 the user
     * started with.
     */
    @Test
    public void buyingVipLeavesTheOrderUnpaidAndTheGateHeld() throws Exception {
        Map<String, Object> me = user("阿杰", 1, 2);
        signIn(me);
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().visible().get();
        ViewPager2 cards = vip.findViewById(R.id.viewPager);
        // The tap on tv_vip only happens after the three cards have loaded.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        tap(vip, R.id.tv_vip);
        Dialog pay = shown(PayDialog.class);
        pay.findViewById(R.id.aliPay).performClick();
        pay.findViewById(R.id.pay).performClick();
        // The toast's text is read from android.R.id.message inside its view, so both the toast
        // and its view must exist before the text is compared.
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "取消支付".equals(text(ShadowToast.getLatestToast().getView(), android.R.id.message)));
        Map<String, Object> order = orderOf(me);
        assertEquals(false, order.get("paid"));
        assertEquals("2", order.get("payType"));
        assertEquals(2, me.get("type"));
        assertEquals(2, (int) ReturnUtil.getType(vip));

        MeApi.of(backend).pay((String) order.get("id"));
        assertEquals(1, me.get("type"));
        assertEquals(365, me.get("coinNum")); // the card chosen: 赠送365金币
    }

    @Test
    public void carAuthenticationNeedsAPhotoThenSendsItForReview() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        // Submitting with a car name but no photo must send nothing to carAuth. After a photo is
        // picked, the same tap uploads it and stores authCarNum, carAuth 2 and an authCarImg URL
        // pointing at an uploaded file.
        MeFragment tab = meTab();
        waitFor(() -> "小美".equals(text(tab.getView(), R.id.tv_nickname)));
        tab.getView().findViewById(R.id.clrz).performClick();
        Intent started = started(tab.getActivity());
        assertEquals(CarAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        CarAuthenticationActivity car = Robolectric.buildActivity(CarAuthenticationActivity.class, started).setup().get();
        ((EditText) car.findViewById(R.id.et_car_name)).setText("宝马X5");
        tap(car, R.id.tv_next);
        assertTrue(backend.callsTo("/app/personCenter/carAuth").isEmpty());

        tap(car, R.id.add);
        // The picker is answered by hand: the intent started for result is fed back with one
        // LocalMedia under PictureSelector's selection key.
        Intent picker = shadowOf(car).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo());
        shadowOf(car).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        tap(car, R.id.tv_next);
        waitFor(car::isFinishing);
        assertEquals("宝马X5", me.get("authCarNum"));
        assertEquals(2, me.get("carAuth"));
        String url = (String) me.get("authCarImg");
        assertTrue(url.contains("carAuth"));
        assertTrue(backend.files.keySet().stream().anyMatch(url::endsWith));
    }

    /**
     * Paying with no pack chosen must not open PayDialog. With pack 1 chosen and WeChat as the
     * method, an unpaid order is created and the balance stays 120 everywhere it is shown. Only
     * after MeApi.pay and an ERR_OK answer does it become 420, that is 120 plus the 300 the pack
     * adds.
     */
    @Test
    public void buyingCoinsNeedsAPackAndLeavesTheBalanceUntilPaid() throws Exception {
        Map<String, Object> me = user("阿杰", 1, 1);
        me.put("coinNum", 120);
        signIn(me);
        CoinRechargeActivity recharge = Robolectric.buildActivity(CoinRechargeActivity.class).setup().visible().get();
        RecyclerView packs = recharge.findViewById(R.id.recyclerView);
        waitFor(() -> packs.getAdapter().getItemCount() == 3);
        // number is read outside any RecyclerView so that a view with the same id inside the pack
        // rows is never matched.
        waitFor(() -> "120".equals(outsideLists(recharge.getWindow().getDecorView(), R.id.number)));
        tap(recharge, R.id.pay);
        assertNull(shown(PayDialog.class));

        pickAmount(recharge, 1);
        tap(recharge, R.id.pay);
        Dialog pay = shown(PayDialog.class);
        // ll_more is tapped before wxPay is picked.
        pay.findViewById(R.id.ll_more).performClick();
        pay.findViewById(R.id.wxPay).performClick();
        pay.findViewById(R.id.pay).performClick();
        // The order appears before the app finishes reacting, so the looper is idled before
        // balances are read.
        waitFor(() -> orderOf(me) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> order = orderOf(me);
        assertEquals(false, order.get("paid"));
        assertEquals(120, me.get("coinNum"));
        assertEquals("120", outsideLists(recharge.getWindow().getDecorView(), R.id.number));
        assertEquals("120", ReturnUtil.getCoinNumber(recharge));

        MeApi.of(backend).pay((String) order.get("id"));
        // The balance shown on screen changes only after the pay entry receives ERR_OK; 420 is
        // checked both on screen and in the backend.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("420", outsideLists(recharge.getWindow().getDecorView(), R.id.number));
        assertEquals(420, me.get("coinNum"));
    }

    /**
     * The other user opens this user's details, which records one visit. The me tab must show 1 in
     * roundTextView, and tapping ll_skgw hides the badge at once and opens the visitor list with
     * that one row. Clearing through tv_save and its dialog must empty the list and call
     * clearVisit.
     */
    @Test
    public void myVisitorsShowAsABadgeAndInTheListUntilCleared() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        Map<String, Object> him = user("阿杰", 1, 1);
        PlayApi.post(backend, him, "/app/home/details", "userId", (String) me.get("uid"), "id", (String) him.get("uid"));
        signIn(me);
        MeFragment tab = meTab();
        waitFor(() -> "1".equals(text(tab.getView(), R.id.roundTextView)));
        tab.getView().findViewById(R.id.ll_skgw).performClick();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.roundTextView).getVisibility());
        Intent started = started(tab.getActivity());
        assertEquals(VisitorListActivity.class.getName(), started.getComponent().getClassName());
        VisitorListActivity visitors = Robolectric.buildActivity(VisitorListActivity.class, started).setup().visible().get();
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        tap(visitors, R.id.tv_save);
        shown(DefaultInfoDialog.class).findViewById(R.id.submit).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(backend.callsTo("/app/personCenter/clearVisit").isEmpty());
    }

    /**
     * With no newer version in appVersion, the first check must show no UpDateDialog. After
     * version 2 and a file URL are set, the dialog offers V2, and the download must reach 100 and
     * start an install intent. That intent's file in the cache must hold exactly the served bytes.
     */
    @Test
    public void theAboutPageChecksForANewerVersion() throws Exception {
        signIn(user("小美", 2, 2));
        SetActivity set = settings();
        tap(set, R.id.rl_my_center_guanyu);
        Intent started = started(set);
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        tap(about, R.id.ll_kf);
        waitFor(() -> backend.callsTo("/app/system/appVersion").size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(UpDateDialog.class));

        // These bytes are served at /app/2.apk; the downloaded file is compared against them byte
        // for byte.
        byte[] apk = {'P', 'K', 3, 4};
        backend.files.put("/app/2.apk", apk);
        MeApi.of(backend).appVersion.put("version", 2);
        MeApi.of(backend).appVersion.put("fileUrl", "https://pub.storage.example/app/2.apk");
        tap(about, R.id.ll_kf);
        waitFor(() -> shown(UpDateDialog.class) != null);
        Dialog offer = shown(UpDateDialog.class);
        assertEquals("新版本V2", text(offer.getWindow().getDecorView(), R.id.tv_update_version_number));
        offer.findViewById(R.id.btn_update_version).performClick();
        Intent install = started(about);
        assertEquals(100, ((ProgressBar) offer.findViewById(R.id.progress_update)).getProgress());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(about.getCacheDir(), install.getData().getLastPathSegment()).toPath()));
    }

    /**
     * The album holds two photos and the grid three items. Picking position 2 opens a
     * PhotoDeleteDialog, and deleting from it leaves two grid items and one album entry,
     * photo/1.jpg. So position 2 is the second photo.
     */
    @Test
    public void deletingAPhotoFromMyAlbum() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        PlayApi.post(backend, me, "/app/personCenter/addAlbum", "fileUrl",
                "https://pub.storage.example/photo/1.jpg,https://pub.storage.example/photo/2.jpg");
        signIn(me);
        MeFragment tab = meTab();
        RecyclerView strip = tab.getView().findViewById(R.id.recyclerViewXc);
        waitFor(() -> strip.getAdapter().getItemCount() == 3);
        tab.getView().findViewById(R.id.xc_more).performClick();
        Intent started = started(tab.getActivity());
        assertEquals(MyPhotosActivity.class.getName(), started.getComponent().getClassName());
        MyPhotosActivity photos = Robolectric.buildActivity(MyPhotosActivity.class, started).setup().visible().get();
        RecyclerView grid = photos.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        pickAmount(photos, 2);
        DialogFragment viewer = null;
        // The last PhotoDeleteDialog among the fragments is kept. If none is shown, viewer stays
        // null and the next line fails.
        for (Fragment shown : photos.getSupportFragmentManager().getFragments()) {
            viewer = shown instanceof PhotoDeleteDialog ? (DialogFragment) shown : viewer;
        }
        viewer.getView().findViewById(R.id.dlg_delete).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The album is read back by posting userCenter as this user and parsing the JSON reply
        // with Gson into plain maps and lists.
        Map<?, ?> center = new Gson().fromJson(PlayApi.post(backend, me, "/app/personCenter/userCenter"), Map.class);
        List<?> album = (List<?>) ((Map<?, ?>) center.get("data")).get("userAlbum");
        assertEquals(1, album.size());
        assertEquals("https://pub.storage.example/photo/1.jpg", ((Map<?, ?>) album.get(0)).get("fileUrl"));
    }

    /**
     * Opening a photo puts a PhotoDeleteDialog on the fragment manager; after recreate the new
     * activity's fragments must still include one.
     */
    @Test
    public void thePhotoViewerComesBackWhenTheScreenIsRecreated() {
        MeModel.DataBean.UserAlbumBean photo = new MeModel.DataBean.UserAlbumBean();
        photo.setFileUrl("https://pub.storage.example/photo/1.jpg");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyPhotosActivity.class)
                .putExtra("data", new ArrayList<>(List.of(photo))).putExtra("type", 1);
        ActivityController<MyPhotosActivity> photos = Robolectric.buildActivity(MyPhotosActivity.class, open).setup().visible();
        pickAmount(photos.get(), 1);
        photos.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photos.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PhotoDeleteDialog));
    }

    /**
     * One trait post is saved with qualityId 5. The me tab must list it with its name and content,
     * and tapping the row opens TraitsDetailActivity. That screen shows two items for the one
     * post; deleting through ChooseDialog leaves one, and the content no longer appears in
     * qualityDynamicList.
     */
    @Test
    public void theMeTabShowsTheTraitsIProvedAndMyTraitPageDeletesAPost() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        PlayApi.post(backend, me, "/app/qualityDynamic/saveQualityDynamic", "qualityId", "5", "isImage", "1",
                "fileUrl", "https://pub.storage.example/quality/yoga.jpg", "content", "练了五年瑜伽");
        signIn(me);
        MeFragment tab = meTab();
        RecyclerView traits = tab.getView().findViewById(R.id.traits_recyclerview);
        waitFor(() -> traits.getAdapter().getItemCount() == 1);
        // The host is laid out before the rows' texts are collected, so the list has bound
        // children to read.
        layout(tab.getActivity());
        List<String> shown = texts(traits);
        assertTrue(shown.contains("瑜伽") && shown.contains("练了五年瑜伽"));
        traits.getChildAt(0).performClick();
        Intent started = started(tab.getActivity());
        assertEquals(TraitsDetailActivity.class.getName(), started.getComponent().getClassName());

        TraitsDetailActivity mine = Robolectric.buildActivity(TraitsDetailActivity.class, started).setup().visible().get();
        RecyclerView posts = mine.findViewById(R.id.recyclerView);
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        layout(mine);
        assertTrue(texts(posts).containsAll(List.of("我的特质", "删除")));
        posts.findViewById(R.id.tv_delete).performClick();
        shown(ChooseDialog.class).findViewById(R.id.submit).performClick();
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertFalse(PlayApi.post(backend, me, "/app/quality/qualityDynamicList", "userId", (String) me.get("uid"))
                .contains("练了五年瑜伽"));
    }

    /**
     * Exchanging all 120 coins must leave 0 coins and 60 in transNum, so 120 coins give 60. The
     * records screen must then list both sides of the exchange.
     */
    @Test
    public void exchangingCoinsForCashFromTheWallet() throws Exception {
        Map<String, Object> me = user("小雨", 2, 2);
        me.put("coinNum", 120);
        signIn(me);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "120".equals(text(wallet.getWindow().getDecorView(), R.id.gold_coin)));
        tap(wallet, R.id.cl_coin);
        Intent started = started(wallet);
        assertEquals(GoldCoinActivity.class.getName(), started.getComponent().getClassName());
        GoldCoinActivity coins = Robolectric.buildActivity(GoldCoinActivity.class, started).setup().get();
        tap(coins, R.id.coin_exchange);
        shown(ChooseDialog.class).findViewById(R.id.submit).performClick();
        waitFor(() -> "0".equals(text(coins.getWindow().getDecorView(), R.id.number)));
        assertEquals(0, me.get("coinNum"));
        assertEquals(60, me.get("transNum"));

        tapText(wallet.getWindow().getDecorView(), "更多"); // the title bar's action: the records
        shadowOf(Looper.getMainLooper()).idle();
        // The records screen is the one started from the wallet by the title-bar action.
        InAndOutListActivity records = Robolectric.buildActivity(InAndOutListActivity.class, started(wallet)).setup().visible().get();
        waitFor(() -> texts(records.getWindow().getDecorView()).containsAll(List.of("+60元", "-120金币")));
    }

    /**
     * The balance of 1000 must refuse the amount at position 2 without any trans call and accept
     * the one at position 0, which is 500. The request is stored with status 0 and 1000 - 500 =
     * 500 is left. A fresh WalletCenterActivity then shows the pending-review status.
     */
    @Test
    public void withdrawingCashIsHeldForReviewAndTheBalanceBoundsIt() throws Exception {
        Map<String, Object> me = user("小雨", 2, 2);
        me.put("transNum", 1000);
        signIn(me);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "1000.0元".equals(text(wallet.getWindow().getDecorView(), R.id.price)));
        tap(wallet, R.id.cl_rmb);
        Intent started = started(wallet);
        assertEquals(WalletCenterActivity.class.getName(), started.getComponent().getClassName());
        WalletCenterActivity center = Robolectric.buildActivity(WalletCenterActivity.class, started).setup().visible().get();
        // The account and name are only filled after moneyStatus has been called.
        waitFor(() -> !backend.callsTo("/app/order/moneyStatus").isEmpty());
        ((EditText) center.findViewById(R.id.edt_account)).setText("xiaoyu@example.com");
        ((EditText) center.findViewById(R.id.edt_name)).setText("小雨");

        pickAmount(center, 2);
        tap(center, R.id.submit);
        assertTrue(backend.callsTo("/app/order/trans").isEmpty());

        pickAmount(center, 0);
        tap(center, R.id.submit);
        waitFor(() -> !MeApi.of(backend).withdrawals.isEmpty());
        Map<String, Object> asked = MeApi.of(backend).withdrawals.get(0);
        assertEquals(500, asked.get("money"));
        assertEquals(0, asked.get("status"));
        assertEquals(500, me.get("transNum"));

        // The same intent builds a second screen; it must show tv_status because a withdrawal with
        // status 0 exists.
        WalletCenterActivity again = Robolectric.buildActivity(WalletCenterActivity.class, started).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals("您有一笔提现正在审核中", text(again.getWindow().getDecorView(), R.id.tv_status));
    }

    /**
     * Confirming logout must lead to OauthActivity, remove the token from backend.sessions and
     * make ReturnUtil.getMain false.
     */
    @Test
    public void loggingOutFromSettingsEndsTheSession() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        SetActivity set = settings();
        tap(set, R.id.tv_login);
        shown(ChooseDialog.class).findViewById(R.id.submit).performClick();
        assertEquals(OauthActivity.class.getName(), waitForStart(set));
        assertFalse(backend.sessions.containsKey((String) me.get("token")));
        assertFalse(ReturnUtil.getMain(set));
    }

    /**
     * A woman's settings show the privacy row. On open, the date switch follows the stored dateHid
     * "1" without posting to invisible. Flipping buxianshi sets listHid "1", tapping gongkia sets
     * infoStatus "1", and dateHid stays as it was.
     */
    @Test
    public void aWomanSetsHerPrivacyFromTheSettingsRow() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        me.put("dateHid", "1"); // her trip dates already hidden
        signIn(me);
        SetActivity set = settings();
        assertTrue(set.findViewById(R.id.rl_my_center_secure_privacy).isShown());
        tap(set, R.id.rl_my_center_secure_privacy);
        Intent started = started(set);
        assertEquals(SecurePrivacyActivity.class.getName(), started.getComponent().getClassName());
        int posts = backend.callsTo("/app/setting/invisible").size();
        SecurePrivacyActivity privacy = Robolectric.buildActivity(SecurePrivacyActivity.class, started).setup().get();
        assertTrue(texts(privacy.getWindow().getDecorView()).containsAll(List.of("列表中隐藏我", "公开资料")));
        SwitchButton date = privacy.findViewById(R.id.sw_stealth_setting_shijian_juli);
        waitFor(date::isChecked);
        // A second of looper time passes and the invisible count must not change, so filling a
        // switch from loaded data must not run its save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(posts, backend.callsTo("/app/setting/invisible").size());

        flip(privacy.findViewById(R.id.sw_stealth_setting_buxianshi));
        waitFor(() -> "1".equals(me.get("listHid")));
        tap(privacy, R.id.rl_stealth_setting_gongkia);
        waitFor(() -> "1".equals(me.get("infoStatus")));
        assertEquals("1", me.get("dateHid"));
    }

    /**
     * notDisturb "1" starts with do-not-disturb off. The message switch loads checked without
     * posting to push. Flipping it saves messageDisturb "1", and flipping disturb saves notDisturb
     * "2", while diaryDisturb stays "1" and the voice switch and stored voice setting stay off.
     */
    @Test
    public void notificationSettingsOpenFromTheSettingsRowAndSaveEachSwitch() throws Exception {
        Map<String, Object> me = user("小雨", 2, 1);
        me.put("notDisturb", "1"); // do-not-disturb off
        signIn(me);
        SetActivity set = settings();
        tap(set, R.id.rl_my_center_xiaoxitongzhi);
        Intent started = started(set);
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        int posts = backend.callsTo("/app/setting/push").size();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, started).setup().get();
        SwitchButton messages = news.findViewById(R.id.sw_stealth_setting_news);
        waitFor(messages::isChecked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(posts, backend.callsTo("/app/setting/push").size());

        flip(messages);
        waitFor(() -> "1".equals(me.get("messageDisturb")));

        flip(news.findViewById(R.id.sw_stealth_setting_disturb));
        waitFor(() -> "2".equals(me.get("notDisturb")));
        assertEquals("1", me.get("diaryDisturb"));
        assertFalse(((SwitchButton) news.findViewById(R.id.sw_stealth_setting_voice)).isChecked());
        assertFalse(ReturnUtil.getNotificationVoice(news));
    }

    /**
     * SetActivity is built with no intent extras. Flipping sw_news must still toggle its checked
     * state.
     */
    @Test
    public void settingsOpenedBeforeMyProfileLoadedStillSwitchMessageNotices() throws Exception {
        signIn(user("小美", 2, 2));
        // the me tab passes no profile while it is still loading
        SwitchButton notices = Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.sw_news);
        boolean on = notices.isChecked();
        flip(notices);
        assertEquals(!on, notices.isChecked());
    }

    /**
     * Without the agreement box ticked, the submit tap must show no ChooseDialog. With it ticked
     * and the dialog confirmed, the app returns to OauthActivity and the user is gone from
     * backend.users.
     */
    @Test
    public void cancellingMyAccountNeedsTheAgreementThenDeletesIt() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        SetActivity set = settings();
        tap(set, R.id.rl_zxdl);
        Intent started = started(set);
        assertEquals(CancellationActivity.class.getName(), started.getComponent().getClassName());
        CancellationActivity cancel = Robolectric.buildActivity(CancellationActivity.class, started).setup().get();
        tap(cancel, R.id.tv_cancellation_submit);
        assertNull(shown(ChooseDialog.class));

        ((CheckBox) cancel.findViewById(R.id.cb_cancellation_agree)).setChecked(true);
        tap(cancel, R.id.tv_cancellation_submit);
        shown(ChooseDialog.class).findViewById(R.id.submit).performClick();
        assertEquals(OauthActivity.class.getName(), waitForStart(cancel));
        assertNull(backend.users.get(me.get("uid")));
    }

    // helpers

    private static Map<String, Object> user(String nickName, int gender, int type) {
        // Builds a user with the given nickname, gender and type plus fixed profile fields. The
        // account number comes from the backend's user count: with two users stored it is
        // "1380013" + 1002, that is 13800131002, so the numbers stay distinct while users are only
        // added.
        Map<String, Object> fields = new HashMap<>();
        fields.put("nickName", nickName);
        fields.put("headImg", "https://pub.storage.example/head/" + nickName + ".jpg");
        fields.put("birthday", "1995-01-01");
        fields.put("gender", gender);
        fields.put("type", type);
        fields.put("videoAuth", 0);
        fields.put("coinNum", 0);
        fields.put("cityName", "上海");
        fields.put("income", "10-20万");
        fields.put("account", "1380013" + (1000 + backend.users.size()));
        return backend.addUser(fields);
    }

    /** Opens the main screen's me tab. */
    private static MeFragment meTab() throws Exception {
        // ll5 is tapped to open the tab. The fragment is returned only once its view exists, so
        // callers can look up views right away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        tap(main, R.id.ll5);
        MeFragment[] found = new MeFragment[1];
        waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MeFragment && tab.getView() != null) {
                    found[0] = (MeFragment) tab;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the settings from the me tab once the profile has loaded. */
    private static SetActivity settings() throws Exception {
        MeFragment tab = meTab();
        // A non-empty nickname marks the profile as loaded before set is tapped.
        waitFor(() -> !text(tab.getView(), R.id.tv_nickname).isEmpty());
        tab.getView().findViewById(R.id.set).performClick();
        Intent started = started(tab.getActivity());
        return Robolectric.buildActivity(SetActivity.class, started).setup().get();
    }

    /** Lays the screen out and taps the row at the given position of its list (recyclerView). */
    private static void pickAmount(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so layout
        // runs first. A position with no laid-out row fails with a NullPointerException.
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        layout(activity);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started from the given one, the application or the top activity. */
    private static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Falls back to the activity ActivityUtils reports as top when the given one has started
        // nothing, and keeps polling until either yields an intent.
        waitFor(() -> {
            next[0] = nextStarted(from);
            if (next[0] == null && ActivityUtils.getTopActivity() != null) {
                next[0] = shadowOf(ActivityUtils.getTopActivity()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** WeChat's part after a payment: it starts the app's pay entry with its answer. */
    private static void weChatAnswers(int errCode) {
        // Sends a PayResp with the given error code to WXPayEntryActivity through MMessageActV2.
        // It then builds that activity from the intent the send started and idles so its handling
        // reaches the open screens.
        Application app = RuntimeEnvironment.getApplication();
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog of the given class shown last. */
    private static Dialog shown(Class<? extends Dialog> kind) {
        // Keeps the last matching dialog that is still showing, so an earlier one of the same
        // class that was dismissed is skipped. Returns null when none is showing, which tests use
        // to assert that no dialog appeared.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }

    /** A finger's quick tap on a switch; its animation then runs to the end. */
    private static void flip(SwitchButton button) {
        // Down and up at the same time and point make a tap rather than a drag. A second of looper
        // time lets the switch animation and anything its listener posts run.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(Activity activity, int id) {
        // Clicks and then idles the main looper so the click's posted work runs before the caller
        // checks results.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id that is not a list's row. */
    private static String outsideLists(View view, int id) {
        // A depth-first search that returns the first TextView with the id found outside any
        // RecyclerView subtree, or null.
        if (view.getId() == id && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = outsideLists(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView in the subtree depth-first, list rows included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Clicks every TextView in the subtree whose text matches, not only the first.
     */
    private static void tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static String text(View root, int id) {
        // Throws a NullPointerException if the id is absent under root, and a ClassCastException
        // if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The signed-in user's order, or null before there is one. */
    private static Map<String, Object> orderOf(Map<String, Object> me) {
        // Compares uids as strings, so a number and a string with the same digits match. Returns
        // the first order of this user in the map's iteration order.
        for (Map<String, Object> order : MeApi.of(backend).orders.values()) {
            if (String.valueOf(me.get("uid")).equals(String.valueOf(order.get("uid")))) {
                return order;
            }
        }
        return null;
    }
}
