/*
 * Shows a location message as a map picture with the element's description under it, and reports
 * taps on the picture through the item-click listener inherited from the base holder. The base
 * holder inflates the layout that getVariableLayout returns, initVariableViews looks up the two
 * views, and layoutVariableViews fills them on each bind, but only for messages of type 96.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.velvetro.tangmimi.util.CustomRoundAngleImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageDiTuHolder  extends MessageContentHolder {

    public CustomRoundAngleImageView ditu_image_iv;
    public TextView ditu_duration_tv;
    public MessageDiTuHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_ditu;
    }

    @Override
    public void initVariableViews() {
        ditu_image_iv = rootView.findViewById(R.id.ditu_image_iv);
        ditu_duration_tv = rootView.findViewById(R.id.ditu_duration_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        // 96: location message
        if (msg.getMsgType() == 96) {
            performImage(msg);
        }
    }

    /**
     * The request URL centres a static map on the element's longitude and latitude and puts a
     * marker on the same point, with zoom 15 and a fixed width and height. Glide then loads the
     * picture into the rounded image view.
     */
    private void performImage(MessageInfo msg) {
        V2TIMLocationElem elem=msg.getTimMessage().getLocationElem();
        String imgUrl="http://api.map.baidu.com/staticimage?" +
                "center="+elem.getLongitude()+","+elem.getLatitude()+
                "&markers="+elem.getLongitude()+","+elem.getLatitude()+",0xff0000" +
                "&zoom=15" +
                "&width=414.000000&height=274";
        Log.e( "performImage: " ,imgUrl);
        // The image and the text are set on every bind, so a recycled row shows this location;
        // the colour only matters when the element has a description.
        GlideEngine.loadImage(ditu_image_iv,imgUrl);

        ditu_duration_tv.setText(elem.getDesc());
        if (!TextUtils.isEmpty(elem.getDesc())) {
            // Sent messages get white text and received ones get the color_1a1a1a resource. An
            // empty description skips both branches, so the row keeps whatever colour it had from
            // an earlier bind.
            if (msg.isSelf()) {
                ditu_duration_tv.setTextColor(ContextCompat.getColor(TUIKit.getAppContext(), R.color.white));
            } else {
                ditu_duration_tv.setTextColor(ContextCompat.getColor(TUIKit.getAppContext(), R.color.color_1a1a1a));
            }
        }
        // A new listener is set on each bind and captures this msg, so a tap reports the message
        // the row shows now. The position argument is always 0, not the adapter position.
        ditu_image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDiTuClick(v, 0, msg);
                }
            }
        });
    }
}
