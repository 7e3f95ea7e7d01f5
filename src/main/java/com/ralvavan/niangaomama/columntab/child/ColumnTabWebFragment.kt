/*
 * H5 child page of the column tab. The host set through setDeferredHost first gets a hidden
 * search-bar report. Later title changes on the wiki index URL restyle and show the page's own
 * search container. The host lifecycle callbacks do nothing.
 */
package com.ralvavan.niangaomama.columntab.child

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorrotor.base_lib.jsbridge.NormalWebViewFragment
import com.dorrotor.base_lib.utils.AppPreferences
import app.config.CategoryConfig
import columnchild.ChildIdentity
import columnchild.ColumnTabParent

/**
 * 栏目 tab 的 H5 子页：加载百科首页且挂在 tab 容器下时，
 * 设置搜索栏底色与搜索提示并显示搜索栏。
 */
class ColumnTabWebFragment : NormalWebViewFragment(), ChildIdentity {

    private var mDeferredHost: ColumnTabParent? = null

    override fun setDeferredHost(columnTabParent: ColumnTabParent) {
        mDeferredHost = columnTabParent
    }

    override fun getFragment(): Fragment = this

    override fun onHostResumed() {
    }

    override fun onHostStopped() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始不展示搜索栏
        mDeferredHost?.reportTabState(this, false, null, null)
    }

    override fun onTitleChanged(searchPosition: String) {
        super.onTitleChanged(searchPosition)

        // Both the wiki index URL and an attached host are required, otherwise the search
        // container is left unchanged.
        if (url.contains("parentingChannel/baike/index") && hasColumnTabParent()) {
            // Gives a non-null local copy of the host for the colour lookup.
            val host = mDeferredHost ?: return
            searchContainer.setBackgroundColor(host.getTabColorFor(this))

            val categoryId = CategoryConfig.getIdByKey(searchPosition)
            // Stores the search hint keyed by the category id mapped from searchPosition.
            AppPreferences.setSearchTipsHint(searchHint, categoryId)
            searchContainer.visibility = View.VISIBLE
        }
    }

    fun hasColumnTabParent(): Boolean = mDeferredHost != null
}
