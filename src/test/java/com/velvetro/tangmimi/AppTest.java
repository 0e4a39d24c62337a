package com.velvetro.tangmimi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.atech.glcamera.camera.VideoRecorder;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.velvetro.tangmimi.backend.Backend;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.activity.CameraRecordActivity;
import com.velvetro.tangmimi.util.LiveDataBus;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests share: one backend stand-in per test class, and waiting on the main looper. */
public abstract class AppTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    /**
     * ButterKnife's click debouncer is switched back on by a task on the main looper; a test that
     * ends right after a tap would leave every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app's LiveDataBus is static and earlier tests' screens are never destroyed: each test
     * gets empty channels, so no value reaches those screens (which would send requests with their
     * own session) and no sticky value reaches this test's.
     */
    @Before
    public void emptyBus() throws Exception {
        Field channels = LiveDataBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveDataBus.getInstance())).clear();
    }

    /**
     * The app starts its location client once a process (App's static locationClient): each test's
     * app starts its own, on this test's device, as a first launch does.
     */
    @Before
    public void noLocationClient() throws Exception {
        Field client = App.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    /**
     * Stores the user's session on the device as a sign-in leaves it (the app's own
     * ReturnUtil.sharedPreferencesToken, the main flag, the agreement accepted); returns the user.
     */
    public static Map<String, Object> signIn(Map<String, Object> user) {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", user);
        ReturnUtil.sharedPreferencesToken(app, new Gson().fromJson(new Gson().toJson(reply), User.class));
        ReturnUtil.sharedPreferencesMain(app, true);
        SPUtils.setSharePre(app, "show_one_dialog", "1");
        return user;
    }

    /** Requests still in flight belong to this test: none answers into the next one. */
    @After
    public void cancelRequests() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The next activity started from the given one, from the application context, or from the
     * activity utilcodex's ActivityUtils.startActivity takes as the top one; or null.
     */
    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            Application app = RuntimeEnvironment.getApplication();
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity top = ActivityUtils.getTopActivity();
        if (intent == null && top != null && top != from) {
            intent = shadowOf(top).getNextStartedActivity();
        }
        return intent;
    }

    /** Measures and lays out the activity's views, as a frame would. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits for the next started activity and returns its class name. */
    protected static String waitForStart(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0].getComponent().getClassName();
    }

    /** A picked photo: a small JPEG file, reported compressed as the picker does when asked. */
    protected static LocalMedia photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setMimeType("image/jpeg");
        return media;
    }

    /**
     * In the camera screen the activity started for a result, records until the 30 s limit with the
     * camera filming the clip, confirms, and hands the screen's result back to the activity, which
     * then has a second to act on it.
     */
    protected static void recordClip(Activity from, byte[] clip) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        CameraRecordActivity camera = Robolectric.buildActivity(CameraRecordActivity.class, request.intent).setup().get();
        VideoRecorder.film(clip);
        assertEquals(View.GONE, camera.findViewById(R.id.iv_ok).getVisibility()); // nothing to use before a take
        camera.findViewById(R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        camera.findViewById(R.id.iv_ok).performClick();
        shadowOf(from).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
