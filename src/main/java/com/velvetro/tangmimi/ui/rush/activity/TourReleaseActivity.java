/*
 * Collects a starting place, a departure date and a trip message for a travel or business-trip
 * post, then sends them with the two launch extras in one POST request. Each picker, and the
 * returned message, updates its text view, recolors its row and calls refresh, which enables the
 * submit button only while all three texts are non-empty. On submit, checkData re-validates, login
 * is required, and the values from ReturnUtil.getGender and getType decide whether to post
 * directly or first show a pay-or-upgrade dialog whose choice may lead to submitData. On a
 * successful reply an EventBus event is posted and the screen closes.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.PickerViewUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.PayCoinAndVipDialog;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 旅行/出差  发布
 */
public class TourReleaseActivity extends BaseActivity {

    /**
     * Views assigned by TourReleaseActivity_ViewBinding; they are null until that binding runs and
     * are set back to null by its unbind.
     */
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_start_addr)
    TextView tv_start_addr;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_xc_ly)
    TextView tv_xc_ly;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.cl_destination)
    ConstraintLayout cl_destination;
    @BindView(R.id.cl_end_time)
    ConstraintLayout cl_end_time;
    @BindView(R.id.cl_xc_ly)
    ConstraintLayout cl_xc_ly;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_tour_release;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    /**
     * This is the shown way to supply both extras; travelType is later compared with the literal
     * 出差 to choose the request value, and destination is put into the request map unchanged, so a
     * null destination becomes a null map value.
     */
    public static void startActivity(Context context, String travelType, String destination) {
        Intent intent = new Intent(context, TourReleaseActivity.class);
        intent.putExtra("travelType", travelType);
        intent.putExtra("destination", destination);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        getIntent().getStringExtra("travelType");
    }

    @SuppressLint("ResourceType")
    @OnClick({R.id.cl_destination, R.id.cl_end_time, R.id.cl_xc_ly, R.id.submit})
    public void onViewClicked(View view) {
        Bundle bundle;
        // Handles the four bound click targets; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.cl_destination:
                //出发地
                showChooseAddressView();
                break;
            case R.id.cl_end_time:
                //行程时间
                showYMDPickerView();
                break;
            case R.id.cl_xc_ly:
                //行程留言
                String content = tv_xc_ly.getText().toString();
                bundle = new Bundle();
                bundle.putString("content", content);
                AppointmentMessageActivity.openActivity(mActivity, AppointmentMessageActivity.class, 1000, bundle);
                break;
            case R.id.submit:
                // Field completeness is checked first, with toasts, then login; either failing
                // ends the click before any dialog or request.
                if (!checkData()) {//检查数据
                    return;
                }
                if (!AllUtils.navToLogain(mActivity)) {//是否登录
                    return;
                }
                // When getGender returns 1, the pay threshold check must pass; then a true
                // isVipNotDialog posts at once, otherwise the dialog offers paying coins (type 0
                // posts) or opening the VIP center, which does not post.
                if (ReturnUtil.getGender(mActivity) == 1) {
                    if (!AllUtils.isPayThreshold(mActivity)) {
                        return;
                    }
                    if (AllUtils.isVipNotDialog(mActivity)) {
                        submitData();
                    } else {
                        PayCoinAndVipDialog dialog = new PayCoinAndVipDialog(mActivity, "发布旅行需支付 5 金币\n会员用户可免费发布", "支付金币", "开通会员", R.mipmap.icon_default_dialog_vip,
                                type -> {
                                    if (type == 0) {
                                        submitData();
                                    } else {
                                        VipCenterActivity.openActivity(mActivity, VipCenterActivity.class, null);
                                    }
                                });
                        dialog.show();
                    }
                } else if (ReturnUtil.getGender(mActivity) == 2 && ReturnUtil.getType(mActivity) != 2) {
                    PayCoinAndVipDialog dialog = new PayCoinAndVipDialog(mActivity, "发布旅行需支付 5 金币\n视频认证用户可免费发布", "支付金币", "立即认证", R.mipmap.icon_default_dialog_rz,
                            type -> {
                                if (type == 0) {
                                    submitData();
                                } else {
                                    ModelFactory.getModel(UserBusiness.class).toVideoAuthentication(TourReleaseActivity.this, true);
                                }
                            });
                    dialog.show();
                } else {
                    submitData();
                }
                break;
        }
    }

    //xxxx-xx-xx 出发时间
    private void showYMDPickerView() {
        // Today's date as a yyyy-MM-dd string is passed twice, together with
        // PickerViewUtils.addMonth(3), so the picker's starting point and range depend on the
        // current day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//获取当前时间
        String date = TimeUtils.getNowString(dateFormat);
        PickerViewUtils.createYMDPickerView(this, "选择出发时间", date, PickerViewUtils.addMonth(3), date, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen Date is reformatted to yyyy-MM-dd, and this exact string is what
                // submitData sends as arriveTime.
                String time = TimeUtils.date2String(date, "yyyy-MM-dd");
                tv_end_time.setText(time);
                // The row switches to the blue drawable once its text is non-empty, otherwise to
                // the default; refresh then re-evaluates the submit button.
                cl_end_time.setBackground(ContextCompat.getDrawable(!TextUtils.isEmpty(tv_end_time.getText()) ? mActivity : mActivity, !TextUtils.isEmpty(tv_end_time.getText()) ? R.drawable.radius_main_blue_8_bg : R.drawable.sx_choose_bg2));
                refresh();
            }
        }).show();
    }

    //出发地
    private void showChooseAddressView() {
        // The region lists on the App singleton are filled on demand; if options2Items is null or
        // empty, AllUtils.initJsonData runs first so the picker has data.
        if (App.getInstance().options2Items == null || App.getInstance().options2Items.size() == 0) {
            AllUtils.initJsonData();
        }
        PickerViewUtils.createTwoPickerView(this, "现在所在地", true, App.getInstance().options1Items,
                App.getInstance().options2Items, 0, 0, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options2Items is indexed by the first column, then the second, so only
                        // the second-level name is shown and later sent as startPlace; for example
                        // options1 = 2 and options2 = 0 shows the first entry of the third group.
                        tv_start_addr.setText(App.getInstance().options2Items.get(options1).get(options2));
                        cl_destination.setBackground(ContextCompat.getDrawable(!TextUtils.isEmpty(tv_start_addr.getText()) ? mActivity : mActivity, !TextUtils.isEmpty(tv_start_addr.getText()) ? R.drawable.radius_main_blue_8_bg : R.drawable.sx_choose_bg2));
                        refresh();
                    }
                }).show();
    }

    //留言选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content;
        // Only a RESULT_OK reply to request 1000 is handled, so a cancelled editor leaves the
        // existing message unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            //留言
            content = data.getStringExtra("content") == null ? "" : data.getStringExtra("content");
            tv_xc_ly.setText(content);
            cl_xc_ly.setBackground(ContextCompat.getDrawable(!TextUtils.isEmpty(tv_xc_ly.getText()) ? mActivity : mActivity, !TextUtils.isEmpty(tv_xc_ly.getText()) ? R.drawable.radius_main_blue_8_bg : R.drawable.sx_choose_bg2));
            refresh();
        }
    }

    private void refresh() {
        // refresh only runs after a selection or message changes, so before that the button keeps
        // whatever enabled state the layout gives it.
        if (!TextUtils.isEmpty(tv_start_addr.getText()) && !TextUtils.isEmpty(tv_end_time.getText()) && !TextUtils.isEmpty(tv_xc_ly.getText())) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        // Every check runs instead of stopping at the first, so each empty field shows its own
        // toast in this order; the result is false if any field is empty.
        boolean isAll = true;
        if (TextUtils.isEmpty(tv_start_addr.getText())) {
            isAll = false;
            ToastUtils.showShort("请选择出发地");
        }
        if (TextUtils.isEmpty(tv_end_time.getText())) {
            isAll = false;
            ToastUtils.showShort("请选择出发时间");
        }
        if (TextUtils.isEmpty(tv_xc_ly.getText())) {
            isAll = false;
            ToastUtils.showShort("请选择行程留言");
        }
        return isAll;
    }

    //提交数据
    private void submitData() {
        Map<String, String> params = new HashMap<>();
        // The progress indicator is shown before the request and dismissed in each of the
        // callbacks below.
        showProgress();
        // Any travelType other than the exact string 出差, including null, is sent as travel.
        params.put("travelType", "出差".equals(getIntent().getStringExtra("travelType")) ? "business" : "travel");
        params.put("destination", getIntent().getStringExtra("destination"));
        params.put("startPlace", tv_start_addr.getText().toString());
        params.put("arriveTime", tv_end_time.getText().toString());
        params.put("content", tv_xc_ly.getText().toString());
        // onSuccess here only means a reply body arrived; ReturnUtil.isOk then decides whether
        // that body counts as success or failure.
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/travel/publishTravel", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "s:" + s);
                ReturnUtil.isOk(TourReleaseActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        LogUtils.e(TAG, message);
                        dismissProgress();
                        ToastUtils.showShort("发布成功");
                        // The event is posted before finish, so subscribers receive it while this
                        // activity still exists.
                        EventBus.getDefault().post(new BeanImageDelete("发邀约", "发邀约"));
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        // On a rejected reply the screen stays open with the entered data, so
                        // submit can be pressed again; the message is only logged.
                        dismissProgress();
                        LogUtils.e(TAG, message);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or HTTP error only dismisses the progress here, leaving the form
                // filled for another attempt.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }
}
