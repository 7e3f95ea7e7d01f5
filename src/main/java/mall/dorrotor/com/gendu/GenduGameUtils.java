/*
 * Keeps the screen on by adding FLAG_KEEP_SCREEN_ON to the window of the activity found from the
 * given context. If no activity is found, it does nothing.
 */
package mall.dorrotor.com.gendu;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.dorrotor.base_lib.utils.ActivityUtils;

/**
 * 类描述：古诗跟读游戏的工具
 */
public class GenduGameUtils {

    public static void keepScreenO(Context context) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
