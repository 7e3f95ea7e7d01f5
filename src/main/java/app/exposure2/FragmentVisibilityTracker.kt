/*
 * Pushes visibility and exposure-end signals down a fragment's view tree to every
 * ExposureStateListener. Once observeLifecycle is attached, ON_RESUME and ON_PAUSE call
 * dispatchVisibility with true and false, while dispatchPause and dispatchPauseLater call
 * onExposureEnd instead. Both walks go depth-first and stop at a ViewPager backed by a
 * FragmentPagerAdapter.
 */
package app.exposure2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.welvaria.ExposureStateListener
import com.dorrotor.base_lib.utils.MainThreadUtils

internal class FragmentVisibilityTracker {

    private val lifecycleObserver = LifecycleEventObserver { source, event ->
        if (source !is Fragment) return@LifecycleEventObserver
        when (event) {
            Lifecycle.Event.ON_RESUME -> dispatchVisibility(source.view, isVisible = true)
            Lifecycle.Event.ON_PAUSE -> dispatchVisibility(source.view, isVisible = false)
            else -> Unit
        }
    }

    /**
     * A listener view that is also a ViewGroup is notified first, and then its children are
     * visited.
     */
    fun dispatchVisibility(view: View?, isVisible: Boolean) {
        val root = view ?: return
        if (root is ExposureStateListener) {
            root.setInBackground(isVisible)
        }
        // Pages of a FragmentPagerAdapter are handled by their own fragments' lifecycles
        if (root is ViewPager && root.adapter is FragmentPagerAdapter) {
            return
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                dispatchVisibility(root.getChildAt(i), isVisible)
            }
        }
    }

    fun dispatchPause(view: View?) {
        val root = view ?: return
        if (root is ExposureStateListener) {
            root.onExposureEnd()
        }
        if (root is ViewPager && root.adapter is FragmentPagerAdapter) {
            return
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                dispatchPause(root.getChildAt(i))
            }
        }
    }

    fun observeLifecycle(fragment: Fragment) {
        // Removing first keeps the observer registered once, even if this runs repeatedly for the
        // same fragment.
        fragment.lifecycle.removeObserver(lifecycleObserver)
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    fun dispatchPauseLater(fragment: Fragment?) {
        // The view is read when the post runs one second later, so a fragment whose view is gone
        // by then, or a null fragment, gets no call.
        MainThreadUtils.getMainHandler().postDelayed({
            dispatchPause(fragment?.view)
        }, 1000)
    }
}
