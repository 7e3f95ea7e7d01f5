/*
 * Turns a column tab's URL into a child fragment that implements ChildIdentity. createFragment is
 * the entry point: it tests the URL against fixed path substrings and against H5LinkSkipper's
 * page-link and host checks, in a fixed order, then hands off to the micro, web or bookshelf
 * builders or to ARouter routes. The builders parse the URL with Uri and compare its host with the
 * host of ApiUrls.baseUrl, so only page/{id} paths with a positive numeric id yield a micro page
 * or a configured bookshelf. Any exception, or a result that is not a ChildIdentity, ends in
 * TabDebugFactory's fragment.
 */
package com.ralvavan.niangaomama.columntab

import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.RouterPostcards
import com.ralvavan.niangaomama.columntab.child.ColumnTabBaiKeMicroFragment
import com.ralvavan.niangaomama.columntab.child.ColumnTabMicroFragment
import com.ralvavan.niangaomama.columntab.child.ColumnTabWebFragment

import app.config.ApiUrls
import app.debug.tab.TabDebugFactory

import columnchild.ChildIdentity

class ColumnTabFactory {

    companion object {

        /**
         * 自定义 page 链接（page/{pageId}）创建微页 fragment
         * 百科 tag 使用百科微页
         */
        fun createMicroFragment(bean: ColumnTabBean?): ChildIdentity? {
            // Stays null, and is returned as null, when the host differs, the path is not
            // page/{id}, the id is not positive or an exception is thrown. For example, base host
            // plus /page/12?tag=yuerbaike gives a BaiKe fragment with pageId 12.
            var fragment: ChildIdentity? = null

            try {
                val url = bean?.tabUrl
                val host = Uri.parse(ApiUrls.baseUrl).host
                val uri = Uri.parse(url)

                if (uri.host == host) {
                    //自定义page
                    val paths = uri.pathSegments
                    if (CollectionUtils.isCollectionEmpty(paths) || paths.size != 2) {
                        return null
                    }

                    if (paths[0] != "page") {
                        return null
                    }

                    val pageId = paths[1]
                    // A non-numeric id such as "abc" throws NumberFormatException here, which is
                    // caught below, so the method returns null.
                    val pageIdInt = pageId.toInt()
                    if (pageIdInt > 0) {
                        var deepLinkUrl = uri.getQueryParameter("channelCodeMall")

                        // Only the tag value "yuerbaike" selects the BaiKe subclass; any other
                        // tag, or no tag, gives the plain micro fragment.
                        val colorFragment: ColumnTabMicroFragment =
                            if ("yuerbaike" == uri.getQueryParameter("tag")) {
                                ColumnTabBaiKeMicroFragment()
                            } else {
                                ColumnTabMicroFragment()
                            }

                        colorFragment.pageId = pageIdInt.toLong()
                        colorFragment.showStatusBar = false
                        colorFragment.deepLinkUrl = deepLinkUrl
                        // The share link is the whole tab URL, query string included, not only the
                        // page id.
                        colorFragment.shareLink = url

                        fragment = colorFragment
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return fragment
        }

        /**
         * WEB fragment
         */
        fun createWebFragment(bean: ColumnTabBean?): ChildIdentity? {
            // No URL check is made here; a null bean gives a web fragment whose url is null.
            val colorFragment = ColumnTabWebFragment()
            colorFragment.url = bean?.tabUrl
            return colorFragment
        }

        fun createChildForUrl(url: String): ChildIdentity? {
            //不支持自定义配置的bookshelf
            if (!url.contains("weekBook/index")) {
                try {
                    val host = Uri.parse(ApiUrls.baseUrl).host
                    val uri = Uri.parse(url)

                    //自定义page
                    val paths = uri.pathSegments
                    if (uri.host == host && paths.size == 2 && paths[0] == "page") {
                        val pageId = paths[1]
                        val pageIdInt = pageId.toInt()
                        if (pageIdInt > 0) {
                            var deepLinkUrl = uri.getQueryParameter("channelCodeMall")
                            // If the routed object is not a ChildIdentity, the cast throws, the
                            // exception is caught below, and the default bookshelf is returned
                            // instead.
                            return RouterPostcards.navigateBookshelfFragment(
                                pageIdInt,
                                deepLinkUrl
                            )
                                .navigation() as ChildIdentity
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A foreign host, a path that is not page/{id}, a non-numeric or non-positive id, or a
            // thrown exception falls through to this default bookshelf with id -1.
            return RouterPostcards.navigateBookshelfFragment(-1, "")
                .navigation() as ChildIdentity
        }

        /**
         * True when the URL contains weekBook/index, or when it is a page link whose tag is
         * exactly "weekbook" or "weekBook"; other casings do not match.
         */
        fun isWeekBookLink(bean: ColumnTabBean?): Boolean {
            val tabUrl = bean?.tabUrl

            tabUrl?.also {
                //直接判断
                if (it.contains("weekBook/index")) return true
            }

            //H5转化pageLink 判断
            if (H5LinkSkipper.getInstance().isPageLink(tabUrl)) {
                val uri = Uri.parse(tabUrl)
                if ("weekbook" == uri.getQueryParameter("tag") || "weekBook" == uri.getQueryParameter(
                        "tag"
                    )
                ) return true
            }
            return false
        }

        /**
         * Branch order matters: a page link tagged weekbook also passes isPageLink, but reaches
         * the bookshelf branch first, so it never becomes a micro fragment.
         */
        fun createFragment(bean: ColumnTabBean?): ChildIdentity {
            var fragment: Any? = null
            // A null bean or URL becomes "", which matches none of the substring checks and
            // normally ends in the debug fragment.
            val tabUrl = bean?.tabUrl ?: ""
            try {
                if (tabUrl.contains("parentingChannel/fushi/index")) {
                    fragment =
                        ARouter.getInstance().build("/fushi/home/fragment").navigation()
                } else if (isWeekBookLink(bean)) {
                    fragment = createChildForUrl(tabUrl)
                } else if (tabUrl.contains("knowledge/momRadio/list")) {
                    fragment = (ARouter.getInstance().build("/content/nicoradiofragment")
                        .navigation() as ChildIdentity)
                } else if (H5LinkSkipper.getInstance().isPageLink(tabUrl)) {
                    fragment = createMicroFragment(bean)
                } else if (H5LinkSkipper.getInstance().hasHost(tabUrl)) {
                    fragment = createWebFragment(bean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Catches a null from createMicroFragment, a URL no branch accepted, and a route that
            // returned something other than a ChildIdentity.
            if (fragment !is ChildIdentity) {
                //以防路由错误或者传递错误。
                return TabDebugFactory.createFragment()
            }
            return fragment
        }


        /**
         * 添加参数 tab=tab_channelColumn
         */
        fun appendTabParam(url: String): String {
            val uri = Uri.parse(url)

            // appendQueryParameter adds the pair even if a tab parameter already exists, so a?b=1
            // becomes a?b=1&tab=tab_channelColumn and a URL that already has a tab parameter ends
            // up with two.
            val urlParameter = uri.buildUpon()
                .appendQueryParameter("tab", "tab_channelColumn")
                .toString()
            return urlParameter
        }
    }
}
