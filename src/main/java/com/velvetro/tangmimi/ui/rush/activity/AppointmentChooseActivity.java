/*
 * Edits a set of appointment filters and hands them back as an AppointmentChooseEvent. The
 * starting values come from the event under the "event" intent extra. onCreateViewAfter copies
 * them into the activity's fields, and refreshView paints them onto the views. The sex and travel
 * rows write into the fields through setSexChoose and setPxChoose. Destination, arrival time and
 * the two switches are read back from their views only in save. save builds a new event, posts it
 * on the default EventBus and closes the screen, while the close area and hint reset work only on
 * screen state.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.content.Intent;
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
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.track.activity.LXCityActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppointmentChooseActivity extends BaseActivity {

    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;
    @BindView(R.id.cl_destination)
    ConstraintLayout clDestination;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.sw_sp)
    SwitchButton sw_sp;
    @BindView(R.id.sw_vip)
    SwitchButton sw_vip;
    @BindView(R.id.cl_end_time)
    ConstraintLayout cl_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.cl_vip)
    ConstraintLayout clViP;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;

    private int videoAuth = 0;//是否需要视频真人
    private int gender = 0;//1男2女0不限
    private String destination = "";//目的地
    private String travelType = "";//出差、旅行、全部
    private String endTime = "";//-1已到达，0今天到达，7未来一周到达
    private int type = 0;//是否只看会员（0:否 1:是）

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_appointment_choose;
    }


    /**
     * Seeds the fields from the incoming event before any listener is attached, then finishes with
     * refreshView so the views match those fields.
     */
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The intent must carry extras with a Serializable AppointmentChooseEvent under "event". A
        // missing bundle or key ends in a NullPointerException on the next lines.
        AppointmentChooseEvent event = (AppointmentChooseEvent) getIntent().getExtras().getSerializable("event");
        videoAuth = event.getVideoAuth();
        gender = event.getGender();
        destination = event.getDestination();
        travelType = event.getTravelType();
        endTime = event.getEndTime();
        type = event.getType();

        // The signed-in user's gender decides which switch row appears. When it equals
        // Constants.SEX_MAN the video row shows and the member row is hidden. For any other value
        // the member row shows and the video row is hidden.
        if (ReturnUtil.getGender(mContext) == Constants.SEX_MAN) {
            clViP.setVisibility(View.GONE);
            clVideo.setVisibility(View.VISIBLE);
        } else {
            clViP.setVisibility(View.VISIBLE);
            clVideo.setVisibility(View.GONE);
        }

        // Tapping this area finishes without posting, so every change made on the screen is
        // dropped.
        findViewById(R.id.ll).setOnClickListener(v -> {
            finish();
        });
        // Child i of ll_sex is tied to position i of setSexChoose. The layout must therefore have
        // at least three children in the man, woman, any order.
        for (int i = 0; i < 3; i++) {
            final int position = i;
            ll_sex.getChildAt(i).setOnClickListener(v -> {
                setSexChoose(position);
            });
        }
        // Child i of ll_yy is tied to position i of setPxChoose, so this row also needs three
        // children in the order expected there.
        for (int i = 0; i < 3; i++) {
            final int position = i;
            ll_yy.getChildAt(i).setOnClickListener(v -> {
                setPxChoose(position);
            });
        }

        // This listener only recolours the row. The switch's checked state is turned into
        // videoAuth later, in save.
        sw_sp.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    clVideo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
                } else {
                    clVideo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                }
            }
        });

        // Same pattern for the member switch: the background follows the state now, and type is
        // read from the switch in save.
        sw_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    clViP.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
                } else {
                    clViP.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                }
            }
        });
        refreshView();
    }

    /**
     * Handles the destination row, the arrival time row and the hint view. The hint view resets
     * every filter.
     */
    @OnClick({R.id.tv_hint, R.id.cl_end_time, R.id.cl_destination})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_destination:
                // Each gate helper returns false when the user may not go on. Any false ends the
                // click before the city picker opens.
                if (!AllUtils.navToLogain(mActivity)) {
                    return;
                }
                // When the user's gender is 1, both the payment threshold and the member dialog
                // must pass. Any other gender needs only the authentication check.
                if (ReturnUtil.getGender(mContext) == 1) {
                    if (!AllUtils.isPayThreshold(mActivity)){
                        return;
                    }
                    if (!AllUtils.showNotVipDialog(mActivity, "目的地筛选条件\n需要开通会员才可以使用")) {
                        return;
                    }
                } else {
                    if (!AllUtils.showNotAuthenticationDialog(mActivity, "目的地筛选条件\n需要完成视频认证才可以使用")) {
                        return;
                    }
                }
                // Opens the city picker with request value 1. A chosen place comes back only
                // through onActivityResult.
                LXCityActivity.startActivity(this, LXCityActivity.class, 1);
                break;
            case R.id.cl_end_time:
                // Index 0 is "全部". save has no code for that label, so choosing it ends up as
                // endTime "", the same as leaving the time unset.
                List<String> list1 = Arrays.asList("全部", "已到达", "今天到达", "未来一周到达");
                showChooseSexView(list1, "选择到达时间", tv_end_time);
                break;
            case R.id.tv_hint:
                // Puts every field back to its default and redraws. In refreshView, gender 0 maps
                // to position 2 of setSexChoose. travelType "" maps to position 2 of setPxChoose,
                // which stores "全部" rather than leaving it empty.
                videoAuth = 0;
                gender = 0;
                destination = "";
                travelType = "";
                endTime = "";
                type = 0;
                refreshView();
                break;
        }

    }

    /**
     * Destination, both switches and the arrival label are taken from the views here. gender and
     * travelType are taken from the fields last written by setSexChoose and setPxChoose.
     */
    @Override
    protected void save(View view) {
        destination = tv_destination.getText().toString();
        videoAuth = sw_sp.isChecked() ? 1 : 0;
        type = sw_vip.isChecked() ? 1 : 0;
        String endTime1 = tv_end_time.getText().toString();
        // This reverses the label mapping in refreshView. For example, the label "今天到达" gives "0"
        // and "未来一周到达" gives "7", while "全部" or an empty label gives "".
        endTime = "已到达".equals(endTime1) ? "-1" : "今天到达".equals(endTime1) ? "0" : "未来一周到达".equals(endTime1) ? "7" : "";
        // The arguments must follow the constructor's order: videoAuth, gender, destination,
        // travelType, endTime, type.
        AppointmentChooseEvent event = new AppointmentChooseEvent(videoAuth,
                gender, destination, travelType, endTime, type);
        // Subscribers on the default bus receive this new event object. The screen closes right
        // after posting.
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Only a result with request code 2000 and RESULT_OK is applied. data must be non-null,
     * because its "des" extra is read directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // A missing or empty "des" clears the destination text, and the next line shows the
            // neutral background for that case.
            tv_destination.setText(TextUtils.isEmpty(data.getStringExtra("des")) ? "" : data.getStringExtra("des"));
            clDestination.setBackground(TextUtils.isEmpty(data.getStringExtra("des")) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
        }
    }

    /**
     * Writes every field onto its view: switch states, row backgrounds, the sex and travel rows,
     * the destination text and the arrival label. It is called at start-up and after a reset.
     */
    private void refreshView() {
        sw_sp.setChecked(videoAuth == 1);
        sw_vip.setChecked(type == 1);
        if (videoAuth == 1) {
            clVideo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
        } else {
            clVideo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
        }
        if (type == 1) {
            clViP.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
        } else {
            clViP.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
        }
        // Constants.SEX_MAN maps to position 0 and Constants.SEX_WOMAN to position 1. Every other
        // value, including 0, maps to position 2, and setSexChoose then sets gender to 0.
        setSexChoose(gender == Constants.SEX_MAN ? 0 : gender == Constants.SEX_WOMAN ? 1 : 2);
        // "出差" maps to 0 and "旅行" to 1. Any other text, including "", maps to 2, so travelType is
        // stored as "全部" after every refresh.
        setPxChoose("出差".equals(travelType) ? 0 : "旅行".equals(travelType) ? 1 : 2);

        tv_destination.setText(TextUtils.isEmpty(destination) ? "" : destination);
        clDestination.setBackground(TextUtils.isEmpty(destination) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));

        // Turns the stored code back into its label: "-1", "0" and "7" become their labels, and
        // any other value shows an empty label.
        tv_end_time.setText("-1".equals(endTime) ? "已到达" : "0".equals(endTime) ? "今天到达" : "7".equals(endTime) ? "未来一周到达" : "");
        // The highlight depends on whether endTime is empty, not on whether the label above came
        // out empty.
        cl_end_time.setBackground(TextUtils.isEmpty(endTime) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
    }


    /**
     * Stores the gender for the chosen position and repaints all three options. The chosen one
     * gets sx_choose_bg1, the color_main_new text and the "_2" icons. The others get
     * sx_choose_bg2, color_8d8d8d and the "_1" icons. Children 0 and 1 must be LinearLayouts with
     * an ImageView first and a TextView second. Child 2 must be a LinearLayout holding a
     * RelativeLayout with two ImageViews, then a TextView, or the casts throw ClassCastException.
     * A position outside 0 to 2 changes nothing.
     */
    private void  setSexChoose(int position){
        switch (position) {
            case 0:
                gender = Constants.SEX_MAN;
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
            case 1:
                gender = Constants.SEX_WOMAN;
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
            case 2:
                // The "any" option stores 0 instead of a sex constant. It is drawn with both the
                // man and woman icons in their highlighted form.
                gender = 0;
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
     * Stores the travel type for the position and repaints the row. Here each child of ll_yy is
     * itself a TextView, so only its background and text colour change.
     */
    private void  setPxChoose(int position){
        switch (position) {
            case 0:
                travelType = "出差";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ((TextView) ll_yy.getChildAt(0)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                ((TextView) ll_yy.getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((TextView) ll_yy.getChildAt(2)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
            case 1:
                travelType = "旅行";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ll_yy.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ((TextView) ll_yy.getChildAt(0)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((TextView) ll_yy.getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                ((TextView) ll_yy.getChildAt(2)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
            case 2:
                travelType = "全部";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ((TextView) ll_yy.getChildAt(0)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((TextView) ll_yy.getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((TextView) ll_yy.getChildAt(2)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                break;
            default:
                // Any position other than 0, 1 or 2 clears travelType and leaves none of the three
                // options highlighted.
                travelType = "";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(2).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ((TextView) ll_yy.getChildAt(0)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((TextView) ll_yy.getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((TextView) ll_yy.getChildAt(2)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
        }
    }

    /**
     * Opens a single-column picker titled str over list. The chosen entry is written into
     * textView. The background change always targets cl_end_time, whichever textView is passed.
     */
    private void showChooseSexView(List<String> list, String str, TextView textView) {
        //条件选择器
        PickerViewUtils.createSinglePickerView(AppointmentChooseActivity.this, str, list, null, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected index into list, so the text shown is exactly one of
                // the given labels.
                textView.setText(list.get(options1));
                // Every label in the arrival list is non-empty, so any choice, "全部" included,
                // highlights the row. save still turns "全部" into an empty endTime.
                cl_end_time.setBackground(TextUtils.isEmpty(list.get(options1)) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
            }
        }).show();
    }


    /**
     * Carries the six filter values between screens. It is Serializable so it can be stored as the
     * "event" extra that onCreateViewAfter reads. The same type is posted on EventBus by save.
     */
    public static class AppointmentChooseEvent implements Serializable {

        private int videoAuth = 0;//是否需要视频真人
        private int gender = 0;//1男2女0不限
        private String destination = "";//目的地
        private String travelType = "";// 旅行方式 ( 出差  旅行 )
        private String endTime = "";// 到达时间(最多7天) 已到达之传-1
        private int type = 0;//是否只看会员 （0:否  1:是  ）

        /**
         * save calls this constructor with a fresh instance. The incoming event read in
         * onCreateViewAfter is only read, never changed.
         */
        public AppointmentChooseEvent(int videoAuth, int gender, String destination, String travelType, String endTime, int type) {
            this.videoAuth = videoAuth;
            this.gender = gender;
            this.destination = destination;
            this.travelType = travelType;
            this.endTime = endTime;
            this.type = type;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        public void setVideoAuth(int videoAuth) {
            this.videoAuth = videoAuth;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getTravelType() {
            return travelType;
        }

        public void setTravelType(String travelType) {
            this.travelType = travelType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
