package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

/**
 * Stand-in for TUIKit's message builders: messages from the signed-in user.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(new V2TIMMessage(TIMManager.getInstance().getLoginUser(), null, new V2TIMTextElem(text)));
    }

    /** A location message (msgType 96) at the given point, with the place's description. */
    public static MessageInfo buildDiTuMessage(double latitude, double longitude, String desc) {
        return new MessageInfo(new V2TIMMessage(TIMManager.getInstance().getLoginUser(), null,
                new V2TIMLocationElem(desc, longitude, latitude)));
    }
}
