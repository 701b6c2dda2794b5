// Stand-in for CameraX (androidx.camera): the preview use case; shows the stand-in camera's frame on its surface provider.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.camera.lifecycle.ProcessCameraProvider;

public final class Preview extends UseCase {
    /** Where preview frames are shown (PreviewView gives one). */
    public interface SurfaceProvider {
        /**
         * CameraX's SurfaceProvider instead gets onSurfaceRequested with a SurfaceRequest, not a
         * finished Bitmap.
         */
        void showFrame(Bitmap frame);
    }

    /**
     * Stored only; shown frames keep the scene's size.
     */
    private final Size targetResolution;
    private SurfaceProvider surfaceProvider;

    private Preview(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        synchronized (this) {
            this.surfaceProvider = surfaceProvider;
        }
        if (getBoundOwner() != null) {
            onBound();
        }
    }

    @Override
    protected void onBound() {
        SurfaceProvider provider;
        synchronized (this) {
            provider = surfaceProvider;
        }
        if (provider != null) {
            provider.showFrame(ProcessCameraProvider.captureFrame());
        }
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
