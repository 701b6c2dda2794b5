// Stand-in for CameraX (androidx.camera): the analysis use case; hands the stand-in camera's frame to the analyzer when bound and when the scene changes (the latest one once the analyzer closes the frame it holds).
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /**
     * Only stored and returned. Delivery below is the same for either strategy, whereas CameraX
     * queues frames under STRATEGY_BLOCK_PRODUCER.
     */
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOut;
    private boolean frameWaiting;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
        if (getBoundOwner() != null) {
            onBound();
        }
    }

    public void clearAnalyzer() {
        synchronized (this) {
            analyzer = null;
            executor = null;
        }
    }

    @Override
    protected void onBound() {
        Executor target;
        Analyzer current;
        synchronized (this) {
            if (analyzer == null) {
                return;
            }
            if (frameOut) {
                frameWaiting = true; // sent once the analyzer closes the frame it holds
                return;
            }
            frameOut = true;
            target = executor;
            current = analyzer;
        }
        // CameraX streams frames continuously. Here a frame is made only on binding, setAnalyzer,
        // setScene, or a close while another frame was waiting.
        ImageProxy frame = new Frame(ProcessCameraProvider.captureFrame());
        target.execute(() -> current.analyze(frame));
    }

    /** The frame's luminance as the Y plane; U and V planes are neutral grey. */
    private final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private boolean closed;

        Frame(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] y = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                y[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
            byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new PlaneProxy[] {plane(y, width), plane(chroma, (width + 1) / 2), plane(chroma.clone(), (width + 1) / 2)};
        }

        private PlaneProxy plane(byte[] data, int rowStride) {
            return new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                // Always 1 here, while real YUV_420_888 chroma planes may have a pixel stride of
                // 2.
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public PlaneProxy[] getPlanes() { return planes; }

        @Override
        public void close() {
            boolean next;
            synchronized (ImageAnalysis.this) {
                if (closed) return;
                closed = true;
                frameOut = false;
                next = frameWaiting;
                frameWaiting = false;
            }
            if (next && getBoundOwner() != null) {
                onBound();
            }
        }
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
