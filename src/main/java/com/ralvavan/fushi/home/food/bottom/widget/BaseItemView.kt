/*
 * A LinearLayout that, once inflated from XML, finds its title TextView and content RecyclerView
 * by id and exposes them as public fields for callers to fill.
 */
package com.ralvavan.fushi.home.food.bottom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class BaseItemView : LinearLayout {
    lateinit var topText: TextView

    lateinit var contentRecycler: RecyclerView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {

    }

    fun bindViews() {
        topText = findViewById(R.id.fushi_home_item_common_top_item_name)
        contentRecycler = findViewById(R.id.fushi_home_item_layout_content)
    }

    /**
     * Binding waits until inflation finishes because the child views exist only then; reading
     * either lateinit field before this throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }
}
