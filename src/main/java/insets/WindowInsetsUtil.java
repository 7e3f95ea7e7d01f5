package insets;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides and restores the system bars of a window through WindowInsetsControllerCompat. The view
 * argument is the view the controller works on; null means the window's decor view. Hidden bars
 * come back for a moment on a swipe from the screen edge. A null window does nothing.
 */
public final class WindowInsetsUtil {

    private WindowInsetsUtil() {
    }

    private static WindowInsetsControllerCompat controller(Window window, View view) {
        if (window == null) {
            return null;
        }
        View target = view != null ? view : window.getDecorView();
        return WindowCompat.getInsetsController(window, target);
    }

    /** Hides the bars of the given {@link WindowInsetsCompat.Type} mask. */
    public static void hideSystemBars(Window window, View view, int types) {
        WindowInsetsControllerCompat controller = controller(window, view);
        if (controller == null) {
            return;
        }
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(types);
    }

    public static void hideInsets(Window window, View view, int types) {
        hideSystemBars(window, view, types);
    }

    public static void hide(Window window, View view, int types) {
        hideSystemBars(window, view, types);
    }

    public static void applyInsets(Window window, View view, int types) {
        hideSystemBars(window, view, types);
    }

    public static void fitInsets(Window window, View view, int types) {
        hideSystemBars(window, view, types);
    }

    /**
     * Shows again the bars that were visible before: state[0] the status bar, state[1] the
     * navigation bar. A bar that was hidden stays hidden; a null state shows both.
     */
    public static void restoreSystemBars(Window window, View view, boolean[] state) {
        WindowInsetsControllerCompat controller = controller(window, view);
        if (controller == null) {
            return;
        }
        boolean statusVisible = state == null || (state.length > 0 && state[0]);
        boolean navVisible = state == null || (state.length > 1 && state[1]);
        if (statusVisible) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
        if (navVisible) {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        }
    }

    /** Whether the activity's navigation bar is shown now; false for a null activity. */
    @SuppressWarnings("deprecation")
    public static boolean isNavigationBarVisible(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets != null) {
            return insets.isVisible(WindowInsetsCompat.Type.navigationBars());
        }
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
