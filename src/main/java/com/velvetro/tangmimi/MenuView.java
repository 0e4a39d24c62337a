/*
 * Bottom navigation bar made from an inflated layout with four clickable tabs, each pairing a
 * label with an icon. Clicks reach onClick. For a tab other than the current one, it resets every
 * tab to gray text and default icons with initMenu, highlights the chosen tab with chooseMenu,
 * records it in checkedId and reports its index, 0 to 3, to the registered listener. The message
 * and mine tabs must first pass AllUtils.isPayThreshold. checked(int) runs the same path from
 * code, and two badge labels can be shown or hidden on their own.
 */
package com.velvetro.tangmimi;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.AllUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MenuView extends LinearLayout implements View.OnClickListener {
    private OnMenuCheckedChangeListener mListener;
    private TextView mTvHome;
    private TextView mTvPlayMate;
    private TextView mTvMessage;
    private TextView mTvMine;
    ImageView image1,image2,image4,image5;

    private TextView tvActivityLabel, tvMyLabel;
    /**
     * Id of the highlighted tab container. It starts at the home tab to match the highlight
     * applied in init, so a first click on home does nothing.
     */
    private int checkedId = R.id.ll1;

    public MenuView(Context context) {
        this(context,null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public MenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        //填充menu布局
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_menu_layout, this, true);
        mTvHome = rootView.findViewById(R.id.tv_home_page);
        mTvPlayMate = rootView.findViewById(R.id.tv_playmate);
        mTvMessage = rootView.findViewById(R.id.tv_move);
        mTvMine = rootView.findViewById(R.id.tv_my_center);

        tvMyLabel =  rootView.findViewById(R.id.tv_my_label);
        tvActivityLabel = rootView.findViewById(R.id.tv_activity_label);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);

        // Listeners sit on the tab containers, so onClick switches on these container ids rather
        // than on the label or icon views.
        findViewById(R.id.ll1).setOnClickListener(this);
        findViewById(R.id.ll2).setOnClickListener(this);
        findViewById(R.id.ll4).setOnClickListener(this);
        findViewById(R.id.ll5).setOnClickListener(this);

        //归位菜单颜色
        initMenu();

        //首页颜色处理
        chooseMenu(mTvHome, image1, R.mipmap. icon_navigation_page_click);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                // Clicking the tab that is already selected is ignored: nothing is redrawn and the
                // listener is not called.
                if (checkedId != v.getId()) {
                    // Resetting all tabs first is what clears the old highlight, because
                    // chooseMenu only colors the one tab it is given.
                    initMenu();
                    chooseMenu(mTvHome, image1, R.mipmap. icon_navigation_page_click);
                    checkedId = v.getId();
                    if (mListener != null) {
                        mListener.checkedChange(v, 0);
                    }
                }
                break;
            case R.id.ll2:
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTvPlayMate, image2, R.mipmap.youban_tubaio_dianji);
                    checkedId = v.getId();
                    if (mListener != null) {
                        mListener.checkedChange(v, 1);
                    }
                }
                break;
            case R.id.image3:
                ToastUtil.toastLongMessage("点击了中间的东西");
                break;
            case R.id.ll4:
                // When the threshold check fails, the method returns before the event is posted,
                // the highlight changes and checkedId is updated, so the previous tab stays
                // selected. The cast requires the view to be hosted with an Activity context.
                if(!AllUtils.isPayThreshold(((Activity) getContext()))) return;
                // This comes before the checkedId test, so it is posted on every passing click,
                // even when the message tab is already selected.
                EventBus.getDefault().post(new BeanImageDelete("点击","消息"));
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTvMessage, image4, R.mipmap.icon_navigation_message_click);
                    checkedId = v.getId();
                    if (mListener != null) {
                        mListener.checkedChange(v, 2);
                    }
                }
                break;
            case R.id.ll5:
                if(!AllUtils.isPayThreshold(((Activity) getContext()))) return;
                if (checkedId != v.getId()) {
                    initMenu();
                    chooseMenu(mTvMine, image5, R.mipmap.icon_navigation_my_click);
                    checkedId = v.getId();
                    if (mListener != null) {
                        mListener.checkedChange(v, 3);
                    }
                }
                break;

        }
    }

    //恢复菜单颜色和背景
    private void initMenu() {
        // Every tab gets gray text and its default icon; callers then highlight exactly one tab on
        // top of this.
        int grayColor = getResources().getColor(R.color.color_999);

        mTvHome.setTextColor(grayColor);
        image1.setImageResource(R.mipmap.icon_navigation_page_default);

        mTvPlayMate.setTextColor(grayColor);
        image2.setImageResource(R.mipmap.youban_tubaio_moren);

        mTvMessage.setTextColor(grayColor);
        image4.setImageResource(R.mipmap.icon_navigation_message_default);

        mTvMine.setTextColor(grayColor);
        image5.setImageResource(R.mipmap.icon_navigation_my_default);
    }

    public void setMyLabel() {
        tvMyLabel.setVisibility(VISIBLE);
    }
    public void setMyLabelDown() {
        tvMyLabel.setVisibility(GONE);
    }


    public void setActivityLabel() {
        tvActivityLabel.setVisibility(VISIBLE);
    }
    public void setActivityLabelDown() {
        tvActivityLabel.setVisibility(GONE);
    }
    //选中菜单颜色和背景
    private void chooseMenu(TextView v, int resId) {
        if (v == null)
            return;
        v.setTextColor(getResources().getColor(R.color.color_010101));
        v.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
    //选中菜单颜色和背景
    private void chooseMenu(TextView v, ImageView image,int resId) {
        // Only the label is null-checked, so the image argument must not be null.
        if (v == null)
            return;
        v.setTextColor(getResources().getColor(R.color.color_010101));
        image.setImageResource(resId);
    }

    public void setOnMenuCheckedChangeListener(OnMenuCheckedChangeListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            mListener = listener;
        }
    }

    //点击指定底部按钮：0-首页 1-伴玩 2-消息 3-我的
    public void checked(int index) {
        // Any index other than 0, 1 or 2 selects the last tab, so checked(7) acts like checked(3).
        // Because the call goes through onClick, the threshold checks and the skip for the current
        // tab still apply; checked(0) on a new view changes nothing and calls no listener.
        View v = null;
        if(index == 0) {
            v = findViewById(R.id.ll1);
        }else if (index == 1) {
            v = findViewById(R.id.ll2);
        }else if (index == 2) {
            v = findViewById(R.id.ll4);
        }else {
            v = findViewById(R.id.ll5);
        }
        onClick(v);
    }

    /**
     * Receives the clicked container and its tab index, using the same numbering that checked(int)
     * accepts.
     */
    public interface OnMenuCheckedChangeListener {
        void checkedChange(View v, int index);
    }

}
