/*
 * Shows a section's goods as a two-lane staggered grid inside a vlayout DelegateAdapter. Data
 * arrives through update, which replaces the list, or appendGoods, which adds to its end.
 * getItemViewType picks one of three view holders per item, and onBindViewHolder sends each to the
 * matching bind method. Each bind method sizes the view from columnWidth, loads images only while
 * the context is alive, sets throttled clicks that navigate and then call onViewDisplayed, and
 * reports the item through exposeComponent.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.garrorex.SyneTroUtils
import click.ThrottledClickListener
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.synetro.MicroImageBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMallNavigationGoodsBinding
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutNavCardGroupBinding
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemImageCornerBinding
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.cardgroup.MicroNavCardPagerAdapter
import com.ralvavan.niangaomama.synetro.listener.MicroGoodsAddCartListener
import media.glide.ImageLoader

/**
 * This is a width to height ratio below 1, so dividing a column width by it gives a taller card
 * height.
 */
private const val WIDTH_HEIGHT_FRACTION = 0.6125

/**
 * Goods feed under the mall bottom navigation, two columns: plain goods cards, image cards
 * (an item with table data) and swiping card groups (an item with a card list). The item height
 * follows the column width: width / WIDTH_HEIGHT_FRACTION for image cards and card groups.
 */
class NormalAndCardGoodsAdapter(
    context: Context,
    navBarBean: MicroNavBarBean,
    private val fragment: SyneTroFragment?,
) : BaseMicroAdapter<MicroNavBarBean, RecyclerView.ViewHolder>(context, navBarBean) {

    /**
     * Nulls are allowed; they get the goods view type but are not bound.
     */
    private val goodsList: MutableList<AllTypeGoodsBean?> = ArrayList()
    private var needListen = false
    private var recyclerView: RecyclerView? = null
    private var addCartListener: MicroGoodsAddCartListener? = null
    /**
     * Screen width minus three gaps (left padding, middle gap and right padding), split in two.
     * Example: a 1080 px screen at density 3 gives (1080 - 72) / 2 = 504 px.
     */
    private val columnWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(ITEM_GAP_DP * 3)) / 2

    constructor(context: Context, info: InfoData, navBarBean: MicroNavBarBean, fragment: SyneTroFragment?) :
            this(context, navBarBean, fragment) {
        // The list is filled at once, so the adapter already has items when it is added to the
        // DelegateAdapter.
        update(info)
    }

    fun setMicroGoodsAddCartListener(listener: MicroGoodsAddCartListener?) {
        addCartListener = listener
    }

    /**
     * Replaces the goods with the info's list.
     */
    fun update(info: InfoData) {
        // A null dataList leaves the list empty.
        goodsList.clear()
        info.dataList?.let { goodsList.addAll(it) }
        needListen = info.needListen
        recyclerView = info.rv
        notifyDataSetChanged()
    }

    /**
     * Adds the next page of goods after the ones shown.
     */
    fun appendGoods(params: InfoData) {
        val start = goodsList.size
        val more = params.dataList ?: emptyList()
        goodsList.addAll(more)
        needListen = params.needListen
        recyclerView = params.rv
        // Example: with 10 items shown and 6 appended, only positions 10 to 15 are notified.
        notifyItemRangeInserted(start, more.size)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper is built once and cached in layoutHelper, so later calls return the same
        // helper and padding.
        if (layoutHelper == null) {
            val gap = ScreenUtils.intDpToPx(ITEM_GAP_DP)
            layoutHelper = StaggeredGridLayoutHelper(2, gap).apply {
                // The padding is one gap on the left, right and bottom and none on top, matching
                // the three gaps subtracted in columnWidth.
                setPadding(gap, 0, gap, gap)
            }
        }
        return layoutHelper
    }

    override fun getItemCount(): Int = goodsList.size

    override fun getItemViewType(position: Int): Int {
        val item = goodsList.getOrNull(position)
        // A non-empty cardList takes priority over table data, so an item with both is shown as a
        // card group.
        return when {
            item == null -> TYPE_GOODS
            !item.cardList.isNullOrEmpty() -> TYPE_CARD_GROUP
            !item.tableData?.data.isNullOrEmpty() -> TYPE_IMAGE_CARD
            else -> TYPE_GOODS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_CARD_GROUP -> CardGroupVH(LibraryMicroLayoutNavCardGroupBinding.inflate(inflater, parent, false))
            TYPE_IMAGE_CARD -> CardVH(LibraryMicroLayoutRecyclerItemImageCornerBinding.inflate(inflater, parent, false))
            else -> MicroGoodsVH(LibraryMicroLayoutMallNavigationGoodsBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = goodsList.getOrNull(position) ?: return
        when (holder) {
            is CardGroupVH -> bindCardGroup(holder, item, position)
            is CardVH -> bindImageCard(holder, item, position)
            is MicroGoodsVH -> bindGoods(holder, item, position)
        }
    }

    /**
     * With the 504 px column this is 504 / 0.6125 = 822.86, truncated to 822 px.
     */
    private fun cardHeight(): Int = (columnWidth / WIDTH_HEIGHT_FRACTION).toInt()

    private fun bindGoods(holder: MicroGoodsVH, goods: AllTypeGoodsBean, position: Int) {
        val binding = holder.binding
        // finalImageUrl is used first; goodsImageUrl is used only when finalImageUrl is null or
        // blank.
        val image = if (goods.finalImageUrl.isNullOrBlank()) goods.goodsImageUrl else goods.finalImageUrl
        // Goods images are square, one column width high.
        binding.goodsImage.layoutParams = binding.goodsImage.layoutParams.apply { height = columnWidth }
        // Loading is skipped when the context is destroyed or there is no URL.
        if (!ActivityStackUtils.isContextDestroyed(context) && !image.isNullOrBlank()) {
            ImageLoader.with(binding.goodsImage)
                .load(ImageUrlUtils.resizeImageWidth(image, columnWidth))
                .into(binding.goodsImage)
        }
        binding.titleText.text = if (goods.formatProductName.isNullOrBlank()) goods.title1 ?: "" else goods.formatProductName
        // A finalPrice of 0 or less falls back to sellPrice; if formatting throws, the price text
        // is empty.
        val price = if (goods.finalPrice > 0) goods.finalPrice else goods.sellPrice
        binding.mtvPriceText.text = runCatching { AmountFormatter.toPlainAmount(price) }.getOrDefault("")
        binding.goodsSoldImage.visibility = if (goods.needShowSoldOut()) View.VISIBLE else View.GONE
        binding.hotIconImage.visibility = if (goods.showHotTag()) View.VISIBLE else View.GONE

        binding.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                SyneTroUtils.navigateToGoods(this@NormalAndCardGoodsAdapter, goods)
                // Navigation happens first, then the click is reported for this position.
                onViewDisplayed(position, binding.root)
            }
        })
        binding.cartImage.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                val listener = addCartListener
                // A listener set through setMicroGoodsAddCartListener takes priority; the base
                // class event listener gets the action only when none is set.
                if (listener != null) {
                    listener.onClickAddCart(componentData, goods, binding.cartImage)
                } else {
                    mEventListener?.onGoodsAction(componentData, goods, binding.cartImage, null)
                }
            }
        })
        // Exposure is reported on every bind, so a rebound or recycled position is reported again.
        exposeComponent(position, goods, binding.root)
    }

    private fun bindImageCard(holder: CardVH, item: AllTypeGoodsBean, position: Int) {
        // Only the first image of the table data is shown; an item without one is left unbound.
        val imageBean: MicroImageBean = item.tableData?.data?.firstOrNull() ?: return
        val binding = holder.binding
        binding.cellImage.layoutParams = binding.cellImage.layoutParams.apply { height = cardHeight() }
        if (!ActivityStackUtils.isContextDestroyed(context) && !imageBean.image.isNullOrBlank()) {
            ImageLoader.with(binding.cellImage)
                .load(ImageUrlUtils.resizeImageWidth(imageBean.image, columnWidth))
                .into(binding.cellImage)
        }
        binding.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                SyneTroUtils.navigateToImage(this@NormalAndCardGoodsAdapter, imageBean)
                onViewDisplayed(position, binding.root)
            }
        })
        exposeComponent(position, imageBean, binding.root)
    }

    private fun bindCardGroup(holder: CardGroupVH, item: AllTypeGoodsBean, position: Int) {
        val cards = item.obtainNavCards()
        if (cards.isEmpty()) {
            return
        }
        val binding = holder.binding
        binding.vpNavCards.layoutParams = binding.vpNavCards.layoutParams.apply { height = cardHeight() }
        // The first callback reports exposure of cards[index]. The second navigates to the clicked
        // card and reports the click for this item's position.
        val pagerAdapter = MicroNavCardPagerAdapter(
            this,
            cards,
            0,
            columnWidth,
            { index -> exposeComponent(position, cards[index], binding.root) },
            { _, card ->
                SyneTroUtils.navigateToImage(this, card)
                onViewDisplayed(position, binding.root)
            }
        )
        pagerAdapter.attachPager(binding.vpNavCards)
        // The first card is also reported at bind time.
        exposeComponent(position, cards[0], binding.root)
    }

    companion object {
        private const val ITEM_GAP_DP = 8
        private const val TYPE_GOODS = 1
        private const val TYPE_IMAGE_CARD = 2
        private const val TYPE_CARD_GROUP = 3
    }
}
