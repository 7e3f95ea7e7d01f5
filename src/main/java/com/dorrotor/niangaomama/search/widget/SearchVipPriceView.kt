/*
 * Holds a single label for a VIP entry in search results. The three-argument constructor inflates
 * the layout and resolves the TextView, and the other constructors pass their arguments down to
 * it.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class SearchVipPriceView : FrameLayout {
    var priceView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        inflate(
            context,
            R.layout.search_widget_search_all_vip_bg,
            this
        )
        priceView = findViewById(R.id.tv_vip_price)
    }

    /**
     * This replaces the label with caller text, while setDefaultLabel writes a fixed label, so
     * whichever is called last wins.
     */
    fun setVipContent(content: String) {
        priceView.text = content
    }

    fun setDefaultLabel() {
        priceView.text = "黑卡"
    }
}
