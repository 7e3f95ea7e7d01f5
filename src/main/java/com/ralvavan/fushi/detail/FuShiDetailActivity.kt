/*
 * Hosts the recipe detail screen. onCreate injects the routed recipeId, recipeName and
 * referPageName, inflates the layout, and adds one FuShiDetailFragment tagged "fushi" built from
 * those values. Later actions find that fragment again by tag, either to refresh it on retry or to
 * release its video when the screen closes. The status container also hosts the fragment. A single
 * ImmersionBar instance is created once and reconfigured by the immersion callbacks.
 */
package com.ralvavan.fushi.detail

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.ralvavan.fushi.databinding.FushiLayoutActivityFushiDetailBinding
import com.ralvavan.niangaomama.R
import pagetrack.PageTrackable
import app.lansanor.LansaNorManager
import kotlin.jvm.JvmField

@Route(path = "/fushi/detail/activity")
class FuShiDetailActivity : BaseStatusActivity(), PageTrackable, FuShiDetailInteraction {

    lateinit var binding: FushiLayoutActivityFushiDetailBinding
    var immersionBar: ImmersionBar? = null

    /**
     * Default used when the Intent lacks the extra. ARouter.inject in onCreate overwrites it, so
     * it must not be read before that call.
     */
    @Autowired
    @JvmField
    var recipeId = 0L

    @Autowired
    @JvmField
    var recipeName: String = ""

    @Autowired
    @JvmField
    var referPageName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before addDetailFragment, which passes these three fields into
        // FuShiDetailFragment.newInstance.
        ARouter.getInstance().inject(this)
        binding = FushiLayoutActivityFushiDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initImmersionBar()
        // After recreation the fragment manager restores the tagged fragment itself, so adding
        // another would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag("fushi") == null) {
            addDetailFragment()
        }
        // Back closes the screen and then pops the current LansaNorManager node.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                LansaNorManager.popNode()
            }
        })
    }

    fun initViews() {
        createStatusController(true)
        // The back buttons on the empty and error layouts both close the screen through
        // closeDetail.
        findViewById<ImageView>(R.id.iv_back_base_multi_pager_empty).setOnClickListener {
            closeDetail()
        }
        findViewById<ImageView>(R.id.iv_back_base_multi_pager_error).setOnClickListener {
            closeDetail()
        }
        findViewById<TextView>(R.id.base_view_search_empty_notice).text = "文章暂时找不到了"
    }

    override fun initImmersionBar() {
        // Reuses any existing instance, so repeated calls configure one ImmersionBar instead of
        // creating new ones.
        immersionBar = immersionBar ?: ImmersionBar.with(this)
        immersionBar?.navigationBarEnable(false)?.init()
    }

    fun addDetailFragment() {
        // commitAllowingStateLoss lets the add go through even if state has already been saved.
        supportFragmentManager.beginTransaction().add(R.id.fl_container, FuShiDetailFragment.newInstance(recipeId, recipeName, referPageName), "fushi").commitAllowingStateLoss()
    }

    override fun getRetryAction(): Runnable {
        return Runnable {
            refreshFragment()
        }
    }

    fun refreshFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("fushi")
        // The type check makes retry do nothing when no detail fragment is attached.
        if (fragment is FuShiDetailFragment) {
            fragment.refresh()
        }
    }

    fun closeDetail() {
        // finish only schedules destruction, so the fragment can still be found by tag afterwards
        // and its video released.
        finish()
        closeFragment()
    }

    fun closeFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("fushi")
        if (fragment is FuShiDetailFragment) {
            fragment.releaseVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar = null
    }

    override fun getStatusEmptyLayoutId() = R.layout.base_multi_page_title_style1_empty

    override fun getStatusErrorLayoutId() = R.layout.base_multi_page_title_style1_error

    /**
     * Empty and error layouts are shown in the same container that holds the detail fragment.
     */
    override fun getStatusView(): FrameLayout {
        return binding.flContainer
    }

    override fun isStatusCancelable() = true

    override fun onFragmentClosed() {
        super.onFragmentClosed()
        closeFragment()
    }

    override fun applyImmersionWithoutFit() {
        super.applyImmersionWithoutFit()
        immersionBar?.fitsSystemWindows(false)?.init()
    }

    override fun applyImmersionDarkFont() {
        super.applyImmersionDarkFont()
        immersionBar?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun reapplyImmersionDarkFont() {
        super.reapplyImmersionDarkFont()
        immersionBar?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }
}
