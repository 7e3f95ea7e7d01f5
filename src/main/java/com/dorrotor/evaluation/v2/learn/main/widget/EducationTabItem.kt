/*
 * Renders one tab title for a pager indicator, built on CommonPagerTitleView, with optional free
 * badge and start/end markers. The expand flag chooses between two color pairs and the tab
 * background, and the open/allOpen flags decide whether pager callbacks reach the inner title.
 * Pager callbacks (onSelected, onDeselected, onEnter, onLeave) recolor the title, and applyStyle
 * lets a caller switch expand mode and re-run selection styling.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ralvavan.niangaomama.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Visibility of the free badge and the start/end markers is read from these constructor values
 * only once, in init; changing them later does not update the views.
 */
class EducationTabItem(context: Context, tip: String, var showFree: Boolean,
                       var start: Boolean,
                       var end: Boolean) :
    CommonPagerTitleView(context) {
    var tip: String
    val title: ClipPagerTitleView
    val startView: View
    val endView: View
    val freeImg: ImageView
    val titleContainer: LinearLayout
    var allOpen = false
    var open = false
    var expand = true
    /**
     * Resolved once in init; the expand pair and the shrink pair are chosen between by
     * getTextColor based on the current expand flag.
     */
    val normalColorExpand: Int
    val selectColorExpand: Int
    val normalColorShirnk: Int
    val selectColorShirnk: Int

    init {
        this.tip = tip
        expand = true
        normalColorExpand = ContextCompat.getColor(context, R.color.base_161721)
        selectColorExpand = ContextCompat.getColor(context,R.color.base_ED654D)
        normalColorShirnk = ContextCompat.getColor(context, R.color.base_595C6D)
        selectColorShirnk = ContextCompat.getColor(context,R.color.base_whiteFFF)
        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.evaluation_child_education_home_item_week, this, false)
        // Inflates without attaching and hands the view to setContentView, which places it inside
        // this title view.
        setContentView(view)
        title = view.findViewById(R.id.tv_week)
        startView = view.findViewById(R.id.start_view)
        endView = view.findViewById(R.id.end_view)
        title.setText(this.tip)
        freeImg = view.findViewById(R.id.img_free)
        titleContainer = view.findViewById(R.id.title_container)
        freeImg.visibility = if (showFree) VISIBLE else GONE
        startView.visibility = if (start) VISIBLE else GONE
        endView.visibility = if (end) VISIBLE else GONE
    }

    /**
     * Callers pass true to get the title's text color and false to get its clip color; for
     * example, with expand false, getTextColor(true) gives normalColorShirnk and
     * getTextColor(false) gives selectColorShirnk.
     */
    fun getTextColor(selected: Boolean): Int {
        if (selected) {
            return if (expand) normalColorExpand else normalColorShirnk
        } else {
            return if (expand) selectColorExpand else selectColorShirnk
        }
    }

    /**
     * Both this tab and item get the expand flag, but the colors come from this tab's
     * getTextColor, so they match item's only when both share the same color resources, as every
     * instance here does.
     */
    fun applyStyle(item: EducationTabItem, expand: Boolean, index: Int, totalCount: Int, selected: Boolean) {
        this.expand = expand
        item.expand = expand
        item.title.setTextColor(getTextColor(true))
        item.title.setClipColor(getTextColor(false))
        // Re-running onSelected refreshes the title's e value, background and colors for the new
        // expand mode.
        if (selected) {
            item.onSelected(index, totalCount)
        }
    }

    fun setNormalColor(color: Int) {
        title.setTextColor(color)
    }

    fun setSelectColor(color: Int) {
        title.setClipColor(color)
    }

    fun setText(text: String) {
        title.setText(text)
    }

    override fun onEnter(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, leavePercent, leftToRight)
        // The scroll progress is forwarded to the title only when expanded, this tab is not open,
        // and allOpen is set; otherwise the title ignores swipes.
        if (expand) {
            if (!open) {
                if (allOpen) {
                    title.onEnter(index, totalCount, leavePercent, leftToRight)
                }
            }
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // When both open and allOpen are set, title.e is left as it is; every other combination
        // resets it to 0f.
        if (open) {
            if (allOpen) {
                //全部打开时不修改title的颜色
            } else {
                title.e = 0f
            }
        } else {
            title.e = 0f
        }
        // Deselected tabs always get the unselected background, whatever the expand mode.
        titleContainer.setBackgroundResource(R.drawable.evaluation_tab_unselect_bg1)
        title.setClipColor(getTextColor(false))
        title.setTextColor(getTextColor(true))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Same three-flag condition as onEnter, so entering and leaving progress reach the title
        // together.
        if (expand) {
            if (!open) {
                if (allOpen) {
                    title.onLeave(index, totalCount, leavePercent, leftToRight)
                }
            }
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)

        // Mirrors onDeselected: title.e becomes 1f unless open and allOpen are both set.
        if (open) {
            if (allOpen) {
                //全部打开时不修改title的颜色

            } else {
                title.e = 1f
            }
        } else {
            title.e = 1f
        }

        // A selected tab shows the select background only in collapsed mode; when expanded it
        // keeps the unselected one.
        if (expand) {
            //展开状态
            titleContainer.setBackgroundResource(R.drawable.evaluation_tab_unselect_bg1)
        } else {
            //折叠状态
            titleContainer.setBackgroundResource(R.drawable.evaluation_tab_select_bg)
        }
        title.setClipColor(getTextColor(false))
        title.setTextColor(getTextColor(true))
    }
}
