/*
 * Filter screen for invite lists. It opens with an InviteChooseEvent1 under the "event" extra and
 * copies that event's six values into fields. The user can then change gender, sort order,
 * destination and two switches, and save posts a new InviteChooseEvent1 on the default EventBus
 * before closing. refreshView pushes the fields into the widgets, and setSexChoose and setPxChoose
 * each repaint their option row and write gender or sort. The destination comes back from
 * LXCityActivity through onActivityResult and lives only in tv_destination until save reads it.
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

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.track.activity.LXCityActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.suke.widget.SwitchButton;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class InviteChooseActivity extends BaseActivity {
    /**
     * Builds the result partly from widget state. The destination text and both switch states are
     * read here because the switch listeners only repaint and onActivityResult only sets the text,
     * while gender and sort are already current from setSexChoose and setPxChoose. typeActivity
     * goes back unchanged from the incoming event. The post comes before finish, so subscribers
     * get the choice as this screen closes.
     */
    @Override
    protected void save(View view) {
        target = tv_destination.getText().toString();
        // Switch on becomes 1 and off becomes 0, the same encoding refreshView reads back into the
        // switches.
        videoAuth = sw_sp.isChecked() ? 1 : 0;
        type = sw_vip.isChecked() ? 1 : 0;

        InviteChooseActivity.InviteChooseEvent1 inviteChooseEvent1 = new InviteChooseActivity.InviteChooseEvent1(typeActivity, videoAuth, gender, target, sort, type);
        EventBus.getDefault().post(inviteChooseEvent1);
        finish();
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invite_choose;
    }

    /**
     * These fields are filled by InviteChooseActivity_ViewBinding, so they are null before binding
     * and after unbind.
     */
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    @BindView(R.id.cl_vip)
    ConstraintLayout clViP;
    @BindView(R.id.cl_destination)
    ConstraintLayout clDestination;
    @BindView(R.id.sw_sp)
    SwitchButton sw_sp;
    @BindView(R.id.sw_vip)
    SwitchButton sw_vip;
    /**
     * Expects three option children; setSexChoose casts into them by position, and index 0 stores
     * SEX_MAN, 1 SEX_WOMAN and 2 the value 0.
     */
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    /**
     * Expects two option children; index 0 stands for sort "new" and index 1 for "near".
     */
    @BindView(R.id.ll_yy)
    LinearLayout ll_yy;

    /**
     * Current filter values, seeded from the incoming event; tv_hint resets all of them except
     * typeActivity, which is only carried through to save.
     */
    private int typeActivity = 0;
    private int videoAuth = 0;
    /**
     * gender holds Constants.SEX_MAN, Constants.SEX_WOMAN or 0, and sort holds "new", "near" or
     * "", once setSexChoose and setPxChoose have run.
     */
    private int gender = 0;
    private String target = "";
    private String sort = "";
    private int type = 0;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        // Callers must put an InviteChooseEvent1 under "event": getExtras() returns null when the
        // intent has no extras, and a missing key makes the cast value null, so either way the
        // next lines throw.
        InviteChooseActivity.InviteChooseEvent1 inviteChooseEvent1 = (InviteChooseActivity.InviteChooseEvent1) getIntent().getExtras().getSerializable("event");
        typeActivity = inviteChooseEvent1.getTypeActivity();
        videoAuth = inviteChooseEvent1.getVideoAuth();
        gender = inviteChooseEvent1.getGender();
        target = inviteChooseEvent1.getTarget();
        sort = inviteChooseEvent1.getSort();
        type = inviteChooseEvent1.getType();

        // A stored gender equal to SEX_MAN shows the video row and hides the VIP row, and any
        // other value gets the reverse. The hidden row's switch keeps the state refreshView gave
        // it, and save still reads that state.
        if(ReturnUtil.getGender(mContext) == Constants.SEX_MAN){
            clViP.setVisibility(View.GONE);
            clVideo.setVisibility(View.VISIBLE);
        }else{
            clViP.setVisibility(View.VISIBLE);
            clVideo.setVisibility(View.GONE);
        }

        // Tapping the outer container closes without posting, so changes made here are dropped.
        findViewById(R.id.ll).setOnClickListener(view -> {
            finish();
        });

        // The index is copied to a final local so that each lambda captures its own position. The
        // layout must supply at least three children, or getChildAt returns null and
        // setOnClickListener throws.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ll_sex.getChildAt(index).setOnClickListener(view -> {
                setSexChoose(index);
            });
        }

        // Same wiring for the two sort options; a third state, index 2, is only reached through
        // refreshView.
        for (int i = 0; i < 2; i++) {
            final int index = i;
            ll_yy.getChildAt(index).setOnClickListener(view -> {
                setPxChoose(index);
            });
        }

        // Only the row background follows the switch; videoAuth itself is not updated until save
        // reads isChecked.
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

        // refreshView sets the row backgrounds itself, so the screen matches the incoming values
        // whether or not setChecked reaches the listeners above.
        refreshView();
    }

    @OnClick({R.id.tv_hint, R.id.cl_destination})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hint:
                // The reset clears every filter except typeActivity. refreshView then maps gender
                // 0 to the third option and sort "" to neither sort option, and it empties the
                // destination text.
                videoAuth = 0;
                gender = 0;
                target = "";
                sort = "";
                type = 0;
                refreshView();
                break;
            case R.id.cl_destination:
                // Stops unless navToLogain returns true. The checks below also leave on false, so
                // LXCityActivity opens only after every gate passes.
                if (!AllUtils.navToLogain(mActivity))
                    break;
                // A stored gender of 1 must pass both the pay threshold and the VIP dialog check;
                // every other value must pass the authentication dialog check instead.
                if(ReturnUtil.getGender(mContext) == 1){
                    if(!AllUtils.isPayThreshold(mActivity)){
                        return;
                    }
                    if (!AllUtils.showNotVipDialog(mActivity,"目的地筛选条件\n需要开通会员才可以使用")) {
                        return;
                    }
                }else{
                    if (!AllUtils.showNotAuthenticationDialog(mActivity,"目的地筛选条件\n需要完成视频认证才可以使用")) {
                        return;
                    }
                }
                LXCityActivity.startActivity(this, LXCityActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with request code 2000 is applied. The target field is left alone
        // here, because save reads the destination back from tv_destination.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // A missing "des" extra counts as empty for TextUtils.isEmpty, so the text becomes ""
            // and the row below gets the unhighlighted background.
            tv_destination.setText(TextUtils.isEmpty(data.getStringExtra("des")) ? "" : data.getStringExtra("des"));
            clDestination.setBackground(TextUtils.isEmpty(data.getStringExtra("des")) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));
        }

    }

    /**
     * Pushes all fields into the widgets, and setSexChoose and setPxChoose write gender and sort
     * again. Example: gender SEX_WOMAN picks index 1 and is stored again as SEX_WOMAN, but any
     * value other than SEX_MAN or SEX_WOMAN picks index 2 and becomes 0. Likewise sort "new" maps
     * to 0 and "near" to 1, and anything else, null included, maps to 2, which stores "".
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

        setSexChoose(gender == Constants.SEX_MAN ? 0 : gender == Constants.SEX_WOMAN ? 1 : 2);

        setPxChoose(TextUtils.equals("new", sort) ? 0 : (TextUtils.equals("near", sort) ? 1 : 2));

        tv_destination.setText(TextUtils.isEmpty(target) ? "" : target);
        clDestination.setBackground(TextUtils.isEmpty(target) ? ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2) : ContextCompat.getDrawable(mActivity, R.drawable.radius_main_blue_8_bg));

    }

    /**
     * Highlights one of the three gender options and stores the matching gender. The chosen child
     * gets sx_choose_bg1, the _2 icons and color_main_new, and the others get sx_choose_bg2, the
     * _1 icons and color_8d8d8d. The casts assume children 0 and 1 are LinearLayouts holding an
     * ImageView then a TextView. Child 2 must be a LinearLayout whose first child is a
     * RelativeLayout with two ImageViews. The parameter shadows the type field, which stays
     * untouched, and values outside 0 to 2 change nothing.
     */
    private void setSexChoose(int type) {
        switch (type) {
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
                // The third option stores 0 rather than a Constants value and highlights both of
                // its icons.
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
     * Follows the setSexChoose pattern for the two sort options. Index 0 stores "new" and index 1
     * stores "near". Index 2 stores "" and highlights neither child, and values outside 0 to 2
     * change nothing.
     */
    private void setPxChoose(int type) {
        switch (type) {
            case 0:
                sort = "new";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ((ImageView) ((LinearLayout) ll_yy.getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.yy_zx_2);
                ((TextView) ((LinearLayout) ll_yy.getChildAt(0)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                ((ImageView) ((LinearLayout) ll_yy.getChildAt(1)).getChildAt(0)).setImageResource(R.mipmap.yy_dw_1);
                ((TextView) ((LinearLayout) ll_yy.getChildAt(1)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
            case 1:
                sort = "near";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg1));
                ((ImageView) ((LinearLayout) ll_yy.getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.yy_zx_1);
                ((TextView) ((LinearLayout) ll_yy.getChildAt(0)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((ImageView) ((LinearLayout) ll_yy.getChildAt(1)).getChildAt(0)).setImageResource(R.mipmap.yy_dw_2);
                ((TextView) ((LinearLayout) ll_yy.getChildAt(1)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_main_new));
                break;
            case 2:
                sort = "";
                ll_yy.getChildAt(0).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ll_yy.getChildAt(1).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sx_choose_bg2));
                ((ImageView) ((LinearLayout) ll_yy.getChildAt(0)).getChildAt(0)).setImageResource(R.mipmap.yy_zx_1);
                ((TextView) ((LinearLayout) ll_yy.getChildAt(0)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                ((ImageView) ((LinearLayout) ll_yy.getChildAt(1)).getChildAt(0)).setImageResource(R.mipmap.yy_dw_1);
                ((TextView) ((LinearLayout) ll_yy.getChildAt(1)).getChildAt(1)).setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                break;
        }

    }

    /**
     * Serializable carrier used both as the "event" extra read in onCreateViewAfter and as the
     * EventBus payload posted by save. The constructor takes typeActivity, videoAuth, gender,
     * target, sort, type, an order that differs from the field order.
     */
    public static class InviteChooseEvent1 implements Serializable {
        private int videoAuth = 0;
        private int gender = 0;
        private String target = "";
        private String sort = "";
        private int type = 0;
        private int typeActivity = 0;

        public InviteChooseEvent1(int typeActivity, int videoAuth, int gender, String target, String sort, int type) {
            this.typeActivity = typeActivity;
            this.videoAuth = videoAuth;
            this.gender = gender;
            this.target = target;
            this.sort = sort;
            this.type = type;
        }

        public int getTypeActivity() {
            return typeActivity;
        }

        public void setTypeActivity(int typeActivity) {
            this.typeActivity = typeActivity;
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

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
