/*
 * Shows and edits the user's privacy settings. On start it loads the current values from
 * setDetails. The infoStatus choice is shown as a pair of exclusive check images, and the listHid,
 * dateHid and contactHid flags are shown as three switches. Each change by the user posts a single
 * key with value 1 or 2 to the invisible endpoint. The progress dialog is shown for every request
 * and dismissed on each result path.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.ui.mycenter.model.SetDetailsInfo;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;

public class SecurePrivacyActivity extends BaseActivity {

    @BindView(R.id.img_stealth_setting_gongkia)
    ImageView imgStealthSettingGongkia;
    @BindView(R.id.img_stealth_setting_yanzheng)
    ImageView imgStealthSettingYanzheng;
    @BindView(R.id.sw_stealth_setting_buxianshi)
    SwitchButton swStealthSettingBuxianshi;
    @BindView(R.id.sw_stealth_setting_shijian_juli)
    SwitchButton swStealthSettingShijianJuli;
    @BindView(R.id.sw_stealth_setting_yincang)
    SwitchButton swStealthSettingYincang;
    /**
     * Settings last parsed from the setDetails response, assigned in its success callback.
     */
    private SetDetailsInfo info;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_secure_privacy;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setImmerseLayout();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setNavigationCenter("隐私设置");
        postSetdetails();
        init();

    }

    private void init() {
        swStealthSettingBuxianshi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A checked switch sends 1 and an unchecked one sends 2. This matches
                // postSetdetails, which treats "2" as unchecked and any other value as checked.
                if (isChecked) {
                    postPush("listHid", 1);
                } else {
                    postPush("listHid", 2);
                }

            }
        });
        swStealthSettingShijianJuli.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    postPush("dateHid", 1);
                } else {
                    postPush("dateHid", 2);
                }

            }
        });
        swStealthSettingYincang.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    postPush("contactHid", 1);
                } else {
                    postPush("contactHid", 2);
                }


            }
        });
    }

    @OnClick({R.id.rl_stealth_setting_gongkia, R.id.rl_stealth_setting_yanzheng})
    public void onViewClicked(View view) {
        // The two rows act as exclusive options. The icons are swapped first and infoStatus is
        // then posted as 1 or 2. The icons stay as set even if the request fails.
        switch (view.getId()) {
            case R.id.rl_stealth_setting_gongkia:
                imgStealthSettingGongkia.setImageResource(R.mipmap.button_exchange_check_click);
                imgStealthSettingYanzheng.setImageResource(R.mipmap.button_exchange_check_default);
                postPush("infoStatus", 1);
                break;
            case R.id.rl_stealth_setting_yanzheng:
                imgStealthSettingGongkia.setImageResource(R.mipmap.button_exchange_check_default);
                imgStealthSettingYanzheng.setImageResource(R.mipmap.button_exchange_check_click);
                postPush("infoStatus", 2);


                break;
        }
    }

    /**
     * Sends a one-entry map built from the arguments. For example, turning the contact switch off
     * sends {"contactHid": 2}. A server-side failure shows its message, and a transport failure
     * only dismisses the dialog after the base callback.
     */
    private void postPush(String pusher, int str) {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put(pusher, str);
        HttpClient.postStr(this, "https://api.service.example//app/setting/invisible",
                params, new CallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ReturnUtil.isOk(SecurePrivacyActivity.this, response, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String data) {
                                dismissProgress();
                            }

                            @Override
                            protected void onFailure(String message) {
                                dismissProgress();
                                showToast(message);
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
     * Sends an empty parameter map and fills all five controls from the reply.
     */
    private void postSetdetails() {
        showProgress();
        HashMap<String, Object> actionParams = new HashMap<>();
        HttpClient.postStr(this, "https://api.service.example//app/setting/setDetails", actionParams, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ReturnUtil.isOk(SecurePrivacyActivity.this, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();

                        Gson gson = new Gson();
                        info = gson.fromJson(data, SetDetailsInfo.class);
                        // Only "1" selects the first row; any other value selects the second.
                        if (info.getData().getInfoStatus().equals("1")) {
                            imgStealthSettingGongkia.setImageResource(R.mipmap.button_exchange_check_click);
                            imgStealthSettingYanzheng.setImageResource(R.mipmap.button_exchange_check_default);
                        } else {
                            imgStealthSettingGongkia.setImageResource(R.mipmap.button_exchange_check_default);
                            imgStealthSettingYanzheng.setImageResource(R.mipmap.button_exchange_check_click);
                        }
                        // Each flag is compared with "2", so only that exact string leaves its
                        // switch unchecked.
                        if (info.getData().getListHid().equals("2")) {
                            swStealthSettingBuxianshi.setChecked(false);
                        } else {
                            swStealthSettingBuxianshi.setChecked(true);
                        }
                        if (info.getData().getDateHid().equals("2")) {
                            swStealthSettingShijianJuli.setChecked(false);
                        } else {
                            swStealthSettingShijianJuli.setChecked(true);
                        }

                        if (info.getData().getContactHid().equals("2")) {
                            swStealthSettingYincang.setChecked(false);
                        } else {
                            swStealthSettingYincang.setChecked(true);
                        }

                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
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

}
