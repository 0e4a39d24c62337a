package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK: conversation type constants (the app's ChatInfo type 1 is one-to-one).
 */
public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
