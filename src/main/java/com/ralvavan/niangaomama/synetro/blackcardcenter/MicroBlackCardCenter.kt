/*
 * Works out how far a page's title bar pushes content down. A micro page caches the status bar
 * height plus 44dp on its first call, page type 15 asks the home fragment, and any other fragment
 * gets zero.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter

import androidx.fragment.app.Fragment
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.synetro.SyneTroFragment

private var microBlackCardCenterTitleHeight = 0

/**
 * Top offset taken by the title bar of the given micro page fragment
 */
fun getMicroBlackCardCenterTitleHeight(fragment: Fragment): Int {
    return when (fragment) {
        is MicroBlackCardCenterFragment -> {
            // Zero means not yet computed. The value is shared file-wide, so it is measured only
            // once for all micro page fragments.
            if (microBlackCardCenterTitleHeight == 0) {
                microBlackCardCenterTitleHeight =
                    ScreenUtils.getStatusBarHeight() + ScreenUtils.intDpToPx(44)
            }
            microBlackCardCenterTitleHeight
        }
        is SyneTroFragment -> {
            if (fragment.getPageType() == 15) {
                BlackCardHomeFragment.getTitleBarHeight()
            } else {
                0
            }
        }
        else -> 0
    }
}
