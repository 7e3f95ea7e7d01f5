/*
 * Declares a single source of an Android Context for callers that need one.
 */
package app.context;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
