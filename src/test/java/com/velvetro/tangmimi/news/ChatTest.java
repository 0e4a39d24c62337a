/*
 * Robolectric tests that drive the app's chat flows end to end against the shared test backend.
 * Each test makes users with Screens.user, signs one in with signInWithChat, builds real
 * activities and taps their views, then polls with waitFor until the asynchronous work has landed.
 * Assertions read the calls the backend recorded, the IM SDK's conversations and messages, and
 * what the screens, dialogs, toasts and TRTCAVCallImpl's log show. The private helpers at the end
 * reach the screens under test and wait for the activities they start.
 */
package com.velvetro.tangmimi.news;

import static com.velvetro.tangmimi.news.Screens.applyTo;
import static com.velvetro.tangmimi.news.Screens.dialog;
import static com.velvetro.tangmimi.news.Screens.publishInvite;
import static com.velvetro.tangmimi.news.Screens.idle;
import static com.velvetro.tangmimi.news.Screens.receive;
import static com.velvetro.tangmimi.news.Screens.row;
import static com.velvetro.tangmimi.news.Screens.signInWithChat;
import static com.velvetro.tangmimi.news.Screens.tap;
import static com.velvetro.tangmimi.news.Screens.tapText;
import static com.velvetro.tangmimi.news.Screens.text;
import static com.velvetro.tangmimi.news.Screens.toasted;
import static com.velvetro.tangmimi.news.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.backend.NewsApi;
import com.velvetro.tangmimi.backend.PlayApi;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.news.activity.ApplicationInformationActivity;
import com.velvetro.tangmimi.ui.news.activity.MapActivity;
import com.velvetro.tangmimi.ui.news.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Conversations, chat and its gates, location in chat, the paid video-call task and its rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ChatTest extends AppTest {

    @Test
    public void myConversationsShowAPeersMessageAndOpenTheChat() throws Exception {
        // The peer's message is received before MainActivity is built, so the conversation list
        // has an unread entry when it first loads.
        Map<String, Object> me = user(backend, "小雨", 2, 1);
        Map<String, Object> peer = user(backend, "阿杰", 1, 1);
        signInWithChat(me);
        receive(peer, "周末一起去大理吗");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll4 switches to the tab holding the conversation list. The list fills asynchronously, so
        // the test polls for the peer's name before checking the message preview.
        tap(main.findViewById(R.id.ll4));
        View screen = main.getWindow().getDecorView();
        waitFor(() -> text(screen, "阿杰") != null);
        assertNotNull(text(screen, "周末一起去大理吗"));
        // row climbs from the name to its list row. The "1" there is the unread badge for the
        // single received message.
        assertNotNull(text(row(text(screen, "阿杰")), "1"));

        tap(row(text(screen, "阿杰")));
        // started blocks until main launches the next activity. That intent carries the ChatInfo,
        // serialized under the "chatInfo" key.
        Intent intent = started(main);
        ChatInfo info = (ChatInfo) intent.getSerializableExtra("chatInfo");
        assertEquals(peer.get("uid"), info.getId());
        assertEquals("阿杰", info.getChatName());
        // Opening the chat also fetches the gift list with the signed-in user's token and keeps it
        // on App.listGift, which the assertion expects to hold three entries.
        assertEquals(me.get("token"), last("/app/gift/list").token);
        assertEquals(3, App.getInstance().listGift.size());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View chatScreen = chat.getWindow().getDecorView();
        waitFor(() -> text(chatScreen, "周末一起去大理吗") != null);
        assertNotNull(text(chatScreen, "阿杰"));

        // Read: the badge clears. Opened again, the chat takes the name from the peer's profile.
        idle();
        assertNull(text(row(text(screen, "阿杰")), "1"));
        tap(row(text(screen, "阿杰")));
        chat = Robolectric.buildActivity(ChatActivity.class, started(main)).setup().get();
        // find returns the first ChatLayout in the new chat's view tree, and the peer's name is
        // looked for only inside its title bar.
        assertNotNull(text(find(chat.getWindow().getDecorView(), ChatLayout.class).getTitleBar(), "阿杰"));
    }

    @Test
    public void aVipManWhoGaveAGiftChatsWithAWomanAndHisMessagesShowInBothConversationLists() throws Exception {
        Map<String, Object> me = user(backend, "大卫", 1, 1);
        Map<String, Object> woman = user(backend, "小芳", 2, 1);
        // The backend records a gift from him to her beforehand, so the gift check made on tapping
        // news lets the chat open.
        NewsApi.of(backend).giftGiven(uid(me), uid(woman));
        ApplicationInformationActivity screen = interestedIn(me, woman);

        tap(screen.findViewById(R.id.news));
        Intent intent = started(screen);
        // Tapping news first asks /app/message/isGift about the woman's uid, and only then starts
        // ChatActivity.
        assertEquals(uid(woman), last("/app/message/isGift").param("userId"));
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View chatScreen = chat.getWindow().getDecorView();
        // The chat asks the backend for the peer's state and block status when it opens. Both
        // calls must carry her uid before the test types anything.
        waitFor(() -> uid(woman).equals(last("/app/user/getState").param("userId"))
                && uid(woman).equals(last("/app/system/black").param("userId")));
        EditText input = find(chatScreen, EditText.class);
        input.setText("晚上好，想一起去大理");
        tapText(chatScreen, "发送");
        waitFor(() -> text(chatScreen, "晚上好，想一起去大理") != null);
        // A sent message clears the input, which lets the second message be typed into the same
        // field.
        assertEquals("", input.getText().toString());
        input.setText("周六出发");
        tapText(chatScreen, "发送");

        // A fresh MainActivity is built so its list shows his own latest message, "周六出发", as the
        // preview.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll4));
        View mainScreen = main.getWindow().getDecorView();
        waitFor(() -> text(mainScreen, "周六出发") != null);

        // She signs in: both his messages wait, unread, in her conversation with him.
        signInWithChat(woman);
        // Signing in as her switches the session, so this MainActivity loads her conversations
        // rather than his.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll4));
        View hers = main.getWindow().getDecorView();
        waitFor(() -> text(hers, "大卫") != null);
        assertNotNull(text(row(text(hers, "大卫")), "周六出发"));
        // "2" is her unread count for his two messages.
        assertNotNull(text(row(text(hers, "大卫")), "2"));
    }

    @Test
    public void chatGatesHold() throws Exception {
        // A man who is not a VIP is offered membership and the woman's gift state is not even asked.
        Map<String, Object> man = user(backend, "老王", 1, 2);
        Map<String, Object> woman = user(backend, "小美", 2, 1);
        ApplicationInformationActivity screen = interestedIn(man, woman);
        // The count is taken before the tap, so the comparison below sees only the isGift calls
        // the tap itself made.
        int asked = backend.callsTo("/app/message/isGift").size();
        tap(screen.findViewById(R.id.news));
        assertNotNull(text(dialog(), screen.getString(R.string.dialog_content_2)));
        assertNotNull(text(dialog(), "开通会员"));
        assertEquals(asked, backend.callsTo("/app/message/isGift").size());

        // A VIP man who has given her no gift is asked to send one first.
        Map<String, Object> vip = user(backend, "阿明", 1, 1);
        screen = interestedIn(vip, woman);
        tap(screen.findViewById(R.id.news));
        // On this path the gift state is asked, and the dialog appears only after the backend
        // answers, hence the wait.
        waitFor(() -> dialog() != null && text(dialog(), "送礼聊天") != null);
        // No activity was started, so the chat stays closed until a gift is sent.
        assertNull(nextStarted(screen));

        // A woman without video authentication is asked to do it before chatting with a man.
        Map<String, Object> her = user(backend, "小兰", 2, 2);
        screen = interestedIn(her, man);
        tap(screen.findViewById(R.id.news));
        assertNotNull(text(dialog(), "完成视频认证才可和他聊天哦！"));
        assertNull(nextStarted(screen));
    }

    @Test
    public void blockingFromTheChatMenuEndsTheChat() throws Exception {
        Map<String, Object> me = user(backend, "小雪", 2, 1);
        Map<String, Object> peer = user(backend, "阿飞", 1, 1);
        signInWithChat(me);
        receive(peer, "在吗");
        ChatActivity chat = openChat(peer);
        View screen = chat.getWindow().getDecorView();
        // "···" opens the chat menu. "拉黑" is tapped twice: first as the menu entry, then as the
        // confirm button of the "拉黑此用户？" dialog.
        tapText(screen, "···");
        tapText(dialog(), "拉黑");
        assertNotNull(text(dialog(), "拉黑此用户？"));
        tapText(dialog(), "拉黑");
        // The chat finishes only after the block goes through. Then the backend holds the block
        // and the conversation is gone from the list.
        waitFor(chat::isFinishing);
        assertTrue(NewsApi.of(backend).isBlocked(uid(me), uid(peer)));
        assertTrue(ConversationManagerKit.getInstance().getConversationList().isEmpty());
    }

    @Test
    public void myLocationIsSentOnceTheDeviceHasAFixAndOpensTheMapThere() throws Exception {
        Map<String, Object> me = user(backend, "小青", 2, 1);
        Map<String, Object> peer = user(backend, "阿宝", 1, 1);
        signInWithChat(me);
        ChatActivity chat = openChat(peer);
        LocationManager locations = (LocationManager) chat.getSystemService(Context.LOCATION_SERVICE);
        // Both providers start disabled, so the first tap on the address entry yields the "turn on
        // location" toast.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        View screen = chat.getWindow().getDecorView();
        String address = chat.getString(R.string.address);

        tapText(screen, address);
        assertTrue(toasted("请开启定位再次尝试"));

        // With location on but no fix yet, nothing is offered or sent.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The toast count is taken here so the next tap can be shown to add none.
        int toasts = ShadowToast.shownToastCount();
        tapText(screen, address);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(dialog());
        // The IM conversation with the peer still holds no message, since nothing was sent without
        // a fix.
        assertTrue(TIMManager.getInstance().getConversation(uid(peer)).getMessages().isEmpty());

        // The device gets a fix: the user sends it, then taps the message and the map opens there.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        // simulateLocation hands the fix to the location manager's listeners, and idle lets their
        // callbacks run before the next tap.
        shadowOf(locations).simulateLocation(fix);
        idle();
        tapText(screen, address);
        tapText(dialog(), "发送");
        V2TIMLocationElem sent = TIMManager.getInstance().getConversation(uid(peer)).getLastMsg().getLocationElem();
        // The sent element must match the fix to within 1e-4 degrees.
        assertEquals(30.2741, sent.getLatitude(), 1e-4);
        assertEquals(120.1551, sent.getLongitude(), 1e-4);
        // The chat bubble shows the element's description, so the test waits for that text.
        waitFor(() -> text(screen, sent.getDesc()) != null);
        // ditu_image_iv is the map image inside the location bubble. Tapping it starts
        // MapActivity, with the latitude under "lat" matching the sent one exactly.
        tap(screen.findViewById(R.id.ditu_image_iv));
        Intent map = started(chat);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(sent.getLatitude(), map.getDoubleExtra("lat", 0), 0);
        MapActivity shown = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        assertNotNull(text(shown.getWindow().getDecorView(), sent.getDesc()));
    }

    @Test
    public void aLocationRowBoundToALocationWithoutDescriptionDropsThePreviousPlace() throws Exception {
        Map<String, Object> me = user(backend, "小青", 2, 1);
        Map<String, Object> peer = user(backend, "阿宝", 1, 1);
        signInWithChat(me);
        // Two location messages go straight into the IM conversation before the chat opens, and
        // the second has an empty description.
        TIMManager.getInstance().getConversation(uid(peer)).addMessage(new V2TIMMessage(uid(peer), "阿宝", new V2TIMLocationElem("西湖", 120.15, 30.27)));
        TIMManager.getInstance().getConversation(uid(peer)).addMessage(new V2TIMMessage(uid(peer), "阿宝", new V2TIMLocationElem("", 121.47, 31.23)));
        ChatActivity chat = openChat(peer);
        TextView place = text(chat.getWindow().getDecorView(), "西湖");
        // The row's parent is the RecyclerView that holds the chat's messages.
        RecyclerView list = (RecyclerView) row(place).getParent();
        // The list reuses the first location's row for the second one, as it does when scrolling.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(place));
        // Binding the next adapter position into the same holder stands in for reuse. The second
        // message follows the first, so an empty description must clear "西湖" rather than leave it
        // showing.
        list.getAdapter().onBindViewHolder(holder, holder.getAdapterPosition() + 1);
        assertEquals("", place.getText().toString());
    }

    @Test
    public void aPaidVideoCallStartsWhenTheCoinsCoverItAndIsRatedAfterwards() throws Exception {
        Map<String, Object> me = user(backend, "大海", 1, 1);
        // He starts with 20 coins. After a 75 s call the map holds 14, matching the 6 coins named
        // in the rating dialog.
        me.put("coinNum", 20);
        Map<String, Object> peer = user(backend, "晓晓", 2, 1);
        signInWithChat(me);
        receive(peer, "你好呀");
        ChatActivity chat = openChat(peer);
        // iv_aciton is the video-call action. It opens the task dialog and, further down, takes
        // the second call too.
        View action = chat.findViewById(R.id.iv_aciton);

        tap(action);
        View task = dialog();
        // tv_policy starts ChatPolicyActivity, checked by class name string.
        tap(task.findViewById(R.id.tv_policy));
        assertEquals("com.velvetro.tangmimi.ui.news.chat.ChatPolicyActivity", nextStarted(chat).getComponent().getClassName());
        // Start stays disabled and the tick hidden until the "连拍" option is picked.
        assertFalse(task.findViewById(R.id.tv_start).isEnabled());
        View tick = task.findViewById(R.id.iv_aciton_lianpai);
        assertFalse(tick.isShown());
        tapText(task, "连拍");
        assertTrue(tick.isShown());
        tap(task.findViewById(R.id.tv_start));
        // The call start is seen only through TRTCAVCallImpl's log. Its first entry must name the
        // peer's uid with "(type 1)".
        waitFor(() -> !ShadowLog.getLogsForTag("TRTCAVCallImpl").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("TRTCAVCallImpl").get(0).msg.contains("-> " + uid(peer) + " (type 1)"));

        // He hangs up 75 s in: the call's record shows how long it lasted, its coins are taken and he rates the call.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(75));
        TRTCAVCallImpl.sharedInstance(chat).hangUp();
        idle();
        assertNotNull(text(chat.getWindow().getDecorView(), "通话时长 01:15"));
        assertEquals(14, me.get("coinNum"));
        assertTrue(PlayApi.post(backend, me, "/app/order/billList").contains("视频通话"));
        // After the call, ly_top_self is visible and the rating dialog is open.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ly_top_self).getVisibility());
        View rating = dialog();
        assertNotNull(text(rating, "已扣除6金币"));
        tapText(rating, "有趣");
        tap(rating.findViewById(R.id.tv_comment));
        waitFor(() -> !NewsApi.of(backend).ratings.isEmpty());
        Map<String, Object> stored = NewsApi.of(backend).ratings.get(0);
        // The call record is the conversation's last message, a custom element holding JSON. Its
        // inviteID must equal the inviteId the stored rating carries, which ties the rating to the
        // call.
        String record = new String(TIMManager.getInstance().getConversation(uid(peer)).getLastMsg().getCustomElem().getData());
        assertTrue(record.contains("\"inviteID\":\"" + stored.get("inviteId") + "\""));
        assertEquals("有趣", stored.get("content"));
        assertEquals(uid(me), stored.get("uid"));

        // A second call she hangs up tells of no deduction and costs nothing.
        waitFor(() -> dialog() == null);
        tap(action);
        tapText(dialog(), "连拍");
        tap(dialog().findViewById(R.id.tv_start));
        // A second log entry marks the second call's start.
        waitFor(() -> ShadowLog.getLogsForTag("TRTCAVCallImpl").size() == 2);
        // She ends this call, so the rating dialog still offers "有趣" but names no deduction, and
        // his balance stays 14.
        TRTCAVCallImpl.sharedInstance(chat).hangUpByPeer();
        idle();
        assertNotNull(text(dialog(), "有趣"));
        assertNull(text(dialog(), "已扣除6金币"));
        assertEquals(14, me.get("coinNum"));
    }

    @Test
    public void videoCallGatesHold() throws Exception {
        Map<String, Object> me = user(backend, "大江", 1, 1);
        // 5 coins is too few for the option picked below, so the start ends in the "金币余额不足" toast.
        me.put("coinNum", 5);
        Map<String, Object> peer = user(backend, "晓静", 2, 1);
        Map<String, Object> away = user(backend, "晓云", 2, 1);
        // Map.values().remove drops one session mapped to her uid, so the chat sees her as
        // offline.
        backend.sessions.values().remove(uid(away));
        signInWithChat(me);

        // Her chat is opened and finished first, so the next openChat waits on the new chat's own
        // dialogs.
        ChatActivity offline = openChat(away);
        tap(offline.findViewById(R.id.iv_aciton));
        assertTrue(toasted("对方在线时可开启视频"));
        offline.finish();

        ChatActivity chat = openChat(peer);
        tap(chat.findViewById(R.id.iv_aciton));
        // The peer is online but has not yet replied, so the call is refused with a toast.
        assertTrue(toasted("对方回复后即可开启视频"));

        // Once she has replied, the action opens the task dialog instead of a toast.
        receive(peer, "在的");
        tap(chat.findViewById(R.id.iv_aciton));
        View task = dialog();
        tap(task.findViewById(R.id.layout_1));
        tap(task.findViewById(R.id.tv_start));
        waitFor(() -> toasted("金币余额不足"));
        // No call was logged, so the coin check comes before the call is placed.
        assertTrue(ShadowLog.getLogsForTag("TRTCAVCallImpl").isEmpty());
    }

    private static Backend.Call last(String path) {
        // Returns the most recent recorded call to the path, or null when none has been made yet.
        List<Backend.Call> calls = backend.callsTo(path);
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    private static String uid(Map<String, Object> user) {
        // Reads the uid the backend gave the user when it was made.
        return (String) user.get("uid");
    }

    /** Signs in as me, with me interested in an invitation of the other's, and opens that tab. */
    private static ApplicationInformationActivity interestedIn(Map<String, Object> me, Map<String, Object> owner)
            throws Exception {
        // The owner publishes an invitation for "大理" and me applies to it. Both happen on the
        // backend before me signs in.
        applyTo(backend, publishInvite(backend, owner, "大理"), me);
        signInWithChat(me);
        Bundle extras = new Bundle();
        extras.putBoolean("xiaoxi", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationInformationActivity.class).putExtras(extras);
        ApplicationInformationActivity screen = Robolectric.buildActivity(ApplicationInformationActivity.class, intent).setup().get();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, (String) owner.get("nickName")) != null);
        return screen;
    }

    /** Opens the chat with the peer as ChatActivity.navToActivity does. */
    private static ChatActivity openChat(Map<String, Object> peer) throws Exception {
        // A bare Activity gives navToActivity a context to start the chat from. started then reads
        // the intent it launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.navToActivity(host, uid(peer), (String) peer.get("nickName"), (String) peer.get("headImg"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(host)).setup().get();
        ImageView action = chat.findViewById(R.id.iv_aciton);
        // Waits until the action icon has left the ph_image placeholder, then until no dialog is
        // open, so each test starts from a settled chat.
        waitFor(() -> shadowOf(action.getDrawable()).getCreatedFromResId() != R.drawable.ph_image);
        waitFor(() -> dialog() == null);
        return chat;
    }

    private static Intent started(Activity from) throws Exception {
        // The one-slot array lets the lambda hand back the intent it polled. waitFor retries until
        // nextStarted yields one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first walk that checks the root before its children and returns the first match
        // in child order, or null when none is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
