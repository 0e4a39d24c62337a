package com.velvetro.tangmimi.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.backend.PlayApi;
import com.velvetro.tangmimi.base.MsgS;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** What the message-area tests share: a signed-in user as the sign-in leaves it, and finding views by text. */
final class Screens {
    private Screens() {
    }

    /** A user with a complete profile of this gender and type (1 = VIP) and a nickname. */
    static Map<String, Object> user(Backend backend, String nickName, int gender, int type) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("nickName", nickName);
        fields.put("headImg", "https://pub.storage.example/head/" + nickName.hashCode() + ".jpg");
        fields.put("birthday", "1996-05-01");
        fields.put("gender", gender);
        fields.put("type", type);
        fields.put("videoAuth", 0);
        fields.put("coinNum", 0);
        fields.put("qualityStatus", true);
        return backend.addUser(fields);
    }

    /** The owner publishes an invitation open to anyone (paying the fee where one is due); returns its id. */
    static String publishInvite(Backend backend, Map<String, Object> owner, String destination) throws IOException {
        owner.put("coinNum", 5);
        String reply = PlayApi.post(backend, owner, "/app/invite/publishInvite", "targetId", "0", "destination", destination,
                "departureTime", "2027-05-01", "departureLimit", "3-5天", "title", "一起去" + destination,
                "content", "结伴同行", "imgUrl", "https://pub.storage.example/invite/1.jpg");
        return new JsonParser().parse(reply).getAsJsonObject().get("data").getAsString();
    }

    /** The user says they are interested in the invitation (applies to join it). */
    static void applyTo(Backend backend, String inviteId, Map<String, Object> user) throws IOException {
        PlayApi.post(backend, user, "/app/invite/inviteUser", "inviteId", inviteId);
    }

    /** Stores the session as the sign-in does (preferences, admission answer), then signs into chat. */
    static void signInWithChat(Map<String, Object> user) {
        AppTest.signIn(user);
        App.getInstance().msgS = new Gson().fromJson("{\"is_success\":0,\"data\":\"adopt\"}", MsgS.class);
        TUIKit.login((String) user.get("uid"), (String) user.get("sign"), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        idle();
    }

    /** The peer's text message arriving in the signed-in user's chat with the peer. */
    static void receive(Map<String, Object> peer, String text) {
        String uid = (String) peer.get("uid");
        TIMManager.getInstance().getConversation(uid)
                .addMessage(new V2TIMMessage(uid, (String) peer.get("nickName"), new V2TIMTextElem(text)));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The first shown view under root whose text is the given text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest view from it up that listens for clicks. */
    static void tapText(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Whether a toast showed this text (as its text or in its view). */
    static boolean toasted(String text) {
        idle();
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && holds(toast.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (holds(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list row holding the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The newest dialog's root view. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }
}
