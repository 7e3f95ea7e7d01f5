/*
 * Lays out a horizontal row that starts with a fixed "购物车" title, followed by one icon-and-text
 * pair per shop tip. The init block adds the title for every constructor. setShopTips rebuilds
 * only the views it tracks in tipViews, so the title is never removed.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvavan.niangaomama.R

class CartTitleTipsView : LinearLayout {

    /**
     * Holds exactly the children added by setShopTips, in add order with the icon before the text
     * for each tip, so two tips give four entries.
     */
    val tipViews: MutableList<View> = mutableListOf()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever super constructor was called, so the title is always the first child.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val title = TextView(context)
        title.text = "购物车"
        title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        title.setTextColor(
            ContextCompat.getColor(
                title.context,
                R.color.base_222222
            )
        )
        title.gravity = Gravity.CENTER_VERTICAL
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setShopTips(shopTips: List<String>) {
        try {
            // Last call's tips go first, so repeated calls replace the tips instead of appending.
            // An empty list leaves only the title.
            if (tipViews.isNotEmpty()) {
                tipViews.forEach { removeView(it) }
                tipViews.clear()
            }

            shopTips.forEach {
                val iv = ImageView(context)
                iv.setBackgroundResource(R.drawable.mall_shop_cart_title_icon)
                // Each icon is a 14dp square with an 8dp gap before it, and the text that follows
                // sits 1dp after its icon.
                val ivParams = LayoutParams(
                    iv.resources.getDimensionPixelOffset(R.dimen.dimen_14dp),
                    iv.resources.getDimensionPixelOffset(R.dimen.dimen_14dp)
                )
                ivParams.leftMargin = iv.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
                addView(iv, ivParams)
                // Each view is recorded right after it is added. If a later step throws, the views
                // already placed stay tracked, and the next call removes them.
                tipViews.add(iv)

                val tv = TextView(context)
                tv.text = it
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tv.setTextColor(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.base_666666
                    )
                )
                tv.gravity = Gravity.CENTER_VERTICAL
                val lp = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                lp.leftMargin = tv.resources.getDimensionPixelOffset(R.dimen.dimen_1dp)
                addView(tv, lp)
                tipViews.add(tv)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
