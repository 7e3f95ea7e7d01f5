/*
 * Shared binding helpers for member-exclusive goods adapters: subclasses call the bind methods
 * from their view holders to fill each GoodsBean's cover, label, prices, sold-out mark and click.
 * componentData's layoutType picks text sizes and image width. Cover loading and Glide list
 * preloading share one request builder, and loadCover feeds the cover view to the preloader's size
 * provider.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.LayoutItemProvider
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

import app.garrorex.SyneTroUtils

import media.glide.ImageLoader

/**
 * 会员专享-相关的公共的页面逻辑&样式逻辑
 */
abstract class BaseMemberGoodsAdapter(context: Context, microMemberGoodsBean: MicroMemberGoodsBean):
    BaseMicroAdapter<MicroMemberGoodsBean, RecyclerView.ViewHolder>(context, microMemberGoodsBean),
    ListPreloader.PreloadModelProvider<GoodsBean>, LayoutItemProvider{
    /**
     * These four values are read once when the adapter is built, so a later replacement of
     * componentData's objects is not seen here.
     */
    val goodsList = componentData.list
    val goodsBaseInfo = componentData.goodsBaseInfoObj
    val priceData = componentData.priceDataObj
    val checkedParams = priceData.checkedParams

    /**
     * Pixel dimensions converted to dp values for the bold price part; layoutType chooses among
     * the three.
     */
    protected val smallTextSize = ScreenUtils.pxToDp(DimenUtils.getDimensionFloat(R.dimen.dimen_15dp))
    protected val mediumTextSize = ScreenUtils.pxToDp(DimenUtils.getDimensionFloat(R.dimen.dimen_17dp))
    protected val largeTextSize = ScreenUtils.pxToDp(DimenUtils.getDimensionFloat(R.dimen.dimen_19dp))

    val preloadSizeProvider = ViewPreloadSizeProvider<GoodsBean>()

    fun loadCover(cover: ImageView, goodsBean: GoodsBean) {
        // Hands the size provider a view to measure, so later preloads request the cover's own
        // size.
        preloadSizeProvider.setView(cover)
        getPreloadRequestBuilder(goodsBean).into(cover)
    }

    fun bindMarkLabel(mMarkLabel: TextView, goodsBean: GoodsBean) {
        val labelGoodCard = goodsBaseInfo.batchMarkLabel
        ViewUtils.setViewVisible(mMarkLabel, labelGoodCard.isNotEmpty() || !goodsBean.leftMarkLabel.isNullOrEmpty())
        // The item's own label wins over the batch label; with leftMarkLabel empty, the batch
        // label is shown.
        mMarkLabel.text = if (goodsBean.leftMarkLabel.isNullOrEmpty()) labelGoodCard else goodsBean.leftMarkLabel
    }

    fun bindOriginalPrice(mOriginalPrice: TextView, goodsBean: GoodsBean) {
        // Bolds the whole part of the amount: dailyPrice 1999 gives 1999 / 100 = 19 by integer
        // division.
        ViewUtils.setBoldSubstring(
            mOriginalPrice,
            AmountFormatter.toPlainAmount(goodsBean.dailyPrice),
            (goodsBean.dailyPrice / 100).toInt().toString(),
            if (componentData.layoutType == 2) smallTextSize else mediumTextSize
        )
    }

    fun bindPredictPrice(tvPrice: TextView, goodsBean: GoodsBean) {
        val displayPrice = getOripredictPrice(goodsBean)
        // Only layouts 1 and 2 use the bold style; any other layout shows plain text after a yuan
        // sign.
        if (componentData.layoutType == 1 || componentData.layoutType == 2) {
            ViewUtils.setBoldSubstring(
                tvPrice,
                AmountFormatter.toPlainAmount(displayPrice),
                (displayPrice / 100).toInt().toString(),
                if (componentData.layoutType == 1) largeTextSize else mediumTextSize
            )
        } else {
            tvPrice.setText("¥" + AmountFormatter.toPlainAmount(displayPrice))
        }
    }

    fun notifyPreferentialAmount(goodsBean: GoodsBean, block: (preferentiaAmount: Long, showPriceTip: Boolean) -> Unit) {
        val preferentialAmount = goodsBean.totalPreferentialAmount
        // The tip is wanted only when option 2 is checked and the amount is positive; the caller
        // decides what to show.
        val showPriceTip = checkedParams.contains(2) && preferentialAmount > 0
        block.invoke(preferentialAmount, showPriceTip)
    }

    fun bindSoldOutMark(mSoldOut: ImageView, goodsBean: GoodsBean) {
        ViewUtils.setViewVisible(mSoldOut, goodsBean.needShowSoldOut())
    }

    private fun getOripredictPrice(goodsBean: GoodsBean):Long{
        // Falls back to memberPrice when predictPrice is zero or negative.
        return if (goodsBean.predictPrice > 0) goodsBean.predictPrice else goodsBean.memberPrice
    }

    private fun buildImageUrl(bean: GoodsBean): String {
        // Asks for an image about as wide as its cell: on a 1080 px screen, layout 2 requests 540
        // and layout 3 requests 360.
        return when (componentData.layoutType) {
            1 -> {
                ImageUrlUtils.resizeImageWidth(
                    bean.image,DimenUtils.getDimensionPixelSize(R.dimen.library_micro_member_goods_one_column_width))
            }
            2 -> {
                ImageUrlUtils.resizeImageWidth(bean.image, ScreenUtils.getScreenWidth() / 2)
            }
            3 -> {
                ImageUrlUtils.resizeImageWidth(bean.image, ScreenUtils.getScreenWidth() / 3)
            }
            else -> {
                ImageUrlUtils.resizeImageWidth(bean.image, DimenUtils.getDimensionPixelSize(R.dimen.library_micro_member_goods_slide_column_width))
            }
        }
    }

    /**
     * Used by both the preloader and loadCover, so both requests share the same URL and
     * placeholder.
     */
    override fun getPreloadRequestBuilder(item: GoodsBean): RequestBuilder<*> {
        return ImageLoader.with(context).load(buildImageUrl(item)).placeholder(
            R.drawable.base_googs_image_load_square_placeholder
        )
    }


    fun bindItemClick(itemView: View, position: Int, goodsBean: GoodsBean) {
        // On click, opens the goods page and then reports the item at this position.
        RxHelper.viewClick({
            SyneTroUtils.navigateToGoods(this, goodsBean)
            onViewDisplayed(position, itemView)
        }, itemView)
    }
}
