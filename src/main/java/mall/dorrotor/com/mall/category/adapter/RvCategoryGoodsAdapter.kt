/*
 * Binds a category's goods list as one linear section of a vlayout DelegateAdapter, and feeds the
 * same items to a Glide ListPreloader so upcoming images load ahead of scrolling. Each entry's
 * viewType picks the row: 1 is the no-more footer, 2 an error row with a retry button, 3 an empty
 * row, and any other value a goods row. goodsList, categoryItem, subCategoryItem, offsetHeight and
 * the two price flags are public state that is read only when a row binds, so changing them
 * affects rows bound after the change. Retry and add-to-cart actions go out through listener, and
 * attachPreloader must run on a RecyclerView whose layout manager is a VirtualLayoutManager.
 */
package mall.dorrotor.com.mall.category.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.LayoutItemProvider
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import app.guest.GuestNavigator
import app.goods.category.GoodsCategoryTracker
import app.trace.GoodsCategoryReporter
import exposure.ExposureTracker
import goodscategory.ProfileRouter
import media.glide.ImageLoader
import mall.dorrotor.com.mall.databinding.MallCategoryGoodsErrorItemBinding
import mall.dorrotor.com.mall.databinding.MallCategoryGoodsNoMoreItemBinding
import mall.dorrotor.com.mall.databinding.MallCategoryGoodsNromalItemBinding
import java.util.Collections

/**
 * itemHeight is the full height of an error or empty row, and showTag is only forwarded to the
 * click report for goods rows.
 */
class RvCategoryGoodsAdapter(
    private val context: Context,
    val itemHeight: Int,
    private val showTag: Boolean,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<GoodsCategoryGoodsItem>, LayoutItemProvider {
    /**
     * Set by onCreateLayoutHelper; getLayoutHelper returns null until vlayout has asked for a
     * helper once.
     */
    private var layoutHelper: LayoutHelper? = null
    var goodsList: MutableList<GoodsCategoryGoodsItem>? = null
    var categoryItem: GoodsCategoryItem? = null
    var subCategoryItem: GoodsCategorySubItem? = null
    /**
     * Taken off itemHeight only for the non-retryable empty row, so the empty message fits the
     * space left below other content.
     */
    var offsetHeight = 0
    private val priceSpacing: Int = ScreenUtils.pxToDp(DimenUtils.getDimensionFloat(R.dimen.dimen_13dp))
    /**
     * Negative pixel value used as the bottom margin between the price and the image when a row
     * has sell points and a name of more than one line.
     */
    private val marginOffset: Int = -DimenUtils.getDimensionPixelSize(R.dimen.dimen_20dp)
    /**
     * Read once from the preferences when the adapter is built; it selects the price source in
     * resolveDisplayPrice and the label sent with exposure data.
     */
    var blackCardEnabled = UserPrefs.isLogin()
    /**
     * Also read once at construction; it decides which of the two price views shows the resolved
     * price and where the VIP icon is anchored.
     */
    var memberPriceVisible = AppPreferences.MemberPrefs.isMember()

    /**
     * Shared by every goods row and by the preloader, so the preloader requests images at the size
     * measured from the most recently bound image view.
     */
    private val preloadSizeProvider = ViewPreloadSizeProvider<GoodsCategoryGoodsItem>()

    var listener: GoodsCategoryListener? = null

    override fun getLayoutHelper(): LayoutHelper? {
        return layoutHelper
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().also { layoutHelper = it }
    }

    override fun getItemViewType(position: Int): Int {
        // An entry with no viewType value falls to 0 and is shown as a goods row.
        return goodsList?.get(position)?.viewType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> RvCategoryGoodsNoMoreViewHolder(
                MallCategoryGoodsNoMoreItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            2 -> RvCategoryGoodsErrorViewHolder(
                MallCategoryGoodsErrorItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ), true
            )

            3 -> RvCategoryGoodsErrorViewHolder(
                MallCategoryGoodsErrorItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ), false
            )

            else -> RvCategoryGoodsNormalViewHolder(
                MallCategoryGoodsNromalItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RvCategoryGoodsErrorViewHolder -> {
                val lp = holder.itemView.layoutParams
                // Example: itemHeight 600 and offsetHeight 100 give 600 for a retryable error row
                // and 500 for the empty row.
                lp.height = if (holder.retryable) itemHeight else itemHeight - offsetHeight
                holder.itemView.layoutParams = lp
                holder.binding.emptyDescView.text = if (holder.retryable) {
                    context.getString(R.string.mall_category_goods_error_msg)
                } else {
                    context.getString(R.string.mall_category_goods_empty_msg)
                }
                ViewUtils.setVisibleOrGone(holder.retryable, holder.binding.reloadView)
                // The click handler is attached only to retryable rows, because the reload button
                // is hidden on empty rows.
                if (holder.retryable) {
                    RxHelper.throttleClick(Runnable {
                        listener?.retryLoad()
                    }, 800L, holder.binding.reloadView)
                }
            }

            is RvCategoryGoodsNormalViewHolder -> {
                goodsList?.get(position)?.let { item ->
                    preloadSizeProvider.setView(holder.binding.goodsImage)
                    getPreloadRequestBuilder(item).into(holder.binding.goodsImage)
                    // Self-operated goods get an icon before the name; if the drawable cannot be
                    // loaded, the plain name is shown instead.
                    val displayName = if (item.selfOperated) {
                        val icon = ContextCompat.getDrawable(context, R.drawable.library_micro_icon_self_warehouse)
                        if (icon != null) {
                            // ImageSpan needs bounds on its drawable, and these fix the icon at
                            // 25dp by 13dp.
                            icon.setBounds(0, 0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_25dp), DimenUtils.getDimensionPixelSize(R.dimen.dimen_13dp))
                            val imageSpan = ImageSpan(icon, ImageSpan.ALIGN_CENTER)
                            // first placeholder shows the icon, the second one a small gap before the name
                            SpannableString("\uFFFC\uFFFC${item.name ?: ""}").apply {
                                setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // This span draws nothing and only reserves 4dp of width, so the
                                // second placeholder character shows as blank space.
                                setSpan(object : ReplacementSpan() {
                                    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
                                        //do nothing
                                    }

                                    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
                                        return DimenUtils.getDimensionPixelSize(R.dimen.dimen_4dp)
                                    }
                                }, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } else {
                            item.name
                        }
                    } else {
                        item.name
                    }
                    holder.binding.goodsName.text = displayName
                    val hasSellPoints = !item.sellPoints.isNullOrEmpty()
                    // lineCount is known only after layout, so the constraints are set just before
                    // the first draw, and the listener then removes itself so it runs once per
                    // bind.
                    holder.binding.goodsName.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val showMultipleLines = holder.binding.goodsName.lineCount > 1
                            ConstraintSet().run {
                                clone(holder.binding.contentLayout)

                                // The margin is marginOffset only when both conditions hold;
                                // otherwise it is 0, which also resets a recycled row.
                                connect(R.id.tv_normal_price, ConstraintSet.BOTTOM, R.id.iv_goods, ConstraintSet.BOTTOM,
                                    if (hasSellPoints && showMultipleLines) marginOffset else 0)

                                // With member prices shown, the VIP icon lines up with the
                                // predicted price unit 3dp up; otherwise it sits next to the
                                // normal price 1dp up.
                                connect(R.id.iv_vip, ConstraintSet.BOTTOM, if (memberPriceVisible) R.id.tv_predict_price_unit else R.id.tv_normal_price, ConstraintSet.BOTTOM,
                                    DimenUtils.getDimensionPixelSize(if (memberPriceVisible) R.dimen.dimen_3dp else R.dimen.dimen_1dp))

                                connect(R.id.iv_vip, ConstraintSet.LEFT, if (memberPriceVisible) R.id.tv_predict_price else R.id.tv_normal_price, ConstraintSet.RIGHT,
                                    DimenUtils.getDimensionPixelSize(R.dimen.dimen_4dp))

                                applyTo(holder.binding.contentLayout)
                            }
                            holder.binding.goodsName.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }

                    })
                    ViewUtils.setVisible(holder.binding.salePoint, hasSellPoints, true)
                    if (hasSellPoints) {
                        val sellPoint = StringBuilder()
                        // A separator follows each non-empty point unless it is the last non-empty
                        // element of the list. For example, ["a", "b"] gives "a | b".
                        val maxIndex = item.sellPoints?.indexOfLast { it.isNotEmpty() } ?: 0
                        item.sellPoints?.forEachIndexed { index, point ->
                            if (point.isNotEmpty()) {
                                sellPoint.append(point)
                                if (index != maxIndex) {
                                    sellPoint.append(" | ")
                                }
                            }
                        }
                        holder.binding.salePoint.text = sellPoint.toString()
                    }
                    // The resolved price and the sell price switch views with memberPriceVisible:
                    // with it on, the large view shows the resolved price and the grey view shows
                    // the sell price; with it off, the large view shows the sell price and the
                    // dark view shows the resolved price.
                    val predictPrice = AmountFormatter.safeToPlainAmount(resolveDisplayPrice(item))
                    holder.binding.normalPrice.setTextColor(ContextCompat.getColor(context, if (memberPriceVisible) R.color.base_999999 else R.color.base_222222))
                    if (memberPriceVisible) {
                        AmountFormatter.setAmountTextWithSmallDecimal(holder.binding.predictPrice, predictPrice, priceSpacing)
                        holder.binding.normalPrice.text = "\u00A5 ${AmountFormatter.safeToPlainAmount(item.sellPrice)}"
                    } else {
                        AmountFormatter.setAmountTextWithSmallDecimal(holder.binding.predictPrice, AmountFormatter.safeToPlainAmount(item.sellPrice), priceSpacing)
                        holder.binding.normalPrice.text = "\u00A5 $predictPrice"
                    }
                    // The same canAddCartBool check decides below whether tapping the icon adds to
                    // the cart or opens the goods page.
                    holder.binding.buyIcon.setBackgroundResource(if (item.canAddCartBool()) R.drawable.base_cart_cart else R.drawable.base_cart_buy)
                    // The price label sent with the exposure data follows blackCardEnabled, just
                    // as resolveDisplayPrice does.
                    ProfileRouter.bindExposure(
                        holder.itemView, 2, categoryItem, subCategoryItem, "商品列表", position, item.buildUrl(),
                        if (blackCardEnabled) "黑卡到手价" else "黑卡价", item
                    )
                    // Captures the adapter position at bind time, so the report uses the position
                    // the row had when it was bound.
                    val recordGoodsCategoryGoods = {
                        GoodsCategoryReporter.INSTANCE.reportGoodsCategoryItem(position, item, GoodsCategoryTracker.buildPageName(categoryItem, subCategoryItem), GoodsCategoryTracker.buildCategoryId(categoryItem, subCategoryItem), showTag)
                    }
                    // Shared by the row click and by the buy icon when the goods cannot go in the
                    // cart: it opens the goods page and then reports how long the row was on
                    // screen.
                    val block: () -> Unit = {
                        RouteHelper.buildGoodsPage(item.goodsId).navigation(context)
                        ExposureTracker.getInstance().reportStayDuration(holder.itemView)
                    }
                    // Taps on the row within 1000 ms of an earlier tap are dropped, so one tap
                    // gives one navigation and one report.
                    RxHelper.throttleClick(Runnable {
                        block()
                        recordGoodsCategoryGoods()
                    }, 1000L, holder.itemView)
                    // When the goods can be added, the listener call goes through
                    // GuestNavigator.route and the success toast is passed in as its callback;
                    // otherwise the icon acts like a row tap. The click is reported in both cases.
                    RxHelper.throttleClick(Runnable {
                        if (item.canAddCartBool()) {
                            GuestNavigator.route(3, {
                                listener?.onGoodsAction(BaseMicroComponentBean().apply { type = "goodsCategoryPage" }, item, holder.binding.buyIcon) {
                                    showAddCartToast()
                                }
                            }, false, null)
                        } else {
                            block()
                        }
                        recordGoodsCategoryGoods()
                    }, 1000L, holder.binding.buyIcon)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return CollectionUtils.sizeOf(goodsList)
    }

    fun showAddCartToast() {
        // The toast is placed at screen height divided by 3.5, so a 2100 px screen gives an offset
        // of 600.
        ToastUtils2.postShowCustomToast(R.layout.mall_goods_category_add_cart_toast, (ScreenUtils.getScreenHeight() / 3.5).toInt(), "加入购物车成功")
    }

    fun attachPreloader(rvCategoryThird: RecyclerView) {
        rvCategoryThird.run {
            // Up to 10 items beyond the visible range are preloaded, using this adapter as both
            // the model provider and the request builder.
            val preloader = ListPreloader(ImageLoader.with(this@RvCategoryGoodsAdapter.context), this@RvCategoryGoodsAdapter, preloadSizeProvider, 10)
            // The cast fails with ClassCastException if the RecyclerView's layout manager is not a
            // VirtualLayoutManager, so set the layout manager before calling this.
            val layoutManager = layoutManager as VirtualLayoutManager
            addOnScrollListener(VirtualLayoutManagerPreloadScrollListener(this@RvCategoryGoodsAdapter, preloader, layoutManager))
        }
    }

    /**
     * Returns one model per position, and an empty list for positions outside the current list, so
     * a preload range that runs past the end requests nothing extra.
     */
    override fun getPreloadItems(position: Int): MutableList<GoodsCategoryGoodsItem> {
        return goodsList.orEmpty().let {
            if (position >= 0 && position < it.size) {
                Collections.singletonList(it[position])
            } else {
                Collections.emptyList()
            }
        }
    }

    override fun getPreloadRequestBuilder(item: GoodsCategoryGoodsItem): RequestBuilder<*> {
        // Both binding and preloading build the request here, so the first picture is resized to
        // the same width in both and the preloaded image can serve the bind.
        return ImageLoader.with(context).load(ImageUrlUtils.resizeImageWidth(item.pictures?.firstOrNull(), DimenUtils.getDimensionPixelSize(R.dimen.mall_category_goods_image_width))).placeholder(R.drawable.base_googs_image_load_square_placeholder)
    }

    /**
     * blackCardEnabled uses finalPrice; otherwise a positive member price wins and sellPrice is
     * the fallback. Example: memberPrice 0 or missing with sellPrice 1999 gives 1999, while
     * memberPrice 1500 gives 1500.
     */
    private fun resolveDisplayPrice(item: GoodsCategoryGoodsItem): Long {
        return if (blackCardEnabled) {
            item.finalPrice
        } else {
            val memberPrice = item.priceMap?.memberPrice ?: 0L
            if (memberPrice <= 0L) item.sellPrice else memberPrice
        }
    }
}
