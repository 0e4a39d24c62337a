/*
 * Runs the app's first launch from a launcher intent against a fresh test backend and reports what
 * a user would see. It prints the screen's class, any showing dialog, and every visible non-empty
 * text, and saves a PNG drawn with native graphics. The backend is opened and closed by
 * try-with-resources, since this class does not extend AppTest. Dialog texts are collected after
 * the screen's. The dialog is drawn centred over the dimmed screen, as on a device.
 */
package com.velvetro.tangmimi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvetro.tangmimi.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: a user's first launch of the app, hosted by Robolectric against the backend stand-in.
 * Run it with {@code mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}: it prints the
 * screen reached (activity and visible texts) and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void firstLaunch() throws Exception {
        try (Backend backend = Backend.start()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // A hundred rounds of 10 ms real sleep plus 10 ms of looper time give about one second
            // of each. That lets replies arriving on background threads and delayed main-thread
            // tasks both run.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> texts = new ArrayList<>();
            View root = screen.getWindow().getDecorView();
            collect(root, texts);
            // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
            // height when the window was never laid out.
            Bitmap png = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(png);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                collect(top, texts);
                // ARGB colour: black at alpha 0x99 (153 of 255), painted over the whole screen to
                // dim it beneath the dialog.
                canvas.drawColor(0x99000000);
                // Centres the dialog. For example, a 1080 px wide screen and a 900 px wide dialog
                // shift it right by (1080 - 900) / 2 = 90 px.
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            // A relative path, so the file lands in target/ under the working directory the test
            // runs in.
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                png.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + screen.getClass().getName()
                    + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getName() : ""));
            for (String text : texts) {
                System.out.println("  " + text);
            }
            System.out.println("Saved " + file.getAbsolutePath());
        }
    }

    /**
     * Walks depth-first, so texts come out in view-tree order. A view that is not VISIBLE is
     * skipped together with all its children, and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
