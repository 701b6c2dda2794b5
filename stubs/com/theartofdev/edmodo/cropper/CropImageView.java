// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): shows an image with a centred crop window and crops it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CropImageView extends FrameLayout {
    /**
     * Only OFF and ON exist here; the library also has ON_TOUCH, which shows the lines only while
     * the crop window is being touched.
     */
    public enum Guidelines { OFF, ON }

    public enum CropShape { RECTANGLE, OVAL }

    public enum ScaleType { FIT_CENTER }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON;
    private boolean showProgressBar = true;
    private boolean autoZoomEnabled = true;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(3f);
        windowPaint.setColor(0xFFFFFFFF);
        setWillNotDraw(false);
    }

    public void setImageUriAsync(Uri uri) {
        progressBar.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
        WORKER.execute(() -> {
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // The image is decoded at full size with no EXIF rotation, and a failure just
                // leaves the view empty; the library samples large images down, turns them by
                // their EXIF orientation and reports load errors to a listener.
                loaded = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                loaded = null;
            }
            Bitmap result = loaded;
            main.post(() -> {
                progressBar.setVisibility(View.GONE);
                setImageBitmap(result);
            });
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        invalidate();
    }

    /** Turns the image clockwise by the given multiple of 90 degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Aspect ratio must be positive");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setScaleType(ScaleType scaleType) {
        // The argument is ignored and FIT_CENTER is always used, while the library also supports
        // CENTER, CENTER_CROP and CENTER_INSIDE.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        // The flag is stored but never read in this stub; in the library it makes the image zoom
        // as the crop window is resized.
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        if (!showProgressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    /** The crop window in image pixels: the whole image, or the largest centred rectangle of the fixed ratio. */
    Rect getCropRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (!fixAspectRatio) {
            return new Rect(0, 0, w, h);
        }
        int cropW = w;
        int cropH = (int) ((long) w * aspectRatioY / aspectRatioX);
        if (cropH > h) {
            cropH = h;
            cropW = (int) ((long) h * aspectRatioX / aspectRatioY);
        }
        int left = (w - cropW) / 2;
        int top = (h - cropH) / 2;
        return new Rect(left, top, left + Math.max(cropW, 1), top + Math.max(cropH, 1));
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = getCropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        WORKER.execute(() -> {
            CropResult result;
            if (source == null) {
                result = new CropResult(null, new IllegalStateException("No image to crop"));
            } else {
                try {
                    result = new CropResult(getCroppedImage(), null);
                } catch (RuntimeException e) {
                    result = new CropResult(null, e);
                }
            }
            CropResult done = result;
            main.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, done);
                }
            });
        });
    }

    /** Draws the crop window (and its thirds when guidelines are on) over the shown image. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap == null || imageView.getDrawable() == null) {
            return;
        }
        RectF window = new RectF(getCropRect());
        imageView.getImageMatrix().mapRect(window);
        window.offset(imageView.getLeft(), imageView.getTop());
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, windowPaint);
        } else {
            canvas.drawRect(window, windowPaint);
        }
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, windowPaint);
                canvas.drawLine(window.left, y, window.right, y, windowPaint);
            }
        }
    }
}
