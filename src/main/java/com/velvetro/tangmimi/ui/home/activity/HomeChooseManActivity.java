/*
 * Lets the user edit a search filter (members-only switch, location, age range, income) held in
 * one HomeChooseMan object. On start, the activity copies any value already held by the
 * HomeViewModel's LiveData into that object and redraws the screen. Each picker or switch change
 * writes into the object and calls refreshView, which rebuilds the switch state, labels and
 * highlighted backgrounds from the object alone. Save runs login and gender-dependent access
 * checks, then publishes the object through the same LiveData and closes the screen.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeChooseManActivity extends BaseActivity {
    @BindView(R.id.cl_destination)
    ConstraintLayout cl_destination;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.cl_age)
    ConstraintLayout cl_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.cl_income)
    ConstraintLayout cl_income;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.cl_vip)
    ConstraintLayout clVip;
    @BindView(R.id.sw_vip)
    SwitchButton sw_vip;

    HomeViewModel mHomeViewModel;

    /**
     * Working copy of the filter that every handler changes in place. On save, this same instance
     * is passed to setValue, so observers get this object, not a snapshot.
     */
    HomeChooseMan homeChooseMan = new HomeChooseMan();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_man_choose;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Takes effect at once so the highlight follows the switch. Save reads sw_vip again
        // anyway, so the switch is the final source for type.
        sw_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    homeChooseMan.type = 1;
                    clVip.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
                } else {
                    homeChooseMan.type = 0;
                    clVip.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                }
            }
        });
        // Runs after the listener is attached, so the first refreshView from the observer redraws
        // the screen in its final state.
        initData();
    }

    private void initData() {
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // The lambda parameter hides the field, which is why the copies below use this.
        // explicitly. A null value leaves the current fields unchanged, but refreshView still
        // runs, so the screen shows the defaults.
        mHomeViewModel.getHomeChooseManModel().observe(this, (homeChooseMan -> {
            Log.e(TAG, " --- 数据监听 --- ");
            if (homeChooseMan != null) {
                this.homeChooseMan.type = homeChooseMan.getType();
                this.homeChooseMan.target = homeChooseMan.getTarget();
                this.homeChooseMan.minAge = homeChooseMan.getMinAge();
                this.homeChooseMan.maxAge = homeChooseMan.getMaxAge();
                this.homeChooseMan.income = homeChooseMan.getIncome();
            }
            refreshView();
        }));
    }

    @OnClick({
            R.id.ll, R.id.tv_hint, R.id.save,
            R.id.cl_destination, R.id.cl_age, R.id.cl_income
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                this.finish();
                break;
            // Clears every filter only on screen and in the local object. Nothing reaches the view
            // model until save.
            case R.id.tv_hint:
                homeChooseMan.type = 0;
                homeChooseMan.target = null;
                homeChooseMan.minAge = null;
                homeChooseMan.maxAge = null;
                homeChooseMan.income = null;
                refreshView();
                break;
            // Checks run in order and any one that returns false aborts without saving. Login
            // comes first. Gender 1 then needs both the payment threshold and the member check.
            // Every other gender needs the authentication check instead.
            case R.id.save:        // 保存
                if (!AllUtils.navToLogain(mActivity)) {
                    return;
                }
                int gender = ReturnUtil.getGender(mContext).intValue();
                if (gender == 1) {
                    if (!AllUtils.isPayThreshold(mActivity)) {
                        return;
                    }
                    if (!AllUtils.showNotVipDialog(mActivity, "搜索功能仅提供给平台会员使用")) {
                        return;
                    }
                } else {
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "搜索功能仅提供给认证用户使用")) {
                        return;
                    }
                }
                // type and target are read from the widgets rather than the object. An empty
                // destination is therefore stored as "" instead of null.
                homeChooseMan.type = sw_vip.isChecked() ? 1 : 0;
                homeChooseMan.target = tv_destination.getText().toString();
                mHomeViewModel.getHomeChooseManModel().setValue(homeChooseMan);
                finish();
                break;
            case R.id.cl_destination:        // 所在地
                showChooseAddressView();
                break;
            case R.id.cl_age:        // 年龄
                showChooseAgeView();
                break;
            case R.id.cl_income:        // 收入
                showChooseIncomeView();
                break;
        }
    }

    /**
     * Derives the whole screen from homeChooseMan, so every writer only changes the object and
     * calls this. The age label appears only when both bounds are non-empty. For example, minAge
     * "20" and maxAge "30" give "20岁-30岁", which replaces the "20岁 - 30岁" text the picker set just
     * before.
     */
    private void refreshView() {
        sw_vip.setChecked(homeChooseMan.type == 1);
        clVip.setBackground(homeChooseMan.type == 1 ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
        if (!TextUtils.isEmpty(homeChooseMan.minAge) && !TextUtils.isEmpty(homeChooseMan.maxAge)) {
            cl_age.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
            tv_age.setText(homeChooseMan.minAge + "岁-" + homeChooseMan.maxAge + "岁");
        } else {
            cl_age.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
            tv_age.setText("");
        }
        tv_income.setText(TextUtils.isEmpty(homeChooseMan.getIncome()) ? "" : homeChooseMan.getIncome());
        cl_income.setBackground(!TextUtils.isEmpty(homeChooseMan.getIncome()) ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
        tv_destination.setText(!TextUtils.isEmpty(homeChooseMan.target) ? homeChooseMan.target : "");
        cl_destination.setBackground(!TextUtils.isEmpty(homeChooseMan.target) ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
    }

    /**
     * Loads region data on first use, when the second-level list is null or empty. The picker
     * opens at index 0,0, and the chosen city is options2Items[options1][option2], stored as plain
     * text.
     */
    private void showChooseAddressView() {
        if (App.getInstance().options2Items == null || App.getInstance().options2Items.size() == 0) {
            AllUtils.initJsonData();
        }

        PickerViewUtils.createTwoPickerView(this, "现在所在地", true,
                App.getInstance().options1Items, App.getInstance().options2Items, 0, 0,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_destination.setText(App.getInstance().options2Items.get(options1).get(option2));
                        homeChooseMan.target = App.getInstance().options2Items.get(options1).get(option2);
                        refreshView();
                    }
                }).show();
    }

    /**
     * The chosen label is stored as the income value exactly as written. refreshView treats any
     * non-empty value as an active filter.
     */
    private void showChooseIncomeView() {
        List<String> list = Arrays.asList("50w以下", "50-100w", "100-500w", "500-1000w", "1000-5000w", "5000w以上");
        PickerViewUtils.createSinglePickerView(this, "选择收入", list, null,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_income.setText(list.get(options1));
                        homeChooseMan.setIncome(list.get(options1));
                        refreshView();
                    }
                }).show();
    }

    /**
     * The first column lists 18 to 99 and the second lists 19 to 100. For example, options1 = 2
     * gives "20岁", stored as minAge "20". option2 = 10 gives "29岁", stored as maxAge "29", because
     * the 岁 suffix is removed.
     */
    private void showChooseAgeView() {
        List<String> list = new ArrayList<>();
        for (int i = 18; i < 100; i++) {
            list.add(i + "岁");
        }
        List<String> list1 = new ArrayList<>();
        for (int i = 19; i < 100 + 1; i++) {
            list1.add(i + "岁");
        }
        PickerViewUtils.createTwoPickerView(this, "选择年龄", false, list, list1, 0, 0,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_age.setText(list.get(options1).toString() + " - " + list1.get(option2).toString());
                        homeChooseMan.minAge = list.get(options1).toString().replace("岁", "");
                        homeChooseMan.maxAge = list1.get(option2).toString().replace("岁", "");
                        refreshView();
                    }
                }).show();
    }


    /**
     * Filter value passed through the view model. type 1 means the members-only switch is on and 0
     * means off. Ages are digit strings. A null field means that filter is unset.
     */
    public static class HomeChooseMan implements Serializable {
        private int type = 0;
        private String target = null;
        private String income = null;
        private String minAge = null;
        private String maxAge = null;

        public HomeChooseMan() {
        }

        /**
         * Parameter order (type, income, target, …) is not the field order, so callers must pass
         * income before target.
         */
        public HomeChooseMan(int type, String income, String target, String minAge, String maxAge) {
            this.type = type;
            this.income = income;
            this.target = target;
            this.minAge = minAge;
            this.maxAge = maxAge;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getMinAge() {
            return minAge;
        }

        public void setMinAge(String minAge) {
            this.minAge = minAge;
        }

        public String getMaxAge() {
            return maxAge;
        }

        public void setMaxAge(String maxAge) {
            this.maxAge = maxAge;
        }
    }
}
