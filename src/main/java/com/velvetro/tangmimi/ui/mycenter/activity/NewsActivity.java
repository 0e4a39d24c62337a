/*
 * Shows the notification settings screen. On creation it fetches the account's push settings from
 * the server and sets six server-backed switches from them. It attaches the change listeners only
 * after that, so the first load does not post those values back. Each category switch posts one
 * key to the push endpoint, with 2 for on and 1 for off, which is the same encoding read back on
 * load. The do-not-disturb switch posts every category key at once and then re-fetches the
 * settings. The sound and vibration switches are stored on the device through ReturnUtil and
 * passed to MyReceiver rather than to the server.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.push.MyReceiver;
import com.velvetro.tangmimi.ui.mycenter.model.SetDetailsInfo;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.sw_stealth_setting_disturb)
    SwitchButton swStealthSettingDisturb;
    @BindView(R.id.sw_stealth_setting_voice)
    SwitchButton swStealthSettingVoice;
    @BindView(R.id.sw_stealth_setting_shock)
    SwitchButton swStealthSettingShock;
    @BindView(R.id.sw_stealth_setting_news)
    SwitchButton swStealthSettingNews;
    @BindView(R.id.sw_stealth_setting_invitation)
    SwitchButton swStealthSettingInvitation;
    @BindView(R.id.sw_stealth_setting_diary)
    SwitchButton swStealthSettingDiary;
    @BindView(R.id.sw_stealth_setting_activity)
    SwitchButton swStealthSettingActivity;
    @BindView(R.id.sw_stealth_setting_shejiaozhanghao_s)
    SwitchButton swStealthSettingShejiaozhanghaoS;
    /**
     * Holds the last parsed setDetails reply; each successful fetch replaces it.
     */
    private SetDetailsInfo info;
    /**
     * Device-local mirrors of the sound and vibration switches. Both are passed together to
     * MyReceiver whenever either one changes, so each must match its switch.
     */
    private boolean isShengy=true;
    private boolean isZhend=true;
    private int notificationMode=1;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_news;
    }
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setImmerseLayout();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setNavigationCenter("消息通知");
        // The switch listeners are attached only on this request's success path, so until it
        // succeeds, toggling a switch sends nothing.
        postSetdetails();
    }
    /**
     * Sets the two device-local switches from stored preferences and attaches every listener. It
     * runs after postSetdetails has applied the server values, so on first load those setChecked
     * calls happen with no listeners in place.
     */
    private void init() {
        swStealthSettingVoice.setChecked(ReturnUtil.getNotificationVoice(this));
        swStealthSettingShock.setChecked(ReturnUtil.getNotificationVibrate(this));
        // The flags take the same stored values just given to the switches, so the first
        // MyReceiver call sends a consistent pair.
        if(ReturnUtil.getNotificationVoice(this)){
            isShengy=true;
        }else{
            isShengy=false;
        }
        if(ReturnUtil.getNotificationVibrate(this)){
            isZhend=true;
        }else{
            isZhend=false;
        }
        // Checking do-not-disturb sends mode 1 and unchecks sound and vibration; unchecking it
        // sends mode 2 and checks both again. For example, checking it posts notDisturb=2 with
        // each category key set to 1.
        swStealthSettingDisturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    postPushs(1);
                    swStealthSettingVoice.setChecked(false);
                    swStealthSettingShock.setChecked(false);
                }else{
                    postPushs(2);
                    swStealthSettingVoice.setChecked(true);
                    swStealthSettingShock.setChecked(true);
                }
            }
        });
        swStealthSettingVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The flag is updated before MyReceiver is called, so the new sound choice goes
                // out together with the current vibration choice.
                isShengy=isChecked;
                if(isChecked){
                    ReturnUtil.sharedPreferencesNotificationVoice(NewsActivity.this,true);
                }else{
                    ReturnUtil.sharedPreferencesNotificationVoice(NewsActivity.this,false);
                }
                MyReceiver.setSoundAndVibrate(NewsActivity.this,isShengy,isZhend);
            }
        });
        swStealthSettingShock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same pattern as the sound switch: the new vibration choice is sent along with
                // the current sound flag.
                isZhend=isChecked;
                if(isChecked){
                    ReturnUtil.sharedPreferencesNotificationVibrate(NewsActivity.this,true);
                }else{
                    ReturnUtil.sharedPreferencesNotificationVibrate(NewsActivity.this,false);
                }
                MyReceiver.setSoundAndVibrate(NewsActivity.this,isShengy,isZhend);
            }
        });
        // Every category switch uses one encoding: checked posts 2 for its key and unchecked posts
        // 1. This matches the check against 2 in postSetdetails.
        swStealthSettingNews.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    postPush("messageDisturb",2);
                }else{
                    postPush("messageDisturb",1);
                }
            }
        });
        swStealthSettingDiary.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    postPush("diaryDisturb",2);
                }else{
                    postPush("diaryDisturb",1);
                }
            }
        });
        swStealthSettingInvitation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    postPush("inviteDisturb",2);
                }else{
                    postPush("inviteDisturb",1);
                }
            }
        });
        // The shejiaozhanghao switch drives the contactDisturb key.
        swStealthSettingShejiaozhanghaoS.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    postPush("contactDisturb",2);
                }else{
                    postPush("contactDisturb",1);
                }
            }
        });
        swStealthSettingActivity.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    postPush("applyDisturb",2);
                }else{
                    postPush("applyDisturb",1);
                }
            }
        });
    }
    /**
     * Posts an empty body to the setDetails endpoint and parses the reply with Gson into
     * SetDetailsInfo. Each field is mapped to a switch: 2 means checked and any other value means
     * unchecked. The progress indicator shown here is dismissed on success, on a rejected reply
     * and on a network failure alike.
     */
    private void postSetdetails() {
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        HttpClient.postStr(this, "https://app.api.example//app/setting/setDetails", map, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ReturnUtil.isOk(NewsActivity.this, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Gson gson=new Gson();
                        info =gson.fromJson(data, SetDetailsInfo.class);
                        // Example: notDisturb=2 checks the do-not-disturb switch, while a
                        // messageDisturb of 1 or 0 leaves the news switch unchecked.
                        if(info.getData().getNotDisturb()==2){
                            swStealthSettingDisturb.setChecked(true);
                        }else{
                            swStealthSettingDisturb.setChecked(false);
                        }
                        if(info.getData().getMessageDisturb()==2){
                            swStealthSettingNews.setChecked(true);
                        }else{
                            swStealthSettingNews.setChecked(false);
                        }
                        if(info.getData().getDiaryDisturb()==2){
                            swStealthSettingDiary.setChecked(true);
                        }else{
                            swStealthSettingDiary.setChecked(false);
                        }
                        if(info.getData().getInviteDisturb()==2){
                            swStealthSettingInvitation.setChecked(true);
                        }else{
                            swStealthSettingInvitation.setChecked(false);
                        }
                        if(info.getData().getApplyDisturb()==2){
                            swStealthSettingActivity.setChecked(true);
                        }else{
                            swStealthSettingActivity.setChecked(false);
                        }
                        if(info.getData().getContactDisturb()==2){
                            swStealthSettingShejiaozhanghaoS.setChecked(true);
                        }else{
                            swStealthSettingShejiaozhanghaoS.setChecked(false);
                        }
                        // init runs only after a successful parse, so listeners are attached once
                        // the switches hold server values. A failed load leaves the screen without
                        // listeners.
                        init();
                        dismissProgress();
                    }

                    @Override
                    protected void onFailure(String data) {
                        dismissProgress();
                        showToast(data);
                    }

                });

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                dismissProgress();
            }
        });
    }
    /**
     * Sends one setting as a single-entry map; for example, postPush("diaryDisturb", 2) posts
     * {diaryDisturb=2}. On success nothing is done, because the switch already shows the new
     * state. A rejected reply only shows a toast and does not revert the switch.
     */
    private void postPush(String key,int value){
        HashMap<String, Object> map = new HashMap<>();
        map.put(key,value);
        HttpClient.postStr(this, "https://app.api.example//app/setting/push", map, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ReturnUtil.isOk(NewsActivity.this, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                    }
                    @Override
                    protected void onFailure(String data) {
                        showToast(data);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }
    /**
     * Sends do-not-disturb and all five category keys in one request. The parameter shadows the
     * field of the same name, which this method never reads. Each category key gets
     * notificationMode unchanged, and notDisturb gets the opposite code. Mode 1 posts notDisturb=2
     * with every category set to 1; mode 2 posts notDisturb=1 with every category set to 2.
     */
    private void postPushs(int notificationMode) {
        HashMap<String, Object> map = new HashMap<>();
        if(notificationMode==1){
            map.put("notDisturb",2);
        }else{
            map.put("notDisturb",1);
        }
        map.put("messageDisturb",notificationMode);
        map.put("diaryDisturb",notificationMode);
        map.put("inviteDisturb",notificationMode);
        map.put("applyDisturb",notificationMode);
        map.put("contactDisturb",notificationMode);
        HttpClient.postStr(this, "https://app.api.example//app/setting/push", map, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ReturnUtil.isOk(NewsActivity.this, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // Re-fetches so that the category switches show what the server now holds,
                        // for example all unchecked after mode 1.
                        postSetdetails();
                    }
                    @Override
                    protected void onFailure(String data) {
                        showToast(data);
                    }
                });
            }
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

}
