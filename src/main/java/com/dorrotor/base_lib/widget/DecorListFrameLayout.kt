/*
 * A frame that inflates a fixed layout and can show or hide its end-tips view.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.ralvavan.niangaomama.R

class DecorListFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.base_widget_decor_list_framelayout, this)
        // Assigned here in the constructor, so viewEndTips is non-null before setEndStyle first
        // runs; the end tips start hidden.
        viewEndTips = findViewById(R.id.ll_end_tips)
        setEndStyle(false)
    }

    var viewEndTips: View
    /**
     * GONE rather than INVISIBLE, so hidden tips take no layout space.
     */
    fun setEndStyle(isEndStyle: Boolean) {
        viewEndTips.visibility = if (isEndStyle) View.VISIBLE else View.GONE
    }
}
