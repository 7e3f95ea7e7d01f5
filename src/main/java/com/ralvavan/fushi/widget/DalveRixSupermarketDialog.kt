/*
 * Shows a recipe's goods in a bottom-anchored dialog as one list, with the primary goods first and
 * the secondary goods after them, plus a cart badge. create() sets detail and pageName before the
 * dialog is shown. onViewCreated styles the window and builds the list from those fields: a
 * VirtualLayoutManager and DelegateAdapter wrapping a single adapter, which maps each position
 * into one of the two goods lists. Each row's add icon goes through ShoppingCarBusinessPresenter.
 * The badge is updated from a cart-count request on every resume and from IntHolder events
 * received while the view exists.
 */
package com.ralvavan.fushi.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.fushi.databinding.FushiFragmentShopMallDialogBinding
import com.ralvavan.fushi.detail.FuShiDetailTracker
import com.ralvavan.niangaomama.R
import api.CartRepository
import app.eventbus.EventBusHelper
import app.guest.GuestNavigator
import app.holder.IntHolder
import app.trace.DalveRixDetailReporter
import exposure.ExposureTracker
import app.exposure2.Tracker.CommonTracker
import org.greenrobot.eventbus.Subscribe
import media.glide.ImageLoader
import media.glide.ImageOptions
import org.greenrobot.eventbus.ThreadMode
import price2.makeDiscountPrice
import price2.makeSizedPrice
import price2.makeStrikethroughPrice
import price2.RecipeGoodsBundle

class DalveRixSupermarketDialog : DialogFragment() {

    /**
     * A null detail gives the adapter zero items, so the list shows nothing.
     */
    var detail: RecipeGoodsBundle? = null
    var pageName: String = ""
    /**
     * Assigned in onCreateView; the badge and the list are reached only through it.
     */
    lateinit var bind : FushiFragmentShopMallDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The EventBus registration is tied to the view's lifetime and removed in onDestroyView,
        // so IntHolder events reach onShopCartNumberChange only while bind holds live views.
        EventBusHelper.registerIfAbsent(this)
        bind = FushiFragmentShopMallDialogBinding.inflate(layoutInflater,container,false)
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregisterIfPresent(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is refreshed after returning from the cart or goods
        // pages this dialog opens.
        refreshShopCarNum()
    }

    /**
     * Delivered on the main thread because the handler writes to the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopCartNumberChange(numberHolder: IntHolder?) {
        if (numberHolder != null) {
            updateCartBadge(numberHolder.value)
        }
    }

    /**
     * Any count above zero is shown as text, for example 3 shows "3"; zero or a negative count
     * hides the badge with INVISIBLE, which keeps its layout space.
     */
    private fun updateCartBadge(number: Int) {
        if (number > 0) {
            bind.cartNumText.text = number.toString()
            bind.cartNumText.visibility = View.VISIBLE
        } else {
            bind.cartNumText.visibility = View.INVISIBLE
        }
    }

    /**
     * Created in onViewCreated and handed to the adapter, which uses it for every add-to-cart tap.
     */
    var shopCarPresenter : ShoppingCarBusinessPresenter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.BottomAnim)
        window?.setGravity(Gravity.BOTTOM)
        // The attributes are edited and then assigned back to the window, so the dim, the full
        // width and the wrapped height take effect together.
        val wlp = window?.attributes
        wlp?.dimAmount = 0.5f
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = wlp
        // The badge starts hidden and stays hidden until a positive count arrives.
        bind.cartNumText.visibility = View.INVISIBLE

        bind.cartImage.setOnClickListener {
            CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder().pageTitle(detail?.recipeDetail?.title?: "").pageName(pageName).elementName(""))

            DalveRixDetailReporter.INSTANCE.reportRecipeDetailPage(detail?.recipeDetail)

            GuestNavigator.route(3, {
                openShopCart()
            })
        }

        // Without a context, the method returns after the cart click is wired, and the list never
        // gets an adapter.
        val ctx = context ?: return
        shopCarPresenter = ShoppingCarBusinessPresenter(requireActivity())
        shopCarPresenter?.pageName = ""
        shopCarPresenter?.moduleName = detail?.subtitle
        // A missing recipe id is passed to the presenter as 0.
        shopCarPresenter?.moduleId = detail?.recipeDetail?.id?:0
        val vlayoutManager  = VirtualLayoutManager(ctx)
        val delegateAdapter = DelegateAdapter(vlayoutManager)
        delegateAdapter.addAdapter(ShopMallItemAdapter(detail, shopCarPresenter))
        bind.listView.layoutManager = vlayoutManager
        bind.listView.adapter = delegateAdapter
        bind.listView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    @SuppressLint("CheckResult")
    private fun refreshShopCarNum() {
        // Without a login no count is requested, so the badge keeps its hidden start state.
        if (!UserPrefs.isLogin()) {
            return
        }
        CartRepository.getCartCount().subscribe { this.updateCartBadge(it) }
    }

    private fun openShopCart() {
        RouteHelper.buildCartPage().navigation(context)
    }

    private inner class ShopMallItemAdapter(
        private val detail: RecipeGoodsBundle?,
        private var presenter: ShoppingCarBusinessPresenter?
    ) : DelegateAdapter.Adapter<ShopMallItemViewHolder>() {
        /**
         * Computed once when the adapter is built, for example 3 primary and 2 secondary goods
         * give 5 rows; later changes to the lists in detail do not change this count.
         */
        private val itemCount: Int = (detail?.primaryGoods?.size ?: 0) + (detail?.secondaryGoods?.size ?: 0)
        override fun onCreateLayoutHelper(): LayoutHelper {
            return  LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMallItemViewHolder {
            return ShopMallItemViewHolder(LayoutInflater.from(parent.context),parent)
        }

        /**
         * Positions below the primary count are primary rows (type 1); the rest are shifted down
         * by that count. With 3 primary goods, position 4 becomes secondary index 1 (type 2).
         * showCatalog is true only for index 0 of each group, which here means positions 0 and 3.
         */
        override fun onBindViewHolder(holder: ShopMallItemViewHolder, position: Int) {
            val vo: RecipeGoodsVO?
            val type: Int
            val showCatalog: Boolean
            val primaryCount = detail?.primaryGoods?.size ?: 0
            val isPrimary = position < primaryCount
            type = if (isPrimary) 1 else 2
            val realPosition = if (isPrimary) position else position - primaryCount
            vo = if (isPrimary) detail?.primaryGoods?.get(realPosition) else detail?.secondaryGoods?.get(realPosition)
            showCatalog = if (isPrimary) realPosition == 0 else realPosition == 0
            holder.bind(type, vo, showCatalog,realPosition,detail)
            // Opens the goods page, with id 0 when the goods are null, and reports stay duration
            // for the row's container.
            val goodsClickHandler : () -> Unit = {
                RouteHelper.buildGoodsPage(vo?.goodsId ?: 0).navigation(context)
                ExposureTracker.getInstance().reportStayDuration(holder.tempContainer)
                Unit
            }
            RxHelper.d(goodsClickHandler, holder.tempContainer)
            RxHelper.d({
                // Null goods, or goods that cannot be added, fall back to opening the goods page
                // instead of adding them to the cart.
                if (vo == null || !vo.canAddCartBool()) {
                    goodsClickHandler()
                } else GuestNavigator.route(3, {
                    // The presenter tracks the add itself; the badge follows its IntHolder event.
                    presenter?.addRecipeGoodsToCart(vo)
                })
            },holder.touchAddToCartIcon)
        }

        override fun getItemCount(): Int {
            return itemCount
        }
    }

    /**
     * The views are looked up once in the constructor; goods and type record the most recent bind.
     */
    inner class ShopMallItemViewHolder : RecyclerView.ViewHolder {
        var goods: RecipeGoodsVO?=null
        val catalogText: TextView
        val coverView: DalveRixShowCase
        val titleText: TextView
        val memberPriceText: TextView
        val sellPriceText: TextView
        val originPriceText: TextView
        val addToCartIcon : ImageView
        val touchAddToCartIcon : ImageView
        val tempContainer : FrameLayout
        var type: Int? = null
        constructor(inflater: LayoutInflater, parent: ViewGroup) : super(
            inflater.inflate(R.layout.fushi_adapter_shop_mall_dialog_item, parent, false)
        ) {
            catalogText = itemView.findViewById(R.id.tv_catalog_shopmall_dialog)
            coverView = itemView.findViewById(R.id.iv_cover_shopmall_dialog)
            titleText = itemView.findViewById(R.id.tv_title_shopmall_dialog)
            memberPriceText = itemView.findViewById(R.id.tvMemberPrice)
            sellPriceText = itemView.findViewById(R.id.tv_sell_price_shopmall_dialog)
            originPriceText = itemView.findViewById(R.id.tv_original_price_shopmall_dialog)
            addToCartIcon = itemView.findViewById(R.id.ivAdd2Car)
            touchAddToCartIcon = itemView.findViewById(R.id.touchIvAdd2Car)
            tempContainer = itemView.findViewById(R.id.ex_temp_container)
        }

        /**
         * type is 1 for primary rows and 2 for secondary rows, and realPosition is the index
         * within that group.
         */
        fun bind(type: Int?,
                 goods: RecipeGoodsVO?,
                 showCatalog: Boolean, realPosition: Int, detail: RecipeGoodsBundle?) {
            this.type = type
            catalogText.visibility = if (showCatalog) View.VISIBLE else View.GONE
            val catalogContent = if (type == 1) "" else ""
            catalogText.text =  catalogContent


            // Tracking runs before the null check, so rows with null goods are tracked as well.
            FuShiDetailTracker.trackShoppingListClick(tempContainer, type, goods, realPosition, detail)

            // With null goods, only the catalog header changes; the title, image, prices and icon
            // keep whatever the recycled holder showed before.
            if (null == goods) return
            this.goods = goods
            val title = goods.goodsName
            val stock = goods.stock
            val sellPrice = goods.sellPrice
            val originPrice = goods.originPriceActual
            val picture = goods.pictures
            val memberPrice = goods.memberPrice

            titleText.text = title?:""
            ImageLoader.with(itemView.context)
                .load(picture?.firstOrNull())
                .apply(ImageOptions.defaultOptions(itemView.context))
                .into(coverView)
            // showcase status: 0 normal, 1 out of stock, 2 low stock with the remaining count
            if (stock == null) {
                coverView.setShowCaseStatus(0)
            } else if (stock == 0L) {
                coverView.setShowCaseStatus(1)
            } else if (stock in 1..5) {
                // A stock of 3 gives status 2 with a count of 3; a stock of 6 or more, or a
                // negative stock, falls through to status 0.
                coverView.setShowCaseStatus(2, stock.toInt())
            } else {
                coverView.setShowCaseStatus(0)
            }

            // A null sell price counts as 0 here. For example, member 19.9 against sell 25.9 shows
            // the member price and hides the original price.
            val showMemberPrice = memberPrice != null
                    && AppPreferences.isMemberConfig()
                    && memberPrice < (sellPrice ?: 0)
            if (showMemberPrice) {
                memberPriceText.visibility = View.VISIBLE
                memberPriceText.text = makeSizedPrice("" + AmountFormatter.toPlainAmount(memberPrice), 9)
                originPriceText.visibility = View.GONE

            } else {
                memberPriceText.visibility = View.GONE
                // The original price is struck through only when it is above the sell price, for
                // example origin 30 against sell 25; otherwise it is made INVISIBLE, which keeps
                // the row layout stable.
                if (originPrice == null || (sellPrice ?: 0) >= originPrice) {
                    originPriceText.visibility = View.INVISIBLE
                } else {
                    originPriceText.visibility = View.VISIBLE
                    originPriceText.text = makeStrikethroughPrice("" + AmountFormatter.toPlainAmount(originPrice), 12)
                }
            }

            // A null sell price hides the field with INVISIBLE instead of showing an empty price.
            if (null != sellPrice) {
                sellPriceText.visibility = View.VISIBLE
                sellPriceText.text = makeDiscountPrice("" + AmountFormatter.toPlainAmount(sellPrice), 12, 16)
            } else {
                sellPriceText.visibility = View.INVISIBLE
            }

            // The selected state uses the same canAddCartBool check that decides, on tap, whether
            // to add to the cart or open the goods page.
            addToCartIcon.isSelected = goods.canAddCartBool()
        }
    }



    companion object{
        /**
         * The fields are set after construction, not passed as fragment arguments, and
         * onViewCreated reads them once to build the list.
         */
        fun create(detail: RecipeGoodsBundle?, pageName: String): DalveRixSupermarketDialog {
            val supermarketDialog = DalveRixSupermarketDialog()
            supermarketDialog.detail = detail
            supermarketDialog.pageName = pageName
            return supermarketDialog
        }

    }
}
