/*
 * Builds a detail-page toolbar from a layout holding back, share and collect buttons and a title,
 * and switches between a white and a dark style for icons and text. setStyle picks the drawables
 * and the title color, and setListener wires the three buttons. setCollectStyle toggles the
 * collect button's selected state.
 */
package com.ralvavan.fushi.detail.widiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R

class FuShiToolBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This block sits above the view properties because Kotlin runs initializers in declaration
     * order; the findViewById lookups below need the layout already inflated.
     */
    init {
        View.inflate(context, R.layout.fushi_widget_detail_toolbar, this)
    }

    private val back: ImageView = findViewById(R.id.iv_back_widget_detail_toolbar)

    private val share: ImageView = findViewById(R.id.iv_share_widget_detail_toolbar)

    private val title: TextView = this.findViewById(R.id.tv_title_widget_fushi_detail_toolbar)

    private val collect: ImageView = this.findViewById(R.id.iv_collect_widget_detail_toolbar)

    fun getTvTitle(): TextView {
        return title
    }

    fun setStyle(isWhiteStyle: Boolean, title: String) {
        if (isWhiteStyle) {
            back.background = ContextCompat.getDrawable(context, R.drawable.fushi_home_back)
            share.background = ContextCompat.getDrawable(context, R.drawable.fushi_share_white)
            collect.background = ContextCompat.getDrawable(context, R.drawable.fushi_selector_detail_title_collect)
        } else {
            back.background = ContextCompat.getDrawable(context, R.drawable.fushi_back_no_bg)
            share.background = ContextCompat.getDrawable(context, R.drawable.fushi_share_no_bg)
            collect.background = ContextCompat.getDrawable(context, R.drawable.fushi_selector_detail_title_collect_border)
        }

        // A blank title does not hide the view or reset its alpha; it only sets empty text, so
        // visibility and alpha keep whatever earlier calls left.
        if (title.isNotBlank()) {
            this.title.visibility = View.VISIBLE
            this.title.alpha = 1F
        }
        this.title.text = title
        this.title.setTextColor(
                if (isWhiteStyle) ContextCompat.getColor(context, R.color.base_whiteFFF)
                else ContextCompat.getColor(context, R.color.base_black000)
        )

    }

    fun setListener(backListener: OnClickListener, shareListener: OnClickListener, collectListener: () -> Unit) {
        back.setOnClickListener(backListener)
        share.setOnClickListener(shareListener)
        // Collect clicks go through RxHelper with a 1000 ms interval, while back and share use
        // plain click listeners.
        RxHelper.clickViewWithInterval({ collectListener.invoke() }, 1000L, collect)
    }

    fun setCollectStyle(isCollect: Boolean) {
        collect.isSelected = isCollect
    }
}
