package helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

/**
 * Ties a video view to the window of the activity it is shown in, so full-screen switching can
 * reach that window. detach drops both.
 */
public final class WindowHelper {

    public Activity activity;
    public View view;

    /**
     * The context is unwrapped to its activity; a context with no activity leaves the window unknown.
     */
    public void attach(Context context, View view) {
        this.view = view;
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        this.activity = c instanceof Activity ? (Activity) c : null;
    }

    public Window getWindow() {
        return activity == null ? null : activity.getWindow();
    }

    public void detach() {
        activity = null;
        view = null;
    }
}
