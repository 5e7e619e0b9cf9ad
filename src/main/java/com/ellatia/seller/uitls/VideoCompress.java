/*
 * Runs a video job in three steps: onStart fires at once on the calling thread, a new thread
 * copies the bytes at srcPath into destPath, and the outcome is posted to the main thread. Success
 * gives one onProgress(100) followed by onSuccess. Any error, such as a missing source, gives
 * onFail. Each call starts its own thread, and nothing can cancel it.
 */
package com.ellatia.seller.uitls;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video compressor (a hardware encoder, which is not rebuilt here): it copies the
 * source file to the destination on a worker thread, without re-encoding, and reports to the
 * listener on the main thread. The level is accepted and not used.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideo(final String srcPath, final String destPath, int level,
                                     final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean ok;
            File dest = new File(destPath);
            // Creates the destination's folders first, so a path into a folder that does not exist
            // yet can still be written.
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            final boolean success = ok;
            // Listeners run on the main thread and may touch views.
            main.post(() -> {
                if (success) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }
}
