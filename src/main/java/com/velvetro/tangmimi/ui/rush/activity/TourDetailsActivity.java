/*
 * Shows the details of one travel posting. The id from the launching intent is posted to the
 * travel-detail endpoint, the parsed AppointmentDetailsEntity is kept in inviteDetailModel, and
 * init() fills the bound views and wires the action rows from it. The first action row depends on
 * the poster: a poster whose gender is 1 gets a gift dialog, any other gets a phone-number flow
 * that can confirm a paid reveal, copy the number or request an exchange. The gift and phone
 * requests send userId and read inviteDetailModel, so they rely on the detail request having been
 * parsed first.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.model.DefaultModel;
import com.velvetro.tangmimi.ui.home.model.GiftListModel;
import com.velvetro.tangmimi.ui.home.model.GiveGiftModel;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.view.UserHaveTraitsAdapter;
import com.velvetro.tangmimi.ui.news.chat.ChatUtils;
import com.velvetro.tangmimi.ui.rush.model.AppointmentDetailsEntity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.DefaultInfoInputDialog;
import com.velvetro.tangmimi.widget.GiftDialog;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TourDetailsActivity extends BaseActivity {
    /**
     * Poster's id, copied from the detail data in init(). The gift, see-phone and apply-phone
     * requests send it, so it stays null until a detail response with data has been handled.
     */
    private String userId;
    /**
     * Posting id read from the "arg_tag" extra and sent as the detail request's id.
     */
    private String id;
    /**
     * Latest parsed detail response. init() and the phone flow read its data, and seePhone()
     * updates account and seeFlag in place so that the next showPhone1() pass takes the copy
     * branch.
     */
    private AppointmentDetailsEntity inviteDetailModel;

    /**
     * These fields are filled by TourDetailsActivity_ViewBinding by view id and set back to null
     * by its unbind().
     */
    @BindView(R.id.header)
    RoundImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.start_address)
    TextView start_address;
    @BindView(R.id.start_address_en)
    TextView start_address_en;
    @BindView(R.id.end_address)
    TextView end_address;
    @BindView(R.id.end_address_en)
    TextView end_address_en;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.xclx)
    TextView xclx;
    @BindView(R.id.textView39)
    TextView textView39;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.rl_bg)
    ImageView rl_bg;
    @BindView(R.id.appointment_type_img)
    ImageView appointment_type_img;
    @BindView(R.id.cksjh)
    TextView cksjh;
    @BindView(R.id.htll)
    TextView htll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Launches this screen through ActivityUtils. The id goes into the "arg_tag" extra, the same
     * key onCreateViewAfter reads, so the two must stay in step.
     */
    public static void startActivity(Context context, String id){
        Intent intent = new Intent(context, TourDetailsActivity.class);
        intent.putExtra("arg_tag", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_tour_details;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        id = getIntent().getStringExtra("arg_tag");
        // The detail request starts at once, and the views stay unfilled until its success
        // callback calls init().
        postInvitealone(id);
    }

    /**
     * Fills the screen from inviteDetailModel and is called only from the detail callback after
     * parsing. If the response has no data object it returns before any view or listener is set,
     * which leaves userId null and the action rows without listeners.
     */
    private void init(){
        AppointmentDetailsEntity.DataBean data = inviteDetailModel.getData();
        if(null==data){
            return;
        }

        //头像 点击
        header.setOnClickListener(v->{
            UserDetailActivity.startActivity(mActivity,data.getUserId());
        });
        // Stored for the later gift and phone requests. It is set before the action listeners can
        // fire.
        userId = data.getUserId();

        //点击 查看手机号
        //自己:隐藏
        if(data.getUserId().equals(ReturnUtil.getUid(mContext))){
            findViewById(R.id.ll_cksjh).setVisibility(View.GONE);
            findViewById(R.id.ll_htll).setVisibility(View.GONE);
        }else{//他人:显示
            findViewById(R.id.ll_cksjh).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_htll).setVisibility(View.VISIBLE);
        }

        // Gender 1 picks the gift action and any other value picks the phone action. The label and
        // the first row's listener are set in the same branch so they always match.
        if(data.getGender()==1){//男 送礼物 和他聊聊
            cksjh.setText("送礼物");
            htll.setText("和他聊聊");

            findViewById(R.id.ll_cksjh).setOnClickListener(v->{
                // Uses the app-wide cached gift list when it has entries. Otherwise showGift()
                // fetches the list, refills that cache and then opens the dialog.
                if(App.getInstance().listGift.size() > 0){
                    showGiftDialog(App.getInstance().listGift);
                }else{
                    showGift();
                }
            });
        } else {//女 看手机号 和她聊聊
            cksjh.setText("查看手机号");
            htll.setText("和她聊聊");

            findViewById(R.id.ll_cksjh).setOnClickListener(v->{
                showPhone();
            });
        }
        // The chat row is wired the same way for both genders.
        findViewById(R.id.ll_htll).setOnClickListener(v->{
            toNews(data);
        });

        GlideLoader.loadSrcImage(mContext,data.getHeadImg(),header);
        nickname.setText(data.getNickName());
        job.setText(data.getOccupation());
        // Age gets a years suffix, for example 25 becomes "25岁".
        tv_age.setText(data.getAge()+"岁");
        // Color and background compare against Constants.SEX_MAN, so any gender not equal to it is
        // styled with the woman variants.
        tv_age.setTextColor(ContextCompat.getColor(mContext, data.getGender() == Constants.SEX_MAN ? R.color.color_man : R.color.color_woman));
        tv_age.setBackgroundResource(data.getGender() == Constants.SEX_MAN ?  R.drawable.man_transparent_bg : R.drawable.woman_transparent_bg);

        start_address.setText(data.getStartPlace());
        // Each place name is also shown as AllUtils.getPinyin of the same text in the paired _en
        // view.
        start_address_en.setText(AllUtils.getPinyin(data.getStartPlace()));
        end_address.setText(data.getDestination());
        end_address_en.setText(AllUtils.getPinyin(data.getDestination()));
        end_time.setText("到达时间："+ data.getArriveTime());

        //出差 / 旅行
        xclx.setText("business".equals(data.getTravelType()) ? "出差" : "旅行");
        // Only the exact string "business" selects the business-trip label and icon. Any other
        // travel type, including null, gets the travel variants, and the literal-first equals
        // avoids a null dereference.
        appointment_type_img.setImageResource("business".equals(data.getTravelType()) ? R.mipmap.icon_chuchai : R.mipmap.icon_lvxin);

        GlideLoader.loadSrcImage(mContext,data.getBgDetailsUrl(),rl_bg);
        shuoming.setText(data.getContent());

        // The traits heading is hidden when the list is null or empty, but the adapter below still
        // receives that list unchanged.
        if(data.getQualityList()!=null && data.getQualityList().size()>0){
            textView39.setVisibility(View.VISIBLE);
        }else {
            textView39.setVisibility(View.GONE);
        }

        UserHaveTraitsAdapter adapter=new UserHaveTraitsAdapter(data.getQualityList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // Tapping a trait does nothing unless navToLogain returns true. The item is tagged with
        // the poster's id before its detail screen opens.
        adapter.setOnItemClickListener((adapter1, view, position) -> { // 弹出特质详情
            if(!AllUtils.navToLogain(mActivity)){
                return;
            }
            TraitsListItemBean.DataBean.ListBean item = adapter.getItem(position);
            item.setMyUserId(inviteDetailModel.getData().getUserId());

            //进入特征详情 界面
            String self = ""+ReturnUtil.getGender(mContext);//  0 女 1 男
            TraitsDetailActivity.start(this,3,1, self.equals(item.getGender()),item);
        });
    }

    //进入聊天界面
    private void toNews(AppointmentDetailsEntity.DataBean data) {
        // Opens chat using the poster's id, nickname, gender and avatar taken from the detail
        // data. mActivity must be an AppCompatActivity for this cast to succeed.
        ChatUtils.getInstance((AppCompatActivity) mActivity).goChat(data.getUserId(), data.getNickName(), data.getGender(), data.getHeadImg());
    }

    //女 查看手机号
    private void showPhone() {
        // Stops before any phone dialog when showNotVipDialog returns false.
        if (!AllUtils.showNotVipDialog(mActivity, mActivity.getString(R.string.dialog_content_1))) {
            return;
        }

        showPhone1();
    }

    private  void showPhone1() {

        // There are three outcomes. If agreeSee is 1 and the number is not yet seen, the user
        // confirms a paid reveal. If agreeSee is 1 and it is already seen, the number is shown
        // with a copy button. For any other agreeSee, an input dialog sends its text as an
        // exchange request.
        if(inviteDetailModel.getData().getAgreeSee()==1){
            if(!inviteDetailModel.getData().isSeeFlag()){
                new DefaultInfoDialog(mActivity,"查看手机需要扣除 38 枚金币\n是否继续？","确定",true,R.mipmap.icon_default_dialog_phone,R.mipmap.icon_default_dialog_bg1, () -> {
                    // On confirm, seePhone() fetches the number, marks it seen and calls this
                    // method again, which then lands in the copy branch.
                    seePhone();
                }).show();
            }else{
                new DefaultInfoInputDialog(mActivity,"她的手机号","复制",inviteDetailModel.getData().getAccount(),R.mipmap.icon_default_dialog_phone,(result) -> {
                    //复制手机号
                    copyPhone();
                }).show();
            }
        }else{
            new DefaultInfoInputDialog(mActivity,"她已设置了隐藏\n您可以申请交换手机号","发送给她",null,R.mipmap.icon_default_dialog_phone,(result) -> {
                //申请交换手机号
                applyPhone(result);
            }).show();
        }
    }

    private void copyPhone() {
        //复制到剪切板
        ClipboardManager  cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(inviteDetailModel.getData().getAccount());
        showToast("复制成功");
    }

    private void showGiftDialog(List<GiftModel> giftList) {
        // A null list shows nothing, while an empty list still opens the dialog.
        if(null!=giftList){
            GiftDialog giftDialog = new GiftDialog(mActivity, giftList,(gift) -> {
                // The chosen gift is sent straight away through giveGift().
                giveGift(gift);
            });
            giftDialog.show(getSupportFragmentManager(), "");
        }
    }


    /**
     * Fetches the gift catalog, replaces the app-wide cache and the stored coin count, then opens
     * the dialog with the fresh list. A rejected response only shows a toast.
     */
    private void showGift(){
        showProgress();
        HashMap<String, String> dataMap = new HashMap<>();
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/gift/list", dataMap, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e(TAG, "礼物列表: " + data);
                        GiftListModel giftListModel = GsonUtils.fromJson(data, GiftListModel.class);

                        // Clearing before addAll makes the cache mirror only this response, with
                        // nothing left over from an earlier fetch.
                        App.getInstance().listGift.clear();
                        App.getInstance().listGift.addAll(giftListModel.getData().getGift());

                        ReturnUtil.setCoinNumber(mContext,""+giftListModel.getData().getCoinNum());//金币数赋值
                        showGiftDialog(giftListModel.getData().getGift());
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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
     * Posts the chosen gift id and the poster's userId. On success it only updates the stored coin
     * count.
     */
    private void giveGift(GiftModel gift) {
        showProgress();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("id", gift.getId());
        dataMap.put("userId", userId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/gift/giveGift", dataMap, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String s1) {
                        Log.e(TAG, "赠送礼物: " + s1);
                        GiveGiftModel giveGiftModel = GsonUtils.fromJson(s, GiveGiftModel.class);

                        ReturnUtil.setCoinNumber(mContext,giveGiftModel.getData());//金币数赋值
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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

    //查看手机号
    private void seePhone() {
        // Requests the poster's phone number. A non-empty returned value replaces the stored
        // account and an empty one keeps the old value. seeFlag is set either way, so showPhone1()
        // then shows the copy dialog.
        showProgress();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", userId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/home/seePhone", dataMap, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e("--查看手机号--",s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        DefaultModel model = GsonUtils.fromJson(data, DefaultModel.class);

                        if(!TextUtils.isEmpty(model.getData())){
                            inviteDetailModel.getData().setAccount(model.getData());
                        }
                        inviteDetailModel.getData().setSeeFlag(true);

                        showPhone1();
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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

    //申请交换 手机号
    private void applyPhone(String content) {
        // Sends the text typed in the exchange dialog along with userId. Success only shows a
        // toast and leaves the model unchanged, so the next tap opens the same request dialog
        // again.
        showProgress();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", userId);
        dataMap.put("content", content);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/home/applyPhone", dataMap, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();

                Log.e("--申请--",s);

                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        showToast("申请成功");
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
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

    //进入界面后 请求数据
    private void postInvitealone(String id) {
        // The progress indicator is dismissed inside the isOk callbacks on a parsed response and
        // in onError on a failed call.
        showProgress();
        HashMap map = new HashMap();
        map.put("id",""+id);

        OkGoBase.postHeadNetInfo(this, "https://app.example//app/travel/travelAlone", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        LogUtils.e("--预告详情-- ", data);
                        // Maps the body handed over by isOk into the entity. init() then reads its
                        // data and returns early if it is null.
                        inviteDetailModel = GsonUtils.fromJson(data, AppointmentDetailsEntity.class);

                        init();
                    }

                    @Override
                    protected void onFailure(String data) {
                        dismissProgress();
                        showToast(data);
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
