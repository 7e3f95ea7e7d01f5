/*
 * Binds goods into item views that are spaced with side margins, and preloads their cover images
 * while the list scrolls. When a RecyclerView is attached, a Glide ListPreloader is wired to its
 * scroll events and asks getPreloadItems for the goods at upcoming positions. Each bind first sets
 * the margins, then hands cover, sold-out mark, label and price work to helpers from
 * BaseMemberGoodsAdapter. It toggles the savings views from the preferential-amount callback, and
 * finally registers exposure and click handling. goodsList, context and layoutInflater come from
 * the base class.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import java.util.Collections

internal class SlideMemberGoodsAdapter(
    context: Context,
    microMemberGoodsBean: MicroMemberGoodsBean
) : BaseMemberGoodsAdapter(context, microMemberGoodsBean) {
    /**
     * Margin for a side that faces a neighbouring item, truncated by toInt when applied.
     */
    private val innerSpacing = DimenUtils.getDimensionFloat(R.dimen.dimen_4dp)
    /**
     * Wider margin for the outer side of the first and last items.
     */
    private val edgeSpacing = DimenUtils.getDimensionFloat(R.dimen.dimen_12dp)

    /**
     * A null view attaches nothing, and each call adds another scroll listener, so attaching twice
     * preloads twice.
     */
    override fun onRecyclerAttached(recyclerView: RecyclerView?) {
        recyclerView?.let {
            // The 10 is Glide's maximum number of items to preload ahead of the visible range.
            val preloader: ListPreloader<GoodsBean> = ListPreloader(
                ImageLoader.getRequestManager(context), this,
                preloadSizeProvider,
                10
            )

            // The preloader listens through the AbsListView scroll interface, so this adapter
            // forwards RecyclerView scrolls into it.
            it.addOnScrollListener(
                RecyclerToListViewScrollListener(
                    preloader
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = layoutInflater.inflate(
            R.layout.library_micro_layout_recycler_item_member_goods_slide_item,
            parent, false
        )

        return SlideMemberGoodsVH(view)
    }

    override fun getItemCount(): Int = goodsList.size

    /**
     * Each position preloads exactly one cover; for example, with 5 items position 5 is out of
     * range, so it returns an empty list and nothing is requested.
     */
    override fun getPreloadItems(position: Int): List<GoodsBean> {
        if (position in 0 until itemCount) {
            return Collections.singletonList(goodsList[position])
        }

        return Collections.emptyList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as SlideMemberGoodsVH

        // First and last items get the wider edge spacing on their outer side
        val params: ViewGroup.MarginLayoutParams =
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Branch order matters: with a single item, position 0 matches first, so it gets an edge
        // left margin and an inner right margin. Every bind resets both margins because recycled
        // views keep the ones set earlier.
        when (position) {
            0 -> {
                params.leftMargin = edgeSpacing.toInt()
                params.rightMargin = innerSpacing.toInt()
            }

            itemCount - 1 -> {
                params.leftMargin = innerSpacing.toInt()
                params.rightMargin = edgeSpacing.toInt()
            }

            else -> {
                params.leftMargin = innerSpacing.toInt()
                params.rightMargin = innerSpacing.toInt()
            }
        }

        // Reassigning the params makes the view request a new layout, so the changed margins take
        // effect.
        holder.itemView.layoutParams = params

        val goodsBean = goodsList[position]
        loadCover(itemHolder.ivCover, goodsBean)
        bindSoldOutMark(itemHolder.ivSoldout, goodsBean)
        bindMarkLabel(itemHolder.tvMarkLabel, goodsBean)
        // The savings views are shown only for members, and only then is their amount text
        // written.
        notifyPreferentialAmount(goodsBean) { amount, isMember ->
            ViewUtils.setAllVisibility(
                isMember,
                itemHolder.savePriceBg,
                itemHolder.tvSaveDes,
                itemHolder.tvSavePrice
            )
            if (isMember) {
                itemHolder.tvSavePrice.text = "${AmountFormatter.toPlainAmount(amount)}元"
            }
        }
        itemHolder.tvTitle.text = goodsBean.title
        bindPredictPrice(itemHolder.tvPrice, goodsBean)
        bindOriginalPrice(itemHolder.tvPriceOriginal, goodsBean)
        exposeComponent(position, goodsBean, holder.itemView)
        bindItemClick(holder.itemView, position, goodsBean)
    }
}
