/*
 * Binds a list of books in one of two looks chosen by the bean's style. Style 2 gives a
 * three-column grid of horizontal holders, and any other value, null included, gives a white
 * vertical list. onCreateLayoutHelper, getItemViewType and onCreateViewHolder all test the same
 * fixed style, so the holder type and the layout always agree. Each bind fills the holder, wires
 * tap navigation to the book detail route, and reports exposure with a position-derived index.
 */
package com.ralvavan.niangaomama.synetro.component.booklist

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.bean.MicroBookBean
import com.dorrotor.base_lib.bean.MicroBookListBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.RouterPostcards
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

import media.glide.ImageLoader

class MicroBookListAdapter(private val context1: Context,
                           bean: MicroBookListBean?) :
        BaseMicroAdapter<MicroBookListBean, MicroBookListBaseViewHolder>(context1, bean) {

    /**
     * With a null bean the adapter has zero items.
     */
    private val books: List<MicroBookBean> = bean?.list ?: emptyList()
    private val style = bean?.style
    private var tags : List<String> = mutableListOf();

    override fun onBindViewHolder(holder: MicroBookListBaseViewHolder, position: Int) {
        val bean = books[position]
        // This offset index is shared by the tap report and by exposeComponent: position 0 gives
        // 1001001, and position 4 gives 1001005.
        val index = position + 1001000 + 1
        // The same style test is used in every override, and the cast below relies on
        // onCreateViewHolder having picked the matching holder.
        if (style == null || style != 2) {
            val vh = holder as MicroBookListVerticalViewHolder
            // Holders are recycled, so the margins are set again on every bind instead of only
            // once.
            val params = RelativeLayout.LayoutParams(vh.container.layoutParams)
            params.setMargins(context1.resources.getDimensionPixelOffset(R.dimen.dimen_12dp),
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_15dp),
                    0)
            vh.container.layoutParams = params
            ImageLoader.with(vh.icon).load(bean.bookicon).into(vh.icon)
            vh.title.setText(bean.title)
            vh.listenNumber.setText(bean.readsText)
            // Subtitle visibility is set in both branches so a recycled holder does not keep the
            // previous book's state.
            if (bean.subtitle.isBlank()) {
                vh.subtitle.setVisibility(View.GONE)
            } else {
                vh.subtitle.setVisibility(View.VISIBLE)
                vh.subtitle.setText(bean.subtitle)
            }
            // The comma-separated tag string becomes one label per piece, in order.
            tags = bean.tags.split(",") as MutableList<String>;
            vh.tagLayout.setSpace(context1.resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                    context1.resources.getDimensionPixelOffset(R.dimen.dimen_4dp))
            // Clearing first stops labels from a previously bound book from piling up in a
            // recycled holder.
            vh.tagLayout.removeAllViews()
            for (i in 0..tags.size - 1) {
                val tvTagLabel = TextView(context1)
                tvTagLabel.text = tags[i]
                tvTagLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context1.resources.getDimension(R.dimen.dimen_10dp))
                tvTagLabel.setTextColor(Color.parseColor("#74C0C9"))
                tvTagLabel.setBackgroundResource(R.drawable.library_shape_rectangle_ebf8fa_corner_9)
                tvTagLabel.setPadding(context1.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp),
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp))
                vh.tagLayout.addView(tvTagLabel)
            }
            setItemClickListener(holder, bean.courseid, bean.bookid.toLong(), index, vh.container)
        } else {
            val vh = holder as MicroBookListHorizontalViewHolder
            ImageLoader.with(vh.icon).load(bean.bookicon).into(vh.icon)
            vh.titleView.setText(bean.title)
            vh.listenNumberView.setText(bean.readsText)

            vh.scoreView.setText(bean.score.toString())
            // The score is halved onto the star view, so a score of 8 shows 4 stars.
            vh.ratingStar.rating = bean.score / 2F

            setItemClickListener(holder, bean.courseid, bean.bookid.toLong(), index, vh.container)
        }

        exposeComponent(index, bean, holder.itemView)
    }

    /**
     * The block given to RxHelper.d with the item view first reports the item through
     * onViewDisplayed using the offset index, then opens the book detail route for courseId and
     * bookId in context1.
     */
    private fun setItemClickListener(holder: MicroBookListBaseViewHolder,
                                     courseId: Long,
                                     bookId: Long,
                                     index: Int,
                                     view: View) {
        RxHelper.d({
            onViewDisplayed(index, view)
            RouterPostcards.navigateBookDetail(courseId, bookId).navigation(context1)
        }, holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroBookListBaseViewHolder {
        // Layout choice follows style, not viewType; the two agree because getItemViewType maps
        // the same test to 1 or 2.
        return if (style == null || style != 2) {
            val itemView = layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_book_vertical, parent, false)
            MicroBookListVerticalViewHolder(itemView)
        } else {
            val itemView = layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_book_horizontal, parent, false)
            MicroBookListHorizontalViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (style == null || style != 2) {
            1
        } else {
            2
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper is stored in the base class field as well as returned.
        layoutHelper = if (style == null || style != 2) {
            LinearLayoutHelper().apply { bgColor = ContextCompat.getColor(context1, R.color.base_whiteFFF) }
        } else {
            GridLayoutHelper(3).apply {
                // Turning off auto expand keeps a short last row at normal column width instead of
                // stretching it.
                setAutoExpand(false);
                vGap = context1.resources.getDimensionPixelOffset(R.dimen.dimen_8dp);
                setPadding(context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp),
                        0,
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_3dp),
                        0);
                bgColor = ContextCompat.getColor(context1, R.color.base_whiteFFF);
                setMargin(0,
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_5dp),
                        0,
                        context1.resources.getDimensionPixelOffset(R.dimen.dimen_5dp));
            }
        }
        return layoutHelper
    }
}
