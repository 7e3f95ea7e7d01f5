/*
 * Renders one member-goods component inside a VirtualLayoutManager page, either as a grid of one
 * to three columns or, for the slide type, as a single cell holding a horizontal inner list driven
 * by SlideMemberGoodsAdapter. Every layout choice comes from MicroMemberGoodsBean: its layoutType
 * picks the grid helper, the item layout and the binding branch, and its initial count caps how
 * many goods show until onReset reveals the rest. Image preloading is hooked onto the outer
 * recycler once it is attached, and each bind fills a MicroMemberGoodsVH through helpers inherited
 * from BaseMemberGoodsAdapter.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.ListPreloader
import com.google.android.flexbox.FlexboxLayout
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.ColorUtils2
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import java.util.Collections
import media.glide.ImageLoader

class MicroMemberGoodsAdapter(context: Context,
                              microMemberGoodsBean: MicroMemberGoodsBean,
                              private var loadMoreDismissCallback: () -> Unit)
    : BaseMemberGoodsAdapter(context, microMemberGoodsBean) {

    /**
     * Reveals every goods item. With a page size of 6 and 20 goods, positions 6..19 (14 items) are
     * notified as inserted, then the load-more control is told to go away.
     */
    override fun onReset() {
        super.onReset()

        val oldSize = displayCount
        displayCount = goodsList.size
        // Only the hidden tail is inserted, so rows already bound stay in place; when all goods
        // were already shown the range count is 0.
        notifyItemRangeInserted(oldSize, displayCount - oldSize)

        // Invoked on every reset, even when no rows were added.
        loadMoreDismissCallback()
    }

    /**
     * Shared 4dp unit: the grid's vertical padding in both modes, and the top and right margins of
     * tag views.
     */
    private val basePadding: Float = DimenUtils.getDimensionFloat(R.dimen.dimen_4dp)
    private val mediumGap: Float   // column=3时横向gap
            = DimenUtils.getDimensionFloat(R.dimen.dimen_7dp)
    private val gridGap: Float     // 网格gap
            = DimenUtils.getDimensionFloat(R.dimen.dimen_8dp)
    private val edgePadding: Float // 内padding
            = DimenUtils.getDimensionFloat(R.dimen.dimen_12dp)

    /**
     * Number of rows the grid reports: the page size when load-more applies (6 of 20 goods),
     * otherwise the whole list size.
     */
    private var displayCount: Int = data.initializeCount()

    override fun onRecyclerAttached(recyclerView: RecyclerView?) {
        val helper = this.mRecyclerView
        // Reads the adapter's own mRecyclerView rather than the argument; the slide type is
        // skipped here because its inner adapter gets its own onRecyclerAttached call during
        // binding.
        if (helper == null
                || helper.layoutManager !is VirtualLayoutManager
                || data.isLayoutTypeSlide) {
            return
        }

        // Glide's ListPreloader asks getPreloadItems for upcoming positions and loads up to 10
        // items ahead of the scroll.
        val preloader =      // 预加载器
                ListPreloader(ImageLoader.with(context), this, preloadSizeProvider, 10)
        val listener = VirtualLayoutManagerPreloadScrollListener(
                this, preloader, helper.layoutManager as VirtualLayoutManager)
        backUpOnScrollListener(listener)
        helper.addOnScrollListener(listener)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Slide type uses one column because the whole component is one cell; layoutType 1 to 3
        // maps directly to the column count.
        val helper = GridLayoutHelper(if (data.isLayoutTypeSlide) 1 else data.layoutType)
                .apply {
                    setAutoExpand(false)
                    setBgColor(ColorUtils2.parseColorOr(data.backgroundColor, 0xFFFFFF))
                    if (!data.isLayoutTypeSlide) {
                        setPadding(edgePadding.toInt(), basePadding.toInt(), edgePadding.toInt(), basePadding.toInt())
                        // Three columns use the tighter 7dp horizontal gap, one and two columns
                        // use 8dp; the vertical gap is 8dp in every grid.
                        setHGap(if (data.layoutType == 3) mediumGap.toInt() else gridGap.toInt())
                        setVGap(gridGap.toInt())
                    } else {
                        // Slide mode keeps only the 4dp top and bottom padding, with no side
                        // padding and no gaps.
                        setPadding(0, basePadding.toInt(), 0, basePadding.toInt())
                    }
                }

        // Stored in the inherited layoutHelper field as well as returned.
        layoutHelper = helper
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        data.isLayoutTypeSlide -> {
            MicroMemberGoodsSwiperVH(layoutInflater.inflate(
                    R.layout.library_micro_layout_recycler_item_member_goods_column_slide, parent, false))
        }
        else -> {
            val itemView = layoutInflater.inflate(
                    when (data.layoutType) {
                        1 -> R.layout.library_micro_layout_recycler_item_member_goods_column1
                        2 -> R.layout.library_micro_layout_recycler_item_member_goods_column2
                        3 -> R.layout.library_micro_layout_recycler_item_member_goods_column3
                        else -> R.layout.library_micro_layout_recycler_item_member_goods_column1
                    },
                    parent, false
            )
            MicroMemberGoodsVH(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Slide mode has exactly one row (see getItemCount), so position is ignored and the whole
        // list goes to the inner adapter.
        if (data.isLayoutTypeSlide) {
            holder as MicroMemberGoodsSwiperVH
            with(holder.innerRecyclerView) {
                // The holder may be rebound, so old scroll listeners are removed before a new
                // layout manager and adapter are installed, which keeps listeners from an earlier
                // bind from stacking up.
                clearOnScrollListeners()
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A new SlideMemberGoodsAdapter is built on every bind, carrying over this
                // adapter's page name, id and component index.
                adapter = SlideMemberGoodsAdapter(context, data).apply {
                    setPageName(this@MicroMemberGoodsAdapter.pageName)
                    setSyneTroId(this@MicroMemberGoodsAdapter.syneTroId)
                    setComponentIndex(this@MicroMemberGoodsAdapter.componentIndex)
                    // Called inside apply with the inner list, so this runs the inner adapter's
                    // hook, not the outer one.
                    onRecyclerAttached(holder.innerRecyclerView)
                }
            }
        } else {
            holder as MicroMemberGoodsVH
            val item = goodsList[position]
            loadCover(holder.cover, item)
            bindSoldOutMark(holder.soldOutIcon, item)
            bindMarkLabel(holder.markLabel, item)
            // The callback decides both visibility and text of the subsidy price: columns 1 and 2
            // show a single prefixed label, while column 3 toggles a background, a description and
            // the amount together.
            notifyPreferentialAmount(item) { amount, show ->
                if (data.layoutType == 1 || data.layoutType == 2) {
                    ViewUtils.setVisibilityOrGone(holder.savePrice, show)
                    if (show) holder.savePrice.text = "补贴${AmountFormatter.toPlainAmount(amount)}元"

                    // A shown subsidy pulls the price row up to a 2dp top margin, and without one
                    // the margin is 6dp; the price row is optional in the layout.
                    holder.priceLayout?.run {
                        (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                                if (show) DimenUtils.getDimensionFloat(R.dimen.dimen_2_dp).toInt()
                                else DimenUtils.getDimensionFloat(R.dimen.dimen_6dp).toInt()
                    }
                } else if (data.layoutType == 3) {
                    ViewUtils.setAllVisibility(show, holder.savePriceBg, holder.saveDesc, holder.savePrice)
                    if (show) holder.savePrice.text = "${AmountFormatter.toPlainAmount(amount)}元"
                }
            }

            with(holder.title) {
                text = item.title
                // Two title lines only in columns 1 and 2 when the item has no labels; every other
                // case gets one line.
                val lineSize = if (isLabelsEmpty(item)
                        && (data.layoutType == 1 || data.layoutType == 2)) 2 else 1
                maxLines = lineSize
            }
            bindGoodsLabels(holder, item)
            bindPredictPrice(holder.price, item)
            bindOriginalPrice(holder.originalPrice, item)

            holder.itemView.run {
                // Click handling and exposure are both wired with the position of this bind.
                bindItemClick(this, position, item)
                exposeComponent(position, item, holder.itemView)
            }
        }
    }

    /**
     * Slide mode reports one row whatever the goods count; the grid reports displayCount, not the
     * full list, until onReset.
     */
    override fun getItemCount(): Int = when {
        data.isLayoutTypeSlide -> 1
        else -> displayCount
    }

    /**
     * Returns the position itself, so every row has a distinct view type; onCreateViewHolder
     * ignores it and picks the layout from data.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Out-of-range positions and slide mode yield nothing to preload; otherwise the single goods
     * item at that position is returned.
     */
    override fun getPreloadItems(position: Int): MutableList<GoodsBean> = when {
        data.isLayoutTypeSlide || position < 0 || position >= itemCount -> Collections.emptyList()
        else -> Collections.singletonList(goodsList[position])
    }

    /**
     * 绑定标签数据
     */
    private fun bindGoodsLabels(holder: MicroMemberGoodsVH, item: GoodsBean) {
        // Item layouts without a tag container skip labels entirely.
        if (holder.tagLayout == null) return

        if (!isLabelsEmpty(item)) {
            ViewUtils.setVisibilityOrGone(holder.tagLayout, true)
            holder.tagLayout
                    .run {
                        // Reused holders still carry earlier tags, so they are cleared before new
                        // ones are added.
                        removeAllViews()
                        // Each comma-separated piece becomes one tag, so "A,B" adds two views.
                        item.goodsLabels.split(",").forEach { addTagView(this, it) }
                    }
        } else {
            ViewUtils.setVisibilityOrGone(holder.tagLayout, false)
        }
    }

    private fun isLabelsEmpty(item: GoodsBean) = TextUtils.isEmpty(item.goodsLabels)

    @SuppressLint("InflateParams")
    private fun addTagView(layout: FlexboxLayout, text: String) {
        with(layoutInflater.inflate(
                R.layout.library_micro_layout_recycler_item_member_goods_tag_item, null)
                as TextView) {
            setText(text)
            textSize = if (data.layoutType == 1) 10f else 9f
            // Inflated without a parent, the view has no layout params until addView gives it
            // FlexboxLayout ones, so margins are set after adding; the right margin is 4dp in
            // column 1 and half that, 2dp, otherwise.
            layout.addView(this)
            (layoutParams as FlexboxLayout.LayoutParams).setMargins(
                    0,
                    basePadding.toInt(),
                    if (data.layoutType == 1) basePadding.toInt()
                    else basePadding.toInt() / 2,
                    0
            )
        }
    }

}
