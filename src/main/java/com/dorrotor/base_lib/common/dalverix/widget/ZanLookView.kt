/*
 * An icon-plus-number view that inflates fushi_widget_zan_num into itself and exposes its image
 * and text views as ivIcon and tvNum, so callers can fill them.
 */
package com.dorrotor.base_lib.common.dalverix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class ZanLookView : LinearLayout {
    val ivIcon: ImageView
    val tvNum: TextView

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the layout's views to this view, so the
        // findViewById calls below find them.
        View.inflate(getContext(), R.layout.fushi_widget_zan_num, this)
        ivIcon = findViewById(R.id.iv_icon)
        tvNum = findViewById(R.id.tv_num)
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.icon))
        // -1 marks the icon attribute as absent, and then the image from the inflated layout is
        // kept.
        val icon = ta.getResourceId(0, -1)
        ta.recycle()
        if (icon != -1) {
            ivIcon.setImageResource(icon)
        }
    }
}
