/*
 * Binds one recommended goods entry to a card: the first picture, the name, the selling price, and
 * either a member price tag or a struck-through market price, plus a show-case status derived from
 * soldOut. bind stores the entry, then runs showMemberPrice before the market price, so a shown
 * member price hides the market price. A click anywhere on the card reports the view's stay
 * duration to ExposureTracker and passes the last bound entry to the RecommendGoodsCallback. bind
 * must therefore run before the first click.
 */
package com.ralvavan.fushi.detail.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.AppPreferences
import com.ralvavan.fushi.widget.DalveRixShowCase
import com.ralvavan.fushi.widget.VipPriceTag
import com.ralvavan.niangaomama.R
import exposure.ExposureTracker
import media.glide.ImageLoader
import media.glide.ImageOptions
import app.dalverix.RecommendGoodsCallback

class GoodsItemVH(
    inflate: LayoutInflater,
    viewParent: ViewGroup,
    val listener: RecommendGoodsCallback
) : RecyclerView.ViewHolder(inflate.inflate(R.layout.fushi_adapter_fushi_detail_good_item, viewParent, false)) {

    private val ivGoodIcon = itemView.findViewById<DalveRixShowCase>(R.id.iv_recommend_good_icon)
    private val goodsNameView = itemView.findViewById<TextView>(R.id.tv_recommend_good_name)
    private val sellPriceView = itemView.findViewById<TextView>(R.id.tv_recommend_goods_sell_price)
    private val originPriceView = itemView.findViewById<TextView>(R.id.tv_recommend_goods_origin_price)
    private val vipPriceTag = itemView.findViewById<VipPriceTag>(R.id.tv_recommend_good_vip_price)

    /**
     * Set by bind and read by the click handler; a click before any bind would read an
     * uninitialized lateinit property.
     */
    private lateinit var goodsList: QueryRecommendGoodsVo

    init {
        // Registered once per holder, not per bind; the lambda reads goodsList at click time, so
        // after recycling it delivers whichever entry was bound last.
        RxHelper.clickView({
            ExposureTracker.getInstance().reportStayDuration(itemView)
            listener.onGoodsSelected(goodsList)
        }, itemView)
    }

    fun bind(goodsList: QueryRecommendGoodsVo) {
        this.goodsList = goodsList
        // Only the first picture is loaded, with a 1000 ms cross-fade; with a null or empty list
        // no new load is started.
        goodsList.pictures?.apply {
            if (this.isNotEmpty()) {
                ImageLoader.with(itemView.context).load(get(0)).apply(ImageOptions.defaultOptions(itemView.context))
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .into(ivGoodIcon)
            }
        }
        goodsNameView.text = goodsList.name ?: ""
        showSellPrice(goodsList.sellPrice)
        // The market price is only considered when no member price is shown; otherwise its slot is
        // hidden but keeps its space (INVISIBLE).
        if (!showMemberPrice(goodsList.priceMap)){
            showOriginPrice(goodsList.priceMap, goodsList.sellPrice)
        } else {
            originPriceView.visibility = View.INVISIBLE
        }
        // A null soldOut and any nonzero value both map to status 0; only exactly 0L maps to 1.
        ivGoodIcon.setShowCaseStatus(
                when {
                    goodsList.soldOut == null -> 0
                    goodsList.soldOut == 0L -> 1
                    else -> 0
                }
        )

    }

    fun showSellPrice(priceInCent: Long?) {
        if (priceInCent == null) {
            sellPriceView.visibility = View.INVISIBLE
        } else {
            sellPriceView.visibility = View.VISIBLE
            with(AmountFormatter.toPlainAmount(priceInCent)) {
                sellPriceView.text = sellPriceText(this)
            }
        }
    }

    // 显示市场价或者不显示
    fun showOriginPrice(priceMap: GoodsDetailBean.PriceMap?, sellPriceInCent: Long?) {
        // Hidden when there is no price map, when originSellPrice is 0, or when the selling price
        // is at least the market price. For example, sell 2990 with origin 2990 hides it, while
        // sell 1990 with origin 2990 shows the origin struck through.
        if (priceMap == null || priceMap.originSellPrice == 0L) {
            originPriceView.visibility = View.INVISIBLE
        } else if (sellPriceInCent != null && sellPriceInCent >= priceMap.originSellPrice) {
            originPriceView.visibility = View.INVISIBLE
        } else {
            originPriceView.visibility = View.VISIBLE
            try {
                with(AmountFormatter.toPlainAmount((priceMap.originSellPrice))) {
                    originPriceView.text = originPriceText(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 显示会员价或者不显示
    fun showMemberPrice(priceMap: GoodsDetailBean.PriceMap?): Boolean{
        // The tag shows only when memberPrice is present and nonzero and
        // AppPreferences.isMemberConfig() is true; the return value tells bind whether to skip the
        // market price.
        if (priceMap?.memberPrice != null
            && priceMap != null
            && priceMap.memberPrice != 0L
            && AppPreferences.isMemberConfig()){
            vipPriceTag.visibility = View.VISIBLE
            // A formatting failure is printed and swallowed, leaving the tag visible with its
            // previous text, and the method still returns true.
            try {
                vipPriceTag.tvPrice.text = memberPriceText(AmountFormatter.toPlainAmount((priceMap.memberPrice)))
            } catch (e: Exception){
                e.printStackTrace()
            }
            return true
        } else {
            vipPriceTag.visibility = View.INVISIBLE
            return false
        }
    }

    fun memberPriceText(priceStr: String): CharSequence {
        // Both the currency sign and the amount end up at 9 dip, because the second span covers
        // the whole text after the append.
        val priceBuilder = SpannableStringBuilder("￥").apply {
            setSpan(AbsoluteSizeSpan(9, true), 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return priceBuilder.append(priceStr).apply {
            setSpan(AbsoluteSizeSpan(9, true), 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun originPriceText(priceStr: String): CharSequence {
        return SpannableStringBuilder("￥").apply {
            append(priceStr)
            // The strikethrough starts at index 1, so the currency sign itself is not struck.
            setSpan(StrikethroughSpan(), 1, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun sellPriceText(priceStr: String): CharSequence {
        return SpannableStringBuilder("￥").apply {
            // The sign is sized 12 dip; after the append, the amount from index 1 is sized 16 dip
            // and colored, while the sign keeps the default color.
            setSpan(AbsoluteSizeSpan(12, true), 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(priceStr)
            setSpan(AbsoluteSizeSpan(16, true), 1, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F58")),
                1,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    }



}
