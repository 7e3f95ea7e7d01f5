/*
 * Shows limited-time member goods as a vertical RecyclerView list, built on
 * BaseMemberLimitGoodsAdapter's goodsList. bindGoodsList may keep only the first beforeDataNum
 * goods and append a copied row with viewType 102, storing the full list in allGoods; tapping that
 * row runs showAllGoods, which swaps the full list in. onCreateViewHolder picks a layout by
 * viewType and records the price text size that bindGoodsItem later restores. bindGoodsItem fills
 * goods rows (101) or styles the load-more row (102), then gives the last row its own background.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import click.ThrottledClickListener
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding
import exposure.ExposureTracker
import app.garrorex.ImageLoadUtils

// 纵向商品列表adapter
class GoodsVerticalAdapter(context2: Context, data2: MicroMemberLimitTimeBean) : BaseMemberLimitGoodsAdapter(context2, data2) {

    /**
     * Full goods list, filled only when bindGoodsList truncates; showAllGoods copies it back into
     * goodsList.
     */
    private val allGoods = mutableListOf<Goods>()

    // Text size in px that the goods item layout gives goodsPriceNow.
    private var goodsPriceNowTextSize = 0f

    companion object {
        private fun onLoadMoreClicked(adapter: GoodsVerticalAdapter) {
            adapter.showAllGoods()
        }
        /**
         * Casts to GoodsVerticalViewHolder, so it must only receive goods rows (view type 101);
         * reassigning layoutParams makes the view lay out again with the new margin.
         */
        private fun setTopMargin(holder: RecyclerView.ViewHolder, topMargin: Int) {
            holder as GoodsVerticalViewHolder
            val params = holder.bind.goodsPriceBg.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = topMargin
            holder.bind.goodsPriceBg.layoutParams = params
        }
    }

    /**
     * The last row, whether goods or load-more, gets the bottom drawable and every other row gets
     * plain white; both cases are set because recycled views keep their old background.
     */
    private fun setItemBackground(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setBackgroundResource(
            if (position == this.goodsList.lastIndex) R.drawable.library_micro_layout_member_alnovik_vertical_all_bg
            else R.color.base_whiteFFF
        )
    }

    /**
     * goodsLine is hidden on the last row with isInvisible, so the divider still takes up its
     * space.
     */
    private fun applyItemPadding(holder: GoodsVerticalViewHolder, position: Int) {
        holder.itemView.setPadding(0, dp12Offset, dp13Size, 0)
        holder.bind.goodsLine.isInvisible = position == this.goodsList.lastIndex
    }

    /**
     * Does nothing unless loadMore is 1; otherwise it replaces the truncated rows, including the
     * 102 row, with allGoods, so the load-more row disappears and every row rebinds.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showAllGoods() {
        if (componentData.loadMore == 1) {
            this.goodsList.clear()
            this.goodsList.addAll(allGoods)
            notifyDataSetChanged()
        }
    }

    /**
     * The type comes from each item: 101 for goods, 102 for the row that bindGoodsList appends.
     */
    override fun getItemViewType(position: Int): Int = this.goodsList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                val binding = LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding.inflate(
                    layoutInflater, parent, false,
                )
                // Read here, right after inflating, so it holds the layout's size before
                // bindGoodsItem can switch it to 15dp.
                goodsPriceNowTextSize = binding.goodsPriceNow.textSize

                GoodsVerticalViewHolder(binding)
            }

            else -> {
                val binding = LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding.inflate(
                    layoutInflater, parent, false
                )
                GoodsVerticalLoadMoreViewHolder(binding)
            }
        }
    }

    /**
     * Appends to goodsList without clearing it. Example: with loadMore 1, beforeDataNum 3 and 5
     * goods, the rows are goods 0 to 2 plus a 102 row, and all 5 are kept in allGoods; with
     * exactly 3 goods, all 3 are added and no load-more row appears.
     */
    override fun bindGoodsList(goodsList: MutableList<Goods>) {
        val size = goodsList.size
        // 前n个显示(n大于0，小于总数)，并显示查看全部，点击后显示全部
        if (componentData.loadMore == 1 &&
            componentData.beforeDataNum > 0 &&
            size > componentData.beforeDataNum
        ) {
            // 数据总数大于n, 显示前n个商品
            allGoods.clear()
            allGoods.addAll(goodsList)
            for (index in 0..<componentData.beforeDataNum) {
                this.goodsList.add(goodsList[index])
            }
            // viewType: 显示全部
            val goods = this.goodsList.last().copy().apply {
                // The load-more row uses a copy of the last shown goods, so changing viewType
                // leaves that goods row as type 101.
                viewType = 102
            }
            this.goodsList.add(goods)
        } else {
            this.goodsList.addAll(goodsList)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindGoodsItem(holder: RecyclerView.ViewHolder, goods: Goods, position: Int) {
        when (getItemViewType(position)) {
            101 -> {
                holder as GoodsVerticalViewHolder
                // Requests the image resized to the width of 142dp in pixels.
                ImageLoadUtils.loadImage(
                    holder.bind.goodsImage,
                    ImageUrlUtils.resizeImageWidth(
                        goods.goodsImg,
                        context.resources.getDimensionPixelOffset(R.dimen.dimen_142dp),
                    ),
                )

                holder.bind.markTv.text = goods.upperLeftLabel
                holder.bind.markContainer.isVisible = goods.upperLeftLabel.isNotEmpty()
                holder.bind.goodsTitle.text = goods.goodsTitle

                // Empty tags are dropped and at most the first two are shown; any tag gives the
                // price background a 6dp top margin, while no tags give 10dp.
                val leftLabel = goods.tags.filter { it.isNotEmpty() }
                when {
                    leftLabel.size >= 2 -> {
                        holder.bind.goodsLeftLabel.isVisible = true
                        holder.bind.goodsRightLabel.isVisible = true
                        holder.bind.goodsLeftLabel.text = leftLabel[0]
                        holder.bind.goodsRightLabel.text = leftLabel[1]
                        // 有两个标签，背景底图距离商品信息底部6dp
                        val marginTop = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp)
                        setTopMargin(holder, marginTop)
                    }
                    leftLabel.size == 1 -> {
                        holder.bind.goodsLeftLabel.isVisible = true
                        holder.bind.goodsRightLabel.isVisible = false
                        holder.bind.goodsLeftLabel.text = leftLabel[0]
                        // 有一个标签，背景底图距离商品信息底部6dp
                        val marginTop = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp)
                        setTopMargin(holder, marginTop)
                    }
                    else -> {
                        holder.bind.goodsLeftLabel.isVisible = false
                        holder.bind.goodsRightLabel.isVisible = false
                        // 无标签，背景底图距离商品信息底部10dp
                        val marginTop = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_10dp)
                        setTopMargin(holder, marginTop)
                    }
                }

                // 非会员原价
                holder.bind.goodsOriginalPrice1.text = "¥%s".format(AmountFormatter.toPlainAmount(goods.originalPrice))
                // 原价
                holder.bind.goodsOriginalPrice2.text = "¥%s".format(AmountFormatter.toPlainAmount(goods.originalPrice))

                // 省
                val save = "¥" + AmountFormatter.toPlainAmount(goods.originalPrice - goods.timeLimitMemberPrice)
                // The saving is originalPrice minus timeLimitMemberPrice, styled by
                // applyPriceSpans with the 11dp scaled size.
                applyPriceSpans(holder.bind.savePrice, save, dp11ScaledSize)

                // 现价
                val currentPrice = "¥" + AmountFormatter.toPlainAmount(goods.timeLimitMemberPrice)
                // The length counts the ¥ sign. For example, ¥1234.5 has 7 characters and switches
                // to 15dp, while ¥99.9 has 5 and gets the size recorded at inflation, which undoes
                // any 15dp left on a recycled holder.
                if (currentPrice.length > 6) {
                    holder.bind.goodsPriceNow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                } else {
                    holder.bind.goodsPriceNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, goodsPriceNowTextSize)
                }
                applyPriceSpans(holder.bind.goodsPriceNow, currentPrice, dp13ScaledSize)

                holder.bind.imageSaleOut.isVisible = goods.saleOut()
                applyItemPadding(holder, position)
            }

            102 -> {
                // 显示全部
                holder as GoodsVerticalLoadMoreViewHolder
                // Color.parseColor throws on a malformed string; the error is caught and printed,
                // and the texts keep their current color.
                runCatching {
                    if (componentData.loadMoreColor.isNotBlank()) {
                        val color = Color.parseColor(componentData.loadMoreColor)
                        holder.bind.loadMoreText.setTextColor(color)
                        holder.bind.loadMoreTextArrow.setTextColor(color)
                    }
                }.getOrElse {
                    it.printStackTrace()
                }
                // A new throttled listener is set on each bind; it expands the list and then
                // reports the row's stay duration to the exposure tracker.
                holder.itemView.setOnClickListener(object : ThrottledClickListener(){
                    override fun onThrottledClick(view: View) {
                        onLoadMoreClicked(this@GoodsVerticalAdapter)
                        ExposureTracker.getInstance().reportStayDuration(holder.itemView)
                    }
                })
            }
        }

        setItemBackground(holder, position)
    }

}
