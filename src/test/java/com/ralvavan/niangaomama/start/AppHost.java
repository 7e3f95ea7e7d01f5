package com.ralvavan.niangaomama.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part, as a device does it: starts the manifest's launcher activity, runs the main
 * looper, starts each activity that the app asks for, and reads what a screen shows.
 */
public final class AppHost {

    /** The activities started in this test, to end when it ends (static: one test may use several hosts). */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;
    private Activity launched;
    private Bitmap frame;

    public AppHost() {
        // A device runs one Application per process; Robolectric makes one per test, while ARouter,
        // set up once per process, keeps the first, which starts the routes given no context.
        // Likewise no tap of an earlier test, timed on that test's own clock, stays in the click guard
        // (which drops taps within 500 ms of the last).
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
            Field lastTap = Class.forName("click.ClickGuard").getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device gives before the app starts: Retrofit hands its callbacks to the main thread
     * on Android, which it tells by the VM's name (here a JVM's).
     */
    public static void likeADevice() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * A device creates a bound service (the audio service the Application binds) and hands its
     * binder to the app; Robolectric does so only when asked, before the Application is created.
     */
    public static void bindServicesAsADevice(boolean bind) {
        if (bind) {
            System.setProperty("robolectric.bindRealServices", "true");
        } else {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    /** Starts the activity that the manifest declares as launcher. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launched = start(intent);
        return launched;
    }

    /** The activity that the launcher started. */
    public Activity launched() {
        return launched;
    }

    /** Starts the launcher and follows the activities the app opens until one of the given class. */
    public <T extends Activity> T launchUntil(Class<T> target) throws ClassNotFoundException {
        Activity screen = launch();
        while (screen != null && !target.isInstance(screen)) {
            screen = follow(8000);
        }
        if (screen == null) {
            throw new AssertionError("the app does not reach " + target.getSimpleName());
        }
        idle(500);
        beginBehindSignatureCheck();
        return target.cast(screen);
    }

    /**
     * Starts the activity an intent names; as a device does, an intent for a running singleTask
     * activity, or for a singleTop one on top, goes to that activity's onNewIntent.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int mode = launchMode(intent);
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            Activity running = STARTED.get(i).get();
            boolean reusable = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && running == current);
            if (reusable && cls.isInstance(running) && !running.isFinishing() && !running.isDestroyed()) {
                STARTED.get(i).newIntent(intent);
                focus(STARTED.get(i));
                return current;
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(controller);
        focus(controller);
        endEnterTransition(current);
        return current;
    }

    /** As a device does when a started activity's shared-element enter transition has run: its enter callback hears the end. */
    private static void endEnterTransition(Activity activity) {
        try {
            Field listener = Activity.class.getDeclaredField("mEnterTransitionListener");
            Field none = SharedElementCallback.class.getDeclaredField("NULL_CALLBACK");
            listener.setAccessible(true);
            none.setAccessible(true);
            SharedElementCallback callback = (SharedElementCallback) listener.get(activity);
            if (callback != null && callback != none.get(null)) {
                callback.onSharedElementEnd(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the activity's window the focus, as a device gives it to the window on top, and takes it from the one before. */
    private void focus(ActivityController<? extends Activity> controller) {
        for (ActivityController<? extends Activity> other : STARTED) {
            if (other != controller && other.get() == current && !current.isDestroyed()) {
                other.windowFocusChanged(false);
            }
        }
        current = controller.get();
        controller.windowFocusChanged(true);
    }

    private int launchMode(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            return ActivityInfo.LAUNCH_SINGLE_TOP;
        }
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /**
     * Ends what the test started, as a device ends a closed app: destroys its activities and waits
     * for the requests still on their way, so none of its background work reaches the next test.
     * When one activity's ending throws (its onDestroy, say), the others are still ended.
     */
    public static void end() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = STARTED.get(i);
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    System.err.println("ending " + controller.get() + " threw " + e);
                }
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            if (requestsInFlight()) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean requestsInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (frame.getMethodName().equals("getResponseWithInterceptorChain")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the main looper for up to the given time, drawing a frame each step, letting background work come back; the
     * looper's clock moves on with the real one, so delayed messages come due as on a device.
     */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            backToTheOneUnder();
            drawFrame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As a device does after a back or a finish: the activity under the finished one is shown again and has the focus. */
    private void backToTheOneUnder() {
        if (current == null || !current.isFinishing()) {
            return;
        }
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            Activity under = STARTED.get(i).get();
            if (!under.isFinishing() && !under.isDestroyed()) {
                focus(STARTED.get(i));
                return;
            }
        }
    }

    /**
     * Draws the current activity's window, as a device's display does each frame: scrolls and
     * animations that move on as a view draws (a pager sliding to a tapped tab) go on.
     */
    private void drawFrame() {
        if (current == null || current.isDestroyed()) {
            return;
        }
        View root = current.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Runs the main looper until the condition holds, for up to the given time (an answer may come late under load), and tells whether it holds. */
    public boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the view is on screen, for up to the given time. */
    public void idleUntilShown(View view, long millis) {
        idleUntil(() -> onScreen(view), millis);
    }

    /** Runs the main looper until a dialog shows on screen, for up to the given time, and returns it. */
    public Dialog idleUntilDialog(long millis) {
        idleUntil(() -> shownDialog() != null && onScreen(shownDialog().getWindow().getDecorView()), millis);
        return shownDialog();
    }

    /** Waits up to the given time for the app to start another activity, and starts it. */
    public Activity follow(long millis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
        }
        return null;
    }

    public Activity current() {
        return current;
    }

    /** Makes the activity on top anew from its saved state, as a device does when it is turned. */
    public Activity recreate() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == current) {
                controller.recreate();
                focus(controller);
            }
        }
        return current;
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Whether the refresh layout's notice of an empty content view shows anywhere in a view tree. */
    public static boolean showsEmptyRefreshNotice(View root) {
        return visibleTexts(root).stream().anyMatch(t -> t.contains("SmartRefreshLayout"));
    }

    /** The first view of the given type in a view tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees in a view tree: each text view shown on screen (see {@link #onScreen}). */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && onScreen(view)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Whether a person sees the view: VISIBLE up its parents into a window, and with a part of it
     * left inside every parent and the window.
     */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** A finger swipes the page up until the view stands wholly on screen. */
    public void swipeUntilShown(Activity page, View view) {
        View root = page.getWindow().getDecorView();
        Rect shown = new Rect();
        for (int i = 0; i < 10 && !(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()); i++) {
            swipeUp(root, root.getHeight() / 3);
            idle(300);
        }
    }

    /** A finger's swipe up by the given distance from the window's middle, slow enough not to fling. */
    public static void swipeUp(View root, int distance) {
        float x = root.getWidth() / 2f;
        float y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - distance * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    /** A finger's drag along the view at its middle height, from its start to the given share of its width (a seek bar). */
    public static void drag(View view, float share) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("a finger can't reach " + view + ": it is not on screen");
        }
        View root = view.getRootView();
        float x = shown.left + shown.width() * share;
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.left, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: a touch down and up at the middle of its shown part, given
     * to the window on top there: its own, or a dialog's shown over it (a touch-modal dialog takes
     * touches outside it too), where whatever lies on top takes it.
     */
    public static void tap(View view) {
        tap(view, 0.5f, 0.5f);
    }

    /** Taps as {@link #tap(View)} does, at these shares of the shown part's width and height from its top left. */
    public static void tap(View view, float across, float downward) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("a finger can't reach " + view + ": it is not on screen");
        }
        View root = view.getRootView();
        float x = shown.left + shown.width() * across;
        float y = shown.top + shown.height() * downward;
        Window over = dialogOver(view);
        if (over != null) {
            View decor = over.getDecorView();
            int[] from = new int[2];
            int[] to = new int[2];
            root.getLocationOnScreen(from);
            decor.getLocationOnScreen(to);
            float dx = x + from[0] - to[0];
            float dy = y + from[1] - to[1];
            boolean inside = dx >= 0 && dy >= 0 && dx < decor.getWidth() && dy < decor.getHeight();
            if (inside || (over.getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                root = decor;
                x = dx;
                y = dy;
            }
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The window of the dialog shown last over the view's window, of the view's activity, or null
     * when the view's own window is on top.
     */
    private static Window dialogOver(View view) {
        Activity owner = activityOf(view.getContext());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (!dialog.isShowing() || dialog.getWindow() == null) {
                continue;
            }
            if (dialog.getWindow().getDecorView() == view.getRootView()) {
                return null;
            }
            if (owner != null && activityOf(dialog.getContext()) == owner) {
                return dialog.getWindow();
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Tests begin behind the signature check: a build not signed with the official key shows its
     * warning over the main home (AppStartTest sees it), which stays in force for the app and
     * which no finger gets past (both its buttons leave the app); the test itself puts it aside.
     */
    public static void beginBehindSignatureCheck() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains(SIGNATURE_WARNING)) {
                dialog.dismiss();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signature check's warning (SecurityWarnPopup). */
    public static final String SIGNATURE_WARNING = "您当前使用的不是官方版本APP，请去官方渠道下载重新安装";

    /**
     * The controls on screen in a window that a finger can't use: each view VISIBLE up its parents
     * into the window (and not faded to alpha 0 with them) that has a click listener and is 0 wide
     * or high, or draws nothing a person sees (no text, picture or background, itself, in a child
     * or in a view it lies over), or lies under another view that takes a touch at its middle (not
     * the view itself, one of its parents or one of its children).
     * Each entry names the view, its id and why.
     */
    public static List<String> deadControls(View root) {
        List<String> dead = new ArrayList<>();
        collectDead(root, root, dead);
        return dead;
    }

    /** Fails, listing them, when a window has controls that a finger can't use. */
    public static void assertNoDeadControls(View root) {
        List<String> dead = deadControls(root);
        if (!dead.isEmpty()) {
            View content = root.findViewById(android.R.id.content);
            Object screen = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                    ? ((ViewGroup) content).getChildAt(0).getContext() : root.getContext();
            throw new AssertionError("controls a finger can't use in " + screen + ":\n  " + String.join("\n  ", dead));
        }
    }

    private static void collectDead(View root, View view, List<String> dead) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return; // hidden by the code, or faded out of sight
        }
        if (view.hasOnClickListeners()) {
            String why = whyDead(root, view);
            if (why != null) {
                dead.add(name(view) + ": " + why);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectDead(root, group.getChildAt(i), dead);
            }
        }
    }

    private static String whyDead(View root, View view) {
        if (!view.isShown()) {
            return null;
        }
        Rect shown = new Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // on screen when the place it stands at lies in its parent's shown part
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect parent = new Rect();
            boolean parentShown = !(view.getParent() instanceof View) || ((View) view.getParent()).getGlobalVisibleRect(parent);
            if (parentShown && at[0] >= parent.left && at[0] <= parent.right && at[1] >= parent.top && at[1] <= parent.bottom) {
                return view.getWidth() + "x" + view.getHeight();
            }
            return null;
        }
        if (!view.getGlobalVisibleRect(shown)) {
            return null; // scrolled or clipped out of the window
        }
        if (!showsSomething(view) && !showsUnder(root, view, shown.exactCenterX(), shown.exactCenterY())) {
            return "draws nothing";
        }
        View taker = touchTarget(root, shown.exactCenterX(), shown.exactCenterY());
        if (taker == null) {
            return "nothing takes a touch at its middle";
        }
        if (taker != view && !isWithin(taker, view) && !isWithin(view, taker)) {
            return "lies under " + name(taker);
        }
        return null;
    }

    /** Whether a person sees anything of the view: its text, picture or background, or a child's. */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (showsItself(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a clear control lies over something a person sees at its middle (a tap layer over a
     * picture): a view on screen there that shows itself and is not the control's parent or child.
     */
    private static boolean showsUnder(View view, View control, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || isWithin(view, control)) {
            return false;
        }
        Rect shown = new Rect();
        if (!isWithin(control, view) && view.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y) && showsItself(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsUnder(group.getChildAt(i), control, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the view itself shows a text, picture or background. */
    private static boolean showsItself(View view) {
        if (shows(view.getBackground()) || shows(view.getForeground())) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // its text, or with none its hint, which a text view draws in the text's place
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                return true;
            }
            for (Drawable d : text.getCompoundDrawables()) {
                if (shows(d)) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && shows(((ImageView) view).getDrawable())) {
            return true;
        }
        if (view instanceof CompoundButton && shows(((CompoundButton) view).getButtonDrawable())) {
            return true;
        }
        return drawsItself(view);
    }

    private static boolean shows(Drawable d) {
        if (d == null) {
            return false;
        }
        if (d instanceof DrawableContainer) {
            return shows(d.getCurrent() == d ? null : d.getCurrent());
        }
        if (d instanceof ColorDrawable) {
            return Color.alpha(((ColorDrawable) d).getColor()) > 0 && d.getAlpha() > 0;
        }
        return true; // a picture or shape (in Robolectric's legacy graphics a picture's paint reads alpha 0)
    }

    /** A view of the app's or a library's own that paints in its onDraw (a chart, a custom switch). */
    private static boolean drawsItself(View view) {
        for (Class<?> c = view.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            String n = c.getName();
            if (n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("com.android.")) {
                return false;
            }
            try {
                c.getDeclaredMethod("onDraw", Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    /** Whether the view is the given ancestor or lies inside it. */
    private static boolean isWithin(View view, View ancestor) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view that takes a touch at the given place of the window: a touch down is given to the
     * window as a finger's, the view it reaches is read, and the touch is cancelled, so no click runs.
     */
    private static View touchTarget(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = root.dispatchTouchEvent(down);
        View target = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (target instanceof ViewGroup) {
                Object touch = first.get(target);
                if (touch == null) {
                    break;
                }
                Field child = touch.getClass().getDeclaredField("child");
                child.setAccessible(true);
                target = (View) child.get(touch);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            MotionEvent cancel = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, x, y, 0);
            root.dispatchTouchEvent(cancel);
            cancel.recycle();
            down.recycle();
        }
        return taken ? target : null;
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + id;
    }

    /** Draws a view tree into a PNG file. */
    public static File screenshot(View root, File file) throws IOException {
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
