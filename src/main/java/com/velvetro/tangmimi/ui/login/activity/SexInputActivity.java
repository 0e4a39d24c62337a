/*
 * Shows a server-supplied list of choices as tappable tags. Tapping one returns its text to the
 * caller as the "content" result and closes the screen. The list starts empty and is filled once,
 * when getData's response arrives. The adapter and the request share mList, so appending to it and
 * notifying the adapter is what makes tags appear.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.model.SexInputEntity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SexInputActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.fl_search_records)
    TagFlowLayout mFlSearchRecords;
    TagAdapter mTagAdapter;
    /**
     * Backing list shared with mTagAdapter; the adapter reads items from this same list, so
     * changes here show after notifyDataChanged.
     */
    private ArrayList<SexInputEntity.DataBean> mList = new ArrayList<>();

    /**
     * Opens the screen for a result; the pick comes back to the caller's onActivityResult with
     * this requestCode.
     */
    public static void startActivity(Activity activity, String content, int requestCode){
        Intent intent=new Intent(activity,SexInputActivity.class);
        intent.putExtra("content",content);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("对性的看法");
        title.setSaveTitle("保存");
        // The save button is hidden because a tap on a tag returns immediately.
        title.setSaveShow(View.GONE);
        mTagAdapter = new TagAdapter<SexInputEntity.DataBean>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, SexInputEntity.DataBean content) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv_history, mFlSearchRecords, false);
                tv.setPadding(AllUtils.dp2px(mContext, 15), 0, AllUtils.dp2px(mContext, 15), 0);
                tv.setText(content.getOccupation());
                if (content.isChoose()){
                    tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radius_main_bg));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                }else {
                    tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.req_item));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_bfbfbf));
                }
                return tv;
            }
        };
        mFlSearchRecords.setAdapter(mTagAdapter);
        mFlSearchRecords.setOnTagClickListener((view, position, parent) -> {
            // Returns the tapped item's occupation text as "content" with RESULT_OK; a null item
            // is ignored and the screen stays open.
            SexInputEntity.DataBean dataBean= (SexInputEntity.DataBean) mTagAdapter.getItem(position);
            if (dataBean==null){
                return ;
            }
            Intent intent = new Intent();
            intent.putExtra("content", dataBean.getOccupation());
            setResult(RESULT_OK, intent);
            finish();
        });
        getData();
    }


    /**
     * Posts an empty parameter map. On success the message is parsed as SexInputEntity and its
     * items are appended, not replaced, so running this again would list them twice. Failures and
     * errors only dismiss the progress indicator, with a toast on failure.
     */
    private void getData() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();

        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/common/sexView", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.e(TAG, result);
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String message) {
                        dismissProgress();
                        SexInputEntity entity=GsonUtils.fromJson(message,SexInputEntity.class);
                        mList.addAll(entity.getData());
                        mTagAdapter.notifyDataChanged();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        ToastUtils.showShort(message);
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

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_sex_input;
    }
}
