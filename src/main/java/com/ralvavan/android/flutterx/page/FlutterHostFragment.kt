/*
 * Abstract fragment that inflates a layout and, once the activity is created, has
 * FlutterRealFragment create a child Flutter fragment in the mount view. It uses the subclass's
 * initial route and transparency mode. Subclasses must supply the route and may override the
 * layout, mount id and transparency. Login changes reload the Flutter page and baby-state changes
 * refresh it, but only after onActivityCreated has set flutterFragment.
 */
package com.ralvavan.android.flutterx.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.ralvavan.android.flutterx.R
import io.flutter.embedding.android.TransparencyMode

abstract class FlutterHostFragment : BaseFragment() {

    protected var flutterFragment: FlutterRealFragment? = null

    open fun getLayoutId() = R.layout.flutterx_fragment_common

    /** Flutter挂载点id */
    open fun getFlutterRootId() = R.id.flutterRoot

    /** Flutter 透明模式，默认不透明 */
    open fun getTransparencyMode() = TransparencyMode.opaque

    /** Flutter 初始路由 */
    abstract fun getInitialRoute(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The childFragmentManager nests the Flutter fragment in this one, so getFlutterRootId
        // must name a view inside the layout from getLayoutId.
        flutterFragment = FlutterRealFragment.createFragment(childFragmentManager, getFlutterRootId(),
            getInitialRoute(), getTransparencyMode())
    }

    // BaseFragment has no such hook here: the update is forwarded as FlutterHostActivity does.
    open fun onLoginStateUpdate(userId: Long) {
        flutterFragment?.reloadFlutterPage()
    }

    open fun onBabyStateUpdate(babyInfo: BabyInfo?) {
        flutterFragment?.refreshFlutterPage()
    }
}
