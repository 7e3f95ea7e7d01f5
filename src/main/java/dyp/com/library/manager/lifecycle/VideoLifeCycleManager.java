/*
 * Attaches a headless VideoLifecycleFragment, under the tag "videor_new", to a FragmentActivity so
 * the target view's fragment follows that activity's lifecycle, and removes it again on cancel.
 * bindLifecycle must run on the main thread with a FragmentActivity context, and it remembers that
 * context. cancelLifecycle later uses the remembered context to find and remove the fragment, then
 * clears it.
 */
package dyp.com.library.manager.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dyp.com.library.utils.Utils;
import dyp.com.library.view.BaseVideoView;

/**
 * description: 播放器 生命周期监听
 */
public class VideoLifeCycleManager {

    private static final String FRAGMENT_TAG = "videor_new";
    /**
     * Set only after bindLifecycle passes its thread and type checks; null makes cancelLifecycle
     * return at once.
     */
    private Context context;

    public void bindLifecycle(Context context, BaseVideoView targetView) {
        try {
            if (!Utils.isOnMainThread()) return;
            if (context instanceof Application) return;
            if (!(context instanceof FragmentActivity)) return;
            this.context = context;
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            VideoLifecycleFragment videoLifecycleFragment = (VideoLifecycleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            // The tag lookup allows one fragment per activity, so a second bind in the same
            // activity adds nothing and the first target view stays attached.
            if (videoLifecycleFragment == null) {
                VideoLifecycleFragment newLifecycleFragment = VideoLifecycleFragment.newInstance(targetView);
                // commitAllowingStateLoss lets the add go through after the activity has saved its
                // state, where commit would throw.
                fm.beginTransaction().add(newLifecycleFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLifecycle() {
        if (context == null) return;
        try {
            if (Utils.isOnMainThread() && !(context instanceof Application) && context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                VideoLifecycleFragment videoLifecycleFragment = (VideoLifecycleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
                if (videoLifecycleFragment != null) {
                    fm.beginTransaction().remove(videoLifecycleFragment).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when removal was skipped or failed, so a repeated cancel returns
        // immediately.
        this.context = null;
    }

}
