package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.5: constants.
 */
public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The request code callers use for a selection. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
