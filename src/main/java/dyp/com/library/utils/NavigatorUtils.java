/*
 * Shows or hides the status and navigation bars of a window through WindowInsetsControllerCompat,
 * and reports whether the navigation bar is hidden by the legacy system UI flag. Each hide path
 * first sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN so content lays out behind the status bar. It then
 * lets hidden bars reappear briefly on swipe. The controller uses superLayout when given,
 * otherwise the decor view.
 */
package dyp.com.library.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class NavigatorUtils {

    public static boolean isNavigationBarShow(Activity activity) {
        if(activity==null){
            // A null activity is reported as showing the bar.
            return true;
        }
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // A zero result means the hide flag is clear, so the bar counts as shown.
        return (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }


    /**
     * @param superLayout View
     * @param isDehold    boolean[2]，[0]状态栏是否显示，[1]虚拟栏是否显示
     */
    public static void handleSystemBarVisible(Window window, View superLayout, boolean[] isDehold) {
        // The array must hold exactly two entries, status bar first and navigation bar second;
        // anything else leaves the window untouched.
        if(window==null|| isDehold==null||isDehold.length!=2){
            return;
        }
        // This replaces every other visibility flag on the decor view with just this one,
        // including any earlier HIDE_NAVIGATION.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
                window,
                superLayout==null ? window.getDecorView():superLayout
        );
        // Example: {true, false} keeps the status bar and hides the navigation bar, which a swipe
        // then reveals briefly.
        if(isDehold[0] && isDehold[1]){
            //状态栏和虚拟栏都显示不沉浸
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());
        }else if(isDehold[0]){
            //状态栏显示虚拟栏隐藏
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }else if(isDehold[1]){
            //状态栏隐藏虚拟栏显示
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars());
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.navigationBars());
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }else{
            //状态栏和虚拟栏都隐藏
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * 同理showBar
     *
     * @see WindowInsetsCompat
     * @see WindowInsetsCompat.Type
     * 属性标志可以自己参考
     */
    public static void hideBar(Window window, View superLayout, int insetsType) {
        if(window==null){
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
                window,
                superLayout==null ? window.getDecorView():superLayout
        );
        windowInsetsControllerCompat.hide(insetsType);
        windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void showBar(Window window, View superLayout, int insetsType) {
        if(window==null){
            return;
        }
        // Unlike hideBar, the layout flag is not changed here.
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
                window,
                superLayout==null ? window.getDecorView():superLayout
        );
        windowInsetsControllerCompat.show(insetsType);
    }
}
