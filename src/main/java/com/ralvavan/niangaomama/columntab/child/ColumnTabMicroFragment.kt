/*
 * Reuses the normal micro page but loads the H5 URL for pageId after
 * ColumnTabFactory.appendTabParam and turns off the placeholder. It reports search-bar state to
 * the tab host twice: hidden when the view is created, then a real state once page data arrives.
 */
package com.ralvavan.niangaomama.columntab.child

import android.os.Bundle
import android.view.View
import com.dorrotor.base_lib.bean.SyneTroDataVo
import com.ralvavan.niangaomama.columntab.ColumnTabFactory
import com.ralvavan.niangaomama.synetro.NormalSyneTroFragment
import app.config.ApiUrls
import app.config.CategoryConfig
import synetro.builder.SyneTroAdapterFactory

/**
 * 栏目 tab 的微页子页，复用普通微页渲染，并把搜索栏状态上报给 tab 容器。
 */
open class ColumnTabMicroFragment : NormalSyneTroFragment() {

    /**
     * 微页 H5 地址经 ColumnTabFactory 处理后作为页面来源。
     */
    override fun getPageSource(): String {
        return ColumnTabFactory.appendTabParam(ApiUrls.getSyneTroH5Url(pageId))
    }

    override fun onPageDataReceived(pageDataVo: SyneTroDataVo?) {
        super.onPageDataReceived(pageDataVo)

        val searchBarBean = SyneTroAdapterFactory.getInstance().findSearchBarBean(pageDataVo)

        // A bean in the data makes this report true with its category id. Null data or no bean
        // reports false and a null id. Nothing is sent while deferredHost is null.
        deferredHost?.reportTabState(
            this, searchBarBean != null,
            CategoryConfig.getIdByKey(searchBarBean?.searchPosition),
            pageDataVo?.title
        )
    }

    override fun needsPlaceHolder(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始不展示搜索栏，拿到页面数据后由 onPageDataReceived 再上报
        deferredHost?.reportTabState(this, false, null, null)
    }
}
