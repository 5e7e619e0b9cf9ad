/* Stand-in for CameraX (androidx.camera), a device API not served here: the process-wide camera provider; binding gives a camera with working controls. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImmediateFuture;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider sInstance = new ProcessCameraProvider();
    private final List<UseCase> mBound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ImmediateFuture<>(sInstance);
    }

    /**
     * The owner and selector are ignored here, and any matching use case is added again; CameraX
     * instead ties the use cases to the owner's lifecycle and opens the camera the selector picks.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        mBound.addAll(Arrays.asList(useCases));
        CameraControl control = new CameraControl();
        return () -> control;
    }

    public void unbind(UseCase... useCases) {
        mBound.removeAll(Arrays.asList(useCases));
    }

    public void unbindAll() {
        mBound.clear();
    }
}
