// Stand-in for CameraX (androidx.camera): the still-capture use case; writes the stand-in camera's frame as a JPEG.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    private ImageCapture() {
    }

    /** Takes the frame now; the file is written and the callback called on the executor. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (getBoundOwner() == null) {
            // The exception carries only a message and a cause; CameraX's ImageCaptureException
            // also gives an error code through getImageCaptureError.
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a camera", null)));
            return;
        }
        Bitmap frame = ProcessCameraProvider.captureFrame();
        executor.execute(() -> {
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                if (!frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("JPEG encoding failed");
                }
            } catch (IOException e) {
                callback.onError(new ImageCaptureException("Could not save the picture to " + options.file, e));
                return;
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
        });
    }

    /**
     * Unlike CameraX's, this Builder takes no settings such as capture mode or target rotation.
     */
    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
