package com.dorrotor.base_lib.base.lifecycle;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer bound to the lifecycle of a context (an Activity or other LifecycleOwner):
 * attachLifecycle adds it, attachContext removes it. RxObserver implements attachContext to unbind
 * itself from the given context's lifecycle.
 */
public interface NicoLifecycleObserver extends DefaultLifecycleObserver {

    /**
     * The context whose lifecycle binding should be released. By default the observer is removed
     * from the context's lifecycle when the context is a LifecycleOwner.
     */
    default void attachContext(Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    /**
     * The LifecycleOwner behind the context (also through ContextWrappers), or null when there is
     * none.
     */
    default LifecycleOwner resolveLifecycleOwner(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof LifecycleOwner) {
                return (LifecycleOwner) c;
            }
            if (!(c instanceof android.content.ContextWrapper)) {
                return null;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Observes the context's lifecycle when the context is a LifecycleOwner; otherwise nothing. */
    default void attachLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /** Same as {@link #attachLifecycle(Context)}. */
    default void attachLifecycleOwner(Context context) {
        attachLifecycle(context);
    }
}
