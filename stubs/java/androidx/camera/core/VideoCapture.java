/* Stand-in for CameraX (androidx.camera), a device API not served here: video recording. The stand-in camera records nothing: the output file is created empty when
   recording starts and reported saved when it stops. */
package androidx.camera.core;

import android.net.Uri;
import android.util.Size;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    public static final int ERROR_FILE_IO = 1;
    private OutputFileOptions mRecording;
    private Executor mExecutor;
    private OnVideoSavedCallback mCallback;

    private VideoCapture() {
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        try {
            // createNewFile leaves an existing file and its content as they are, so a stale file
            // is reported saved; CameraX writes the recording over it.
            options.mFile.createNewFile();
        } catch (IOException e) {
            executor.execute(() -> callback.onError(ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
            return;
        }
        mRecording = options;
        mExecutor = executor;
        mCallback = callback;
    }

    public void stopRecording() {
        if (mRecording == null) {
            return;
        }
        OutputFileResults results = new OutputFileResults(Uri.fromFile(mRecording.mFile));
        OnVideoSavedCallback callback = mCallback;
        mRecording = null;
        mExecutor.execute(() -> callback.onVideoSaved(results));
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileOptions extends ImageCapture.OutputFileOptions {

        private OutputFileOptions(File file) {
            super(file);
        }

        public static final class Builder {
            private final File mFile;

            public Builder(File file) {
                mFile = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(mFile);
            }
        }
    }

    public static final class OutputFileResults extends ImageCapture.OutputFileResults {

        OutputFileResults(Uri savedUri) {
            super(savedUri);
        }
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
