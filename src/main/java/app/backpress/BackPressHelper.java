/*
 * Routes a back press to an activity's fragments. The activity's support FragmentManager is
 * searched from the last fragment in its list to the first, and the first fragment that implements
 * BackPressHandler and returns true from onBackPressed consumes the event. A false result means no
 * fragment took it and the activity should handle it.
 */
package app.backpress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class BackPressHelper {
    /**
     * 处理 Activity 中的 Fragment 中的返回事件
     */
    public static boolean handleActivityBackPress(FragmentActivity activity) {
        return handleFragmentManagerBackPress(activity.getSupportFragmentManager());
    }

    /**
     * 逐个检查 Fragment 是否包含未处理的返回事件 （倒序检查）
     */
    public static boolean handleFragmentManagerBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return false;
        }
        // Reverse order checks the last fragment in the list first; only this manager's own list
        // is scanned, never child fragments.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (handleFragmentBackPress(fragments.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自定义返回事件处理
     */
    public static boolean handleFragmentBackPress(Fragment fragment) {
        return fragment != null
                && fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).onBackPressed();
    }

}
