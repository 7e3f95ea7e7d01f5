/*
 * Adds a wiki resource banner to the column-tab micro page. On view creation it requests the
 * "APP_WIKI" resource, and each value that arrives on the main thread lazily inflates the banner
 * from a ViewStub and shows it. A list scroll listener asks ScrollHelper about each scroll delta
 * and hides-then-reschedules or slides in the banner. The banner field is the state shared by the
 * load callback and the scroll listener, so scrolls before any data arrives do nothing.
 */
package com.ralvavan.niangaomama.columntab.child

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.resource.ResourceBannerView
import com.ralvavan.niangaomama.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.resource.ResourceManager
import scroll.ScrollHelper

/**
 * 百科 tab 的 SyneTro 子页：在普通微页基础上显示 ResourceBanner（"APP_WIKI" 资源位），
 * 滚动时联动 Banner。
 */
class ColumnTabBaiKeMicroFragment : ColumnTabMicroFragment() {
    /**
     * Stays null until the first banner data arrives, and is cleared again for each new view so
     * the stub is inflated in that view's hierarchy.
     */
    var resourceBannerView: ResourceBannerView? = null

    private fun showResourceBanner(data: Pair<AdPopupHo, AdPopupDetailHo>?) {
        if (data == null) return

        // The ViewStub is replaced by its layout once inflated, so it is only looked up and
        // inflated while no banner reference is held.
        if (resourceBannerView == null) {
            rootView.findViewById<ViewStub>(R.id.vs_resourcebannerbaike).inflate()
            resourceBannerView = rootView.findViewById(R.id.resourceBannerView_baike)
        }

        // A fresh tracking listener is attached on every call, replacing the previous one.
        resourceBannerView?.setResourceBannerViewListener(ResourceBannerListener())
        resourceBannerView?.visibility = View.VISIBLE
        resourceBannerView?.show("APP_WIKI", data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any banner from an earlier view of this fragment so it does not point into a
        // hierarchy that is no longer shown.
        resourceBannerView = null

        ResourceManager.getInstance().getResource("APP_WIKI")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpRxObserver<Pair<AdPopupHo, AdPopupDetailHo>>(
                view.context, "${toString()}getResource(AdConstant.AD_WIKI_TERMINAL)"
            ) {
                override fun onSubscribed(d: Disposable) {
                }

                // On failure the banner is simply never shown.
                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                override fun onValue(t: Pair<AdPopupHo, AdPopupDetailHo>) {
                    showResourceBanner(t)
                }
            })

        // 列表滚动时联动 Banner
        view.findViewById<RecyclerView>(R.id.rv_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Both checks run on every scroll event with the same dy, and each acts only
                    // if a banner has been shown.
                    if (ScrollHelper.shouldHideBanner(dy)) {
                        resourceBannerView?.scheduleShowAfterHide()
                    }
                    if (ScrollHelper.shouldShowBanner(dy)) {
                        resourceBannerView?.slideIn()
                    }
                }
            })
    }
}
