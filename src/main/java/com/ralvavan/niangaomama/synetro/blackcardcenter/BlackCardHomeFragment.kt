/*
 * Drives a page fragment whose title bar fades from transparent to white as the collapsing header
 * scrolls. It reloads a bottom resource banner when the view is created, on refresh and when the
 * user changes. onOffsetChanged maps each vertical offset to an expanded, collapsed or
 * intermediate state, and the title background, the title text visibility and the status bar font
 * follow from that state. toolbarState is kept so onHiddenChanged can restore the status bar font
 * when the fragment is shown again. bottomResourceLoaded is set by the load callback and is the
 * answer to isGroupBuyBlocked.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.base_lib.widget.bottomresource.BottomResourceView
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberFloatingButtonAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.config.ApiUrls
import kotlin.math.abs

@Route(path = "/library/blackcardhome")
class BlackCardHomeFragment : SyneTroFragment() {

    companion object {

        /**
         * Read once from a dimension resource when the companion is first used. It sets the title
         * bar height in onViewCreated and the collapse thresholds in onOffsetChanged.
         */
        private val barHeight = DimenUtils.getDimensionFloat(R.dimen.dimen_82dp).toInt()

        fun getTitleBarHeight() = barHeight
    }

    /**
     * Created on first use and then reused for every status bar font change.
     */
    private val immersionBarLazy = lazy { ImmersionBar.with(this) }

    private var titleBar: LinearLayout? = null
    private var titleView: TextView? = null
    private var bottomResourceView: BottomResourceView? = null

    private var toolbarState: CollapsingToolbarLayoutState? = null

    private fun getImmersionBar(): ImmersionBar {
        return immersionBarLazy.value
    }

    private fun applyStatusBarFont(isDarkFont: Boolean) {
        getImmersionBar().statusBarDarkFont(isDarkFont).init()
    }

    /**
     * 滑动时的标题栏效果
     */
    private fun onTitleBarCollapsed() {
        titleBar?.setBackgroundColor(Color.WHITE)
        applyTitleBarStyle(false)
    }

    /**
     * 默认的标题栏效果
     */
    private fun onTitleBarExpanded() {
        titleBar?.setBackgroundColor(Color.TRANSPARENT)
        applyTitleBarStyle(true)
    }

    private fun updateTitleBarAlpha(alpha: Int) {
        // With barHeight 200 the threshold is 100: an offset of 150 gives progress 0.5 and alpha
        // 127, while offsets up to 100 leave the background unchanged. The title text appears only
        // above two thirds of barHeight, about 133 here. Progress stays below 1 because
        // onOffsetChanged calls this only while the offset is below barHeight.
        val threshold = barHeight / 2.0

        if (alpha > threshold) {
            val progress = (alpha - threshold) / threshold
            val argb = Color.argb((255 * progress).toInt(), 255, 255, 255)
            titleBar?.setBackgroundColor(argb)
        }
        titleView?.visibility = if (alpha > barHeight * 2 / 3.0) View.VISIBLE else View.GONE
    }

    private var bottomResourceLoaded = false

    private fun requestBottomResourceData() {
        // Reset before each request so that isGroupBuyBlocked reports false until the callback for
        // this request runs.
        bottomResourceLoaded = false
        bottomResourceView?.loadBottomResource("APP_VIP") {
            bottomResourceLoaded = true
            // After a successful load, each MicroMemberFloatingButtonAdapter in adapters is told
            // that its item at position 0 was removed.
            adapters.forEach {
                if (it is MicroMemberFloatingButtonAdapter) {
                    it.notifyItemRemoved(0)
                }
            }
        }
    }

    private fun applyTitleBarStyle(isExpanded: Boolean) {
        titleView?.visibility = if (isExpanded) View.GONE else View.VISIBLE
        // Dark status bar icons are used only in the collapsed style, where the bar background is
        // white.
        applyStatusBarFont(!isExpanded)
    }

    override fun onOffsetChanged(verticalOffset: Int, totalScrollRange: Int) {
        super.onOffsetChanged(verticalOffset, totalScrollRange)
        // A state's styling is applied only when the state changes, so repeated offsets do not
        // re-initialise the status bar each time. With barHeight 200, offset 0 expands, -250
        // collapses and -150 is intermediate, which sets the alpha from 150. The intermediate
        // branch updates the alpha on every call.
        if (verticalOffset == 0) {
            if (toolbarState !== CollapsingToolbarLayoutState.EXPANDED) {
                toolbarState = CollapsingToolbarLayoutState.EXPANDED
                onTitleBarExpanded()
            }
        } else if (abs(verticalOffset) >= barHeight) {
            if (toolbarState !== CollapsingToolbarLayoutState.COLLAPSED) {
                toolbarState = CollapsingToolbarLayoutState.COLLAPSED
                onTitleBarCollapsed()
            }
        } else {
            if (toolbarState !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE
            }
            updateTitleBarAlpha(abs(verticalOffset))
        }
    }

    override fun getPageSource(): String = ApiUrls.getBlackCardHomeH5Url()


    override fun isAudioPlayerEnabled() = true

    override fun getPageType() = 15

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the fragment becomes visible again, the font is set again, and it is dark only
            // if the bar was left collapsed.
            applyStatusBarFont(toolbarState === CollapsingToolbarLayoutState.COLLAPSED)
            stopNicoRadio()
        }
    }

    override fun isGroupBuyBlocked(): Boolean {
        return bottomResourceLoaded
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        showPlaceHolder()
        requestBottomResourceData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = rootView.findViewById(R.id.title_bar)
        titleBar?.layoutParams?.height = barHeight

        titleView = rootView.findViewById(R.id.title)
        // The key joins the class name with "closeSurvey", and the same "APP_VIP" code is passed
        // to loadBottomResource.
        initPlaceHolder(BlackCardHomeFragment::class.java.toString() + "closeSurvey",
                "APP_VIP",
                rootView.findViewById<PlaceHolderView>(R.id.placeHolderView))


        bottomResourceView = rootView.findViewById(R.id.bottom_resource)
        requestBottomResourceData()

        // Here the load starts before the placeholder is shown; refresh and user change make the
        // same two calls in the opposite order.
        showPlaceHolder()
    }

    override fun setPageTitle(title: String?) {
        super.setPageTitle(title)
        // Falls back to a fixed Chinese title when the given title is null or empty.
        titleView?.text = if (title.isNullOrEmpty()) "示例商城黑卡好物" else title;
    }

    override fun onUserIdChanged(userId: Long) {
        super.onUserIdChanged(userId)
        showPlaceHolder()
        requestBottomResourceData()
    }

    override fun getLayoutId() = R.layout.library_fragment_black_card_home
}
