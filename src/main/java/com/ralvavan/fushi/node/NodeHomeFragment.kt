/*
 * Hosts the wiki home page, which is opened by route path or through newInstance. onViewCreated
 * binds the layout, requests the popup resource and wires the views. The app bar offset drives the
 * header color and top-layout opacity, the search toolbar opens search, list scrolling hides or
 * slides in the banner, and the back button follows the showEntry argument. The resource reply
 * arrives on the main thread, where it makes the banner visible and shows it, and BannerListener
 * reports the banner's interactions.
 */
package com.ralvavan.fushi.node

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.utils.SearchRouter
import com.ralvavan.fushi.databinding.FushiFragmentNodeHomeBinding
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.SyneTroFragment

import app.resource.ResourceManager
import scroll.ScrollDirection
import app.config.ApiUrls
import app.ui.callback.WindowFocusListener

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 百科大全首页
 */
@Route(path = "/dalverix/node/home")
class NodeHomeFragment : SyneTroFragment(), WindowFocusListener {

    /**
     * Set in onViewCreated. showAdPopup, setPageTitle and the listeners all read it, so calling
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: FushiFragmentNodeHomeBinding

    override fun getLayoutId(): Int {
        return R.layout.fushi_fragment_node_home
    }

    override fun isAudioPlayerEnabled(): Boolean {
        return true
    }

    /**
     * Re-read on each access. It is false when there are no arguments or the key is missing.
     */
    private val showEntry: Boolean
        get() = arguments?.getBoolean("showEntry") ?: false

    companion object {
        fun newInstance(showEntry: Boolean): NodeHomeFragment {
            return NodeHomeFragment().apply {
                // This key must match the one showEntry reads.
                arguments = Bundle().apply { putBoolean("showEntry", showEntry) }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAdPopup() {
        // The same resource key is passed to bannerView.show. Errors are only printed, which
        // leaves the banner as it was.
        ResourceManager.getInstance().getResource("APP_WIKI")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pair<AdPopupHo, AdPopupDetailHo>>{
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Pair<AdPopupHo, AdPopupDetailHo>) {
                    showAdPopup(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }

    private fun setupBannerListener() {
        bind.bannerView.setResourceBannerViewListener(BannerListener())
    }

    private fun showAdPopup(data: Pair<AdPopupHo, AdPopupDetailHo>?) {
        data?.let {
            bind.bannerView.visibility = View.VISIBLE
            bind.bannerView.show("APP_WIKI", data)
        }
    }

    override fun getRetryAction(): Runnable {
        return Runnable {
            // Retry reruns the inherited loadPageIfIdle.
            loadPageIfIdle()
        }
    }

    override fun getStatusTargetView(): View? {
        return frameContainer
    }

    override fun getPageType(): Int {
        return 4
    }

    override fun getPageSource(): String {
        return ApiUrls.getParentingH5Url()
    }

    private fun openBaikeHome() {
        SearchRouter.searchInitial(0, "育儿百科首页").navigation(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind = FushiFragmentNodeHomeBinding.bind(view)

        ImmersionBar.with(this).titleBar(R.id.ll_search_container).init()

        loadAdPopup()

        // Only the two end states change anything. Offset 0 (expanded) restores the color and full
        // opacity. When |offset| reaches totalScrollRange (collapsed), the color is cleared and
        // the top layout is hidden. With a range of 300, an offset of -150 keeps the last state. A
        // null app bar counts as range 0, so any nonzero offset collapses.
        bind.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                bind.headView.setHeadColor(Color.parseColor("#FFB150"))
                bind.wikiTopLayout.alpha = 1f
            } else if (Math.abs(verticalOffset) >= (appBarLayout?.totalScrollRange
                    ?: 0)
            ) {
                //表示完全折叠
                bind.headView.clearHeadColor()
                bind.wikiTopLayout.alpha = 0f
            }
        }
        RxHelper.bindClick(Runnable { openBaikeHome() }, bind.searchToolbar)
        // Set here up front because the listener only reacts to offset changes.
        bind.headView.setHeadColor(Color.parseColor("#FFB150"))

        view.findViewById<RecyclerView>(R.id.rv_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The two direction checks are independent. A downward scroll calls
                // scheduleShowAfterHide and an upward scroll calls slideIn.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 判断滚动方向
                    if (ScrollDirection.isScrollDown(dy)) {
                        bind.bannerView.scheduleShowAfterHide()
                    }
                    if (ScrollDirection.isScrollUp(dy)) {
                        bind.bannerView.slideIn()
                    }
                }
            })

        bind.backImage.visibility = if (showEntry) View.VISIBLE else View.GONE
        bind.backImage.setOnClickListener{ 
            // Finishes the whole host activity, not just this fragment.
            activity?.finish()
        }
        setupBannerListener()
    }

    override fun isStatusAttachEnabled(): Boolean {
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (isAudioPlayerEnabled()) {
            // isAudioPlayerEnabled always returns true here, and the ?. call skips a null player.
            audioPlayer?.refreshVisibility()
        }
    }

    override fun setPageTitle(title: String?) {
        super.setPageTitle(title)
        // A null title shows as empty text.
        bind.titleText.text = title?:""
    }
}
