/*
 * Robolectric tests that drive the sign-up screens against the shared in-memory `backend` of the
 * base class, checking both what each screen shows and what it stores. Each test builds users with
 * `newUser`, usually fills them with `profiled`, and signs one in. It then reads that user's map
 * after the screen acts, so the assertions depend on the screen's requests having updated that
 * map. The helpers set the pace: `tap` clicks and then drains the main looper, and `choose`
 * answers the chooser a tap starts. `item` and `traitItems` force a layout pass first, because a
 * RecyclerView has no child views until it has been measured and laid out.
 */
package com.velvetro.tangmimi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.luck.picture.lib.PictureSelector;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.backend.MeApi;
import com.velvetro.tangmimi.backend.PlayApi;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.BuildingRelationshipsActivity;
import com.velvetro.tangmimi.ui.login.activity.ChooseEntertainmentListActivity;
import com.velvetro.tangmimi.ui.login.activity.ChooseHeadActivity;
import com.velvetro.tangmimi.ui.login.activity.ChooseNewTraitsListActivity;
import com.velvetro.tangmimi.ui.login.activity.MaleGuideActivity;
import com.velvetro.tangmimi.ui.login.activity.MaleThreshold1Activity;
import com.velvetro.tangmimi.ui.login.activity.MatchResultActivity;
import com.velvetro.tangmimi.ui.login.activity.MatchingActivity;
import com.velvetro.tangmimi.ui.login.activity.PerfectActivity;
import com.velvetro.tangmimi.ui.login.activity.SetPersonalDataFirstActivity;
import com.velvetro.tangmimi.ui.login.fragment.MaleGuideFragment1;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Basic profile, liked traits, relationship, entertainment, a man's matches and the entry fee. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTest {

    /**
     * The assertion counts only `MaleGuideFragment1` pages, in the order the fragment manager
     * holds them. If recreation left duplicate pages next to the restored ones, the list would
     * hold more than two ids and the test would fail.
     */
    @Test
    public void theMaleGuideKeepsItsPagesWhenItIsRecreated() {
        // `setup()` takes the activity through create, start and resume, so its pages exist before
        // `recreate()` destroys and rebuilds it.
        ActivityController<MaleGuideActivity> guide = Robolectric.buildActivity(MaleGuideActivity.class).setup();
        guide.recreate();
        List<Integer> photos = new ArrayList<>();
        for (Fragment page : guide.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MaleGuideFragment1) {
                ImageView photo = page.getView().findViewById(R.id.imageView26);
                // The shadow reports the resource id the drawable was inflated from, so the test
                // compares mipmap ids rather than bitmaps.
                photos.add(shadowOf(photo.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals(Arrays.asList(R.mipmap.guide_photo1, R.mipmap.guide_photo2), photos);
    }

    /**
     * The same woman (gender 2) goes from the avatar screen to the first profile page, and then on
     * to the traits list of the other sex.
     */
    @Test
    public void theAvatarIsUploadedAndTheBasicProfileSavedThenTheTraitsStepOpens() throws Exception {
        Map<String, Object> me = signIn(newUser(2));
        ChooseHeadActivity head = Robolectric.buildActivity(ChooseHeadActivity.class).setup().get();
        tap(head.findViewById(R.id.tv_choose_head));
        Intent picker = nextStarted(head);
        // The picker result must carry an `ArrayList` under
        // `PictureSelector.EXTRA_RESULT_SELECTION`; a single photo is enough to trigger the
        // upload.
        Intent picked = new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo())));
        shadowOf(head).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(SetPersonalDataFirstActivity.class.getName(), waitForStart(head));
        String headImg = (String) me.get("headImg");
        // `headImg` is stored as a full URL. Removing the host leaves the key under which
        // `backend.files` keeps the uploaded bytes, and the stored file must be 4 bytes long.
        assertEquals(4, backend.files.get(headImg.replace("https://pub.storage.example", "")).length);

        // The page is started with gender 2, as the avatar step would start it for this user.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SetPersonalDataFirstActivity.class).putExtra("gender", 2);
        SetPersonalDataFirstActivity data = Robolectric.buildActivity(SetPersonalDataFirstActivity.class, start).setup().get();
        ((EditText) data.findViewById(R.id.et_nickname)).setText("小雨");
        ((TextView) data.findViewById(R.id.tx_basic_birthday)).setText("1996-05-20");
        ((TextView) data.findViewById(R.id.tv_height)).setText("165cm");
        // The job chooser answers with `content`, and the city chooser answers with both a `city`
        // name and a `code`.
        choose(data, R.id.ll_job, new Intent().putExtra("content", "设计师"));
        choose(data, R.id.ll_city, new Intent().putExtra("city", "上海").putExtra("code", "310100"));
        // The next screen may be started only after the save request completes, so `startedIntent`
        // polls for it rather than reading it once.
        tap(data.findViewById(R.id.tv_next));
        Intent traits = startedIntent(data);
        assertEquals(TraitsListActivity.class.getName(), traits.getComponent().getClassName());
        // Gender 2 on this page leads to `sex` 1 on the traits list, which means a woman is shown
        // men's traits.
        assertEquals(1, traits.getIntExtra("sex", 0));
        assertEquals("1996-05-20", me.get("birthday"));
        assertEquals("设计师", me.get("occupation"));
        assertEquals("上海", me.get("cityName"));
        assertEquals("165cm", me.get("height"));
        assertEquals("2", me.get("agreeSee")); // the phone-number switch, left off
    }

    @Test
    public void theCompletionPageSendsAMansPicksForPartnerAndSex() throws Exception {
        Map<String, Object> me = signIn(profiled(newUser(1)));
        // A `HashMap` is used because it is passed as a `Serializable` extra, and
        // `PerfectActivity` takes it as the fields gathered so far.
        HashMap<String, String> map = new HashMap<>();
        map.put("gender", "1"); // with the first page's fields, as the map is handed on
        map.put("nickName", "阿杰");
        PerfectActivity page = Robolectric.buildActivity(PerfectActivity.class,
                new Intent().putExtra("map", map)).setup().get();
        // The permissions are granted before the header row is tapped, so the avatar chooser opens
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        choose(page, R.id.header, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo()))));
        // The avatar upload runs asynchronously, so the test polls for the success toast before it
        // fills the other rows.
        waitFor(() -> ShadowToast.showedToast("头像上传成功"));
        ((TextView) page.findViewById(R.id.tv_sr)).setText("50-100w");
        // The requirement text has two lines. Its row shows only the first line (checked below),
        // yet the whole text is saved as `requirement`.
        choose(page, R.id.ll_yq, new Intent().putExtra("content", "活泼开朗\n爱旅行"));
        choose(page, R.id.ll_kf, new Intent().putExtra("content", "保守"));
        assertEquals("活泼开朗", ((TextView) page.findViewById(R.id.tv_yq)).getText().toString());
        assertEquals("保守", ((TextView) page.findViewById(R.id.tv_kf)).getText().toString());
        tap(page.findViewById(R.id.tv_next));
        // `sexView` is the last value the test picked, so once it reaches the stored user the save
        // has gone through and the other fields can be checked.
        waitFor(() -> "保守".equals(me.get("sexView")));
        assertEquals("活泼开朗\n爱旅行", me.get("requirement"));
        assertEquals("50-100w", me.get("income"));
    }

    /**
     * A woman sees men's traits (`sex` 1). The next button stays disabled and counts the likes up
     * to 4 before it offers to move on.
     */
    @Test
    public void likingFourTraitsOfTheOtherSexFinishesOnboarding() throws Exception {
        Map<String, Object> me = signIn(profiled(newUser(2)));
        TraitsListActivity traits = traits();
        TextView next = traits.findViewById(R.id.tv_next);
        List<View> items = traitItems(traits);
        for (int i = 0; i < 3; i++) {
            tap(items.get(i));
        }
        assertEquals("添加喜欢3/4", next.getText().toString());
        assertFalse(next.isEnabled());
        tap(items.get(3));
        assertEquals("下一步", next.getText().toString());
        tap(next);
        assertEquals(MainActivity.class.getName(), waitForStart(traits));
        // `likeQualityIds` is saved as a comma-joined string, so four likes split into four ids.
        assertEquals(4, ((String) me.get("likeQualityIds")).split(",").length);
        assertEquals(true, me.get("qualityStatus"));
    }

    /**
     * A woman posts a dynamic for quality 5 before the man signs in, so one trait in the first
     * class has a woman who has proved it.
     */
    @Test
    public void theNewTraitsListShowsTheOtherSexsTraitsAndFourLikedLeadToTheRelationshipStep() throws Exception {
        Map<String, Object> she = profiled(newUser(2));
        PlayApi.post(backend, she, "/app/qualityDynamic/saveQualityDynamic", "qualityId", "5",
                "fileUrl", "https://pub.storage.example/quality/yoga.jpg", "isImage", "1", "content", "瑜伽五年");
        Map<String, Object> me = signIn(profiled(newUser(1)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseNewTraitsListActivity.class).putExtra("arg_tag", user(me));
        ChooseNewTraitsListActivity choose = Robolectric.buildActivity(ChooseNewTraitsListActivity.class, start).setup().get();
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        // At first only the two class rows are listed, since no class is expanded yet.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // `besideList` is used because the rows reuse `tv_count`, so a search of the whole
        // activity could land on a row's view instead.
        assertEquals("1", ((TextView) besideList(list, R.id.tv_count)).getText().toString());
        // Tapping a class background expands it, and its traits are inserted as rows right after
        // it.
        tap(item(list, 0).findViewById(R.id.iv_bg));
        // The first trait row counts the single woman who posted a dynamic for it above.
        assertEquals("1个女生", ((TextView) item(list, 1).findViewById(R.id.tv_count)).getText().toString());
        tap(item(list, 1).findViewById(R.id.iv_img));
        tap(item(list, 2).findViewById(R.id.iv_img));
        // The second class opens below the first, which closes.
        tap(item(list, 3).findViewById(R.id.iv_bg));
        tap(item(list, 2).findViewById(R.id.iv_img));
        tap(item(list, 3).findViewById(R.id.iv_img));
        tap(choose.findViewById(R.id.tv_next));
        assertEquals(BuildingRelationshipsActivity.class.getName(), waitForStart(choose));
        // The four picks, two from each class, must be saved in exactly this order.
        assertEquals("5,6,7,8", me.get("likeQualityIds"));
    }

    @Test
    public void uncheckingTheOnlyPickedTraitOfAClassHidesItsCount() throws Exception {
        Map<String, Object> me = signIn(profiled(newUser(1)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseNewTraitsListActivity.class).putExtra("arg_tag", user(me));
        ChooseNewTraitsListActivity choose = Robolectric.buildActivity(ChooseNewTraitsListActivity.class, start).setup().get();
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // This expands class 0 and then toggles its first trait on and off. The class header shows
        // the number picked while that number is above zero.
        tap(item(list, 0).findViewById(R.id.iv_bg));
        tap(item(list, 1).findViewById(R.id.iv_img));
        assertEquals("1", ((TextView) item(list, 0).findViewById(R.id.roundTextView2)).getText().toString());
        tap(item(list, 1).findViewById(R.id.iv_img));
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.roundTextView2).getVisibility());
    }

    /**
     * The woman's dynamic proves quality 6, and the man likes only quality 6, so she should come
     * to the front of his matches.
     */
    @Test
    public void aNewMansMatchedWomenShowAndNextOffersTheEntryFee() throws Exception {
        Map<String, Object> she = profiled(newUser(2));
        she.put("nickName", "小雪");
        PlayApi.post(backend, she, "/app/qualityDynamic/saveQualityDynamic", "qualityId", "6",
                "fileUrl", "https://pub.storage.example/quality/dance.jpg", "isImage", "1", "content", "跳舞");
        Map<String, Object> man = signIn(profiled(newUser(1)));
        man.put("likeQualityIds", "6");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MatchingActivity.class).putExtra("arg_tag", user(man));
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, start).setup().get();
        // Four seconds on the looper clock let the matching screen's delayed work run and start
        // the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MatchResultActivity.class.getName(), waitForStart(matching));
        // The result screen is built directly with no extras, so it depends on the signed-in man
        // rather than on the intent.
        MatchResultActivity result = Robolectric.buildActivity(MatchResultActivity.class).setup().get();
        RecyclerView cards = result.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() > 1);
        // `Integer.valueOf(2).equals(...)` also covers users with no gender. Every woman in
        // `backend` is counted, including those other tests added, so the expected number is not
        // fixed.
        long women = backend.users.values().stream().filter(u -> Integer.valueOf(2).equals(u.get("gender"))).count();
        assertEquals(String.valueOf(women), ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
        // In front, the woman who has proved the most of the traits he likes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The last adapter position is treated as the front card of the stack.
        View front = item(cards, cards.getAdapter().getItemCount() - 1);
        assertEquals("小雪", ((TextView) front.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("# 舞蹈", ((TextView) front.findViewById(R.id.tv_traits_one)).getText().toString());
        tap(result.findViewById(R.id.tv_next));
        // Tapping next opens the entry-fee dialog, and its price reads 199.
        assertEquals("199", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void leavingTheMatchingScreenOpensNoResultsLater() throws Exception {
        Map<String, Object> man = signIn(profiled(newUser(1)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MatchingActivity.class).putExtra("arg_tag", user(man));
        // The activity is destroyed before its delay ends, so running the four seconds afterwards
        // must start nothing.
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, start).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted(matching));
    }

    @Test
    public void theRelationshipChosenIsStoredAndEntertainmentFollows() throws Exception {
        Map<String, Object> me = signIn(profiled(newUser(2)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BuildingRelationshipsActivity.class).putExtra("arg_tag", user(me));
        BuildingRelationshipsActivity relation = Robolectric.buildActivity(BuildingRelationshipsActivity.class, start).setup().get();
        RecyclerView list = relation.findViewById(R.id.rv_relationships);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // With nothing selected, tapping next must send no `addRelation` request.
        tap(relation.findViewById(R.id.tv_relationships_next));
        assertTrue(backend.callsTo("/app/user/addRelation").isEmpty());

        // Row 1 is the "结婚" relationship, which is stored as `relation`.
        tap(item(list, 1));
        tap(relation.findViewById(R.id.tv_relationships_next));
        assertEquals(ChooseEntertainmentListActivity.class.getName(), waitForStart(relation));
        assertEquals("结婚", me.get("relation"));
    }

    @Test
    public void theEntertainmentChosenIsStoredAndSignsIntoTheMainScreen() throws Exception {
        Map<String, Object> me = signIn(profiled(newUser(2)));
        // With `edit` set to false the screen behaves as an onboarding step, and saving leads on
        // to the main screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChooseEntertainmentListActivity.class)
                .putExtra("arg_tag", user(me)).putExtra("edit", false);
        ChooseEntertainmentListActivity fun = Robolectric.buildActivity(ChooseEntertainmentListActivity.class, start).setup().get();
        RecyclerView list = fun.findViewById(R.id.rv_entertainment);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // Rows 0 and 2 are picked and saved as one comma-joined string, "看电影,旅行", both on the
        // server and in shared preferences.
        tap(item(list, 0));
        tap(item(list, 2));
        tap(fun.findViewById(R.id.tv_entertainment_save));
        assertEquals(MainActivity.class.getName(), waitForStart(fun));
        assertEquals("看电影,旅行", me.get("happyModel"));
        assertEquals("看电影,旅行", SPUtils.getStrSharePre(fun, "happyModel"));
    }

    @Test
    public void theEntryFeeOrderStaysUnpaidAndTheManIsStillHeld() throws Exception {
        // The man is not profiled, because the fee screen needs only a signed-in user of type 3.
        Map<String, Object> man = signIn(newUser(1));
        MaleThreshold1Activity fee = Robolectric.buildActivity(MaleThreshold1Activity.class).setup().get();
        TextView price = fee.findViewById(R.id.price);
        waitFor(() -> price.getText().length() > 0);
        // The price is shown only after the member list loads, and that list is requested with
        // type 2.
        assertEquals("2", backend.callsTo("/app/order/memberList").get(0).param("type"));

        tap(fee.findViewById(R.id.tv_playmate));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Choosing the Alipay option before paying is what records `payType` "2" on the order.
        tap(pay.findViewById(R.id.aliPay));
        tap(pay.findViewById(R.id.pay));
        Collection<Map<String, Object>> orders = MeApi.of(backend).orders.values();
        // The order is created asynchronously, so the test waits until exactly one exists.
        waitFor(() -> orders.size() == 1);
        // The pay dialog may still be the latest dialog, so the test waits until a dialog with
        // `textResult` is both the latest and showing.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textResult) != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("支付失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textResult)).getText().toString());
        Map<String, Object> order = orders.iterator().next();
        assertEquals(man.get("uid"), order.get("uid"));
        assertEquals("2", order.get("payType"));
        assertEquals(false, order.get("paid"));
        // A failed payment leaves the man at type 3, both on the server and in shared preferences,
        // and he stays on the fee screen.
        assertEquals(3, man.get("type"));
        assertEquals(Integer.valueOf(3), SPUtils.getIntSharePre(fee, "type"));
        assertFalse(fee.isFinishing());
        assertNull(nextStarted(fee));
    }

    // ---- Helpers ----

    private static Map<String, Object> newUser(int gender) {
        // The account number is built from the current user count. With 3 users stored it is
        // "13900001003", so each call gets a new account as long as no users are removed.
        Map<String, Object> fields = new HashMap<>();
        fields.put("account", "1390000" + (1000 + backend.users.size()));
        fields.put("gender", gender);
        // Type 3 and empty profile fields make the user look like someone who has not finished
        // sign-up.
        fields.put("type", 3);
        fields.put("nickName", "");
        fields.put("headImg", "");
        fields.put("birthday", "");
        fields.put("qualityStatus", false);
        fields.put("happyModel", "");
        return backend.addUser(fields);
    }

    /**
     * This changes the given map in place and returns it. It fills the name, avatar and birthday
     * that `newUser` leaves empty.
     */
    private static Map<String, Object> profiled(Map<String, Object> user) {
        user.put("nickName", "小雨");
        user.put("headImg", "https://pub.storage.example/head/1.jpg");
        user.put("birthday", "1996-05-20");
        return user;
    }

    private static User user(Map<String, Object> fields) {
        // The fields are wrapped as `{"data": fields}` and parsed with Gson, which gives the
        // `User` object that the screens read from `arg_tag`.
        return GsonUtils.fromJson(GsonUtils.toJson(Collections.singletonMap("data", fields)), User.class);
    }

    /** Taps a row that opens a chooser for a result, and returns the given result to it. */
    private static void choose(Activity screen, int row, Intent result) {
        tap(screen.findViewById(row));
        // The tap must start a chooser, and `receiveResult` delivers `RESULT_OK` with the given
        // intent to that same request.
        Intent chooser = nextStarted(screen);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, result);
    }

    private static TraitsListActivity traits() throws Exception {
        // As the profile step starts it: pick mode, no adding, the other sex's traits.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TraitsListActivity.class)
                .putExtra("isEnableChecked", true).putExtra("sex", 1).putExtra("isShowAdd", false);
        // The test waits until exactly four tiles are laid out, so a list with more or fewer
        // traits fails here.
        TraitsListActivity traits = Robolectric.buildActivity(TraitsListActivity.class, start).setup().get();
        waitFor(() -> traitItems(traits).size() == 4);
        return traits;
    }

    /** The trait tiles shown, in every group. */
    private static List<View> traitItems(Activity traits) {
        // The groups list and each group's tile list share the id `recyclerView`, so the id is
        // looked up first in the activity and then inside each group row.
        RecyclerView groups = traits.findViewById(R.id.recyclerView);
        // Only children that the 1080×1920 layout actually attaches are collected, so tiles that
        // do not fit on screen are missed.
        layout(groups);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            RecyclerView tiles = group.findViewById(R.id.recyclerView);
            if (tiles != null && tiles != groups) {
                layout(tiles);
                for (int j = 0; j < tiles.getChildCount(); j++) {
                    items.add(tiles.getChildAt(j));
                }
            }
        }
        return items;
    }

    /** The view with this id beside the list (its rows reuse the id). */
    private static View besideList(RecyclerView list, int id) {
        // Only the direct children of the list's parent are searched. The result is null if none
        // of them has the id.
        ViewGroup screen = (ViewGroup) list.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == id) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    private static View item(RecyclerView list, int position) {
        // `findViewByPosition` returns null for any position that the forced layout did not
        // attach.
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void layout(ViewGroup view) {
        // Exact measure specs give the view a fixed 1080×1920 size, since the test has no window
        // to size it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void tap(View view) {
        // Draining the main looper after the click lets posted work, such as adapter updates and
        // handlers, run before the next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent startedIntent(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it found while `waitFor` polls.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }
}
