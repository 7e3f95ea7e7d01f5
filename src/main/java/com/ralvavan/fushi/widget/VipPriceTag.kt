/*
 * A FrameLayout that inflates its price layout into itself and exposes the inner TextView as
 * tvPrice for callers to fill.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.ralvavan.niangaomama.R

class VipPriceTag : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so tvPrice is always assigned before use.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.fushi_widget_vip_price_tag, this)
        tvPrice = findViewById(R.id.tv_vip_price)
    }

    var tvPrice: TextView
}
