// Stand-in for CameraX (androidx.camera): a use case bound to the stand-in camera through a lifecycle owner.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

public abstract class UseCase {
    private LifecycleOwner owner;

    /** The owner this use case is bound to, or null. */
    public final synchronized LifecycleOwner getBoundOwner() {
        return owner;
    }

    /** Called by ProcessCameraProvider when it binds (owner) or unbinds (null) this use case. */
    public final void setBoundOwner(LifecycleOwner owner) {
        synchronized (this) {
            this.owner = owner;
        }
        if (owner != null) {
            onBound();
        }
    }

    protected void onBound() {
    }
}
