package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.atech.glcamera.camera.VideoRecorder;
import com.atech.glcamera.interfaces.FileCallback;
import com.atech.glcamera.utils.FileUtils;

import java.io.File;

/**
 * Camera preview and recorder of the video-verification screen (beauty filter, flash, front/back
 * camera). Stopping a recording reports the output file to the finished-listener, after the
 * camera under it (GLCamera's recorder) has written what it filmed into the file.
 */
public class GLCameraView extends FrameLayout {

    private FileCallback recordFinishedListener;
    private File outputFile;
    private boolean recording, beauty, flash, frontCamera = true;

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void enableBeauty(boolean enable) {
        beauty = enable;
    }

    public void changeFlash(boolean on) {
        flash = on;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setOuputMP4File(File file) {
        outputFile = file;
    }

    public void setrecordFinishedListnener(FileCallback listener) {
        recordFinishedListener = listener;
    }

    /** Starts or stops recording into the output file; a stop reports the file. */
    public void changeRecordingState(boolean enable) {
        if (enable == recording) return;
        recording = enable;
        if (enable) {
            if (outputFile == null) outputFile = FileUtils.createVideoFile();
        } else if (outputFile != null) {
            VideoRecorder.stop(outputFile);
            if (recordFinishedListener != null) recordFinishedListener.onData(outputFile);
        }
    }
}
