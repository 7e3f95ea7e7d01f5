package com.ralvavan.niangaomama.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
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
                current = running;
                return current;
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(controller);
        current = controller.get();
        return current;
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
     */
    public static void end() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = STARTED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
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

    /**
     * Taps the view as a finger does: a touch down and up at the middle of its shown part, given
     * to its window, where whatever lies on top there takes it.
     */
    public static void tap(View view) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("a finger can't reach " + view + ": it is not on screen");
        }
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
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
