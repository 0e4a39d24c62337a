/*
 * Robolectric tests that drive the invitation, trip, dynamics and trait screens against the
 * in-process backend fake inherited from AppTest, reached through the shared static `backend`.
 * Each test first seeds data by posting straight to the backend as other users through
 * PlayApi.post, then signs in the viewer and builds the screen under test with Robolectric. The UI
 * is driven with click, tapText and choose, polled with waitFor, and read back through texts. Each
 * test ends by checking the rendered text and the requests the app sent, read with last and
 * countOf. Seeding has to happen before the screen is built, because each screen loads its list
 * once at setup or when a tab is reopened.
 */
package com.velvetro.tangmimi.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.GsonUtils;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.backend.PlayApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.AddTraitsActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.MyInviteActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.UserTraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.activity.UserTrackActivity;
import com.velvetro.tangmimi.ui.mycenter.fragment.MyInvite1Fragment;
import com.velvetro.tangmimi.ui.mycenter.fragment.MyInviteFragment;
import com.velvetro.tangmimi.ui.rush.activity.AppointmentChooseActivity;
import com.velvetro.tangmimi.ui.rush.activity.AppointmentMessageActivity;
import com.velvetro.tangmimi.ui.rush.activity.TourDetailsActivity;
import com.velvetro.tangmimi.ui.rush.activity.TourReleaseActivity;
import com.velvetro.tangmimi.ui.rush.fragment.AppointmentFragment;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackReleaseActivity;
import com.velvetro.tangmimi.ui.track.fragment.TrackRecommendFragment;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.ui.rush.activity.InviteDetailActivity;
import com.velvetro.tangmimi.ui.rush.activity.InviteReleaseActivity;
import com.velvetro.tangmimi.ui.rush.activity.TravelInvitationListActivity;
import com.velvetro.tangmimi.ui.track.activity.LXCityActivity;
import com.velvetro.tangmimi.ui.rush.activity.InviteChooseActivity;
import com.velvetro.tangmimi.ui.rush.fragment.TravelInvitationFragment;
import com.velvetro.tangmimi.util.ReturnUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Invitations, trips, dynamics and trait posts, from the playmates tab and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends AppTest {

    @Test
    public void invitationsListAndFilterByTheAuthorsGender() throws Exception {
        // Two male authors and one female author. The third argument to user decides video
        // verification, so here only the female author is verified.
        Map<String, Object> he = user("阿杰", 1, 1);
        Map<String, Object> she = user("小雨", 2, 2);
        Map<String, Object> far = user("阿伟", 1, 1);
        // Coordinates on the authors give the backend a point to measure distance from. The
        // nearest-first order and the distance shown on each row both depend on these.
        he.put("lng", "121.48");
        he.put("lat", "31.22");
        far.put("lng", "116.40");
        far.put("lat", "39.90");
        publishInvite(he, "上海", "外滩看夜景");
        publishInvite(far, "北京", "长城徒步"); // the newer, but farther
        publishInvite(she, "成都", "一起吃火锅");
        // The viewer signs in after all seeding, so the tab's first request already sees every
        // invitation.
        signIn(user("小美", 2, 2));
        // The last fix the location service left on the device: sent with each request.
        ReturnUtil.sharedPreferencesMap(RuntimeEnvironment.getApplication(), 121.47f, 31.23f, "上海市", "上海市", "人民广场");

        // With no filter chosen, invitations from both genders show.
        TravelInvitationFragment tab = homeNewTab(TravelInvitationFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("一起吃火锅") && texts(list).contains("外滩看夜景"));

        // The filter button starts InviteChooseActivity. nextStarted pops that intent so the
        // filter screen can be built from it.
        click(tab.getView().findViewById(R.id.tv_sx));
        Intent filter = nextStarted(tab.getActivity());
        InviteChooseActivity choose = Robolectric.buildActivity(InviteChooseActivity.class, filter).setup().get();
        ((ViewGroup) choose.findViewById(R.id.ll_sex)).getChildAt(0).performClick();
        ((ViewGroup) choose.findViewById(R.id.ll_yy)).getChildAt(1).performClick(); // nearest first
        // Tapping the 更多 text applies both choices. The filter screen is a separate Robolectric
        // activity, but the tab's list still reloads, which the wait below observes.
        tapText(choose.getWindow().getDecorView(), "更多");
        // The first gender cell means men, so the female author's invitation must drop out.
        waitFor(() -> !texts(list).contains("一起吃火锅"));
        // The Beijing invitation was published after the Shanghai one, but it sits about 1000 km
        // from the fix, so nearest-first order puts it second.
        assertTrue(texts(list).indexOf("外滩看夜景") < texts(list).indexOf("长城徒步"));
        // The fix (121.47, 31.23) is 0.01° off the author's point on each axis. That is about 1.11
        // km north-south and 0.95 km east-west, roughly 1.46 km in all, which the row shows
        // rounded to 1.5km.
        assertTrue(texts(list).contains("1.5km"));
        // The summary label joins the chosen order and gender with a middle dot.
        assertEquals("离我最近 · 男", ((TextView) tab.getView().findViewById(R.id.sx_content)).getText().toString());
        // The first gender cell is sent as gender "1", and the second order cell as "near".
        assertEquals("1", last("/app/invite/inviteList").param("gender"));
        assertEquals("near", last("/app/invite/inviteList").param("order"));
    }

    @Test
    public void aHotCityListsTheInvitationsToIt() throws Exception {
        publishInvite(user("阿杰", 1, 1), "杭州", "西湖骑行");
        publishInvite(user("小雨", 2, 2), "丽江", "古城发呆");
        signIn(user("小美", 2, 2));

        // The hot-city grid of the playmates tab opens the list with the city it shows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TravelInvitationListActivity.class).putExtra("city", "杭州");
        // The "city" extra is the only thing that scopes this list to one destination.
        TravelInvitationListActivity city = Robolectric.buildActivity(TravelInvitationListActivity.class, open).setup().get();
        RecyclerView list = city.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("西湖骑行"));
        assertFalse(texts(list).contains("古城发呆"));
        // The city reaches the server as the "target" parameter of the same list endpoint the tab
        // uses.
        assertEquals("杭州", last("/app/invite/inviteList").param("target"));
    }

    @Test
    public void sayingInterestedInAnInvitationSignsMeUpAndOffersAChat() throws Exception {
        // publishInvite returns only the numeric id, and that id goes to the detail screen as
        // "arg_tag".
        String id = publishInvite(user("阿杰", 1, 1), "三亚", "海边冲浪");
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);

        InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class,
                new Intent().putExtra("arg_tag", id)).setup().get();
        TextView gxq = detail.findViewById(R.id.gxq);
        // The label starts as 我感兴趣 while the viewer has not yet signed up.
        waitFor(() -> "我感兴趣".equals(gxq.getText().toString()));
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("海边冲浪"));
        gxq.performClick();
        // After the tap, the label turns into a chat entry and a dialog offers to start chatting.
        waitFor(() -> "聊天".equals(gxq.getText().toString()));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.submit)).getText().toString().contains("去聊聊"));
        // The server side agrees: this viewer is now marked as wanting to join.
        assertTrue(PlayApi.post(backend, me, "/app/invite/inviteAlone", "id", id).contains("\"isWant\":1"));
    }

    @Test
    public void anInvitationForMenOnlyCannotBeJoinedByAWoman() throws Exception {
        // targetId "1" limits the invitation to men, unlike the "0" that publishInvite sends. The
        // regex keeps only the digits after "data":.
        String id = PlayApi.post(backend, user("阿杰", 1, 1), "/app/invite/publishInvite", "targetId", "1",
                "destination", "拉萨", "departureTime", "可商议", "departureLimit", "十天半月", "title", "骑行进藏",
                "content", "只约男生", "imgUrl", "https://pub.storage.example/invite/2.jpg").replaceAll(".*\"data\":(\\d+).*", "$1");
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class,
                new Intent().putExtra("arg_tag", id)).setup().get();
        TextView gxq = detail.findViewById(R.id.gxq);
        // The detail screen shows the refusal on the button itself and disables it, so the tap is
        // never made.
        waitFor(() -> "对方只允许男士报名".equals(gxq.getText().toString()));
        assertFalse(gxq.isEnabled());
        // The server refuses the sign-up too, even though the app never lets it be sent.
        assertTrue(PlayApi.post(backend, me, "/app/invite/inviteUser", "inviteId", id).contains("对方只允许男士报名"));
    }

    @Test
    public void aWomanPaysFiveCoinsToPublishAnInvitationWithAPhotoAndItShowsInTheList() throws Exception {
        // Type 3 yields videoAuth 0 in user(), yet publishing still goes ahead because this path
        // is paid for with coins.
        Map<String, Object> me = user("小美", 2, 3);
        // Eight coins before publishing. Paying five leaves the three asserted below.
        me.put("coinNum", 8);
        signIn(me);
        TravelInvitationFragment tab = homeNewTab(TravelInvitationFragment.class);
        // The issue button goes through the city picker first. The picked city then travels on as
        // the "address" extra.
        click(tab.getView().findViewById(R.id.iv_issue));
        LXCityActivity cities = Robolectric.buildActivity(LXCityActivity.class, nextStarted(tab.getActivity())).setup().get();
        tapText(cities.findViewById(R.id.recyclerView1), "北京");
        Intent next = nextStarted(cities);
        assertEquals("北京", next.getStringExtra("address"));

        InviteReleaseActivity release = Robolectric.buildActivity(InviteReleaseActivity.class, next).setup().get();
        // The file count before picking lets waitForUpload notice the one new file.
        int uploaded = backend.files.size();
        pickPhoto(release, release.findViewById(R.id.rv_picture), 188);
        waitForUpload(uploaded);
        // Each of the three rows opens a popup, and choose taps the named option in the latest
        // dialog.
        click(release.findViewById(R.id.cl_initial_time));
        choose("说走就走");
        click(release.findViewById(R.id.cl_time_long));
        choose("两三天");
        click(release.findViewById(R.id.cl_travel_method));
        choose("男女不限");
        ((EditText) release.findViewById(R.id.et_title)).setText("故宫一日游");
        ((EditText) release.findViewById(R.id.et_content)).setText("周末去故宫，求搭子");
        // The publish button asks how to pay, and 支付金币 picks coins.
        click(release.findViewById(R.id.textView41));
        choose("支付金币");
        waitFor(release::isFinishing);
        // Exactly one publish request with this title, so a double tap or a retry would fail the
        // test.
        assertEquals(1, countOf("/app/invite/publishInvite", "title", "故宫一日游"));
        // 8 − 5 = 3. The map returned by addUser reflects the balance kept by the backend.
        assertEquals(3, me.get("coinNum"));
        // Splitting the bill list on the 发布 remark gives two pieces when there is exactly one such
        // entry.
        assertEquals(2, PlayApi.post(backend, me, "/app/order/billList").split("\"remark\":\"发布\"").length);
        Backend.Call published = last("/app/invite/publishInvite");
        assertEquals("北京", published.param("destination"));
        String url = published.param("imgUrl");
        assertTrue(url.contains("/invite/"));
        // The image URL must point at a stored file, matched either by its path from /invite/ on
        // or by any stored key the URL ends with.
        assertTrue(backend.files.containsKey(url.substring(url.indexOf("/invite/"))) || backend.files.keySet().stream()
                .anyMatch(key -> url.endsWith(key)));

        // A fresh main screen reloads the tab, so the new invitation must come from the server.
        TravelInvitationFragment again = homeNewTab(TravelInvitationFragment.class);
        RecyclerView list = again.getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("故宫一日游"));
    }

    @Test
    public void aPictureDeletedBeforeItsUploadFinishedLeavesTheInvitationGridEmpty() throws Exception {
        signIn(user("小美", 2, 3));
        // The release screen is opened directly with a destination, skipping the city picker.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteReleaseActivity.class).putExtra("address", "北京");
        InviteReleaseActivity release = Robolectric.buildActivity(InviteReleaseActivity.class, open).setup().get();
        RecyclerView grid = release.findViewById(R.id.rv_picture);
        pickPhoto(release, grid, 188);
        // A layout pass binds the grid's rows, so that child 0 exists to be tapped.
        texts(grid);
        // No wait for the upload here, so the photo is removed while its upload may still be
        // running.
        grid.getChildAt(0).findViewById(R.id.dlg_delete).performClick();
        // One item left means only the add cell remains, and the finishing upload did not bring
        // the photo back.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void tripsListAndFilterByBusinessTrips() throws Exception {
        // Trips are seeded with two travel types: a holiday and a business trip.
        publishTravel(user("阿杰", 1, 1), "travel", "三亚", "三亚看海");
        publishTravel(user("小雨", 2, 2), "business", "深圳", "深圳开会");
        signIn(user("小美", 2, 2));

        AppointmentFragment tab = homeNewTab(AppointmentFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("三亚看海") && texts(list).contains("深圳开会"));
        click(tab.getView().findViewById(R.id.tv_sx));
        // Unlike the invitation filter, this filter is started for a result, so its intent comes
        // from the for-result queue.
        AppointmentChooseActivity choose = Robolectric.buildActivity(AppointmentChooseActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent).setup().get();
        // 出差 is the business option and reaches the server as travelType "business".
        tapText(choose.findViewById(R.id.ll_yy), "出差");
        tapText(choose.getWindow().getDecorView(), "更多");
        waitFor(() -> !texts(list).contains("三亚看海"));
        assertTrue(texts(list).contains("深圳开会"));
        assertEquals("business", last("/app/travel/travelList").param("travelType"));
    }

    @Test
    public void aTripOpensWithItsRouteAndAWayToContactTheAuthor() throws Exception {
        String id = publishTravel(user("阿杰", 1, 1), "travel", "大理", "洱海骑行");
        signIn(user("小美", 2, 2));
        // Only the id is passed. The route and author come from the travelAlone request checked
        // below.
        TourDetailsActivity tour = Robolectric.buildActivity(TourDetailsActivity.class,
                new Intent().putExtra("arg_tag", id)).setup().get();
        View screen = tour.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("洱海骑行"));
        assertTrue(texts(screen).contains("大理"));
        // The contact label refers to the author as 他, matching the male author seeded above.
        assertTrue(texts(screen).contains("和他聊聊"));
        assertEquals(id, last("/app/travel/travelAlone").param("id"));
    }

    @Test
    public void aVerifiedWomanPublishesATripAndItShowsInTheList() throws Exception {
        signIn(user("小美", 2, 2));
        AppointmentFragment tab = homeNewTab(AppointmentFragment.class);
        // Releasing a trip also goes through the city picker, which forwards the chosen city.
        click(tab.getView().findViewById(R.id.ll_release_lx));
        LXCityActivity cities = Robolectric.buildActivity(LXCityActivity.class, nextStarted(tab.getActivity())).setup().get();
        tapText(cities.findViewById(R.id.recyclerView1), "丽江");
        Intent next = nextStarted(cities);
        TourReleaseActivity release = Robolectric.buildActivity(TourReleaseActivity.class, next).setup().get();
        // The destination and end-time pickers are confirmed with their preset values.
        click(release.findViewById(R.id.cl_destination));
        choose("确定");
        click(release.findViewById(R.id.cl_end_time));
        choose("确定");
        // The itinerary text is written on a separate screen started for a result.
        click(release.findViewById(R.id.cl_xc_ly));
        Intent ask = shadowOf(release).getNextStartedActivityForResult().intent;
        AppointmentMessageActivity message = Robolectric.buildActivity(AppointmentMessageActivity.class, ask).setup().get();
        ((EditText) message.findViewById(R.id.et_content)).setText("想去玉龙雪山，有同行的吗");
        click(message.findViewById(R.id.submit));
        // Activities built separately by Robolectric are not linked, so the message screen's
        // result is handed back by hand.
        shadowOf(release).receiveResult(ask, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        click(release.findViewById(R.id.submit));
        waitFor(release::isFinishing);
        Backend.Call published = last("/app/travel/publishTravel");
        assertEquals("travel", published.param("travelType"));
        assertEquals("丽江", published.param("destination"));
        // No start place was entered, yet the request carries one, so the screen fills it in
        // itself.
        assertFalse(published.param("startPlace").isEmpty());

        // A new main screen reloads the list, and the trip shows by the text written on the
        // message screen.
        RecyclerView list = homeNewTab(AppointmentFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("想去玉龙雪山，有同行的吗"));
    }

    @Test
    public void myInvitationsAndTripsListAndDelete() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        // Both items are seeded under the viewer's own account, so they appear on the me-tab
        // lists.
        publishInvite(me, "厦门", "鼓浪屿漫步");
        publishTravel(me, "travel", "重庆", "重庆吃火锅");
        signIn(me);

        // visible() lets the pager lay out its pages so page() can find both fragments with views.
        MyInviteActivity mine = Robolectric.buildActivity(MyInviteActivity.class,
                new Intent().putExtra("arg_tag", (String) me.get("uid")).putExtra("arg_code", 0)).setup().visible().get();
        layout(mine);
        RecyclerView invites = page(mine, MyInviteFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView trips = page(mine, MyInvite1Fragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(invites).contains("鼓浪屿漫步") && texts(trips).contains("重庆吃火锅"));
        // Each list holds one row, so the first delete button belongs to the seeded item.
        click(invites.findViewById(R.id.iv_delete));
        waitFor(() -> !texts(invites).contains("鼓浪屿漫步"));
        click(trips.findViewById(R.id.iv_delete));
        waitFor(() -> !texts(trips).contains("重庆吃火锅"));
        // The invitation list of my own items is asked for with my own user id.
        assertEquals((String) me.get("uid"), last("/app/invite/inviteSelf").param("userId"));
        // The trip's removal is confirmed on the server, not just in the list.
        assertFalse(PlayApi.post(backend, me, "/app/travel/inviteSelf", "userId", (String) me.get("uid")).contains("重庆"));
    }

    @Test
    public void onlyTheAuthorMayDeleteAnInvitation() throws Exception {
        String id = publishInvite(user("阿杰", 1, 1), "西安", "兵马俑");
        Map<String, Object> other = user("小美", 2, 2);
        // A different user tries to delete the invitation and gets a refusal message.
        assertTrue(PlayApi.post(backend, other, "/app/invite/delInvite", "inviteId", id).contains("只能删除自己发布的内容"));
        // The refused delete left the invitation listed for everyone.
        assertTrue(PlayApi.post(backend, other, "/app/invite/inviteList", "gender", "0").contains("兵马俑"));
    }

    @Test
    public void theDynamicsFeedShowsPostsAndOpensOne() throws Exception {
        Map<String, Object> he = user("阿杰", 1, 1);
        String id = publishDynamic(he, "今天爬了泰山");
        // Posts by both genders are seeded to check that the feed shows both.
        publishDynamic(user("小雨", 2, 2), "西湖边的日落");
        signIn(user("小美", 2, 2));

        // Several feed pages share this fragment class, so the "type" argument "top" selects the
        // right one.
        TrackRecommendFragment feed = homeNewTab(TrackRecommendFragment.class, "top");
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("今天爬了泰山") && texts(list).contains("西湖边的日落"));
        tapRow(list, "今天爬了泰山");
        Intent open = nextStarted(feed.getActivity());
        assertEquals(TrackDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the post id as "arg_tag" and its author's uid as "arg_name".
        assertEquals(id, open.getStringExtra("arg_tag"));
        assertEquals(he.get("uid"), open.getStringExtra("arg_name"));
    }

    @Test
    public void aVerifiedWomanCommentsOnADynamic() throws Exception {
        Map<String, Object> he = user("阿杰", 1, 1);
        String id = publishDynamic(he, "新买的相机");
        signIn(user("小美", 2, 2));
        TrackDetailsActivity detail = Robolectric.buildActivity(TrackDetailsActivity.class,
                new Intent().putExtra("arg_tag", id).putExtra("arg_name", (String) he.get("uid"))).setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // The comment list also shows the post itself, so its text is the sign that the load
        // finished.
        waitFor(() -> texts(comments).contains("新买的相机"));
        EditText comment = detail.findViewById(R.id.et_search);
        comment.requestFocus();
        shadowOf(detail).setCurrentFocus(comment); // the host's part of a tap into the field
        comment.setText("拍得真好");
        click(detail.findViewById(R.id.tv_send));
        // toString joins every visible text, so the comment is found even inside a longer string.
        waitFor(() -> texts(comments).toString().contains("拍得真好"));
        // A top-level comment is sent with parentId "0".
        assertEquals("0", last("/app/dynamic/evaluate").param("parentId"));
        // The post's comment count went up to one on the server.
        assertTrue(PlayApi.post(backend, he, "/app/dynamic/dynamicAlone", "id", id).contains("\"evaluateNum\":1"));
    }

    @Test
    public void collapsingAnExpandedCommentKeepsItsFirstThreeReplies() throws Exception {
        Map<String, Object> he = user("阿杰", 1, 1);
        String id = publishDynamic(he, "新买的相机");
        // The top-level comment's id becomes the parentId of each reply below.
        String comment = PlayApi.post(backend, he, "/app/dynamic/evaluate", "dynamicId", id, "content", "哪里买的",
                "parentId", "0").replaceAll(".*\"data\":(\\d+).*", "$1");
        // Five replies, two more than the collapsed view shows.
        for (String reply : new String[]{"回复一", "回复二", "回复三", "回复四", "回复五"}) {
            PlayApi.post(backend, he, "/app/dynamic/evaluate", "dynamicId", id, "content", reply, "parentId", comment);
        }
        signIn(user("小美", 2, 2));
        TrackDetailsActivity detail = Robolectric.buildActivity(TrackDetailsActivity.class,
                new Intent().putExtra("arg_tag", id).putExtra("arg_name", (String) he.get("uid"))).setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // Before expanding, the third reply is visible.
        waitFor(() -> texts(comments).toString().contains("回复三"));
        // Expanding shows all five replies, and the label then offers to collapse.
        tapText(comments, "展开更多回复");
        assertTrue(texts(comments).toString().contains("回复五"));
        tapText(comments, "收起更多回复");
        String shown = texts(comments).toString();
        assertTrue(shown.contains("回复三"));
        // After collapsing, the first three replies stay and the rest are hidden again.
        assertFalse(shown.contains("回复五"));
    }

    @Test
    public void commentingNeedsVideoVerificationForAWoman() throws Exception {
        Map<String, Object> he = user("阿杰", 1, 1);
        String id = publishDynamic(he, "周末露营");
        // A woman of type 1 gets videoAuth 0 from user(), so she is not verified.
        signIn(user("小雨", 2, 1));
        TrackDetailsActivity detail = Robolectric.buildActivity(TrackDetailsActivity.class,
                new Intent().putExtra("arg_tag", id).putExtra("arg_name", (String) he.get("uid"))).setup().visible().get();
        waitFor(() -> texts(detail.findViewById(R.id.recyclerView)).contains("周末露营"));
        ((EditText) detail.findViewById(R.id.et_search)).setText("带上我");
        // The count of comment requests before the tap shows that none is sent.
        int sent = backend.callsTo("/app/dynamic/evaluate").size();
        click(detail.findViewById(R.id.tv_send));
        // Idling lets the tap's handler show its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof DefaultInfoDialog && gate.isShowing());
        assertEquals("评论仅对视频认证的用户开放", ((TextView) gate.findViewById(R.id.content)).getText().toString());
        // The gate stops the request before it is sent.
        assertEquals(sent, backend.callsTo("/app/dynamic/evaluate").size());
    }

    @Test
    public void aVerifiedWomanPublishesAPhotoDynamicWhereSheIsAndSeesItInMyDynamics() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        // My dynamics' first request starts the app's location; the device gets a fix and names it.
        UserTrackActivity mine = Robolectric.buildActivity(UserTrackActivity.class,
                new Intent().putExtra("id", (String) me.get("uid"))).setup().visible().get();
        // The address that the location client will name for this point.
        Address place = new Address(Locale.CHINA);
        place.setLocality("杭州市");
        place.setAddressLine(0, "西湖区北山街");
        // Registers this address for these exact coordinates, so the release screen can show and
        // send it.
        LocationClient.name(30.259, 120.13, place);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.259);
        fix.setLongitude(120.13);
        // Delivers the fix through the platform location service, and the idle after it lets the
        // listeners run.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo());
        int uploaded = backend.files.size();
        // Type 1 with one picked photo. The upload starts while the screen is created, so the wait
        // follows setup at once.
        TrackReleaseActivity release = Robolectric.buildActivity(TrackReleaseActivity.class,
                new Intent().putParcelableArrayListExtra("data", picked).putExtra("type", 1)).setup().get();
        waitForUpload(uploaded);
        // The address line registered above becomes the post's shown location.
        assertEquals("西湖区北山街", ((TextView) release.findViewById(R.id.tv_location)).getText().toString());
        ((EditText) release.findViewById(R.id.et_content)).setText("第一次潜水");
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);
        assertEquals(1, countOf("/app/dynamic/publishDynamic", "content", "第一次潜水"));
        Backend.Call published = last("/app/dynamic/publishDynamic");
        // isImage is "1" for a photo post, while the video test below expects "2".
        assertEquals("1", published.param("isImage"));
        assertTrue(published.param("fileUrl").contains("dynamic/"));
        // The city comes from the locality, and the address from the first address line.
        assertEquals("杭州市", published.param("cityName"));
        assertEquals("西湖区北山街", published.param("address"));

        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("第一次潜水"));
        click(list.findViewById(R.id.iv_delete));
        waitFor(() -> !texts(list).contains("第一次潜水"));
        // The server's list of my posts no longer holds the deleted post.
        assertFalse(PlayApi.post(backend, me, "/app/dynamic/dynamicSelf", "userId", (String) me.get("uid")).contains("第一次潜水"));
    }

    @Test
    public void aVerifiedWomanPublishesAVideoSheRecords() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        // A stored fix, so the release screen has a place without waiting for location.
        ReturnUtil.sharedPreferencesMap(RuntimeEnvironment.getApplication(), 104.06f, 30.66f, "四川省", "成都市", "春熙路");
        // The camera and microphone grants let the recorder open without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        UserTrackActivity mine = Robolectric.buildActivity(UserTrackActivity.class,
                new Intent().putExtra("id", (String) me.get("uid"))).setup().visible().get();
        // The add button shows a menu, and ll_pz_video picks recording a video.
        click(mine.findViewById(R.id.img_add));
        click(mine.findViewById(R.id.ll_pz_video));
        int uploaded = backend.files.size();
        // These bytes are handed to recordClip as the clip's content. The finished clip then
        // starts the release screen.
        recordClip(mine, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The release screen is started plainly, not for a result.
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(TrackReleaseActivity.class.getName(), started.getComponent().getClassName());
        TrackReleaseActivity release = Robolectric.buildActivity(TrackReleaseActivity.class, started).setup().get();
        waitForUpload(uploaded);
        ((EditText) release.findViewById(R.id.et_content)).setText("海边的日落");
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);
        Backend.Call published = last("/app/dynamic/publishDynamic");
        assertEquals("海边的日落", published.param("content"));
        // A video post is sent with isImage "2".
        assertEquals("2", published.param("isImage"));
        assertTrue(published.param("fileUrl").contains("dynamic/"));
    }

    @Test
    public void publishingADynamicNeedsVideoVerificationForAWoman() throws Exception {
        // Not video-verified, because type 1 yields videoAuth 0.
        signIn(user("小雨", 2, 1));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo());
        TrackReleaseActivity release = Robolectric.buildActivity(TrackReleaseActivity.class,
                new Intent().putParcelableArrayListExtra("data", picked).putExtra("type", 1)).setup().get();
        ((EditText) release.findViewById(R.id.et_content)).setText("看日出");
        // The count of publish requests before the tap shows that the gate sends none.
        int published = backend.callsTo("/app/dynamic/publishDynamic").size();
        click(release.findViewById(R.id.tv_release));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof DefaultInfoDialog && gate.isShowing());
        assertEquals("完成视频认证才可以发动态噢！", ((TextView) gate.findViewById(R.id.content)).getText().toString());
        assertEquals(published, backend.callsTo("/app/dynamic/publishDynamic").size());
        // The screen stays open so the user can still verify and publish.
        assertFalse(release.isFinishing());
    }

    @Test
    public void theTraitCatalogueListsMySexsTraitsAndOpensOne() throws Exception {
        signIn(user("小美", 2, 2));
        // sex 2 asks for the women's catalogue. The other extras set how the list behaves.
        TraitsListActivity traits = Robolectric.buildActivity(TraitsListActivity.class, new Intent()
                .putExtra("isEnableChecked", false).putExtra("sex", 2).putExtra("isShowAdd", true)
                .putExtra("type", 1).putExtra("isNew", true)).setup().get();
        RecyclerView list = traits.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("瑜伽"));
        // A trait from the other sex's catalogue must not appear.
        assertFalse(texts(list).contains("健身达人"));
        tapText(list, "瑜伽");
        Intent open = nextStarted(traits);
        assertEquals(TraitsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped row's bean is passed on whole as the serializable "data" extra.
        assertEquals("瑜伽", ((TraitsListItemBean.DataBean.ListBean) open.getSerializableExtra("data")).getQualityName());
    }

    @Test
    public void likingATraitOfTheOtherSexCountsMeAmongThoseWhoLikeIt() throws Exception {
        Map<String, Object> me = user("阿杰", 1, 1);
        signIn(me);
        // A trait from the women's catalogue, liked by a man.
        String quality = qualityId("旅行摄影");
        TraitsDetailActivity detail = Robolectric.buildActivity(TraitsDetailActivity.class, new Intent()
                .putExtra("data", GsonUtils.fromJson("{\"id\":\"" + quality
                        + "\",\"qualityName\":\"旅行摄影\",\"gender\":\"2\"}", TraitsListItemBean.DataBean.ListBean.class)))
                .setup().visible().get();
        waitFor(() -> texts(detail.findViewById(R.id.fl_content)).contains("喜欢特质"));
        tapText(detail.findViewById(R.id.fl_content), "喜欢特质");
        waitFor(() -> texts(detail.findViewById(R.id.fl_content)).contains("已喜欢"));
        // The like is stored on the viewer's user record.
        assertTrue(((String) me.get("likeQualityIds")).contains(quality));
        // Another user sees the viewer among those who like this trait.
        assertTrue(PlayApi.post(backend, user("小雨", 2, 2), "/app/quality/userList", "qualityId", quality)
                .contains("\"nickName\":\"阿杰\""));
    }

    @Test
    public void likingSomeonesTraitPostCountsMyLike() throws Exception {
        Map<String, Object> she = user("小雨", 2, 2);
        String quality = qualityId("舞蹈");
        // The trait post is written by a woman and viewed by a man.
        String post = publishTraitPost(she, quality, "跳了十年芭蕾");
        Map<String, Object> me = user("阿杰", 1, 1);
        signIn(me);
        UserTraitsDetailActivity detail = traitPostPage(she, post, quality);
        TextView count = detail.findViewById(R.id.tv_love_count);
        // With no likes yet, the count line invites the viewer to be the first.
        waitFor(() -> "做第一个给她点赞的人吧".equals(count.getText().toString()));
        assertEquals("舞蹈", ((TextView) detail.findViewById(R.id.tv_kind)).getText().toString());
        assertFalse(detail.findViewById(R.id.add_traits).isShown()); // only my own trait page adds
        click(detail.findViewById(R.id.iv_love));
        // One like turns the line into a count of users.
        waitFor(() -> "1位用户点赞".equals(count.getText().toString()));
        // The server records the like as the viewer's own.
        assertTrue(PlayApi.post(backend, me, "/app/qualityDynamic/selectQualityDynamicById", "id", post)
                .contains("\"isLike\":1"));
    }

    @Test
    public void aTraitPostSomeoneElseLikedCanStillBeLiked() throws Exception {
        Map<String, Object> she = user("小雨", 2, 2);
        String quality = qualityId("舞蹈");
        String post = publishTraitPost(she, quality, "跳了十年芭蕾");
        // status "1" records a like by a third user before the viewer opens the page.
        PlayApi.post(backend, user("阿伟", 1, 1), "/app/qualityDynamic/saveQualityDynamicLikeRecordsInfo",
                "qualityDynamicId", post, "status", "1");
        signIn(user("阿杰", 1, 1));
        UserTraitsDetailActivity detail = traitPostPage(she, post, quality);
        TextView count = detail.findViewById(R.id.tv_love_count);
        waitFor(() -> "1位用户点赞".equals(count.getText().toString()));
        // Someone else's like must not disable the viewer's like button.
        assertTrue(detail.findViewById(R.id.iv_love).isEnabled());
    }

    @Test
    public void provingATraitWithAPhotoAddsMyPostToIt() throws Exception {
        Map<String, Object> me = user("小美", 2, 2);
        signIn(me);
        // where the device's location fix left the user (the place the post defaults to)
        ReturnUtil.sharedPreferencesMap(RuntimeEnvironment.getApplication(), 104.06f, 30.66f, "四川省", "成都市", "春熙路");
        String quality = qualityId("瑜伽");
        AddTraitsActivity add = Robolectric.buildActivity(AddTraitsActivity.class,
                new Intent().putExtra("id", quality).putExtra("title", "瑜伽")).setup().get();
        RecyclerView grid = add.findViewById(R.id.rv_picture);
        texts(grid);
        // The last cell of the picture grid is the add cell.
        click(grid.getChildAt(grid.getChildCount() - 1));
        // The add cell asks whether to take or upload a photo, and 上传照片 uploads one.
        choose("上传照片");
        // The count is taken after the chooser and before the picker result, the point where the
        // upload can start.
        int uploaded = backend.files.size();
        answerPicker(add);
        waitForUpload(uploaded);
        ((EditText) add.findViewById(R.id.et_content)).setText("练了五年瑜伽");
        click(add.findViewById(R.id.tv_release));
        waitFor(add::isFinishing);
        Backend.Call saved = last("/app/qualityDynamic/saveQualityDynamic");
        assertEquals(quality, saved.param("qualityId"));
        // The file is stored under a path with quality/.
        assertTrue(saved.param("fileUrl").contains("quality/"));
        // The trait's post list, first page, now holds a post by the viewer.
        assertTrue(PlayApi.post(backend, me, "/app/qualityDynamic/selectQualityDynamicListById", "id", quality,
                "beginNum", "1").contains("\"userId\":\"" + me.get("uid") + "\""));
    }

    // helpers

    /** The catalogue id of a trait, as the trait list answers it. */
    private static String qualityId(String name) throws Exception {
        // Both genders' catalogues are fetched and joined, each by a new throwaway user, so each
        // call adds two users.
        String all = PlayApi.post(backend, user("目录", 2, 2), "/app/quality/findQualityList", "gender", "1")
                + PlayApi.post(backend, user("目录", 2, 2), "/app/quality/findQualityList", "gender", "2");
        // (?s) lets the dots span line breaks. The greedy leading .* makes the last object with
        // this exact name win. With no match, replaceAll returns the whole joined text rather than
        // an id.
        return all.replaceAll("(?s).*\\{\"id\":(\\d+),[^}]*\"qualityName\":\"" + name + "\".*", "$1");
    }

    /**
     * Adds a user to the backend and returns the map it hands back, which tests read the "uid"
     * from.
     */
    private static Map<String, Object> user(String nickName, int gender, int type) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("nickName", nickName);
        fields.put("headImg", "https://pub.storage.example/head/" + nickName + ".jpg");
        fields.put("birthday", "1995-01-01");
        fields.put("gender", gender);
        fields.put("type", type);
        // Only gender 2 with type 2 is video-verified. For example (2, 2) gives 1, while (2, 1),
        // (2, 3) and (1, 1) give 0.
        fields.put("videoAuth", gender == 2 && type == 2 ? 1 : 0);
        fields.put("coinNum", 0);
        return backend.addUser(fields);
    }

    /** Publishes an invitation open to all as the user; returns its id. */
    private static String publishInvite(Map<String, Object> user, String destination, String title) throws Exception {
        // targetId "0" opens the invitation to both genders. The regex keeps the digits after
        // "data":, so a reply of {"data":42,"msg":"ok"} gives "42". Without (?s), a reply spanning
        // lines would not match and would come back whole.
        return PlayApi.post(backend, user, "/app/invite/publishInvite", "targetId", "0", "destination", destination,
                "departureTime", "说走就走", "departureLimit", "两三天", "title", title, "content", title + "，有人吗",
                "imgUrl", "https://pub.storage.example/invite/1.jpg").replaceAll(".*\"data\":(\\d+).*", "$1");
    }

    /**
     * Posts a trip from a fixed start place and returns its id. arriveTime is three days from
     * today in yyyy-MM-dd form, so the date is never already past.
     */
    private static String publishTravel(Map<String, Object> user, String type, String destination, String content) throws Exception {
        return PlayApi.post(backend, user, "/app/travel/publishTravel", "travelType", type, "destination", destination,
                "startPlace", "成都", "arriveTime", java.time.LocalDate.now().plusDays(3).toString(), "content", content)
                .replaceAll(".*\"data\":(\\d+).*", "$1");
    }

    /**
     * Posts a photo dynamic at a fixed place and returns its id. genderHid "0" is sent as given.
     */
    private static String publishDynamic(Map<String, Object> user, String content) throws Exception {
        return PlayApi.post(backend, user, "/app/dynamic/publishDynamic", "fileUrl", "https://pub.storage.example/dynamic/1.jpg",
                "isImage", "1", "cityName", "成都市", "address", "春熙路", "content", content, "genderHid", "0")
                .replaceAll(".*\"data\":(\\d+).*", "$1");
    }

    /**
     * Posts a photo as proof of the trait and returns the new post's id.
     */
    private static String publishTraitPost(Map<String, Object> user, String quality, String content) throws Exception {
        return PlayApi.post(backend, user, "/app/qualityDynamic/saveQualityDynamic", "qualityId", quality,
                "fileUrl", "https://pub.storage.example/quality/dance.jpg", "isImage", "1", "cityName", "成都市",
                "address", "成都市", "content", content).replaceAll(".*\"data\":(\\d+).*", "$1");
    }

    /**
     * Opens the author's post on a trait. It needs the author's uid, the post id and the trait id.
     */
    private static UserTraitsDetailActivity traitPostPage(Map<String, Object> author, String post, String quality) {
        return Robolectric.buildActivity(UserTraitsDetailActivity.class, new Intent()
                .putExtra("userId", (String) author.get("uid")).putExtra("id", post).putExtra("qualityId", quality))
                .setup().visible().get();
    }

    /** The page of a ViewPager-hosted screen of the given class. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> page) throws Exception {
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            // A layout pass each poll lets the pager create and attach pages between checks.
            layout(activity);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A page counts only once its view exists. If several match, the last in the
                // manager's list wins.
                if (page.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Taps the add cell of a picture grid and answers the picker with one photo file. */
    private static void pickPhoto(Activity activity, RecyclerView grid, int requestCode) throws Exception {
        // Storage and camera permissions are granted first, so the add cell starts the picker
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The grid must be laid out before its last child, the add cell, can be tapped.
        texts(grid);
        click(grid.getChildAt(grid.getChildCount() - 1));
        answerPicker(activity);
    }

    /** Answers the photo picker the screen started with one photo file. */
    private static void answerPicker(Activity activity) throws Exception {
        // The picker is started for a result, and that intent is the one the result is sent back
        // to.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Discards the next plain started intent, so a later read of that queue starts after the
        // picker launch.
        shadowOf(activity).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo());
        // The picker's result carries the selection under PictureSelector's result key, as a list
        // of one photo.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        // Idling lets the screen handle the result and begin the upload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a picked file reached OSS and the screen has its URL (the upload's progress closed). */
    private static void waitForUpload(int filesBefore) throws Exception {
        // The upload has finished once a new file is stored and no dialog is left showing. No
        // dialog at all also counts.
        waitFor(() -> backend.files.size() > filesBefore
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * Counts the calls to the path whose parameter equals the value exactly. It returns 0 when
     * nothing matched or the path was never called.
     */
    private static int countOf(String path, String param, String value) {
        int n = 0;
        for (Backend.Call call : backend.callsTo(path)) {
            n += value.equals(call.param(param)) ? 1 : 0;
        }
        return n;
    }

    /**
     * Taps the list row that shows this text, right after laying the list out (a layout pass of
     * the window in between could take the row off the list).
     */
    private static void tapRow(RecyclerView list, String text) {
        // Idling first lets pending updates land before the list is measured, so the row found is
        // the one tapped. The text must be on screen, since find returns null otherwise.
        shadowOf(Looper.getMainLooper()).idle();
        texts(list);
        View view = find(list, text);
        // Climbs from the matched text to the list's direct child, which is the row that handles
        // the tap.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row with this text in the popup list shown last. */
    private static void choose(String text) {
        // Idling lets the popup opened by the previous tap show before its window is searched.
        shadowOf(Looper.getMainLooper()).idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the nearest clickable view holding a TextView with exactly this text. */
    private static void tapText(View root, String text) {
        // A layout pass first, so rows and children bound lazily are there to search.
        texts(root);
        View view = find(root, text);
        if (view == null) {
            // The error lists every visible text, which shows what was on screen instead.
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs to the nearest ancestor with a click listener. If none has one, the climb ends at
        // the top view and taps that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the view as a user would: the looper idles before (so debounced clicks are back on) and after. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and in child order, returning the first TextView whose text equals the given
     * one. Unlike collect, it does not skip hidden views.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the main screen's playmates tab and returns its page of the given class. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T homeNewTab(Class<T> page) throws Exception {
        // No "type" filter: the first resumed page of the class wins.
        return homeNewTab(page, null);
    }

    /** The page of the class (with this "type" argument, when given) on the playmates tab. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T homeNewTab(Class<T> page, String type) throws Exception {
        // Each call builds a new main screen, so every page on the tab reloads from the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // ll2 is the playmates tab.
        click(main.findViewById(R.id.ll2));
        T[] found = (T[]) new Fragment[1];
        waitFor(() -> {
            layout(main);
            // A working copy that grows while it is walked, giving a breadth-first search through
            // nested child fragments.
            List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size() && found[0] == null; i++) {
                Fragment fragment = all.get(i);
                // isResumed picks the page actually in front. The type check tells apart pages of
                // one class by their "type" argument.
                if (page.isInstance(fragment) && fragment.getView() != null && fragment.isResumed()
                        && (type == null || type.equals(fragment.getArguments().getString("type")))) {
                    found[0] = (T) fragment;
                } else if (fragment.isAdded()) {
                    // Only added fragments have a usable child manager, so only their children are
                    // queued.
                    all.addAll(fragment.getChildFragmentManager().getFragments());
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The texts of the visible TextViews under the view, after a layout pass; a list is laid out
     * tall enough to hold all its rows.
     */
    private static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            // A list is measured 1080 wide and 20000 tall, exactly, so every row is bound and
            // attached rather than only the first screenful.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 20000);
        } else if (view.getContext() instanceof Activity) {
            // Any other view lays out its whole activity instead.
            layout((Activity) view.getContext());
        }
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with its subtree, so hidden labels never
        // reach the result.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are added in depth-first order, which for a list is the order of its rows.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The most recent call to the path. At least one call must exist, or get throws.
     */
    private static Backend.Call last(String path) {
        List<Backend.Call> calls = backend.callsTo(path);
        return calls.get(calls.size() - 1);
    }
}
