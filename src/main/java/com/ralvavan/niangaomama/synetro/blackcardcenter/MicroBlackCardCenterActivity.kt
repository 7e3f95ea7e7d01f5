/*
 * Opens a page activity that picks its fragment for each bottom tab. Tabs whose dataPageId is in
 * the current page-id list get MicroBlackCardCenterFragment, and any other tab gets a
 * NormalSyneTroFragment. showTabItem updates useNormalFragment before the base class handles the
 * tab, and createPageFragment reads that flag.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralvavan.niangaomama.synetro.NormalSyneTroActivity
import com.ralvavan.niangaomama.synetro.NormalSyneTroFragment
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabItemBean
import app.config.ApiUrls

@Route(path = "/black_card/center/activity", extras = 3)
class MicroBlackCardCenterActivity : NormalSyneTroActivity() {

    companion object {

        private val vipPageIds: MutableList<Long> = mutableListOf(12015L, 12016L, 12017L, 13621L, 13622L)

        private val defaultPageIds: MutableList<Long> = mutableListOf(1828L, 1831L, 1832L, 2080L, 2081L)

        /**
         * ApiUrls.getPageIdMode() chooses the list: mode 2 uses vipPageIds and any other mode uses
         * defaultPageIds. The caller gets the shared mutable companion list itself.
         */
        fun getPageIds(): MutableList<Long> {
            return if (ApiUrls.getPageIdMode() == 2) {
                vipPageIds
            } else {
                defaultPageIds
            }
        }
    }

    private var useNormalFragment = false

    override fun getPageTag() = MicroBlackCardCenterActivity::class.java.simpleName

    override fun createPageFragment() = (if (useNormalFragment) {
        NormalSyneTroFragment()
    } else {
        MicroBlackCardCenterFragment.create()
    })

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            // Each field is overwritten, so a missing extra sets it to null. A null intent leaves
            // every field unchanged.
            pageId = it.getStringExtra("pageId")
            title = it.getStringExtra("title")
            linkDesc = it.getStringExtra("linkDesc")
            channelCodeMall = it.getStringExtra("channelCodeMall")
            wholeUrl = it.getStringExtra("wholeUrl")
        }
    }

    override fun showTabItem(tabItemBean: MicroBottomTabItemBean) {
        val dataPageId = tabItemBean.dataPageId
        useNormalFragment = dataPageId !in getPageIds()
        super.showTabItem(tabItemBean)
    }
}
