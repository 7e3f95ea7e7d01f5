/*
 * A frame layout that inflates a fixed layout and fills its two text views with a VIP saving line
 * and a left-hand price tag.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dorrotor.niangaomama.search.R

class SearchLimitedVipPriceView : FrameLayout {
    var tvVipPrice: TextView
    var tvLeftDesc: TextView

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = -1
    ) : super(context, attributeSet, defStyle) {
        // Children must be inflated before the findViewById calls, which expect both ids in that
        // layout.
        inflate(context, R.layout.search_widget_search_all_limited_vip_bg, this)
        tvVipPrice = findViewById(R.id.tv_vip_price)
        tvLeftDesc = findViewById(R.id.tv_left_desc)
    }

    fun setPrice(price: String) {
        // Both setters write the same prefixed text, and setLeftPrice also sets the tag; for
        // example, price "5" shows "黑卡再省5".
        tvVipPrice.text = "黑卡再省${price}"
    }

    fun setLeftPrice(priceTag: String, price: String) {
        tvLeftDesc.text = priceTag
        tvVipPrice.text = "黑卡再省${price}"
    }
}
