/*
 * Shows recommended goods as a two-column grid in which each cell gets an image, title, sale
 * price, an optional second price with icon and a sold-out marker, and a tap opens the goods page.
 * goodsList is the only data source, and a null list counts as empty for the count, binding and
 * preload lookups. When the adapter is attached to a VirtualLayoutManager list, a Glide
 * ListPreloader is set up that pulls items from getPreloadItems and requests from
 * getPreloadRequestBuilder.
 */
package com.ralvavan.niangaomama.synetro.component.tabme

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.LayoutItemProvider
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryTabMeBottomRecommendGoodsBinding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import app.garrorex.SyneTroUtils
import click.ThrottledClickListener
import media.glide.ImageLoader
import java.util.Collections

class MineLinMeBottomRecommendGoodsAdapter(
    openRecFlag: Boolean,
    mContext: Context,
    bean: BaseMicroComponentBean?
) : BaseMicroAdapter<BaseMicroComponentBean, MineLinMeBottomRecommendGoodsHolder>(
    mContext,
    bean
), ListPreloader.PreloadModelProvider<MicroGoodsBean>, LayoutItemProvider {

    /**
     * Takes its size from a bound goods image, so preload requests match the size that later rows
     * request.
     */
    private val preloadSizeProvider: ViewPreloadSizeProvider<MicroGoodsBean> = ViewPreloadSizeProvider()

    init {
        // The executor gets this adapter and openRecFlag; the adapter keeps no other reference to
        // the flag.
        setSubscription(MineLinMeBottomRecommendGoodsDataExecutor(this, openRecFlag))
    }

    /**
     * The argument is ignored, so the page name is always the same fixed label.
     */
    override fun setPageName(pageName: String?) {
        this.pageName = "我的页面"
    }

    public override fun onRecyclerAttached(recyclerView: RecyclerView?) {
        // Preloading is set up only for a live context and a VirtualLayoutManager; with any other
        // manager, images load only on bind.
        if (recyclerView != null && !ActivityStackUtils.isContextDestroyed(this.context)) {
            if (recyclerView.layoutManager is VirtualLayoutManager) {
                val requestBuilderFactory = ImageLoader.getRequests(this.context)
                // Preloads up to 10 items ahead, using this adapter for both models and requests.
                val preloader = ListPreloader(
                    requestBuilderFactory,
                    this,
                    this.preloadSizeProvider,
                    10
                )
                val scrollListener =
                    VirtualLayoutManagerPreloadScrollListener(this, preloader, recyclerView.layoutManager as VirtualLayoutManager)
                // The listener is passed to backUpOnScrollListener and is also added to the
                // RecyclerView.
                backUpOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
            }
        }
    }

    /**
     * onBindViewHolder uses this same builder, so preloaded and bound requests for an item match.
     */
    public override fun getPreloadRequestBuilder(item: MicroGoodsBean): RequestBuilder<*> {
        return ImageLoader.getRequests(
            this.context
        ).load(item.pictures[0])
            .placeholder(R.drawable.base_googs_image_load_square_placeholder)
    }

    public override fun onBindViewHolder(holder: MineLinMeBottomRecommendGoodsHolder, @SuppressLint("RecyclerView") position: Int) {
        val goods = this.goodsList.orEmpty()[position]
        // Each bind refreshes the view that the preload size is read from.
        this.preloadSizeProvider.setView(holder.binding.goodsImage as View)
        this.getPreloadRequestBuilder(goods)
            .into(holder.binding.goodsImage)
        holder.binding.tvTitle.setText(goods.title1)
        // Only one second price is shown, checked in this order: group-buy price, then member
        // price, then a higher original price. Example: with no group-buy entry, memberPrice 1990
        // and activityJoinUser 0 take the member branch with the VIP icon.
        if (goods.groupBuyEntity != null && goods.groupBuyEntity!!.groupPrice > 0) {
            holder.binding.tvMemberPrice.setVisibility(View.VISIBLE)
            holder.binding.tvMemberPriceIcon.setVisibility(View.VISIBLE)
            holder.binding.tvMemberPrice.setText(buildString {
                append("¥")
                // The group price is turned into a Long before formatting, unlike the other
                // prices.
                append(AmountFormatter.safeToPlainAmount(goods.groupBuyEntity?.groupPrice?.toLong()))
            })
            holder.binding.tvMemberPrice.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.base_FF3C62
                )
            )
            holder.binding.tvMemberPrice.setUnderLineColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.base_transparent
                )
            )
            holder.binding.tvMemberPriceIcon.setBackgroundResource(R.drawable.library_icon_group_buy_card)
        } else if (goods.priceMap != null && goods.priceMap!!.memberPrice > 0 && goods.activityJoinUser != 1) {
            holder.binding.tvMemberPrice.setVisibility(View.VISIBLE)
            holder.binding.tvMemberPriceIcon.setVisibility(View.VISIBLE)
            holder.binding.tvMemberPrice.setText(buildString {
                append("¥")
                append(AmountFormatter.safeToPlainAmount(goods.priceMap?.memberPrice))
            })
            holder.binding.tvMemberPrice.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.base_222222
                )
            )
            holder.binding.tvMemberPrice.setUnderLineColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.base_transparent
                )
            )
            holder.binding.tvMemberPriceIcon.setBackgroundResource(R.drawable.library_micro_icon_vip)
        } else if (goods.priceMap != null && goods.priceMap!!.originSellPrice > goods.sellPrice) {
            holder.binding.tvMemberPrice.setVisibility(View.VISIBLE)
            holder.binding.tvMemberPrice.setText(
                buildString {
                    append("¥")
                    append(AmountFormatter.safeToPlainAmount(goods.priceMap?.originSellPrice))
                }
            )
            holder.binding.tvMemberPrice.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.base_929292
                )
            )
            // Here the underline takes the grey text color, while the other two branches make it
            // transparent.
            holder.binding.tvMemberPrice.setUnderLineColor(holder.binding.tvMemberPrice.getCurrentTextColor())
            holder.binding.tvMemberPriceIcon.setVisibility(View.GONE)
        } else {
            // Both views are hidden explicitly so that a recycled row does not keep an earlier
            // item's price.
            holder.binding.tvMemberPrice.setVisibility(View.GONE)
            holder.binding.tvMemberPriceIcon.setVisibility(View.GONE)
        }
        holder.binding.tvPrice.setText(AmountFormatter.safeToPlainAmount(goods.sellPrice))
        // A stock of zero or less shows the sold-out marker.
        holder.binding.ivSoldout.setVisibility(if (goods.stock > 0) View.GONE else View.VISIBLE)

        // The handler captures this bind's goods and position; a tap navigates first, then calls
        // onViewDisplayed for that position.
        holder.itemView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                SyneTroUtils.navigateToGoods(this@MineLinMeBottomRecommendGoodsAdapter, goods)
                this@MineLinMeBottomRecommendGoodsAdapter.onViewDisplayed(position, holder.itemView)
            }
        })

        // exposeComponent is called on every bind, including rebinds of a recycled row.
        this.exposeComponent(position, goods, holder.itemView)
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MineLinMeBottomRecommendGoodsHolder {
        val binding = LibraryTabMeBottomRecommendGoodsBinding.inflate(this.layoutInflater, parent, false)
        return MineLinMeBottomRecommendGoodsHolder(binding)
    }

    /**
     * Stays null until assigned; assigning it does not itself notify the list.
     */
    var goodsList: List<MicroGoodsBean>? = null

    public override fun getItemCount(): Int {
        return goodsList.orEmpty().size
    }

    public override fun getPreloadItems(position: Int): MutableList<MicroGoodsBean> {
        // Positions outside 0 until itemCount give an empty list, so the preloader requests
        // nothing there.
        if (position >= 0 && position < this.itemCount) {
            return Collections.singletonList(this.goodsList.orEmpty()[position])
        } else {
            val emptyList: MutableList<MicroGoodsBean> =
                Collections.emptyList()
            return emptyList
        }
    }

    public override fun onCreateLayoutHelper(): LayoutHelper {
        // Two spans with an 8dp gap between items.
        val helper = GridLayoutHelper(
            2, 0, this.context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp)
        )
        val padding = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp)
        helper.setPadding(padding, 0, padding, 0)
        // With auto-expand off, a lone item in the last row keeps one column's width instead of
        // stretching.
        helper.setAutoExpand(false)


        // The helper is stored on layoutHelper as well as returned.
        this.layoutHelper = helper
        return helper
    }

}
