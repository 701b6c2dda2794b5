// Stand-in for CameraX (androidx.camera): one analysed camera frame, in YUV_420_888 planes as CameraX gives them.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    /** Hands the frame back; the analysis sends no further frame until then. */
    @Override
    void close();
}
