/*
 * Builds a tab title for the MagicIndicator navigator: a FrameLayout that inflates a layout
 * holding one TextView and restyles it when the navigator marks the tab selected or deselected.
 * The four content getters report where the text itself sits, so the navigator can place
 * indicators against the text rather than the whole tab.
 */
package mall.dorrotor.com.purchased.bought.navigator

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralvavan.niangaomama.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

class NewPurPagerTitleView : FrameLayout, IMeasurablePagerTitleView {
    /**
     * Set on every constructor path, since the one- and two-argument constructors delegate to the
     * three-argument one. setText and all the getters rely on it.
     */
    lateinit var titleView:TextView

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        inflate(context, R.layout.content_purchase_pager_title_layout,this)
        titleView = findViewById(R.id.content_purchase_pager_title_text)
        titleView.gravity = Gravity.CENTER
        titleView.textSize = 16f
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
    }

    fun setText(text: CharSequence) {
        titleView.text = text
    }

    /**
     * Selection switches size, weight and colour at once. onEnter and onLeave are empty, so
     * nothing fades in between while swiping.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        titleView.textSize = 16f
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.setTextColor(ContextCompat.getColor(context, R.color.base_161721))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.textSize = 13f
        titleView.typeface = Typeface.DEFAULT
        titleView.setTextColor(ContextCompat.getColor(context, R.color.base_9fa2b7))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    /**
     * Horizontal values are in parent coordinates because they add left. Text bounds of width 50
     * in a tab at left 200 with width 120 give 200 + 60 - 25 = 235, and getContentRight gives 285.
     * Bounds are measured with the current paint, so they change after onSelected or onDeselected
     * resizes the text.
     */
    override fun getContentLeft(): Int {
        val bound = Rect()
        titleView.paint.getTextBounds(titleView.text.toString(), 0, titleView.text.length, bound)
        val contentWidth: Int = bound.width()
        return left + width / 2 - contentWidth / 2
    }

    /**
     * Vertical values use the font's full top-to-bottom extent rather than the actual glyphs. They
     * are measured from this view's own top, without adding top.
     */
    override fun getContentTop(): Int {
        val metrics = titleView.paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        // Example: height 48 and a font extent of 20 give 48/2 - 10 = 14, and getContentBottom
        // gives 34.
        return (height / 2 - contentHeight / 2).toInt()
    }

    override fun getContentRight(): Int {
        val bound = Rect()
        titleView.paint.getTextBounds(titleView.text.toString(), 0, titleView.text.length, bound)
        val contentWidth: Int = bound.width()
        return left + width / 2 + contentWidth / 2
    }

    override fun getContentBottom(): Int {
        val metrics = titleView.paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        return (height / 2 + contentHeight / 2).toInt()
    }
}
