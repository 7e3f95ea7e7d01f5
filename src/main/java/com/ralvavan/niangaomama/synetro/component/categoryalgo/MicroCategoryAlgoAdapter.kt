/*
 * Shows goods returned by the category algorithm endpoint as a one- or two-column block inside a
 * vlayout page. The executor created in init fetches the goods and hands them over through
 * setGoodsBean. Every count, bind and preload read then goes through getGoodsList, which treats a
 * missing bean or list as empty. componentData.column picks the view type, the layout helper, the
 * image request width and whether item size is forced. When the RecyclerView uses a
 * VirtualLayoutManager, Glide list preloading is attached, with this adapter supplying the models
 * and request builders. The cart icon's drawable level, set during bind, later decides what a
 * click on that icon does.
 */
package com.ralvavan.niangaomama.synetro.component.categoryalgo

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.net.goodscategoryalgo.CategoryAlgoGoodsBean
import com.dorrotor.base_lib.net.goodscategoryalgo.Goods
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.LayoutItemProvider
import com.dorrotor.base_lib.utils.NumberFormatUtils
import com.dorrotor.base_lib.utils.RegexUtils
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

import app.garrorex.SyneTroUtils

import media.glide.ImageLoader

import java.util.Collections

/**
 * 分类算法商品组件
 * <p>
 * 1. 列表支持 1 列 / 2 列。
 * 2. 数据源为算法接口返回的 goodsList，通过 setGoodsBean 更新。
 * 3. 图片请求宽度：一列时为 126dp；两列时按屏幕宽度均分，条目高度为图片宽度加额外高度。
 * 4. 购物车按钮根据 componentData 配置显示不同状态。
 */
class MicroCategoryAlgoAdapter(
    private val context1: Context,
    data1: MicroCategoryAlgoBean
) : BaseMicroAdapter<MicroCategoryAlgoBean, ColumnParentViewHolder>(
    context1, data1
), ListPreloader.PreloadModelProvider<Goods>, LayoutItemProvider {

    /**
     * 算法返回的商品列表数据
     */
    private var algoGoodsBean: CategoryAlgoGoodsBean? = null

    /**
     * 一列模式的 ViewType
     */
    private val viewTypeOneColumn = 1

    /**
     * 两列模式的 ViewType
     */
    private val viewTypeTwoColumn = 2

    /**
     * 两列时商品图片尺寸（依据屏幕宽度均分）
     */
    private val imageWidth: Int =
        ((DensityUtils.getScreenWidth() - DensityUtils.intDpToPx(32)) / 2f + 0.5f).toInt()

    /**
     * 两列时条目在图片宽度之外的额外高度
     */
    private val extraHeight = context1.resources.getDimension(R.dimen.dimen_102dp)

    /**
     * 预加载尺寸提供者
     */
    private val preloadSizeProvider = ViewPreloadSizeProvider<Goods>()

    init {
        // The adapter stays empty, with getItemCount at 0, until this executor's request succeeds
        // and calls setGoodsBean followed by notifyDataSetChanged.
        setSubscription(MicroCategoryAlgoExecutor(this))
    }

    /**
     * 预加载
     * <p>
     * 针对 VirtualLayoutManager 注册图片预加载。
     *
     * @param view RecyclerView
     */
    override fun onRecyclerAttached(view: RecyclerView?) {
        // With no view, or a destroyed context, no preloader is installed, and scrolling then
        // loads images only as items are bound.
        if (view == null) return
        if (ActivityStackUtils.isContextDestroyed(context)) return

        if (view.layoutManager is VirtualLayoutManager) {
            val glideRequests = ImageLoader.with(context)
            // The last argument is Glide's maximum number of items to preload ahead of the visible
            // range.
            val listPreloader = ListPreloader(glideRequests, this, preloadSizeProvider, 10)
            // An explicit cast is needed because layoutManager is a mutable Java property, so
            // Kotlin cannot smart-cast it after the is check above.
            val layoutManager = view.layoutManager as VirtualLayoutManager
            val preloadScrollListener = VirtualLayoutManagerPreloadScrollListener(
                this,
                listPreloader,
                layoutManager
            )
            this.backUpOnScrollListener(preloadScrollListener)
            view.addOnScrollListener(preloadScrollListener)
        }
    }

    /**
     * Adapter 数据项数量
     *
     * @return 接口返回的商品列表长度
     */
    override fun getItemCount(): Int = algoGoodsBean?.goodsList?.size ?: 0

    /**
     * 根据列数切换到不同的 ViewType
     *
     * @param position Adapter 位置
     * @return ViewType（一列/两列）
     */
    override fun getItemViewType(position: Int): Int {
        // The type ignores position, so every item shares one type. Column 1 gives the one-column
        // type, and any other value, including 0 or 3, gives the two-column type.
        return if (componentData.column == 1) viewTypeOneColumn else viewTypeTwoColumn
    }


    /**
     * 创建不同列模式下的 ViewHolder
     *
     * @param parent   ViewGroup
     * @param viewType ViewType（一列/两列）
     * @return 对应布局的 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnParentViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return if (viewType == viewTypeOneColumn) {
            ColumnParentViewHolder(
                layoutInflater.inflate(
                    R.layout.library_micro_layout_category_algo_one_column,
                    parent, false
                )
            )
        } else {
            ColumnParentViewHolder(
                layoutInflater.inflate(
                    R.layout.library_micro_layout_category_algo_two_column,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * 绑定商品图片并登记预加载尺寸
     *
     * @param holder   ViewHolder
     * @param position Adapter 位置
     */
    private fun bindImage(holder: ColumnParentViewHolder, position: Int) {
        val bean = getGoodsList()[position]
        // Gives the size provider a bound image view, so the preloader can learn the target size
        // from it. Preload requests can only be issued once that size is known.
        preloadSizeProvider.setView(holder.goodsImage)
        // Uses the same builder as preloading, so the displayed request matches a preloaded one in
        // URL and size and can be served from cache.
        getPreloadRequestBuilder(bean).into(holder.goodsImage)
    }

    /**
     * 绑定商品基本信息（视频标识、标题、标签、销量）
     *
     * @param holder   ViewHolder
     * @param position Adapter 位置
     */
    private fun bindGoodsInfo(holder: ColumnParentViewHolder, position: Int) {
        val data = getGoodsList()[position]
        holder.goodsVideoTag.visibility = if (data.showVideoTag()) View.VISIBLE else View.GONE
        holder.goodsTitle.text = data.name
        val goodsLabel = data.goodsLabel
        if (goodsLabel != null) {
            // Every branch sets both label views because holders are recycled; a skipped branch
            // would leave a previous item's labels showing. One label hides the second, two or
            // more show only the first two, and an empty or null list hides both. INVISIBLE keeps
            // their layout space.
            if (goodsLabel.size == 1) {
                holder.goodsLabel1.visibility = View.VISIBLE
                holder.goodsLabel2.visibility = View.INVISIBLE
                holder.goodsLabel1.text = goodsLabel[0]
            } else if (goodsLabel.size >= 2) {
                holder.goodsLabel1.visibility = View.VISIBLE
                holder.goodsLabel2.visibility = View.VISIBLE
                holder.goodsLabel1.text = goodsLabel[0]
                holder.goodsLabel2.text = goodsLabel[1]
            } else {
                holder.goodsLabel1.visibility = View.INVISIBLE
                holder.goodsLabel2.visibility = View.INVISIBLE
            }
        } else {
            holder.goodsLabel1.visibility = View.INVISIBLE
            holder.goodsLabel2.visibility = View.INVISIBLE
        }
        // For example, 12345 sales takes the ten-thousand formatter, 500 uses the pay-number
        // string resource, and 0 or negative hides the view while keeping its space.
        if (data.sales > 9999) {
            holder.goodsPayNumber.visibility = View.VISIBLE
            holder.goodsPayNumber.text =
                "已售" + NumberFormatUtils.formatTenThousandWithDecimal(data.sales)
        } else if (data.sales > 0) {
            holder.goodsPayNumber.visibility = View.VISIBLE
            holder.goodsPayNumber.text =
                String.format(context1.getString(R.string.library_pay_number), data.sales)
        } else {
            holder.goodsPayNumber.visibility = View.INVISIBLE
        }
    }

    /**
     * 价格与会员样式
     *
     * @param holder   ViewHolder
     * @param position Adapter 位置
     */
    private fun bindPrice(holder: ColumnParentViewHolder, position: Int) {
        val bean = getGoodsList()[position]
        val goodsSellPrice = AmountFormatter.toPlainAmount(bean.sellPrice)
        holder.goodsPrice.text = goodsSellPrice
        // Set on every bind, so recycled holders always render the price bold.
        holder.goodsPrice.paint.isFakeBoldText = true
        holder.goodsMemberPrice.updatePriceView(bean, false)
    }

    /**
     * 按钮状态与购物车图标
     *
     * @param holder   ViewHolder
     * @param position Adapter 位置
     */
    private fun bindCartState(holder: ColumnParentViewHolder, position: Int) {
        val bean = getGoodsList()[position]
        // Reset to VISIBLE first, since a recycled holder may have been GONE from an earlier item.
        holder.goodsCart.visibility = View.VISIBLE
        // Precedence: group buy always shows level 1. Otherwise, isShowCart of 1 gives level 3
        // when the goods can be added, else 4. Otherwise, isShowGoBuyBtn of 1 gives level 2.
        // Otherwise the icon is hidden. Only 1 counts as on for either flag.
        if (bean.groupBuyEntity != null) {
            holder.goodsCart.setImageLevel(1)
        } else if (componentData.isShowCart() == 1) {
            holder.goodsCart.setImageLevel(if (bean.canAddCartBool()) 3 else 4)
        } else if (componentData.isShowGoBuyBtn() == 1) {
            holder.goodsCart.setImageLevel(2)
        } else {
            holder.goodsCart.visibility = View.GONE
        }
    }

    /**
     * 设置算法 id、曝光，并绑定整项点击与购物车/跳转按钮点击
     *
     * @param holder    ViewHolder
     * @param position  Adapter 位置
     * @param goodsBean 商品实体
     */
    private fun bindClickListeners(
        holder: ColumnParentViewHolder,
        position: Int,
        goodsBean: MicroGoodsBean
    ) {
        // The algorithm id is set before exposure and clicks, so both carry it. It is null when no
        // bean has been stored.
        goodsBean.setAlgoId(algoGoodsBean?.algorithmId)
        exposeComponent(position, goodsBean, holder.itemView)
        // 整项点击
        RxHelper.viewClick({
            // Despite its name, this helper opens the goods detail through
            // SyneTroUtils.navigateToGoods; nothing is added to a cart here.
            addGoodsToCart(goodsBean)
            onViewDisplayed(position, holder.itemView)
        }, holder.itemView)

        // 购物车/去购买点击，按图标 level 区分
        val shopCartView = holder.goodsCart
        RxHelper.viewClick({
            onViewDisplayed(position, holder.itemView)

            // The level read at click time is the one bindCartState set for this item. Level 3
            // raises onGoodsAction and stops; levels 1, 2 and 4 fall through to navigation; any
            // other level does nothing.
            when (shopCartView.drawable.level) {
                1, 2 -> {}
                3 -> {
                    // If mEventListener is null, a level-3 click does nothing at all, not even
                    // navigation.
                    mEventListener?.onGoodsAction(componentData, goodsBean, shopCartView, null)
                    return@viewClick
                }

                4 -> {}
                else -> return@viewClick
            }
            addGoodsToCart(goodsBean)
        }, shopCartView)
    }


    /**
     * 绑定 ViewHolder
     *
     * @param holder   ViewHolder
     * @param position Adapter 位置
     */
    override fun onBindViewHolder(holder: ColumnParentViewHolder, position: Int) {
        // The Goods entry is passed where a MicroGoodsBean is expected by bindClickListeners.
        val bean = getGoodsList()[position]
        bindImage(holder, position)
        bindGoodsInfo(holder, position)
        bindPrice(holder, position)
        bindCartState(holder, position)
        bindClickListeners(holder, position, bean)

        // 两列模式修正条目尺寸
        if (getItemViewType(position) == viewTypeTwoColumn) {
            setSquareLayoutParams(holder.itemView)
        }
    }

    /**
     * 两列模式下条目宽度设为图片宽度，高度为图片宽度加额外高度
     *
     * @param view 条目 View
     */
    private fun setSquareLayoutParams(view: View) {
        val layoutParams = view.layoutParams
        // The 32dp taken off the screen width for imageWidth equals 12dp plus 12dp of side padding
        // plus the 8dp gap set in onCreateLayoutHelper. For example, on a 1080 px screen at
        // density 3 that is 96 px, and (1080 - 96) / 2 + 0.5 truncates to 492.
        layoutParams.width = this.imageWidth
        // With imageWidth 492 and an extraHeight of 306 px, the item becomes 492 by 798 px.
        layoutParams.height = imageWidth + extraHeight.toInt()
        // Assigning layoutParams back makes the view request a new layout with the changed size.
        view.layoutParams = layoutParams
    }


    /**
     * 列表预加载项
     *
     * @param position Adapter 位置
     * @return 预加载模型列表
     */
    override fun getPreloadItems(position: Int): List<Goods> {
        // Positions outside 0 until itemCount return an empty list, so the preloader skips them
        // instead of indexing past the list.
        return if (position >= 0 && position < itemCount) {
            Collections.singletonList(getGoodsList()[position])
        } else {
            Collections.emptyList()
        }
    }

    /**
     * 预加载请求构建
     *
     * @param item 商品实体
     * @return Glide 请求
     */
    override fun getPreloadRequestBuilder(item: Goods): RequestBuilder<*> {
        // Matches the width chosen in onCreateLayoutHelper's branches; for example, 126dp at
        // density 3 requests a 378 px wide image.
        val imageW: Int =
            if (componentData.column == 1) DensityUtils.intDpToPx(126) else imageWidth
        // firstOrNull gives null when pictures is null or empty, and that null is what
        // resizeImageWidth receives.
        return ImageLoader.with(context)
            .load(ImageUrlUtils.resizeImageWidth(item.pictures?.firstOrNull(), imageW))
            .placeholder(R.drawable.base_googs_image_load_square_placeholder)
    }

    /**
     * 商品点击处理
     *
     * @param goodsBean 商品实体
     */
    private fun addGoodsToCart(goodsBean: MicroGoodsBean) {
        SyneTroUtils.navigateToGoods(this, goodsBean)
    }


    /**
     * 设置商品的BEAN
     *
     * @param bean 商品的数据实体类
     */
    fun setGoodsBean(bean: CategoryAlgoGoodsBean) {
        // Only stores the bean; callers must notify the adapter afterwards, as the executor does.
        algoGoodsBean = bean
    }

    /**
     * 构建 VirtualLayout 的布局辅助类
     *
     * @return LinearLayoutHelper 或 GridLayoutHelper
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        // borderColor is stripped of whitespace and checked as hex before Color.parseColor, which
        // throws on strings it cannot parse. Invalid or empty values fall back to the fixed
        // background color below.
        val color = RegexUtils.removeWhitespace(componentData.borderColor)
        val backgroundColor: Int = if (RegexUtils.isHexColor(color)) {
            Color.parseColor(color)
        } else {
            Color.parseColor("#FFF3F6FA")
        }

        // Column 1 builds a single linear column; any other value builds a two-span grid, in step
        // with getItemViewType.
        if (componentData.column == 1) {
            // 只显示一列
            val helper = LinearLayoutHelper().apply {
                val sidePadding = DensityUtils.intDpToPx(12)
                setPadding(
                    sidePadding,
                    DensityUtils.intDpToPx(8),
                    sidePadding,
                    DensityUtils.intDpToPx(4)
                )
                setBgColor(backgroundColor)
            }
            layoutHelper = helper
        } else {
            // 显示两列
            val helper = GridLayoutHelper(2).apply {
                val sidePadding = DensityUtils.intDpToPx(12)
                // With auto expand off, a lone item in the last row keeps half width instead of
                // stretching across both spans.
                setAutoExpand(false)
                setPadding(
                    sidePadding,
                    DensityUtils.intDpToPx(8),
                    sidePadding,
                    DensityUtils.intDpToPx(4)
                )
                // This 8dp gap, together with the 12dp side paddings, is what imageWidth subtracts
                // from the screen width.
                setHGap(DensityUtils.intDpToPx(8))
                setBgColor(backgroundColor)
            }
            // Stored in the inherited layoutHelper field as well as returned.
            layoutHelper = helper
        }
        return layoutHelper
    }

    /**
     * 获取算法返回的商品列表，无数据时为空列表
     */
    private fun getGoodsList(): List<Goods> {
        // A null bean or a null goodsList both give an empty list, so callers never see null.
        return this.algoGoodsBean?.goodsList ?: emptyList()
    }
}
