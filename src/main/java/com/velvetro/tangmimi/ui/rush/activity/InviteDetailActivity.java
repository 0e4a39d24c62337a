/*
 * Shows one invite's details and lets the viewer respond to it. The id that startActivity puts in
 * the intent is read back in onCreateViewAfter and passed to postInvitealone. That request stores
 * the parsed model and calls init, which fills the bound views, the image banner and the action
 * button. The action button either sends an interest request through toInterested or opens a chat
 * through toNews. The model stays null until the detail request succeeds, so init and toNews
 * depend on that call finishing first.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.activity.UserReportActivity;
import com.velvetro.tangmimi.ui.news.chat.ChatUtils;
import com.velvetro.tangmimi.ui.track.model.InviteDetailModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.lzy.okgo.callback.StringCallback;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InviteDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    RoundImageView header;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.ll_sex_age)
    LinearLayout ll_sex_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.duixiang)
    TextView duixiang;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.time_length)
    TextView timeLong;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_video_icon)
    ImageView img_video_icon;
    @BindView(R.id.gxq)
    TextView gxq;

    @BindView(R.id.banner)
    XBanner mBanner;

    /**
     * Invite id from the intent. It is sent with both requests and passed to the report screen.
     */
    private String id;
    /**
     * Set only in the detail request's success callback. Before that it is null.
     */
    private InviteDetailModel inviteDetailModel;

    /**
     * The id is stored under "arg_tag", the same key onCreateViewAfter reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, InviteDetailActivity.class);
        intent.putExtra("arg_tag", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invite_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        id = getIntent().getStringExtra("arg_tag");
        // The views stay empty until this request returns and init runs.
        postInvitealone(id);
    }

    /**
     * Fills the screen from the loaded model. It must run after inviteDetailModel is assigned,
     * because it dereferences the model without a null check.
     */
    private void init() {
        InviteDetailModel.DataBean dataBean = inviteDetailModel.getData();
        // With no data block, nothing is bound and no click handlers are attached.
        if (dataBean == null) {
            return;
        }

        header.setOnClickListener(v -> UserDetailActivity.startActivity(mActivity, dataBean.getUserId()));
        img_video_icon.setVisibility(dataBean.getVideoAuth() == 1 ? View.VISIBLE : View.GONE);

        String userId = dataBean.getUserId();
        // The report button is shown only for invites that have a poster id and were posted by
        // someone other than the signed-in user, so nobody can report their own invite.
        if(!StringUtils.isEmpty(userId) && !StringUtils.equals(ReturnUtil.getUid(mContext),userId)){
            findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_ok).setOnClickListener(v->{
                UserReportActivity.startActivity(mActivity,id);
            });
        }

        // A type of 1 shows the VIP badge, and vipType picks its image. Any other type hides the
        // badge.
        if (dataBean.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(iv_vip, dataBean.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }

        GlideLoader.loadSrcImage(mContext, dataBean.getHeadImg(), header);
        time.setText(dataBean.getCreateTime());
        nickname.setText(dataBean.getNickName());
        // The age is concatenated with a unit suffix; for example, an age of 25 becomes "25"
        // followed by that suffix.
        tv_age.setText(dataBean.getAge() + "岁");
        juli.setText(dataBean.getDistance());

        city.setText(dataBean.getDestination());
        duixiang.setText(dataBean.getTarget());
        start_time.setText(dataBean.getDepartureTime());
        timeLong.setText(dataBean.getDepartureLimit());
        title.setText(dataBean.getTitle());
        // The title row collapses when the title is null or empty, so no blank line is left.
        title.setVisibility(TextUtils.isEmpty(dataBean.getTitle()) ? View.GONE : View.VISIBLE);

        shuoming.setText(dataBean.getContent());

        // Any gender value other than SEX_MAN gets the woman icon and background.
        img_sex.setImageResource(dataBean.getGender() == Constants.SEX_MAN ? R.mipmap.man_img2 : R.mipmap.woman_img2);
        ll_sex_age.setBackground(ContextCompat.getDrawable(mContext, dataBean.getGender() == Constants.SEX_MAN ? R.drawable.man_bg : R.drawable.woman_bg));

        // The same list sets the banner's page count and supplies each page's URL, so the position
        // in loadBanner always indexes within it.
        List<String> arrayList = ProjectUtils.slickString2Array(dataBean.getImgUrl());
        mBanner.setBannerData(R.layout.item_home_banner, arrayList);
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_banner);
                Glide.with(getContentView()).load(arrayList.get(position)).into(imageView);
            }
        });

        // Only users of the gender the inviter asked for (0 = any) may respond
        if (dataBean.getDepartureGender() == 0 || dataBean.getDepartureGender() == ReturnUtil.getGender(mContext)) {
            if (dataBean.getIsWant() == 1) {
                setGXQ(true, "聊天");
            } else {
                setGXQ(true, "我感兴趣");
            }

            // The isWant flag is read again on each click, not once at binding time. After
            // toInterested sets the flag, the next tap opens the chat.
            gxq.setOnClickListener(v -> {
                if (dataBean.getIsWant() == 1) {
                    toNews();
                } else {
                    toInterested();
                }
            });
        } else {
            // If the required gender is neither 0, the viewer's gender, SEX_MAN nor SEX_WOMAN,
            // setGXQ is not called and the button keeps the state the layout gives it.
            if (dataBean.getDepartureGender() == Constants.SEX_MAN) {
                setGXQ(false,"对方只允许男士报名");
            }else if (dataBean.getDepartureGender() == Constants.SEX_WOMAN) {
                setGXQ(false,"对方只允许女士报名");
            }
        }
    }

    /**
     * Sets the action button's label and enabled state together, and picks the active or disabled
     * colours to match.
     */
    private void setGXQ(boolean isOk, String tip) {
        gxq.setText(tip);
        gxq.setEnabled(isOk);
        if(isOk){
            gxq.setBackground(ContextCompat.getDrawable(mContext,R.color.color_1a5ca4c4));
            gxq.setTextColor(ContextCompat.getColor(mContext,R.color.color_main_new));
        }else{
            gxq.setBackground(ContextCompat.getDrawable(mContext,R.color.color_66000000));
            gxq.setTextColor(ContextCompat.getColor(mContext,R.color.color_80ffffff));
        }
    }

    /**
     * Opens a chat with the invite's poster, using the loaded model's id, nickname, gender and
     * avatar.
     */
    private void toNews() {
        ChatUtils.getInstance(this)
                .goChat(inviteDetailModel.getData().getUserId(), inviteDetailModel.getData().getNickName(),
                        inviteDetailModel.getData().getGender(), inviteDetailModel.getData().getHeadImg());
    }

    /**
     * Registers interest in this invite. On success, the button turns into the chat action and a
     * dialog offers to open the chat straight away.
     */
    private void toInterested() {
        showProgress();
        Map<String, String> map = new HashMap<String, String>();
        map.put("inviteId", id);
        OkGoBase.postHeadNetInfo(this, "https://service.example//app/invite/inviteUser", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        LogUtils.e("--邀约感兴趣-- ", data);
                        // Updating the flag makes the existing click listener go to chat next
                        // time, without reloading the invite.
                        inviteDetailModel.getData().setIsWant(1);
                        setGXQ(true, "聊天");

                        new DefaultInfoDialog(mActivity, "已告知对方您感兴趣Ta的旅行,请等待对方回应。您也可以主动和Ta聊聊", "去聊聊", true,
                                R.mipmap.icon_default_dialog_lxgxq, R.mipmap.icon_default_dialog_bg, () -> {
                            toNews();
                        }).show();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // The progress indicator is dismissed on every path (success, business
                        // failure and network error), so it never stays on screen.
                        dismissProgress();
                        showToast(errorMsg);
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
     * Loads the invite detail and hands it to init on success. On failure it shows the returned
     * message and leaves the views unfilled.
     */
    private void postInvitealone(String id) {
        showProgress();
        Map<String, String> map = new HashMap<String, String>();
        // If the extra was missing, string concatenation sends the literal text "null" as the id.
        map.put("id", "" + id);
        OkGoBase.postHeadNetInfo(this, "https://service.example//app/invite/inviteAlone", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        LogUtils.e("--邀约详情-- ", data);
                        // Replaces any earlier model, so init always binds the latest response.
                        inviteDetailModel = GsonUtils.fromJson(data, InviteDetailModel.class);
                        init();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        dismissProgress();
                        showToast(errorMsg);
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
}
