/*
 * Records a video of at most 30 seconds and returns the file and its length to the calling screen.
 * navToActivity asks for storage, camera and audio permissions and starts this screen for a
 * result. The record button toggles recording together with a 30-second countdown whose ticks
 * update the time label and progress bar. A status value drives which buttons show: stopping is
 * allowed only after 5 seconds, and stopping or reaching 30 seconds shows delete and confirm. The
 * camera view hands the finished file to mFile; confirm returns it, and delete removes it and sets
 * a fresh output file.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.atech.glcamera.interfaces.FileCallback;
import com.atech.glcamera.utils.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.GLCameraView;
import com.velvetro.tangmimi.widget.RecordProgressView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CameraRecordActivity extends BaseActivity {

    @BindView(R.id.glcamera)
    GLCameraView mCameraView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.recordProgress)
    RecordProgressView recordProgress;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.iv_beauty)
    ImageView ivBeauty;
    /**
     * Mirrors the value last passed to changeRecordingState.
     */
    private boolean mRecordingEnabled = false;
    private boolean isBeauty = true;
    private CountDownTimer mCountDownTimer;
    private File mFile;
    /**
     * setStatus maps these four states to the button set; STATUS_IDAL and STATUS_CAN_STOP look the
     * same.
     */
    final int STATUS_IDAL = 1;//默认状态
    final int STATUS_RECORDING = 2;//开始录制
    final int STATUS_CAN_STOP = 3;//允许录制完成
    final int STATUS_STOP = 4;//不允许录制，只可以显示删除和使用
    int status;
    /**
     * Remaining seconds from the latest timer tick, starting at 0; elapsed time is 30 minus this
     * value.
     */
    int timeSecend;
    private boolean isShowSg = false;

    /**
     * Starts this screen only when every requested permission is granted. Otherwise it runs the
     * camera permission check, and runs the microphone check only if the camera check returns
     * true.
     */
    public static void navToActivity(final FragmentActivity context, final int requestCode) {

        new RxPermissions(context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(context, CameraRecordActivity.class);
                            context.startActivityForResult(intent, requestCode);
                        } else {
                            if (PermissionUtils.checkPermission(context, Manifest.permission.CAMERA, "使用该功能，需要开启相机权限，鉴于您禁用相关权限，请手动设置开启权限")) {
                                PermissionUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO, "使用该功能，需要开启麦克风权限，鉴于您禁用相关权限，请手动设置开启权限");
                            }
                        }
                    }
                });


    }


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initView();
        initEvent();
    }


    protected void initView() {

        mCameraView.enableBeauty(isBeauty);

        // Counts down 30 seconds in one-second ticks.
        mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (mTvTime != null) {
                    // Converts the remaining milliseconds to elapsed seconds for the label. For
                    // example, l = 27400 gives timeSecend 27, elapsed 3 and "00:03"; elapsed 12
                    // gives "00:12" with no zero padding.
                    timeSecend = (int) (l / 1000);
                    if (30 - timeSecend < 10) {
                        mTvTime.setText("00:0" + (30 - timeSecend));
                    } else {
                        mTvTime.setText("00:" + (30 - timeSecend));
                    }
                    // This is true only when timeSecend is 25, that is after 5 elapsed seconds,
                    // and re-enables the record button so recording can be stopped.
                    if (timeSecend == 30 - 5 && timeSecend >= 30 - 6) {
                        status = STATUS_CAN_STOP;
                        setStatus(status);
                    }
                    // Progress is elapsed seconds as a float: l = 27400 gives 2.6.
                    recordProgress.setProgress((30000 - l) / 1000.0f);
                }

            }

            @Override
            public void onFinish() {
                // Reaching 30 seconds stops recording and moves to STATUS_STOP; the null check
                // skips this once the bound label is gone.
                if (mTvTime != null) {
                    mRecordingEnabled = false;
                    mCameraView.changeRecordingState(false);
                    mTvTime.setText("");
                    status = STATUS_STOP;
                    setStatus(status);
                    LogUtils.e("mCountDownTimer>>onFinish");
                }
            }
        };
        ivBeauty.setOnClickListener(view -> {
            isBeauty = !isBeauty;
            mCameraView.enableBeauty(isBeauty);
            ivBeauty.setImageResource(isBeauty ? R.mipmap.icon_camera_beauty1 : R.mipmap.icon_camera_beauty2);
        });

        // Fit the camera preview into the frame while keeping a 480x640 aspect ratio
        mFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the measured sizes are available; 10dp is taken off the
                // height before fitting.
                int frameWidth = mFrameLayout.getMeasuredWidth();
                int frameHeight = mFrameLayout.getMeasuredHeight() - AllUtils.dp2px(mContext, 10);
                Log.e(TAG, "initView: " + frameWidth + " ---- " + frameHeight);
                int surfaceWidth = 480;
                int surfaceHeight = 640;
                float widthRatio = frameWidth / (float) surfaceWidth;
                float heightRatio = frameHeight / (float) surfaceHeight;
                // The smaller ratio wins. For a 1080x1500 frame, widthRatio is 2.25 and
                // heightRatio about 2.34, so the height becomes 2.25 × 640 = 1440 and the width
                // stays 1080.
                if (widthRatio > heightRatio) {
                    frameWidth = (int) (heightRatio * surfaceWidth);
                } else {
                    frameHeight = (int) (widthRatio * surfaceHeight);
                }
                Log.e(TAG, "initView: " + frameWidth + " ---- " + frameHeight);
                FrameLayout.LayoutParams cameraRl1 = new FrameLayout.LayoutParams(frameWidth, frameHeight);
                mCameraView.setLayoutParams(cameraRl1);
                // Matches the progress bar to the preview width; this cast requires the bar's
                // parent to be a LinearLayout.
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) recordProgress.getLayoutParams();
                ll.width = frameWidth;
                recordProgress.setLayoutParams(ll);
            }
        });



    }

    protected void initEvent() {

        mCameraView.setrecordFinishedListnener(new FileCallback() {
            @Override
            public void onData(File file) {
                // An empty file is rejected with a toast, and mFile keeps its previous value.
                if (file.length() == 0) {
                    ToastUtils.showShort("文件大小为0");
                    return;
                }
                mFile = file;
            }

        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A recording cut short by leaving the screen is moved to STATUS_STOP so it can still be
        // kept or deleted; recording is switched off in every case.
        if (mRecordingEnabled) {
            mCountDownTimer.cancel();
            status = STATUS_STOP;
            setStatus(status);
            mTvTime.setText("");
        }
        mRecordingEnabled = false;
        mCameraView.changeRecordingState(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }




    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_video_record;
    }

    /**
     * During STATUS_RECORDING the record button stays disabled until the tick that sets
     * STATUS_CAN_STOP. STATUS_STOP disables it and reveals delete and confirm.
     */
    private void setStatus(int status) {
        switch (status) {
            case STATUS_IDAL:
            case STATUS_CAN_STOP:
                mIvRecord.setEnabled(true);
                ivDelete.setVisibility(View.GONE);
                ivOk.setVisibility(View.GONE);
                mIvRecord.setImageResource(R.mipmap.icon_camera_press1);
                break;
            case STATUS_RECORDING:
                mIvRecord.setEnabled(false);
                ivOk.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                mIvRecord.setImageResource(R.mipmap.icon_recording_no_stop);
                break;
            case STATUS_STOP:
                mIvRecord.setEnabled(false);
                ivOk.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                mIvRecord.setImageResource(R.mipmap.icon_recording_can_stop);
                break;
        }
    }

    @OnClick({R.id.iv_delete, R.id.iv_flash, R.id.iv_ok, R.id.iv_record, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Acts only once a file has been delivered. It deletes the file, resets the state
                // and progress, and gives the camera a new output file for the next take.
                if (mFile != null) {
                    status = STATUS_IDAL;
                    deleteSingleFile(mFile);
                    mFile = null;
                    setStatus(status);
                    recordProgress.clear();
                    mCameraView.setOuputMP4File(FileUtils.createVideoFile());
                }
                break;
            case R.id.iv_flash:
                isShowSg = !isShowSg;
                mCameraView.changeFlash(isShowSg);
                break;

            case R.id.iv_ok:
                if (mFile != null) {
                    Intent intent = new Intent();
                    // "time" is the elapsed seconds at the last tick; for example, stopping with
                    // timeSecend at 18 sends 12.
                    intent.putExtra("url", Uri.fromFile(mFile));
                    intent.putExtra("time", 30 - timeSecend);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_record:
                if (mRecordingEnabled) {
                    // More than 25 seconds left means fewer than 5 elapsed, so the stop is refused
                    // and the recording state stays unchanged.
                    if (timeSecend > 30 - 5) {
                        ToastUtils.showShort("录制时长最短5s");
                        return;
                    }
                    status = STATUS_STOP;
                    setStatus(status);
                    mCountDownTimer.cancel();
                    mTvTime.setText("");
                } else {
                    status = STATUS_RECORDING;
                    setStatus(status);
                    mCountDownTimer.start();
                }
                // The flag is flipped after the UI and timer changes and then pushed to the
                // camera, so the countdown and the recording start or stop together.
                mRecordingEnabled = !mRecordingEnabled;
                mCameraView.changeRecordingState(mRecordingEnabled);
                break;
            case R.id.iv_switch:
                mCameraView.switchCamera();
                break;
            default:
                break;
        }
    }


    /**
     * 删除单个文件
     *
     * @param file 要删除的文件对象
     * @return 单个文件删除完成后，返回true，否则返回false
     */

    public static boolean deleteSingleFile(File file) {
        // Short-circuits, so delete is attempted only for an existing regular file; a missing file
        // or a directory returns false.
        return file.exists() && file.isFile() && file.delete();
    }
}
