package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban 1.1.x: told when compression starts, and of its result.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
