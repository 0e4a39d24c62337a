/*
 * Hosts a chat screen. navToActivity packs the peer id, name, avatar and the app's gift list into
 * a ChatInfo extra. onCreate passes the intent extras to a ChatFragment placed in the empty_view
 * container. One loading dialog is shared by showProgress and dismissProgress, and it is dismissed
 * whenever the screen pauses or stops.
 */
package com.velvetro.tangmimi.ui.news.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.widget.Loading_view;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatActivity extends FragmentActivity{

    private ChatFragment chatFragment;
    protected Loading_view loading_view;

    /**
     * Starts the screen from the application context rather than the caller, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void navToActivity(Activity activity,String id,String userName,String head_url) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(id + "");
        chatInfo.setGiftModels(App.getInstance().listGift);
        chatInfo.setChatName(userName);
        chatInfo.setHeadUrl(head_url);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.chat_activity);
        App.activityList.add(this);
        Bundle bundle = getIntent().getExtras();
        chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the fragment swap go through even after state has been
        // saved, at the cost of it not being restored.
        getFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loading_view != null) {
            if(loading_view.isShowing()){
                loading_view.dismiss();
            }
        }
        // Dropping the reference makes the next showProgress build a new dialog.
        loading_view = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loading_view != null) {
            if(loading_view.isShowing()){
                loading_view.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        OkGoBase.cancelOkGo(this);
        super.onDestroy();
    }

    protected boolean isDestroy(Activity context) {
        return context == null || context.isFinishing() || context.isDestroyed();
    }

    public void showProgress() {
        // Skipped when finishing or destroyed, since showing a dialog on a dead window fails.
        if (!isDestroy(this)) {
            if (loading_view == null) {
                loading_view = new Loading_view(this, R.style.CustomDialog);
            }
            // An already visible dialog is dismissed and shown again, so repeated calls reuse one
            // instance.
            if (loading_view.isShowing()) {
                loading_view.dismiss();
            }
            loading_view.setCanceledOnTouchOutside(false);
            loading_view.show();
        }
    }

    public void dismissProgress() {
        if (loading_view != null) {
            if (loading_view.isShowing()) {
                loading_view.dismiss();
                // Cleared only when it was showing; a hidden dialog stays cached.
                loading_view = null;
            }
        }
    }

}
