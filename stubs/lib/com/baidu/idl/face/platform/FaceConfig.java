/*
 * Stores each face-detection and liveness setting passed to its setters and does nothing else with
 * them: no value is range-checked, read back or used for detection in this stub.
 */
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu face SDK's detection settings: holds what the caller sets.
 */
public class FaceConfig {

    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private float blurnessValue;
    private int brightnessValue;
    private int cropFaceValue;
    private int headPitchValue;
    private int headRollValue;
    private int headYawValue;
    private int minFaceSize;
    private boolean checkFaceQuality;
    private float occlusionValue;
    private float notFaceValue;
    private int faceDecodeNumberOfThreads;

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
        this.livenessTypeList = list;
    }

    public void setLivenessRandom(boolean random) {
        this.livenessRandom = random;
    }

    public void setBlurnessValue(float value) {
        this.blurnessValue = value;
    }

    public void setBrightnessValue(int value) {
        this.brightnessValue = value;
    }

    public void setCropFaceValue(int value) {
        this.cropFaceValue = value;
    }

    public void setHeadPitchValue(int value) {
        this.headPitchValue = value;
    }

    public void setHeadRollValue(int value) {
        this.headRollValue = value;
    }

    public void setHeadYawValue(int value) {
        this.headYawValue = value;
    }

    public void setMinFaceSize(int value) {
        this.minFaceSize = value;
    }

    public void setCheckFaceQuality(boolean check) {
        this.checkFaceQuality = check;
    }

    public void setOcclusionValue(float value) {
        this.occlusionValue = value;
    }

    public void setNotFaceValue(float value) {
        this.notFaceValue = value;
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
        this.faceDecodeNumberOfThreads = threads;
    }
}
