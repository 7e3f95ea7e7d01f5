/*
 * Binds each goods entry of a RecipeGoodsBundle to a horizontal card showing image, name and sell
 * price, then either a member price or a struck-through line price, plus a cart icon. The goods
 * list is captured once at construction, so this instance does not see later changes to the
 * bundle. Tapping the card reports the purchase, opens the goods page and reports stay duration.
 * Tapping the cart icon adds addable goods through the shared presenter and animates toward
 * shopCartView; for goods that cannot be added, it falls back to the card action.
 */
package com.ralvavan.fushi.detail.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.guest.GuestNavigator
import app.garrorex.ImageLoadUtils
import app.trace.DalveRixDetailReporter
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.fushi.databinding.FushiAdapterFushiDetailFoodChooseItemBinding
import com.ralvavan.fushi.detail.FuShiDetailTracker
import com.ralvavan.fushi.widget.CartFlyAnimator
import com.ralvavan.fushi.widget.ShoppingCarBusinessPresenter
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView
import exposure.ExposureTracker
import price2.makeDiscountPrice
import price2.makeSizedPrice
import price2.makeStrikethroughPrice
import price2.RecipeGoodsBundle

class FoodChooseItemAdapter(
    var activity: Activity,
    var detail: RecipeGoodsBundle?,
    var cartPresenter: ShoppingCarBusinessPresenter?,
    private var shopCartView: View
) : RecyclerView.Adapter<FoodChooseItemVH>() {

    var context: Context
    var goods: List<RecipeGoodsVO>
    var imageSize: Int

    init {
        context = activity
        // A null bundle gives an empty list, so no cards are shown.
        goods = detail?.allGoods ?: emptyList()
        // This is the target width passed when resizing the first picture URL: 115 dp converted to
        // pixels.
        imageSize = ScreenUtils.intDpToPx(115)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodChooseItemVH {
        val binding = FushiAdapterFushiDetailFoodChooseItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return FoodChooseItemVH(binding)
    }

    override fun onBindViewHolder(holder: FoodChooseItemVH, position: Int) {
        // Any exception while binding is printed, leaving the card partly bound rather than
        // crashing the list.
        try {
            val goodsVO = goods[position]
            FuShiDetailTracker.trackFoodSelectionClick(
                holder.bind.exCard,
                goodsVO,
                position,
                detail
            )

            val pictures = goodsVO.pictures
            // With no pictures, the image view keeps whatever a recycled card last loaded.
            if (!pictures.isNullOrEmpty()) {
                ImageLoadUtils.loadImage(
                        holder.bind.goodsImage, ImageUrlUtils.resizeImageWidth(
                        pictures[0],
                        imageSize
                    )
                )
            }
            holder.bind.titleText.text = (goodsVO.goodsName) ?: ""
            holder.bind.sellPriceText.setParams(
                MicroPriceTextView.PriceParams.Builder()
                    .setPriceColor(-35716)
                    .setPriceText(AmountFormatter.toPlainAmount(goodsVO.sellPrice))
                    .setShowOriginal(false)
                    .build()
            )
            // The member price is used only when it exists, member config is on, and it is below
            // the sell price, with a null sell price counted as 0. For example, sell 1990 and
            // member 1790 shows the member price and hides the line price. Otherwise a line price
            // above the sell price, such as 2590 against 1990, is shown struck through; an equal
            // or missing line price hides it.
            val sellPrice = goodsVO.sellPrice
            val memberPrice = goodsVO.memberPrice
            val linePrice = goodsVO.originPriceActual


            //会员价
            if (memberPrice != null && AppPreferences.isMemberConfig() && memberPrice < (sellPrice
                    ?: 0L)
            ) {
                holder.bind.memberLayout.visibility = View.VISIBLE
                holder.bind.memberPriceText.setText(
                    makeSizedPrice(
                        "" + AmountFormatter.toPlainAmount(memberPrice),
                        9
                    )
                )
                holder.bind.linePriceText.visibility = View.GONE
            } else {
                holder.bind.memberLayout.visibility = View.GONE
                if (linePrice != null && (sellPrice ?: 0L) < linePrice) {
                    holder.bind.linePriceText.text =
                        makeStrikethroughPrice("" + AmountFormatter.toPlainAmount(linePrice), 9)
                    holder.bind.linePriceText.visibility = View.VISIBLE
                } else {
                    holder.bind.linePriceText.visibility = View.GONE
                }
            }
            // The icon's selected state mirrors whether the goods can be added to the cart.
            holder.bind.cartIcon.isSelected = goodsVO.canAddCartBool()

            //跳转购买链接
            val goodsClickHandle = {
                DalveRixDetailReporter.INSTANCE.reportIngredientPurchase(detail?.recipeDetail, goodsVO)
                RouteHelper.buildRecipePage(
                    goodsVO.goodsId ?: -1L,
                    goodsVO.activityId ?: -1L,
                    "辅食大全详情页",
                    "",
                    detail?.recipeDetail?.id ?: 0L
                ).navigation()
                ExposureTracker.getInstance().reportStayDuration(holder.bind.exCard)
            }
            // Tapping anywhere on the card runs the purchase action, with 1500 ms passed as the
            // throttle interval.
            RxHelper.throttleClickWithInterval({ goodsClickHandle() }, 1500L, holder.itemView)

            //加入购物车
            RxHelper.d({
                // Addable goods are routed through GuestNavigator first. The fly animation runs in
                // the add callback and moves from the cart icon to shopCartView over the window's
                // decor view, which is cast to FrameLayout. If the presenter is null, nothing is
                // added.
                if (goodsVO.canAddCartBool()) {
                    GuestNavigator.route(3, {
                            cartPresenter?.addRecipeGoodsToCart(
                                goodsVO
                            ) {
                                CartFlyAnimator.startFlyAnimation(
                                    context,
                                    (activity.window.decorView as FrameLayout),
                                    holder.bind.cartIcon,
                                    shopCartView
                                )
                            }
                    })
                } else {
                    // Goods that cannot be added open their page instead, with the same reporting
                    // as a card tap.
                    goodsClickHandle()
                }
            }, holder.bind.cartIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts the list captured at construction, not the bundle's current goods.
     */
    override fun getItemCount(): Int {
        return CollectionUtils.sizeOf(goods)
    }
}
