package com.atech.glcamera.camera;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Stand-in for GLCamera's camera and MP4 recorder, under the app's widget.GLCameraView. There is no
 * camera here: what it films is the clip a test's own call handed it ({@link #film}), written into
 * the output file when a recording stops; with none, the file stays empty.
 */
public final class VideoRecorder {

    /** The clip the camera films next; used by one recording. */
    private static byte[] clip;

    private VideoRecorder() {
    }

    /** What the camera films in the next recording (a test's own call). */
    public static void film(byte[] video) {
        clip = video;
    }

    /** Ends a recording: the output file receives the clip filmed, if any. */
    public static void stop(File output) {
        byte[] filmed = clip;
        clip = null;
        if (filmed == null) {
            return;
        }
        try {
            Files.write(output.toPath(), filmed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
