package com.velvetro.tangmimi;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the face liveness check: the liveness actions asked of the user and whether their
 * order is random. FaceActivityUtils fills the list before each check.
 */
public class ExampleApplication {

    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    public static boolean isLivenessRandom = false;
}
