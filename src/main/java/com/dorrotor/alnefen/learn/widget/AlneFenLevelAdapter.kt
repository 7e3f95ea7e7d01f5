/*
 * Adapter for a horizontal strip of course levels. A row whose bean is flagged select is drawn
 * expanded, with its truncated title and learning progress, and the other rows are drawn
 * collapsed. onBindViewHolder computes each row's width from the measured text. selectedIndex
 * tracks the selected row, and selectItem and selectAdjacent move the select flag between beans,
 * rebind all rows and then notify the listener. Progress drawables and text colors come from the
 * optional resourceData lists, or from LevelColors when those are absent, and are indexed
 * cyclically by position.
 */
package com.dorrotor.alnefen.learn.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.ralvavan.niangaomama.R
import app.course.level.LevelColors
import util.DisplayUtils

class AlneFenLevelAdapter(private val context: Context) : RecyclerView.Adapter<AlneFenLevelViewHolder>() {

    private var items: List<AlneFenLevel1CourseBean>? = null

    /**
     * Gap width of the row being bound; updateItemWidth writes it just before the width
     * calculation in the same bind reads it.
     */
    private var itemWidth: Int = 0

    private val paddingPx = DisplayUtils.dpToPx(context, 21)

    /**
     * Index of the selected row; setItems, each bind of a selected row and selectItem all update
     * it.
     */
    private var selectedIndex: Int = 0

    private var itemSelectListener: ((AlneFenLevel1CourseBean) -> Unit)? = null

    private var resourceData: AlneFenLevelViewResourceData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlneFenLevelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.series_widget_course_level_item, parent, false)
        return AlneFenLevelViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: AlneFenLevelViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {

        // Rows without a bean are left untouched.
        val selectedData = getItem(position) ?: return
        updateItemWidth(selectedData.select, holder)

        holder.levelText.text = selectedData.stageDesc
        // The progress maximum is totalNum; only the selected row shows learnNum, and the others
        // show 0.
        holder.progressBar.max = selectedData.totalNum
        holder.progressBar.progressDrawable =
            ContextCompat.getDrawable(context, getBgColor(position))
        if (selectedData.select) {
            holder.levelText.setTextColor(Color.parseColor(getTextColor(position)))
            this.selectedIndex = position

            holder.levelNameText.text = truncateTitle(selectedData.title)
            holder.levelNameText.visibility = View.VISIBLE
            holder.progressBar.progress = selectedData.learnNum
        } else {
            holder.levelText.setTextColor(Color.parseColor("#A2A4B2"))

            holder.levelNameText.visibility = View.GONE
            holder.progressBar.progress = 0
        }

        // The divider is shown after every row except the last.
        holder.lineView.visibility = if (position != itemCount - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Width example: text measuring 60 px with paddingPx at 63 px gives 60 + 126 = 186 px for
        // an unselected row; a selected row also adds itemWidth (5 dp in px) and the measured
        // truncated title.
        val levelTitleMarginLeft = paddingPx * 2
        val width = holder.levelText.paint.measureText(holder.levelText.text.toString()).toInt()
        var realWidth = width + levelTitleMarginLeft
        if (selectedData.select) {
            // levelNameText was set to the truncated title above, so this measures the text
            // actually shown.
            realWidth += itemWidth + (holder.levelNameText.paint.measureText(holder.levelNameText.text.toString()).toInt())
        }
        holder.contentLayout.layoutParams.width = realWidth

        RxHelper.viewClick({
            selectItem(selectedData, position)
        }, holder.itemView)
    }

    fun selectAdjacent(next: Boolean) {
        val index = if (next) selectedIndex + 1 else selectedIndex - 1
        // Out-of-range targets, such as next from the last row or previous from row 0, do nothing.
        if (index in 0 until (items?.size ?: 0)) {
            getItem(index)?.let {
                selectItem(it, index)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun getItem(position: Int): AlneFenLevel1CourseBean? {
        return items?.get(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<AlneFenLevel1CourseBean>?) {
        this.items = items
        // Uses the first bean flagged select, or 0 when no bean is flagged or the list is null.
        selectedIndex = items?.indexOfFirst { it.select }?.takeIf { it >= 0 } ?: 0
        notifyDataSetChanged()
    }

    fun updateItemWidth(isSelected: Boolean, holder: AlneFenLevelViewHolder) {
        // Selected rows get a 5 dp gap; the others get paddingPx (21 dp).
        itemWidth = if (isSelected) DisplayUtils.dpToPxSize(context, 5) else paddingPx
        holder.gapView.layoutParams.width = itemWidth
    }

    fun setItemSelectListener(itemSelectListener: ((AlneFenLevel1CourseBean) -> Unit)?) {
        this.itemSelectListener = itemSelectListener
    }


    fun setResourceData(resourceData: AlneFenLevelViewResourceData?) {
        this.resourceData = resourceData
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(mSelectedData: AlneFenLevel1CourseBean, position: Int) {
        // Tapping the current row does nothing and does not call the listener.
        if (selectedIndex == position) {
            return
        }
        mSelectedData.select = true
        // The old flag is cleared through the stored index before that index is overwritten.
        getItem(selectedIndex)?.select = false
        selectedIndex = position
        notifyDataSetChanged()

        // The listener runs after the flags have moved and the rebind has been requested.
        itemSelectListener?.invoke(mSelectedData)
    }

    fun getBgColor(position: Int): Int {
        // E.g. position 5 with a 3-entry bgList picks entry 2; a null or empty list falls back to
        // LevelColors.progressBackgrounds, indexed the same way.
        return resourceData?.let {
            (it.bgList?.takeIf { it.isNotEmpty() }?.get((position % it.bgList!!.size)))
        } ?: LevelColors.progressBackgrounds[position % LevelColors.progressBackgrounds.size]
    }

    fun getTextColor(position: Int): String {
        // Same cyclic pick as getBgColor, using colorList or LevelColors.colors; the result feeds
        // Color.parseColor.
        return resourceData?.let {
            (it.colorList?.takeIf { it.isNotEmpty() }?.get((position % it.colorList!!.size)))
        } ?: LevelColors.colors[position % LevelColors.colors.size]
    }

    fun truncateTitle(title: String?): String {
        var title = title ?: return ""
        // E.g. "ABCDEFG" becomes "ABCD..."; titles of 4 or fewer characters are unchanged, and
        // null gives "".
        if (title.length > 4) {
            title = title.substring(0, 4) + "..."
        }
        return title
    }
}
