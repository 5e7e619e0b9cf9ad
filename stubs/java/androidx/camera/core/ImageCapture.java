/* Stand-in for CameraX (androidx.camera), a device API not served here: still capture. The stand-in camera sees one grey frame: takePicture writes it as a JPEG of the
   target resolution to the output file. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    private static final int FRAME_COLOR = 0xFF808080;
    private final Size mResolution;
    private int mFlashMode;

    private ImageCapture(Size resolution, int flashMode) {
        mResolution = resolution;
        mFlashMode = flashMode;
    }

    public void setFlashMode(int flashMode) {
        mFlashMode = flashMode;
    }

    /**
     * Writes the file on the calling thread before returning, and only the callback goes to the
     * executor; CameraX captures in the background.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Bitmap frame = Bitmap.createBitmap(mResolution.getWidth(), mResolution.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        try (FileOutputStream out = new FileOutputStream(options.mFile)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.mFile))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(e.getMessage(), e)));
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class Metadata {
        private boolean mReversedHorizontal;

        public void setReversedHorizontal(boolean reversedHorizontal) {
            mReversedHorizontal = reversedHorizontal;
        }
    }

    public static class OutputFileOptions {
        final File mFile;

        OutputFileOptions(File file) {
            mFile = file;
        }

        public static final class Builder {
            private final File mFile;

            public Builder(File file) {
                mFile = file;
            }

            /**
             * Ignores the metadata, so a horizontal flip is never applied; CameraX mirrors the
             * saved image.
             */
            public Builder setMetadata(Metadata metadata) {
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(mFile);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri mSavedUri;

        OutputFileResults(Uri savedUri) {
            mSavedUri = savedUri;
        }

        public Uri getSavedUri() {
            return mSavedUri;
        }
    }

    public static final class Builder {
        private Size mResolution = new Size(640, 480);
        private int mFlashMode = FLASH_MODE_OFF;

        public Builder setFlashMode(int flashMode) {
            mFlashMode = flashMode;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            mResolution = resolution;
            return this;
        }

        /**
         * Ignored here; in CameraX this trades capture latency against quality.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(mResolution, mFlashMode);
        }
    }
}
