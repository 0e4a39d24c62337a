/*
 * Bottom popup that asks the user to rate a finished call by picking exactly one tag from a fixed
 * list. The constructor stores the call type, whether this side hung up, and a callback. onCreate
 * shows a charge line when this side hung up, fills the tag flow layout from titleArray and wires
 * the submit button. On submit, the chosen index is mapped back to its titleArray string and
 * passed to the callback together with the dialog.
 */
package com.tencent.qcloud.tim.uikit.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;

import java.util.Arrays;

public class CommmentDialog extends BottomPopupView {



    /**
     * The selectable tags, in display order. Selected indexes from the flow layout are indexes
     * into this array, so its order must match the adapter built from it.
     */
    String[] titleArray =new String[]{"有趣","真人比照片好看","有礼貌","爽快大方","态度不友好","令人尴尬","严肃高冷","粗鲁/暴脾气"};
    CallBack callBack;

    /**
     * Picks which fixed charge text is shown. Only 1, 2 and 3 are handled; any other value leaves
     * the text view's layout default.
     */
    int callTaskType;

    boolean isSelfHangup;

    TextView tvMoney;
    public CommmentDialog(@NonNull Context context, int callTaskType, boolean isSelfHangup, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.callTaskType = callTaskType;
        this.isSelfHangup = isSelfHangup;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment;
    }



    TagFlowLayout tagFlowLayout ;

    @Override
    protected void onCreate() {
        super.onCreate();

        tvMoney = findViewById(R.id.tv_money);
        tagFlowLayout = findViewById(R.id.flowlayout);
        // Limiting selection to one tag means the selected set holds at most one index, which the
        // submit handler relies on.
        tagFlowLayout.setMaxSelectCount(1);
        LinearLayout layout1  = findViewById(R.id.ly_money);
        // The charge line is only relevant when this side ended the call. Otherwise the whole
        // money row is hidden.
        if (isSelfHangup){
            if (callTaskType == 1){
                tvMoney.setText("已扣除6金币");
            }else if (callTaskType == 2){
                tvMoney.setText("已扣除8金币");
            }else if (callTaskType ==3){
                tvMoney.setText("已扣除12金币");
            }
        }else {
            // INVISIBLE rather than GONE keeps the row's space, so the popup height stays the same
            // in both cases.
            layout1.setVisibility(View.INVISIBLE);
        }



        // Each tag is inflated from the item layout and labeled with its titleArray entry.
        TagAdapter tagAdapter = new TagAdapter<String>(Arrays.asList(titleArray)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view =LayoutInflater.from(getContext()).inflate(R.layout
                        .item_flowlayout_comment, tagFlowLayout, false);
                TextView tv= view.findViewById(R.id.tv_content);
                tv.setText(s);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // Setting the view's selected state lets its selector drawables show which tag is
                // chosen.
                super.onSelected(position, view);
                view.setSelected(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setSelected(false);
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);

        findViewById(R.id.tv_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with nothing selected only shows a toast asking the user to choose,
                // and leaves the popup open.
                if(tagFlowLayout.getSelectedList() == null|| tagFlowLayout.getSelectedList().size() == 0) {
                    ToastUtils.showShort("请选择评价内容");
                    return;
                }
                // With the single-selection limit, the first element of the set is the one chosen
                // tag, e.g. index 2 gives titleArray[2].
                Integer index = tagFlowLayout.getSelectedList().iterator().next();
                String str = titleArray[index];
                // The popup is not dismissed here. The callback receives the dialog so it can
                // close it after handling the rating.
                if (callBack != null){
                    callBack.comment(str,CommmentDialog.this);
                }
            }
        });
    }


    public interface CallBack{
        void comment(String content,CommmentDialog dialog);
    }
}
