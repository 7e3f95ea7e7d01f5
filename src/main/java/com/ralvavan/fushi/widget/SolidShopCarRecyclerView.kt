/*
 * Caps the RecyclerView's measured height. When maxWidth is positive, onMeasure replaces the
 * incoming height spec with an AT_MOST spec of maxWidth pixels before normal measuring.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.utils.ScreenUtils

class SolidShopCarRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Computed from the screen height when the view is created. Assigning a new value takes effect
     * on the next measure pass.
     */
    var maxWidth = ScreenUtils.getScreenHeight() - ScreenUtils.intDpToPx(120)
    var maxHeight = ScreenUtils.getScreenHeight() - ScreenUtils.intDpToPx(500)



    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A zero or negative limit, as on a short screen, leaves the parent's height spec
        // unchanged.
        if(maxWidth > 0) {
            val heightSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            super.onMeasure(widthSpec, heightSpec)
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
