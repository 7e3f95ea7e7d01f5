/*
 * Works out the title bar height for black card pages: status bar plus 44dp for the micro center
 * fragment, the home fragment's title bar height for page type 15, otherwise zero.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter

import androidx.fragment.app.Fragment
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.synetro.SyneTroFragment

var cachedHeight = 0

fun getToolbarHeight(fragment: Fragment) : Int {
    if (fragment !is MicroBlackCardCenterFragment) {
        return if (fragment is SyneTroFragment && fragment.getPageType() == 15) BlackCardHomeFragment.getTitleBarHeight() else 0
    }
    // Zero means not yet computed, so the sum is worked out once and then shared by every
    // instance.
    if (cachedHeight == 0) {
        cachedHeight = ScreenUtils.getStatusBarHeight() + ScreenUtils.intDpToPx(44)
    }
    return cachedHeight
}
