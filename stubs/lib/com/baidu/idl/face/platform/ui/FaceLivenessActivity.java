package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Stand-in for the Baidu face SDK's liveness screen. There is no camera or face engine here: the
 * screen shows a prompt and takes the frame a test's own call handed the camera ({@link #see}).
 * With one, the detection completes ({@link FaceStatusEnum#OK}, the frame as the JPEG "bestImage0"
 * in base64); with none it finds no face and after the detection time reports
 * {@link FaceStatusEnum#Error_DetectTimeout} to {@link #onLivenessCompletion}.
 */
public class FaceLivenessActivity extends Activity {

    /** How long the screen looks for a face before it gives up. */
    private static final long DETECT_TIMEOUT_MS = 15000;

    /** The frame the camera sees next, handed over by a test's own call; used by one detection. */
    private static Bitmap frame;

    /** True once the detection has finished, with whatever outcome. */
    protected boolean mIsCompletion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        mIsCompletion = true;
        onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "未检测到人脸", new HashMap<String, String>());
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prompt = new TextView(this);
        prompt.setText("请把脸移入框内");
        prompt.setTextColor(Color.BLACK);
        prompt.setBackgroundColor(Color.WHITE);
        prompt.setGravity(Gravity.CENTER);
        setContentView(prompt);
        Bitmap seen = frame;
        frame = null;
        if (seen == null) {
            handler.postDelayed(timeout, DETECT_TIMEOUT_MS);
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        seen.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        handler.post(() -> {
            mIsCompletion = true;
            onLivenessCompletion(FaceStatusEnum.OK, "活体检测成功", images);
        });
    }

    /** What the camera sees when the liveness screen next opens (a test's own call). */
    public static void see(Bitmap face) {
        frame = face;
    }

    /** Receives the outcome of the detection; subclasses act on it. */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
