// Stand-in for CameraX (androidx.camera): the process's camera; what it sees is a frame set with setScene (a plain grey one until then).
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static Bitmap scene;

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            // The future is already complete, so the listener runs at once; CameraX initialises
            // the provider asynchronously.
            @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public ProcessCameraProvider get() { return INSTANCE; }
            @Override public ProcessCameraProvider get(long timeout, TimeUnit unit) { return INSTANCE; }
        };
    }

    /** Sets what the camera sees from now on; bound previews show it. */
    public static void setScene(Bitmap frame) {
        synchronized (ProcessCameraProvider.class) {
            scene = frame;
        }
        List<UseCase> useCases;
        synchronized (INSTANCE) {
            useCases = new ArrayList<>(INSTANCE.bound);
        }
        for (UseCase useCase : useCases) {
            useCase.setBoundOwner(useCase.getBoundOwner());
        }
    }

    /** A copy of the current frame. */
    public static synchronized Bitmap captureFrame() {
        if (scene == null) {
            scene = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            scene.eraseColor(0xFF808080);
        }
        return scene.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Binds the use cases to the camera until the owner is destroyed or they are unbound. */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // The selector is ignored and nothing is returned, whereas CameraX returns a Camera and
        // throws IllegalArgumentException when no camera matches.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Cannot bind to a destroyed lifecycle");
        }
        synchronized (this) {
            for (UseCase useCase : useCases) {
                LifecycleOwner current = useCase.getBoundOwner();
                if (current != null && current != owner) {
                    throw new IllegalStateException("Use case already bound to another lifecycle");
                }
            }
            for (UseCase useCase : useCases) {
                if (!bound.contains(useCase)) {
                    bound.add(useCase);
                }
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbindOwner(source);
            }
        });
        // Use cases start at once whatever the owner's state; CameraX runs them only while the
        // lifecycle is at least STARTED.
        for (UseCase useCase : useCases) {
            useCase.setBoundOwner(owner);
        }
    }

    public void unbindAll() {
        List<UseCase> useCases;
        synchronized (this) {
            useCases = new ArrayList<>(bound);
            bound.clear();
        }
        for (UseCase useCase : useCases) {
            useCase.setBoundOwner(null);
        }
    }

    private void unbindOwner(LifecycleOwner owner) {
        List<UseCase> useCases = new ArrayList<>();
        synchronized (this) {
            for (UseCase useCase : bound) {
                if (useCase.getBoundOwner() == owner) {
                    useCases.add(useCase);
                }
            }
            bound.removeAll(useCases);
        }
        for (UseCase useCase : useCases) {
            useCase.setBoundOwner(null);
        }
    }
}
