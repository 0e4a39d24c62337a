/*
 * Decides whether the current user may open a chat with another user, and depending on a vip flag
 * goes straight to the chat, shows a check dialog first, or requires a gift. One shared instance
 * holds the latest activity and the partner's id, name and avatar from the last goChat call, and
 * the network callbacks read those fields later, so a newer goChat before a reply changes the
 * target. The gift path runs isGift, then either the cached gift list or showGift to load it, then
 * showGiftDialog, GiftDialog and giveGift, which posts an IsGiftModel event and opens the chat.
 * Each request shows the one shared loading dialog and hides it on reply or error.
 */
package com.velvetro.tangmimi.ui.news.chat;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.model.GiftListModel;
import com.velvetro.tangmimi.ui.home.model.GiveGiftModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.UpDateUtils;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.GiftDialog;
import com.velvetro.tangmimi.widget.Loading_view;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChatUtils {
    /**
     * Replaced on every getInstance call, so dialogs, requests and navigation all use whichever
     * activity was passed last.
     */
    private AppCompatActivity mActivity;
    private static volatile ChatUtils instance;
    /**
     * Set by goChat and read again by giveGift after its server reply, so they must describe the
     * partner chosen in the last goChat.
     */
    private String userId,userName,headUrl;
    /**
     * Created lazily by showProgress and dropped by dismissProgress, so the next show builds a
     * dialog on the current mActivity.
     */
    private Loading_view loading_view;
    private ChatUtils(AppCompatActivity mActivity) {
        this.mActivity =mActivity;
    }
    private void setContext(AppCompatActivity mActivity) {
        this.mActivity =mActivity;
    }
    /**
     * Both branches store the passed activity, so a caller always gets the single instance rebound
     * to its own activity, whether or not it existed before.
     */
    public static ChatUtils getInstance(AppCompatActivity mActivity) {
        if (null == instance) {
            synchronized (UpDateUtils.class) {
                if (instance == null) {
                    instance = new ChatUtils(mActivity);
                }else {
                    instance.setContext(mActivity);
                }
            }
        }else {
            instance.setContext(mActivity);
        }
        return instance;
    }
    private void showProgress() {
        // A dialog cannot be shown over a destroyed activity, so in that case nothing is shown at
        // all.
        if (!mActivity.isDestroyed()) {
            if (loading_view == null) {
                loading_view = new Loading_view(mActivity, R.style.CustomDialog);
            }
            // A dialog that is still showing is closed and reopened, so at most one loading dialog
            // from this instance is on screen.
            if (loading_view.isShowing())
                loading_view.dismiss();
            loading_view.setCanceledOnTouchOutside(false);
            loading_view.show();
        }
    }
    private void dismissProgress() {
        if (loading_view != null && loading_view.isShowing()) {
            loading_view.dismiss();
            // Cleared only when it was showing; a dialog that was never shown is kept and reused
            // by the next showProgress.
            loading_view = null;
        }
    }
    /**
     * Example: vip 1 with isVipNotDialog true opens the chat at once; if false, the chat opens
     * only when the authentication dialog check returns true. vip 2 runs isGift only when
     * showNotVipDialog returns true. Any other vip value does nothing.
     */
    public void goChat(String userId,String userName,int vip,String headUrl){
        // A null id or the user's own id returns before the fields are touched, so they keep the
        // previous partner.
        if(userId==null||userId.equals(ReturnUtil.getUid(mActivity)))return;
        this.userId=userId;
        this.userName=userName;
        this.headUrl=headUrl;
        if(vip==1){//VIP users chat directly, others need the authentication check
            if (AllUtils.isVipNotDialog(mActivity)){
                navToChat(userId, userName, headUrl);
            }else{
                if (AllUtils.showNotSexAuthenticationDialog(mActivity, "\u5b8c\u6210\u89c6\u9891\u8ba4\u8bc1\u624d\u53ef\u548c\u4ed6\u804a\u5929\u54e6\uff01")) {
                    navToChat(userId, userName, headUrl);
                }
            }
        }else if(vip==2) {//requires VIP, then checks whether a gift was already given
            if(AllUtils.showNotVipDialog(mActivity,mActivity.getString(R.string.dialog_content_2))){
                isGift(userId, userName, headUrl);
            }
        }
    }
    private void navToChat(String userId,String userName,String headUrl){
        ChatActivity.navToActivity(mActivity, userId, userName, headUrl);
    }
   /**
    * The confirm action of the intro dialog opens GiftDialog with the list, and picking a gift
    * there calls giveGift; with a null list the confirm action does nothing.
    */
   private void showGiftDialog(List<GiftModel> giftList){
       DefaultInfoDialog mDefaultInfoDialog;
       String rich = "\u9001\u4e2a\u793c\u7269\u5973\u751f\u56de\u590d\u7387\u9ad8\u8fbe98%",
               sure = "\u9001\u793c\u804a\u5929";
       mDefaultInfoDialog = new DefaultInfoDialog(mActivity, rich, sure, true,
               R.mipmap.icon_default_dialog_gift, R.mipmap.icon_default_dialog_bg, () -> {
               if (giftList != null) {
                   GiftDialog mGiftDialog = new GiftDialog(mActivity, giftList, model -> giveGift(model));
                   mGiftDialog.show(mActivity.getSupportFragmentManager(), "");
               }
       });
       mDefaultInfoDialog.show();
   }
    /**
     * Sends the selected gift to the current chat partner, then opens the chat.
     */
    private void giveGift(GiftModel model){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", model.getId());
        // Uses the userId field rather than a parameter, so the gift goes to the partner from the
        // last goChat.
        map.put("userId", userId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/gift/giveGift", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Hidden before the reply is checked, so the loading dialog closes on both the
                // success and the failure path of isOk.
                dismissProgress();
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e("TAG","\u8d60\u9001\u793c\u7269: "+data);
                        // Parses the full raw reply, not the data string isOk passes in, and hands
                        // its data value to setCoinNumber.
                        GiveGiftModel giveGiftModel= GsonUtils.fromJson(result, GiveGiftModel.class);
                        ReturnUtil.setCoinNumber(mActivity,giveGiftModel.getData());
                        ToastUtil.toastLongMessage("\u8d60\u9001\u6210\u529f");
                        IsGiftModel isGiftModel=new IsGiftModel();
                        isGiftModel.setData(true);
                        // Posted before navigation, so subscribers elsewhere learn of the gift
                        // even though this screen is being left.
                        EventBus.getDefault().post(isGiftModel);
                        navToChat(userId, userName, headUrl);
                    }
                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the loading dialog is closed here; no message is shown for a network error.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }
    /**
     * Checks whether a gift was already given to the user; opens the chat if so, otherwise offers the gift dialog.
     */
    public void isGift(String userId,String userName,String headUrl){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/message/isGift", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        Log.e("TAG","\u662f\u5426\u8d60\u9001\u793c\u7269: "+result);
                        // This result is the string isOk passes in, which shadows the raw reply of
                        // the outer callback.
                        IsGiftModel isGiftModel=GsonUtils.fromJson(result,IsGiftModel.class);
                        // Example: data true opens the chat; data false with a cached list of 5
                        // gifts shows the gift dialog at once; data false with an empty cache
                        // fetches the list first through showGift.
                        if(isGiftModel.isData()){
                            navToChat(userId,userName,headUrl);
                        }else{
                            if(App.getInstance().listGift.size()>0){
                                showGiftDialog(App.getInstance().listGift);
                            }else{
                                showGift();
                            }
                        }
                    }
                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }
    /**
     * Loads the gift list, caches it and shows the gift dialog.
     */
    private void showGift(){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The request body map is empty.
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/gift/list", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        Log.e("TAG","\u793c\u7269\u5217\u8868: "+result);
                        GiftListModel giftListModel=GsonUtils.fromJson(result,GiftListModel.class);
                        // Clear and then addAll replace the shared cache, so later isGift calls
                        // find it non-empty and skip this request.
                        App.getInstance().listGift.clear();
                        App.getInstance().listGift.addAll(giftListModel.getData().getGift());
                        ReturnUtil.setCoinNumber(mActivity,""+giftListModel.getData().getCoinNum());
                        // Shows the freshly parsed list, not the cache, although both hold the
                        // same items at this point.
                        showGiftDialog(giftListModel.getData().getGift());
                    }
                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }
    /**
     * Shape of the isGift response, where data is true once a gift was given. It is also the event
     * posted after giveGift succeeds, public so that subscribers elsewhere can receive it.
     */
    public static class IsGiftModel extends BaseEntity {

        /**
         * Gson leaves this false when the reply has no data field, so a missing value counts as no
         * gift given.
         */
        private boolean data;

        public boolean isData() {
            return data;
        }

        public void setData(boolean data) {
            this.data = data;
        }
    }
}
