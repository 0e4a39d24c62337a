/*
 * Drives the first profile-setup step after registration: a nickname, birthday, job and city, plus
 * height for women or income for men. The layout is switched on the gender passed in the start
 * intent. Each picker or returning chooser writes into a TextView and then calls refresh, which
 * enables the next button only when every field needed for that gender is filled. Pressing next
 * checks the fields again and posts them to the server. On success it opens the traits list and
 * closes this screen. Back presses here exit the whole app once they are confirmed by a second
 * press.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.eventbus.Event;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.ScreenUtil;
import com.velvetro.tangmimi.widget.BottomListDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SetPersonalDataFirstActivity extends BaseActivity {

    /**
     * Bound views: the TextViews double as the form's storage, since refresh, checkData and
     * requestData read their text rather than separate fields.
     */
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.tx_basic_birthday)
    TextView txBasicBirthday;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_sg)
    LinearLayout ll_sg;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_agreeSee)
    LinearLayout ll_agreeSee;
    @BindView(R.id.sw_phone)
    SwitchButton sw_phone;
    /**
     * Chosen gender; decides which rows are shown, which fields are required and which keys are
     * sent. Defaults to SEX_MAN when the intent carries no "gender" extra.
     */
    private int gender = Constants.SEX_MAN;

    /**
     * Starts this screen through ActivityUtils rather than a caller's Activity, so no result is
     * delivered back; the gender travels as the "gender" extra read in onCreateViewAfter.
     */
    public static void startActivity(Context mContext, int gender) {
        Intent in = new Intent(mContext, SetPersonalDataFirstActivity.class);
        in.putExtra("gender", gender);
        ActivityUtils.startActivity(in);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // Views are bound before the base hook runs, so every bound field is set by the time the
        // gender layout is applied below.
        ButterKnife.bind(this);
        super.onCreateViewAfter(savedInstanceState);
        gender = getIntent().getIntExtra("gender", Constants.SEX_MAN);
        // Men see the income row and women see the height row and the phone-visibility switch.
        // This mirrors the gender branches in refresh, checkData and requestData, so the four must
        // change together.
        if (gender == Constants.SEX_MAN) {
            ll_sg.setVisibility(View.GONE);
            ll_agreeSee.setVisibility(View.GONE);
            ll_income.setVisibility(View.VISIBLE);
        } else {
            ll_sg.setVisibility(View.VISIBLE);
            ll_agreeSee.setVisibility(View.VISIBLE);
            ll_income.setVisibility(View.GONE);
        }
        // Next starts disabled; only refresh turns it on.
        tv_next.setEnabled(false);
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing is the only path that doesn't go through a picker callback, so the
                // watcher keeps the button state current as the nickname changes, including when
                // it is cleared.
                refresh();
            }
        });
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_set_personal_data_first;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        // An event with code 6710886 closes this screen; every other code is ignored here after
        // the base class handles it.
        switch (event.getCode()) {
            case 6710886:
                finish();
                break;
            default:
        }
    }


    @OnClick({R.id.ll_sg, R.id.tx_basic_birthday, R.id.ll_job, R.id.ll_city, R.id.tv_next, R.id.ll_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_basic_birthday:
                showDatePicker();
                break;
            case R.id.ll_city:
                Bundle bundle = new Bundle();
                bundle.putString("content", mTvCity.getText().toString());
                // The current city text is passed as "content", and the result comes back under
                // request code 2000 in onActivityResult.
                CityChooseActivity.openActivity(mActivity, CityChooseActivity.class, 2000, bundle);
                break;
            case R.id.ll_job:
                // The job chooser gets the gender and returns under request code 1000.
                JobChooseActivity.startActivity(mActivity, gender, 1000);
                break;
            case R.id.ll_income:
                List<String> items = Arrays.asList("50w以下", "50-100w", "100-500w", "500-1000w", "1000-5000w", "5000w以上");
                showBottomListDialog(items, mTvIncome);
                break;
            case R.id.ll_sg:
                List<String> list = new ArrayList<>();
                // Builds 91 entries from "130cm" to "220cm" (i runs 130..220); the picker opens on
                // "165cm", and the chosen index maps straight back into this list.
                for (int i = 130; i < 221; i++) {
                    list.add(i + "cm");
                }
                PickerViewUtils.createSinglePickerView(this, "选择身高", list, "165cm", new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvHeight.setText(list.get(options1).toString());
                        refresh();
                    }
                }).show();
                break;
            case R.id.tv_next:
                // Validation happens inside requestData, so a click when fields are missing only
                // shows toasts.
                requestData();

                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet of the given strings capped at 75% of screen height; the picked string
     * is written into textView and the button state is recomputed. For example, tapping "50-100w"
     * sets mTvIncome to that text.
     */
    private void showBottomListDialog(final List<String> data, TextView textView) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxHeight((int) (ScreenUtil.getScreenHeight(this) * .75))
                .asCustom(new BottomListDialog(this, data, new BottomListDialog.CallBack() {
                    @Override
                    public void select(String content) {
                        textView.setText(content);
                        refresh();
                    }
                }))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK, so cancelled choosers leave the fields
        // untouched. A missing extra becomes an empty string, which keeps the field counted as
        // unfilled.
        if (requestCode == 1000) {
            if (resultCode == -1) {
                mTvJob.setText(data.getStringExtra("content") != null ? data.getStringExtra("content") : "");
                refresh();
            }
        } else if (requestCode == 2000) {
            if (resultCode == -1) {
                mTvCity.setText(data.getStringExtra("city") != null ? data.getStringExtra("city") : "");
                // The city code is kept only as the view's tag; requestData sends cityName text
                // and does not read this tag.
                mTvCity.setTag(data.getStringExtra("code") != null ? data.getStringExtra("code") : "");
                refresh();
            }
        }
    }

    /**
     * Enables next only when all five fields for the current gender are non-empty. Women need
     * height and men need income, and any other gender value keeps it disabled. For example, a man
     * with everything but income gets a disabled button.
     */
    private void refresh() {
        if (gender == Constants.SEX_WOMAN) {
            if (!TextUtils.isEmpty(et_nickname.getText())
                    && !TextUtils.isEmpty(txBasicBirthday.getText())
                    && !TextUtils.isEmpty(mTvJob.getText())
                    && !TextUtils.isEmpty(mTvCity.getText())
                    && !TextUtils.isEmpty(mTvHeight.getText())) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        } else if (gender == Constants.SEX_MAN) {
            if (!TextUtils.isEmpty(et_nickname.getText())
                    && !TextUtils.isEmpty(txBasicBirthday.getText())
                    && !TextUtils.isEmpty(mTvJob.getText())
                    && !TextUtils.isEmpty(mTvCity.getText())
                    && !TextUtils.isEmpty(mTvIncome.getText())) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        } else {
            tv_next.setEnabled(false);
        }
    }


    /**
     * Offers a year-month-day picker bounded by PickerViewUtils.addNowYear(-100) and
     * addNowYear(-18), starting on 1992-01-01. The chosen date is stored as yyyy-MM-dd text, e.g.
     * "1992-01-01".
     */
    private void showDatePicker() {
        //时间选择器
        PickerViewUtils.createYMDPickerView(this, "选择出生日期",
                PickerViewUtils.addNowYear(-100), PickerViewUtils.addNowYear(-18),
                "1992-01-01", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String birthday = TimeUtils.date2String(date, "yyyy-MM-dd");
                        txBasicBirthday.setText(birthday);
                        refresh();
                    }
                }).show();
    }

    /**
     * Every check runs, none stops early, so several missing fields queue several toasts; the
     * result is false if any one failed.
     */
    private boolean checkData() {
        boolean isOk = true;
        if (StringUtils.isEmpty(et_nickname.getText().toString())) {
            isOk = false;
            ToastUtils.showShort("请输入昵称");
        }
        if (StringUtils.isEmpty(txBasicBirthday.getText().toString())) {
            isOk = false;
            ToastUtils.showShort("请先选择生日");
        }
        if (StringUtils.isEmpty(mTvJob.getText().toString())) {
            isOk = false;
            ToastUtils.showShort("请先选择职业");
        }
        if (StringUtils.isEmpty(mTvCity.getText().toString())) {
            isOk = false;
            ToastUtils.showShort("请先选择常驻地");
        }
        // The gender-specific checks match refresh: height only for women and income only for men.
        if (gender == Constants.SEX_WOMAN && StringUtils.isEmpty(mTvHeight.getText().toString())) {
            isOk = false;
            ToastUtils.showShort("请先选择身高");
        }
        if (gender == Constants.SEX_MAN && StringUtils.isEmpty(mTvIncome.getText().toString())) {
            isOk = false;
            ToastUtils.showShort("请先选择年收入");
        }
        return isOk;
    }

    private void requestData() {
        if (!checkData()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Nickname, birthday and city are trimmed before sending, but occupation is sent as shown.
        map.put("nickName", et_nickname.getText().toString().trim());
        map.put("gender", String.valueOf(gender));
        map.put("birthday", txBasicBirthday.getText().toString().trim());
        map.put("occupation", mTvJob.getText().toString());
        map.put("cityName", mTvCity.getText().toString().trim());
        if(gender==Constants.SEX_WOMAN){
            // Women's phone-visibility switch is sent as "1" when checked and "2" otherwise; men
            // never send agreeSee.
            map.put("agreeSee", sw_phone.isChecked() ? "1" : "2");

        }
        if (gender == Constants.SEX_MAN) {
            map.put("income", mTvIncome.getText().toString().trim());
        } else {
            map.put("height", mTvHeight.getText().toString().trim());
        }
        // The progress indicator stays up until a failure or error callback dismisses it; the
        // success path leaves the screen instead.
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/user/modifyUser", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.e(TAG, result);
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        // Opens the traits list with the gender opposite to the one ReturnUtil
                        // reports, then finishes this step.
                        TraitsListActivity.start(mActivity, true, false, ReturnUtil.getGender(mContext) == Constants.SEX_MAN ? Constants.SEX_WOMAN : Constants.SEX_MAN);
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        ToastUtils.showShort(message);
                        showToast(message);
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
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;

    @Override
    protected void back(View v) {
        if (System.currentTimeMillis() - exitTime >= 2000) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在用户按下返回按钮的时候

        //判断两次点击的间隔
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime >= 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
