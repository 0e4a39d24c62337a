/*
 * Lets the user set a track filter of gender, age range and city, held in one TrackChooseEvent
 * that every control edits in place. onCreateViewAfter copies any incoming "event" extra into that
 * object, then refreshView paints the gender row, age text and city text from it. The gender
 * buttons call setSexChoose, and the age and city rows open two-column pickers whose callbacks
 * write back into the same object. Resetting clears it and repaints, saving posts it on the
 * default EventBus and closes, and the backdrop view ll closes without posting.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicChooseActivity extends BaseActivity {
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.cl_address)
    ConstraintLayout cl_address;
    @BindView(R.id.cl_age)
    ConstraintLayout cl_age;

    /**
     * Working copy of the filter; all controls write here and it is what tv_save posts, so
     * subscribers receive this very instance.
     */
    TrackChooseEvent trackEvent = new TrackChooseEvent();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_dynamic_choose;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setTheme(R.style.myTransparent);
        // Fields are copied into trackEvent instead of keeping the received object, so trackEvent
        // stays the single instance that is edited and posted.
        TrackChooseEvent data = (TrackChooseEvent) getIntent().getExtras().getSerializable("event");
        if (data != null) {
            trackEvent.gender = data.gender;
            trackEvent.minAge = data.minAge;
            trackEvent.maxAge = data.maxAge;
            trackEvent.cityName = data.cityName;
        }
        // Must run after the copy so the initial highlight and texts reflect the incoming filter;
        // with no extra it shows unrestricted gender and empty age and city.
        refreshView();

        // tv_hint and tv_save are not in the @OnClick list, so they are routed to onViewClicked
        // here by hand.
        findViewById(R.id.tv_hint).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_save).setOnClickListener(this::onViewClicked);

        // Needs ll_sex to have at least three children in the order man, woman, unrestricted,
        // matching the indices setSexChoose handles.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ll_sex.getChildAt(i).setOnClickListener(view -> {
                setSexChoose(index);
            });
        }
    }

    /**
     * Dispatches every click on this screen; ll, cl_address and cl_age arrive through the binder's
     * debounced listeners, tv_hint and tv_save through the listeners set in onCreateViewAfter.
     */
    @OnClick({R.id.ll, R.id.cl_address, R.id.cl_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll:
                finish();
                break;
            case R.id.tv_hint:
                // Reset: gender 0 is the unrestricted value, and null ages and city make
                // refreshView blank both texts and restore the unselected backgrounds.
                trackEvent.gender = 0;
                trackEvent.minAge = null;
                trackEvent.maxAge = null;
                trackEvent.cityName = null;
                refreshView();
                break;
            case R.id.tv_save:
                // Posts the live trackEvent object rather than a copy, then closes the screen.
                EventBus.getDefault().post(trackEvent);
                finish();
                break;
            case R.id.cl_age://选择年龄
                showChooseAgeView();
                break;
            case R.id.cl_address://选择地址
                // Each check ends the click when its helper returns false: login first, then the
                // pay threshold and VIP checks when ReturnUtil.getGender returns 1, otherwise the
                // authentication check; the city picker opens only when all of them pass.
                if (!AllUtils.navToLogain(mActivity)) return;
                if (ReturnUtil.getGender(mContext) == 1) {
                    if (!AllUtils.isPayThreshold(mActivity)) return;
                    if (!AllUtils.showNotVipDialog(mActivity, "所在地筛选条件\n需要开通会员才可以使用"))
                        return;
                } else {
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "所在地筛选条件\n需要完成视频认证才可以使用"))
                        return;
                }

                showChooseAddressView();
                break;
        }
    }

    /**
     * Rebuilds the whole UI from trackEvent. SEX_MAN maps to button 0, SEX_WOMAN to 1 and anything
     * else to 2, and since setSexChoose(2) writes gender 0, any other stored value becomes 0. Age
     * text appears only when both bounds are non-empty, e.g. minAge "20" and maxAge "30" give
     * "20岁-30岁"; otherwise it is cleared. Each row gets the blue highlighted background only when
     * its value is set.
     */
    private void refreshView() {
        int index = 2;
        if (trackEvent.gender == Constants.SEX_MAN) {
            index = 0;
        } else if (trackEvent.gender == Constants.SEX_WOMAN) {
            index = 1;
        }
        setSexChoose(index);
        if (!TextUtils.isEmpty(trackEvent.minAge) && !TextUtils.isEmpty(trackEvent.maxAge)) {
            tv_age.setText(trackEvent.minAge + "岁-" + trackEvent.maxAge + "岁");
        } else {
            tv_age.setText("");
        }
        tv_address.setText(!TextUtils.isEmpty(trackEvent.cityName) ? trackEvent.cityName : "");
        cl_age.setBackground(!TextUtils.isEmpty(trackEvent.minAge) && !TextUtils.isEmpty(trackEvent.maxAge) ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
        cl_address.setBackground(TextUtils.isEmpty(trackEvent.cityName) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
    }

    /**
     * Applies a gender choice to trackEvent and to the three buttons: the chosen one gets
     * sx_choose_bg1, the second icon variant and color_main_new text, the other two get
     * sx_choose_bg2, the first icon variant and color_8d8d8d. Children 0 and 1 hold an ImageView
     * then a TextView; child 2 holds a RelativeLayout with two ImageViews, then a TextView, so the
     * casts must match that layout. An index outside 0 to 2 changes nothing.
     */
    private void setSexChoose(int index) {
        switch (index) {
            case 0://男生
                trackEvent.gender = Constants.SEX_MAN;
                ll_sex.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ll_sex.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_sex.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));

                ((ImageView) ((LinearLayout) ll_sex.getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.sex_man_2);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(0)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                ((ImageView) ((LinearLayout) ll_sex.getChildAt(1)).getChildAt(0)).setImageResource(R.mipmap.sex_woman_1);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(1)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((ImageView) ((RelativeLayout) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.sex_man_1);
                ((ImageView) ((RelativeLayout) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(0)).getChildAt(1)).setImageResource(R.mipmap.sex_woman_1);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
            case 1://女生
                trackEvent.gender = Constants.SEX_WOMAN;
                ll_sex.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_sex.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ll_sex.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));

                ((ImageView) ((LinearLayout) ll_sex.getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.sex_man_1);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(0)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((ImageView) ((LinearLayout) ll_sex.getChildAt(1)).getChildAt(0)).setImageResource(R.mipmap.sex_woman_2);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(1)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                ((ImageView) ((RelativeLayout) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.sex_man_1);
                ((ImageView) ((RelativeLayout) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(0)).getChildAt(1)).setImageResource(R.mipmap.sex_woman_1);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
            case 2://不限
                // 0 stands for no gender restriction, the same value the reset in onViewClicked
                // writes.
                trackEvent.gender = 0;
                ll_sex.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_sex.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_sex.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));

                ((ImageView) ((LinearLayout) ll_sex.getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.sex_man_1);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(0)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((ImageView) ((LinearLayout) ll_sex.getChildAt(1)).getChildAt(0)).setImageResource(R.mipmap.sex_woman_1);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(1)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((ImageView) ((RelativeLayout) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.sex_man_2);
                ((ImageView) ((RelativeLayout) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(0)).getChildAt(1)).setImageResource(R.mipmap.sex_woman_2);
                ((TextView) ((LinearLayout) ll_sex.getChildAt(2)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                break;
        }
    }

    /**
     * Builds the two age columns and opens a picker starting at the first entries. Minimum ages
     * run 18 to 99 and maximum ages 19 to 100, 82 entries each, and the two columns are picked
     * independently.
     */
    private void showChooseAgeView() {
        List<String> minAgeList = new ArrayList<>();
        int startAge = 18;
        for (int i = startAge; i < 100; i++) {
            minAgeList.add(i + "岁");
        }
        List<String> maxAgeList = new ArrayList<>();
        startAge = 19;
        for (int i = startAge; i <= 100; i++) {
            maxAgeList.add(i + "岁");
        }
        PickerViewUtils.createTwoPickerView(DynamicChooseActivity
                .this, "选择年龄", false, minAgeList, maxAgeList, 0, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking positions 0 and 5 shows "18岁 - 24岁" and stores minAge "18" and maxAge
                // "24"; the suffix is stripped so the event holds bare numbers, which refreshView
                // re-suffixes.
                tv_age.setText(minAgeList.get(options1).toString() + " - " + maxAgeList.get(option2).toString());
                trackEvent.minAge = minAgeList.get(options1).toString().replace("岁", "");
                trackEvent.maxAge = maxAgeList.get(option2).toString().replace("岁", "");
                // Both bounds come from the lists and are non-empty after stripping, so this picks
                // the highlighted background.
                cl_age.setBackground(!TextUtils.isEmpty(trackEvent.minAge) && !TextUtils.isEmpty(trackEvent.maxAge) ? ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg) : ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
            }
        }).show();
    }

    /**
     * Uses the two-level location lists held on App; options2Items is indexed first by the
     * left-column position, then by the right-column position.
     */
    private void showChooseAddressView() {
        // When options2Items is null or empty, AllUtils.initJsonData() is called before the lists
        // are handed to the picker.
        if (App.getInstance().options2Items == null || App.getInstance().options2Items.size() == 0) {
            AllUtils.initJsonData();
        }

        PickerViewUtils.createTwoPickerView(DynamicChooseActivity.this, "现在所在地", true, App.getInstance().options1Items, App.getInstance().options2Items, 0, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The stored city is the second-level name options2Items[options1][option2]; the
                // first-column entry itself is not kept.
                tv_address.setText(App.getInstance().options2Items.get(options1).get(option2));
                trackEvent.cityName = App.getInstance().options2Items.get(options1).get(option2);
                cl_address.setBackground(TextUtils.isEmpty(trackEvent.cityName) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
            }
        }).show();
    }

    /**
     * Filter value carried in the "event" extra, hence Serializable, and posted on EventBus when
     * saved. Ages are digit strings with null or empty meaning unset, and gender 0 means
     * unrestricted.
     */
    public static class TrackChooseEvent implements Serializable {
        public int gender = 0; // 1是男，2是女
        public String minAge = null; // 最小年龄
        public String maxAge = null; // 最大年龄
        public String cityName = null; // 城市，传名称即可

        public TrackChooseEvent() {

        }

        /**
         * Fills all four fields at once; the no-argument form leaves every field unset.
         */
        public TrackChooseEvent(int gender, String minAge, String maxAge, String cityName) {
            this.gender = gender;
            this.minAge = minAge;
            this.maxAge = maxAge;
            this.cityName = cityName;
        }
    }

}
