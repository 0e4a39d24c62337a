package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for Luban 1.1.x (image compression): {@link #launch()} hands the image file back as it
 * is - no compression - to the listener on the main looper: onStart, then onSuccess(file), or
 * onError when the path is not a readable file.
 */
public class Luban {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnCompressListener listener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener == null) {
            return;
        }
        final OnCompressListener l = listener;
        final File file = path == null ? null : new File(path);
        handler.post(() -> {
            l.onStart();
            if (file != null && file.isFile() && file.canRead()) {
                l.onSuccess(file);
            } else {
                l.onError(new FileNotFoundException("not a readable file: " + path));
            }
        });
    }
}
