/*
 * Base activity for pages that host one Flutter fragment. In onCreate it joins the event bus,
 * optionally sets up the immersion bar, reads "initialRoute" from the intent, and sets the layout.
 * It then has FlutterRealFragment build the fragment in the container chosen by the subclass.
 * Because the open hooks are called during onCreate, any subclass state they read must be set
 * before super.onCreate. Back presses, account events and baby changes are forwarded to the
 * fragment.
 */
package com.ralvavan.android.flutterx.page

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.bind.BindSuccessWithAccountNotChangeEvent
import app.eventbus.EventBusHelper
import com.ralvavan.niangaomama.R
import io.flutter.embedding.android.TransparencyMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class FlutterHostActivity : BaseActivity() {
    /**
     * Subclasses can read this but only onCreate sets it.
     */
    var initialRoute: String? = null
        private set
    /**
     * Stays null if fragment creation throws, so every use is null-safe.
     */
    private var flutterFragment: FlutterRealFragment? = null
    /**
     * Initialized only when shouldUseImmersionBar returns true.
     */
    private lateinit var immersionBar: ImmersionBar

    open fun getTransparencyMode(): TransparencyMode {
        return TransparencyMode.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterIfPresent in onDestroy, so repeated registration is avoided.
        EventBusHelper.registerIfAbsent(this)

        if (shouldUseImmersionBar()) {
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true).init()
        }
        // Must be set before createFragment, which falls back to "/" when the value is null.
        initialRoute = intent.getStringExtra("initialRoute")

        // The layout must be set first so the container from getContainerId exists for the
        // fragment transaction.
        setContentView(getLayoutId())

        flutterFragment = FlutterRealFragment.createFragment(
            supportFragmentManager,
            getContainerId(),
            initialRoute,
            getTransparencyMode()
        )

        // Enabled from the start, so the fragment handles every back press and the activity never
        // uses its default back behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                flutterFragment?.onBackPressed()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAccountNotChange(model: BindSuccessWithAccountNotChangeEvent) {
        flutterFragment?.reloadFlutterPage()
    }

    /**
     * A baby info change refreshes the page, while a baby id change or an account event reloads
     * it.
     */
    override fun onBabyInfoChanged(babyInfo: BabyInfo?) {
        flutterFragment?.refreshFlutterPage()
    }

    override fun onBabyIdChanged(babyId: Long) {
        flutterFragment?.reloadFlutterPage()
    }

    open fun getContainerId(): Int {
        return R.id.flutterRoot
    }

    open fun getLayoutId(): Int {
        return R.layout.flutterx_activity_common
    }

    open fun shouldUseImmersionBar(): Boolean {
        return false
    }
}
