/*
 * Decides, each layout pass, whether a fixed rights view should be drawn, based on the scroll
 * position relative to its range. topOffset lets the caller account for an overlaid title bar.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.view.View
import com.alibaba.android.vlayout.LayoutManagerHelper
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper

class MicroMemberRightsScrollFixLayoutHelper : ScrollFixLayoutHelper {
    constructor(x: Int, y: Int) : super(x, y)
    constructor(alignType: Int, x: Int, y: Int) : super(alignType, x, y)

    /**
     * Zero turns off the reference-view check, so showType 2 then falls back to the first visible
     * position.
     */
    var topOffset:Int = 0
    override fun shouldBeDraw(helper: LayoutManagerHelper?, startPosition: Int, endPosition: Int, scrolled: Int): Boolean {
        when (showType) {
            // Hidden until the list reaches the item just before the range. For example, if
            // range.lower is 5, it stays hidden while endPosition is below 4.
            1 -> if (endPosition < range.lower - 1) {
                return false
            }
            2 -> {
                // For example, with range.lower 5 and topOffset 100, the view stays hidden while
                // view 4's bottom is at 120 and appears once that bottom is at 90. If view 4 is
                // not laid out, it appears once startPosition is at least 6.
                return if (topOffset > 0 && range.lower - 1 >= 0) {
                    val refView: View? = helper?.findViewByPosition(range.lower - 1)
                    if (refView==null) {
                        startPosition >= range.lower + 1
                    } else {
                        refView.bottom <= topOffset
                    }
                } else {
                    startPosition >= range.lower + 1
                }
            }
        }
        return true
    }
}
