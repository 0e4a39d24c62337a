package com.velvetro.tangmimi.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UriUtils;
import com.velvetro.tangmimi.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Helpers that open PictureSelector and resolve a picked file's final path.
 */
public class PictureSelectorUtils {
    /**
     * 打开相册选择图片或视频
     *
     * @param requestCode 请求码
     */
    public static void showPictureSelector(FragmentActivity activity, int requestCode, int chooseMode, boolean isCamera, int maxNum, List<LocalMedia> selectionMedia) {
        // Same as the full overload with the crop frame hidden.
        showPictureSelector(activity, requestCode, chooseMode, isCamera, false, maxNum, selectionMedia);
    }

    /**
     * 打开相册选择图片或视频
     *
     * @param requestCode     请求码
     * @param showCropFrame   是否显示裁剪框
     * @param chooseImageType 选择类型
     */
    public static void showPictureSelector(FragmentActivity activity, int requestCode, int chooseImageType, boolean camera, boolean showCropFrame, int maxNum, List<LocalMedia> selectionMedia) {
        // The picked media comes back through the activity's result callback under requestCode.
        // selectionMedia preselects earlier picks, and the camera file is named from the current
        // millisecond time.
        PictureSelector.create(activity)
                .openGallery(chooseImageType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .cameraFileName(System.currentTimeMillis() + ".jpg")    //重命名拍照文件名
                .isCamera(camera)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .selectionMedia(selectionMedia)
                .previewEggs(true)
                .showCropFrame(showCropFrame)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .minimumCompressSize(100)// 小于100kb的图片不压缩

                .videoMaxSecond(60)// 视频录制最大秒数
                .forResult(requestCode);
    }


    /**
     * 选择图片或则视频
     *
     * @param activity
     * @param chooseMode       chooseMode 筛选类型
     * @param maxSelectNum
     * @param selectionMedia
     */
    public static void showPictureSelector(FragmentActivity activity, int chooseMode, int maxSelectNum, List<LocalMedia> selectionMedia) {
        // Always shows the camera button, and the result comes back under the fixed request code
        // 188.
        showPictureSelector(activity, 188, chooseMode, true, maxSelectNum, selectionMedia);
    }




    /**
     * 获取真实路径
     *
     * @param media 文件信息
     * @return 返回图片路径
     */
    public static String getImgPath(LocalMedia media) {
        String path;
        // A cut-only image uses its cut path. Any compressed image uses the compressed result,
        // whether or not it was cut. Everything else falls back to the original path.
        if (media.isCut() && !media.isCompressed()) {
            //裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            //原图
            path = media.getPath();
        }
        if (isContent(path)) {
            //android 10  使用content://开头
            File file = UriUtils.uri2File(Uri.parse(path));
            return file.getPath();
        } else {
            return path;
        }
    }

    private static boolean isContent(String path) {
        // A null or empty path never counts as a content URI.
        if (TextUtils.isEmpty(path)) {
            return false;
        } else return path.startsWith("content://");
    }
}
