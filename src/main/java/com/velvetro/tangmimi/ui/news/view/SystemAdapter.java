/*
 * Renders one item_system row per message category, mapping messageType to a title and an icon and
 * showing an unread badge. Types 1, 2 and 3 each have their own title and icon, and any other
 * value gets the fourth pair.
 */
package com.velvetro.tangmimi.ui.news.view;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.news.model.SystemInfo;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<SystemInfo.DataBean, BaseViewHolder> {
    public SystemAdapter(List<SystemInfo.DataBean> data) {
        super(R.layout.item_system, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemInfo.DataBean item) {
        // The badge caps its text above 99, so 150 shows "99+" while 7 shows "7"; setVisible hides
        // the badge for a count of 0 or below.
        helper.setText(R.id.tv_title,
                item.getMessageType()==1?"系统通知":(
                            item.getMessageType()==2?"互动提醒":(
                                    item.getMessageType()==3?"旅行邀约":"动态评论")))
        .setImageResource(R.id.img_system_head, item.getMessageType()==1?R.mipmap.icon_system_xt:
                (item.getMessageType()==2?R.mipmap.icon_system_hd:(
                        item.getMessageType()==3?R.mipmap.icon_system_lx:R.mipmap.icon_system_dt)))
        .setText(R.id.tv_number,item.getReadNum()>99?"99+":(item.getReadNum()+""))
                .setVisible(R.id.tv_number,item.getReadNum()>0);
    }

}
