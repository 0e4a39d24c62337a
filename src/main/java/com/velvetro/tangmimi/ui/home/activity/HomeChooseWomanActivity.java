/*
 * Lets the user set search filters (video authentication, a place of residence and an age range)
 * and hand them back through HomeViewModel. The filter state lives in one HomeChooseWoman
 * instance. initData loads any existing value from the view model's LiveData into it. Every
 * editing path (the switch, the two pickers, the reset link) changes that instance and then calls
 * refreshView to redraw labels and backgrounds from it. Saving runs login and membership or
 * authentication checks, copies the visible destination and switch state into the instance,
 * publishes it with setValue and closes the screen.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import java.util.List;

/**
 * 选择美女的筛选方案界面
 *
 */
public class HomeChooseWomanActivity extends BaseActivity {

    @BindView(R.id.cl_destination)
    ConstraintLayout cl_destination;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.cl_age)
    ConstraintLayout cl_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    @BindView(R.id.sw_sp)
    SwitchButton sw_sp;
    /**
     * Working copy of the filters; its defaults (videoAuth 0, empty target, null ages) mean no
     * filter is applied.
     */
    HomeChooseWoman homeChooseWoman = new HomeChooseWoman();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home_choose;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Toggling updates videoAuth and the video row background at once; save reads the switch
        // again, so both paths agree.
        sw_sp.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                homeChooseWoman.videoAuth = 1;
                clVideo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
            } else {
                homeChooseWoman.videoAuth = 0;
                clVideo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
            }
        });
        initData();
    }

    HomeViewModel mHomeViewModel;

    private void initData() {
        // The view model is scoped to this activity; mHomeViewModel is only assigned here, and the
        // save branch of onClick relies on it being set.
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // LiveData delivers its current value to this observer once the activity is active, so a
        // value set earlier restores those filters; a null value leaves the defaults in place.
        mHomeViewModel.getHomeChooseWomanModel().observe(this, data -> {
            if (data != null) {
                homeChooseWoman.videoAuth = data.getVideoAuth();
                homeChooseWoman.target = data.getTarget();
                homeChooseWoman.minAge = data.getMinAge();
                homeChooseWoman.maxAge = data.getMaxAge();
            }
            // Called for null data as well, so the screen is always drawn from homeChooseWoman at
            // least once.
            refreshView();
        });
    }

    /**
     * One handler for every clickable view; ll closes the screen without publishing anything.
     */
    @OnClick({R.id.cl_destination, R.id.cl_age, R.id.tv_hint, R.id.save, R.id.ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                finish();
                break;
            // Reset returns the fields to the no-filter state; the null target and ages are
            // handled by the TextUtils.isEmpty checks in refreshView.
            case R.id.tv_hint: {
                homeChooseWoman.videoAuth = 0;
                homeChooseWoman.target = null;
                homeChooseWoman.minAge = null;
                homeChooseWoman.maxAge = null;
                refreshView();
            }
            break;
            case R.id.save: {
                // Each check returns false to stop the save, leaving the screen open and the view
                // model untouched.
                if (!AllUtils.navToLogain(mActivity)) return;
                // When getGender returns 1 the user must pass the pay threshold and VIP checks;
                // any other value requires the authentication check instead.
                if (ReturnUtil.getGender(mContext) == 1) {
                    if (!AllUtils.isPayThreshold(mActivity)) return;
                    if (!AllUtils.showNotVipDialog(mActivity, "搜索功能仅提供给平台会员使用"))
                        return;
                } else {
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "搜索功能仅提供给认证用户使用"))
                        return;
                }
                // The destination is re-read from the label, so with no place chosen target
                // becomes an empty string rather than null.
                this.homeChooseWoman.target = tv_destination.getText().toString();
                this.homeChooseWoman.videoAuth = sw_sp.isChecked() ? 1 : 0;
                // Publishing happens before finish, so observers of this LiveData receive the new
                // filters.
                mHomeViewModel.getHomeChooseWomanModel().setValue(this.homeChooseWoman);
                finish();
            }
            break;
            case R.id.cl_destination:
                showChooseAddressView();
                break;
            case R.id.cl_age:
                showChooseAgeView();
                break;
        }
    }

    /**
     * Redraws every filter row from homeChooseWoman alone: the blue background marks an active
     * filter and the plain background an unset one.
     */
    private void refreshView() {
        sw_sp.setChecked(homeChooseWoman.videoAuth == 1);
        clVideo.setBackground(homeChooseWoman.videoAuth == 1 ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
        // The age row counts as set only when both bounds are non-empty; with minAge "18" and
        // maxAge "25" the label reads 18岁-25岁.
        if (TextUtils.isEmpty(homeChooseWoman.minAge) || TextUtils.isEmpty(homeChooseWoman.maxAge)) {
            cl_age.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
            tv_age.setText("");
        } else {
            cl_age.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
            tv_age.setText(homeChooseWoman.minAge + "岁-" + homeChooseWoman.maxAge + "岁");
        }
        tv_destination.setText(!TextUtils.isEmpty(homeChooseWoman.target) ? homeChooseWoman.target : "");
        cl_destination.setBackground(!TextUtils.isEmpty(homeChooseWoman.target) ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
    }

    /**
     * 显示选择的目的地
     */
    private void showChooseAddressView() {
        // Region data is loaded lazily, only when the second-level list is null or empty.
        if (App.getInstance().options2Items == null || App.getInstance().options2Items.size() == 0) AllUtils.initJsonData();
        OptionsPickerView pickerView = PickerViewUtils.createTwoPickerView(
                this, "现在所在地", true, App.getInstance().options1Items,
                App.getInstance().options2Items, 0, 0, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3, View v) {
                        // The chosen place is the option2-th entry of the option1-th first-level
                        // group; refreshView then writes the same text again and switches the
                        // background.
                        tv_destination.setText(App.getInstance().options2Items.get(option1).get(option2));
                        homeChooseWoman.target = App.getInstance().options2Items.get(option1).get(option2);
                        refreshView();
                    }
                });
        pickerView.show();
    }


    /**
     * 显示选择的年龄
     */
    private void showChooseAgeView() {
        final List<String> list = new ArrayList<String>();
        // Minimum ages run 18 to 99 and maximum ages 19 to 100, 82 entries each; picker indices
        // map to them by position.
        for (int i = 18; i < 100; i++) list.add(i + "岁");
        List<String> list1 = new ArrayList<String>();
        for (int i = 19; i <= 100; i++) list1.add(i + "岁");
        OptionsPickerView pickerView = PickerViewUtils.createTwoPickerView(this, "选择年龄", false, list, list1, 0, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                tv_age.setText(list.get(option1).toString() + " - " + list1.get(option2).toString());
                // Stores bare numbers by stripping the 岁 suffix: option1 0 and option2 6 give
                // minAge "18" and maxAge "25"; refreshView then replaces the interim label with
                // the min-max format.
                homeChooseWoman.minAge = list.get(option1).toString().replace("岁", "");
                homeChooseWoman.maxAge = list1.get(option2).toString().replace("岁", "");
                refreshView();
            }
        });
        pickerView.show();
    }

    /**
     * Serializable value object passed through HomeViewModel; ages are kept as digit strings
     * exactly as the picker produced them, and null or empty means no age limit.
     */
    public static class HomeChooseWoman implements Serializable {

        /**
         * videoAuth : 视频认证，1是0否
         * target : 现居地
         * minAge : 最小年龄
         * maxAge : 最大年龄
         */

        private int videoAuth = 0;
        private String target = "";
        private String minAge = null;
        private String maxAge = null;

        public HomeChooseWoman() {
        }

        public HomeChooseWoman(int videoAuth, String target, String minAge, String maxAge) {
            this.videoAuth = videoAuth;
            this.target = target;
            this.minAge = minAge;
            this.maxAge = maxAge;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        public void setVideoAuth(int videoAuth) {
            this.videoAuth = videoAuth;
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
