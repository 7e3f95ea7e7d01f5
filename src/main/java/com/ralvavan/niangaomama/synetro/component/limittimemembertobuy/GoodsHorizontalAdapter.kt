/*
 * Shows limited-time member goods in a horizontal list, with one divider row at the index equal to
 * firstSessionGoodsCount when that count is nonzero. getItemViewType picks each row's type,
 * onCreateViewHolder inflates the matching binding, and bindGoodsItem fills goods rows. Filling a
 * goods row sets its prices, stock and progress or its reminder state, wires the reminder click
 * and sets edge margins. isSessionStarted and enabled from the base adapter decide whether a row
 * shows buying or reminder controls. The reminder button's own text is the state the click handler
 * reads.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding

import app.garrorex.ImageLoadUtils

class GoodsHorizontalAdapter(context2: Context, data2: MicroMemberLimitTimeBean) :
    BaseMemberLimitGoodsAdapter(context2, data2) {

    private var goodsViewType = 0
    private val splitViewType = 1

    /**
     * A zero count means there is no divider at all. Otherwise only the position equal to the
     * count is a divider; for example, a count of 3 makes index 3 the split row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (firstSessionGoodsCount == 0) {
            goodsViewType
        } else if (position == firstSessionGoodsCount) {
            splitViewType
        } else {
            goodsViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == splitViewType) {
            val splitBinding = LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding.inflate(layoutInflater, parent, false)
            SplitViewHolder(splitBinding)
        } else {
            val goodsBinding = LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding.inflate(layoutInflater, parent, false)
            GoodsHorizontalViewHolder(goodsBinding)
        }
    }

    override fun bindGoodsItem(holder: RecyclerView.ViewHolder, goods: Goods, position: Int) {
        if (getItemViewType(position) == goodsViewType) {
            val holderGoods = holder as GoodsHorizontalViewHolder
            bindGoods(holderGoods, position, goods)
            bindReminderClick(holderGoods, position)
            applyItemMargins(holderGoods, position)
        } else {
            val holderSplit = holder as SplitViewHolder
        }
    }

    private fun bindGoods(holder: GoodsHorizontalViewHolder, position: Int, item: Goods) {
        ImageLoadUtils.loadImage(holder.bind.goodsImage,
            ImageUrlUtils.resizeImageWidth(this.goodsList[position].goodsImg, dp120Offset)
        )

        holder.bind.markTv.visibility = if (item.upperLeftLabel.isEmpty()) GONE else VISIBLE
        holder.bind.markTv.text = item.upperLeftLabel
        holder.bind.goodsTitle.text = item.goodsTitle
        applyPriceSpans(holder.bind.goodsPriceNow, "¥${AmountFormatter.toPlainAmount(item.timeLimitMemberPrice)}", dp11ScaledSize)
        setStrikethroughPrice(holder.bind.priceUnderlined, "¥${AmountFormatter.toPlainAmount(item.originalPrice)}")
        // If the session has started or the adapter is disabled, the row shows stock text and
        // progress in place of the reminder button. Otherwise it shows the reminder button, with
        // its text and selection taken from isReminderSet.
        if (isSessionStarted(position) || !enabled) {
            ViewUtils.setVisible(holder.bind.goodsReminder, false)
            ViewUtils.setVisible(holder.bind.goodsBuyContainer, true)
            if (item.saleOut()) {
                holder.bind.goodsReminderNumber.text = "已抢完"
                holder.bind.goodsSaleOutBg.visibility = VISIBLE
            } else {
                holder.bind.goodsReminderNumber.text = String.format("仅剩%d件", item.remainingNumber)
                holder.bind.goodsSaleOutBg.visibility = GONE
            }
            // Progress is floored at 9, so values such as 0 or 5 draw as 9 while 37 draws as 37.
            if (item.saleProgress() <= 9) {
                // keep a minimal progress segment visible
                holder.bind.goodsSaleProgress.progress = 9
            } else {
                holder.bind.goodsSaleProgress.progress = item.saleProgress()
            }
        }
        else {
            ViewUtils.setVisible(holder.bind.goodsReminder, true)
            ViewUtils.setVisibilityOrGone(holder.bind.goodsBuyContainer, false, true)
            val isFlag = isReminderSet(position)
            holder.bind.goodsReminder.isSelected = isFlag
            holder.bind.goodsReminder.text = if (isFlag) "取消提醒" else "提醒我"
        }


        // The sold-out image overlay is toggled for every goods row, whichever branch ran above.
        holder.bind.imageSaleOut.visibility = if (item.saleOut()) VISIBLE else GONE
    }

    /**
     * This field is shared by all rows and holds the choice made by the most recent reminder
     * click, which is then passed to reportExposure.
     */
    private var mReminderSet = false
    private fun bindReminderClick(holder: GoodsHorizontalViewHolder, position: Int) {
        // Clicks within 1000 ms are throttled. The handler compares the button text with 取消提醒, so
        // the text bound in bindGoods acts as the state. Cancelling resets the text at once, but
        // adding changes the text only inside the callback given to addCalendarReminder.
        RxHelper.throttleClickWithInterval(Runnable {
            if ("取消提醒" == holder.bind.goodsReminder.text) {
                mReminderSet = false
                cancelCalendarReminder(position, holder)
                holder.bind.goodsReminder.text = "提醒我"
                holder.bind.goodsReminder.isSelected = false
            } else {
                mReminderSet = true
                addCalendarReminder(position, holder) {
                    holder.bind.goodsReminder.text = "取消提醒"
                    holder.bind.goodsReminder.isSelected = true
                }
            }
            reportExposure(holder, mReminderSet)
        }, 1000L, holder.bind.goodsReminder)

    }

    /**
     * The first item gets dp8Size on the left and dp4Size on the right, the last item gets the
     * reverse, and all others get dp4Size on both sides. Assigning layoutParams back applies the
     * change.
     */
    private fun applyItemMargins(holder: GoodsHorizontalViewHolder,position: Int) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (position == 0) {
            layoutParams.leftMargin = dp8Size
            layoutParams.rightMargin = dp4Size
        } else if (position == itemCount - 1) {
            layoutParams.leftMargin = dp4Size
            layoutParams.rightMargin = dp8Size
        } else {
            layoutParams.leftMargin = dp4Size
            layoutParams.rightMargin = dp4Size
        }
        holder.itemView.layoutParams = layoutParams
    }
}
