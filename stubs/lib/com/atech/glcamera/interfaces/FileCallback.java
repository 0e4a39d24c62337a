package com.atech.glcamera.interfaces;

import java.io.File;

/**
 * Stand-in for GLCamera: receives the file a recording was written to.
 */
public interface FileCallback {

    void onData(File file);
}
