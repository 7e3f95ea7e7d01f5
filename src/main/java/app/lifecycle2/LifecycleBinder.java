/*
 * Attaches a NicoLifecycleObserver to the lifecycle of a Context, or detaches it, only when that
 * context is itself a LifecycleOwner; other contexts are ignored.
 */
package app.lifecycle2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c;

import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver;

public final class LifecycleBinder {
    /**
     * Returns the owner the observer was added to, or null when the context is not a
     * LifecycleOwner, and callers can keep that owner for unbindObserver.
     */
    public static LifecycleOwner bindObserver(NicoLifecycleObserver observer, Context context) {
        LifecycleOwner owner = null;
        if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
            owner.getLifecycle().addObserver(observer);
        }
        return owner;
    }

    public static void unbindObserver(NicoLifecycleObserver observer, @NonNull LifecycleOwner lifecycleOwner) {
        c.b(observer, lifecycleOwner);
        lifecycleOwner.getLifecycle().removeObserver(observer);
    }

    public static void unbindObserverFromContext(NicoLifecycleObserver observer, Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(observer);
        }
    }
}
