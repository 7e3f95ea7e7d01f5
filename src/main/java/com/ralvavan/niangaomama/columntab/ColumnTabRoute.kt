/*
 * Turns a column tab's URL into the page object that fills that tab. parseColumnChild tests the
 * URL against an ordered chain of rules. Known paths go through ARouter, and micro-page or web
 * fragments are built directly. Each private builder returns null when the URL does not fit its
 * pattern. A null result or a thrown exception makes parseColumnChild fall back to
 * ColumnTabDebugUtil.debugChild(). urlAddTab stands apart: it marks any URL with the
 * channel-column tab parameter.
 */
package com.ralvavan.niangaomama.columntab

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.CollectionUtils
import com.ralvavan.niangaomama.columntab.child.ColumnTabBaiKeMicroFragment
import com.ralvavan.niangaomama.columntab.child.ColumnTabMicroFragment
import com.ralvavan.niangaomama.columntab.child.ColumnTabWebFragment
import com.ralvavan.niangaomama.columntab.debug.ColumnTabDebugUtil

class ColumnTabRoute {
    companion object {
        fun parseColumnChild(tabBean: ColumnTabBean?): IColumnTabChild {
            // A null bean or null URL becomes an empty string, so every contains check below is
            // false for it.
            val tabUrl = tabBean?.tabUrl ?:""
            return try {
                // Order matters. Week-book links are tested before isSyneTro, so a tagged
                // week-book page never reaches the micro-page builder. isSyneTro is tested before
                // the generic isValidUrl web fallback.
                when {
                    tabUrl.contains("parentingChannel/fushi/index") ->{
                        // The safe cast yields null if the routed object is not an
                        // IColumnTabChild, and that null falls through to the debug child.
                        ARouter.getInstance().build("/fushi/home/fragment").navigation() as? IColumnTabChild
                    }
                    isWeekBook(tabBean) -> buildWeekBookFragment(tabUrl)
                    // This cast is not safe. A mismatching object throws ClassCastException, which
                    // the catch below turns into null and then into the debug child.
                    tabUrl.contains("knowledge/momRadio/list") -> ARouter.getInstance().build("/content/nicoradiofragment").navigation() as IColumnTabChild
                    H5LinkSkipper.isSyneTro(tabUrl) -> buildSyneTroFragment(tabBean)
                    H5LinkSkipper.isValidUrl(tabUrl) -> buildWebViewFragment(tabBean)
                    else -> null
                }
            }  catch (e: Exception){
                // Any exception, such as a failed cast or URL parse, is printed and mapped to
                // null, so the debug child fills the tab instead.
                e.printStackTrace()
                null
            } ?:  ColumnTabDebugUtil.debugChild()
        }
        /**
         * A URL counts as a week-book tab when its path contains weekBook/index. It also counts
         * when it is a SyneTro link whose tag query is weekbook or weekBook; the comparison is
         * exact, so no other casing matches.
         */
        private fun isWeekBook(tabBean: ColumnTabBean?): Boolean {
            if (tabBean?.tabUrl?.contains("weekBook/index") == true) return true
            if (H5LinkSkipper.isSyneTro(tabBean?.tabUrl)) {
                val uri = Uri.parse(tabBean?.tabUrl)
                return "weekbook" == uri.getQueryParameter("tag") ||"weekBook" == uri.getQueryParameter("tag")
            }
            return false
        }

        /**
         * Resolves a week-book URL to a bookshelf page. For example, a URL on the app host with
         * path /page/8648 and no channelCodeMall gives getBookshelfFragment(8648, null). Every
         * other case, including the weekBook/index form, uses getBookshelfFragment(-1, "").
         */
        private fun buildWeekBookFragment(url: String): IColumnTabChild? {
            val inAppFragment: IColumnTabChild? = if (url.contains("weekBook/index")) {
                null
            } else{
                try{
                    // Only links on the same host as AppUrlAddress.getAppHostUrl() are treated as
                    // in-app pages.
                    val appHost = Uri.parse(AppUrlAddress.getAppHostUrl()).host
                    val targetUri = Uri.parse(url)
                    val targetHost = targetUri.host
                    if(targetHost == appHost){
                        val paths = targetUri.pathSegments
                        // The path must be exactly two segments, page followed by an id. For
                        // example, /page/8648 passes, while /page/8648/x or /list/8648 give null.
                        if(CollectionUtils.isEmpty(paths) || paths.size != 2 || paths[0] != "page"){
                            null
                        } else {
                            // toInt throws NumberFormatException on a non-numeric segment. The
                            // catch turns that into null and so into the -1 bookshelf.
                            val pageId = paths[1]?.toInt()
                            if(pageId != null && pageId > 0) {
                                val channelCodeMall = targetUri.getQueryParameter("channelCodeMall")
                                 ARouterEx.Content.getBookshelfFragment(pageId, channelCodeMall).navigation() as IColumnTabChild
                            } else null
                        }
                    } else null
                } catch (e:Exception){
                    e.printStackTrace()
                    null
                }
            }

            return if(inAppFragment != null) inAppFragment else ARouterEx.Content.getBookshelfFragment(-1, "").navigation() as IColumnTabChild
        }

        /**
         * Wraps any other valid URL in a web fragment that loads the tab URL unchanged.
         */
        private fun buildWebViewFragment(tabBean: ColumnTabBean?): IColumnTabChild? {
            val web = ColumnTabWebFragment()
            web.h5Url = tabBean?.tabUrl
            return web
        }

        /**
         * Builds a micro-page fragment for an app-host /page/<id> link. It returns null, and so
         * the debug child, for another host, another path shape, a non-positive id, or any
         * exception.
         */
        private fun buildSyneTroFragment(tabBean: ColumnTabBean?): IColumnTabChild? {
            try {
                val rawUrl = tabBean?.tabUrl
                val appHost = Uri.parse(AppUrlAddress.getAppHostUrl()).host
                val targetUri = Uri.parse(rawUrl)
                val targetHost = targetUri.host
                if(targetHost == appHost){
                    val paths = targetUri.pathSegments
                    if(CollectionUtils.isEmpty(paths) || paths.size != 2 || paths[0] != "page"){
                        return null
                    }
                    // The parsed number only validates the id. The fragment receives the raw
                    // segment string on the line that sets pageId.
                    val pageId = paths[1]?.toInt()
                    if(pageId == null || pageId <= 0) return null
                    val channelCodeMall = targetUri.getQueryParameter("channelCodeMall")
                    val tag = targetUri.getQueryParameter("tag")
                    // The exact tag yuerbaike selects the BaiKe variant. Any other tag, or no tag
                    // at all, gets the plain micro fragment.
                    val microFragment = if("yuerbaike" == tag) ColumnTabBaiKeMicroFragment() else ColumnTabMicroFragment()
                    microFragment.pageId = paths[1]
                    microFragment.showTitleBar = false
                    microFragment.channelCodeMall = channelCodeMall
                    // The full original URL is kept alongside the parts extracted from it.
                    microFragment.wholeLink = rawUrl
                    return microFragment
                }
                return null
            }  catch (e: Exception){
                e.printStackTrace()
                return null
            }
        }

        fun urlAddTab(url: String): String{
            return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("tab", "tab_channelColumn")
                .toString()
        }
    }

}
