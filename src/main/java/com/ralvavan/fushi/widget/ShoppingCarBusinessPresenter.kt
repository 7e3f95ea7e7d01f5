/*
 * Adds goods to the cart or buys them from an Activity. addRecipeGoodsToCart joins a goods-detail
 * request with a new-user query and checks shelf, stock, new-user and SKU rules. It then opens a
 * web page for virtual goods, adds a lone SKU directly, or opens GoodsSelectionDialog, whose
 * result goes to addGoodsToCart or buyNow. The dialog's latest goods, combo and count are kept so
 * that reopening it for the same goods restores them, and newUserStatus is cached across calls.
 */
package com.ralvavan.fushi.widget

import android.app.Activity
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.ServiceManager
import app.config.ApiUrls
import api.CartRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.cart.AddCartReq
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.goods.GoodsDetailReq
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq
import com.dorrotor.base_lib.net.goods.GoodsSkuBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.service.IMallService
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.fushi.detail.FuShiDetailTracker
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.mall.sku.GoodsSelectionDialog
import com.ralvavan.niangaomama.mall.sku.SkuSelectListener
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ShoppingCarBusinessPresenter(val activity: Activity) {

    /**
     * This is the last goods the dialog reported. Together with propCombo and selectedCount, it is
     * restored only when the goods id matches and the count is positive.
     */
    private var goodsDetail: GoodsDetailBean? = null
    private var propCombo: PropComboBean? = null
    private var selectedCount = 0

    /**
     * Written only by queryNewUserStatus and read by isNewUser, so it is meaningful only after
     * that observable has emitted.
     */
    private var newUserStatus = -1//新用户状态，-1未知,1是,2不是

    /**
     * These tracking fields are read only by FuShiDetailTracker.trackAddToCart after a successful
     * add.
     */
    var pageName: String? = null
    var moduleName: String? = null
    var moduleId = 0L

    /**
     * 是新用户
     */
    fun isNewUser(): Boolean = newUserStatus == 1

    /**
     * 是否含有可用的属性组合
     */
    fun hasValidSelection(bean: GoodsDetailBean): Boolean =
        goodsDetail?.id == bean.id && propCombo != null && selectedCount > 0

    /**
     * 显示规格选择弹窗
     * @param bean 商品详情
     */
    fun showGoodsSelection(bean: GoodsDetailBean) {
        try {
            // Returns without showing anything when the activity is destroyed, so no dialog is
            // shown on a dead window.
            if (ActivityStackUtils.isActivityDestroyed(activity)) return
            GoodsSelectionDialog(activity).apply {
                // Example: after picking a combo with count 2 for goods 5, reopening for goods 5
                // restores that combo and count, while goods 6 starts with no combo and count 0.
                if (hasValidSelection(bean)) {
                    setGoodsDetail(bean, propCombo, selectedCount)
                } else {
                    setGoodsDetail(bean, null, 0)
                }
                setHeaderStyle(
                    Color.parseColor("#FF2266"),
                    ContextCompat.getDrawable(
                        activity, R.drawable.fushi_detail_shop_dialog_ok_bg
                    ), "加入购物车"
                )
                setCancelable(true)
                // addToCart true sends the choice to addGoodsToCart, and false opens the checkout
                // page through buyNow.
                setOnGoodsSelectedListener(object : SkuSelectListener {
                    override fun onSkuSelected(
                        addToCart: Boolean, goods: GoodsDetailBean, sku: GoodsSkuBean, num: Int
                    ) {
                        if (addToCart) {
                            addGoodsToCart(goods, sku, num)
                        } else {
                            buyNow(goods, sku, num)
                        }
                    }

                    override fun onComboSelected(
                        bean: GoodsDetailBean?,
                        propCombo: PropComboBean?,
                        selectedCount: Int,
                    ) {
                        // Stores every intermediate choice, nulls included, so the next
                        // showGoodsSelection can restore or reject it.
                        goodsDetail = bean
                        this@ShoppingCarBusinessPresenter.propCombo = propCombo
                        this@ShoppingCarBusinessPresenter.selectedCount = selectedCount
                    }
                })
                setCanceledOnTouchOutside(true)
                show()
            }
        } catch (throwable: Throwable) {
            // Any error while building or showing the dialog is only printed, and the user sees
            // nothing.
            throwable.printStackTrace()
        }
    }

    /**
     * 加入购物车
     */
    fun addGoodsToCart(
        goods: GoodsDetailBean, sku: GoodsSkuBean, num: Int,
    ) {
        val goodsId = goods.id
        val skuId = sku.id
        val name = goods.name
        val properties = sku.optionSnapshot
        val currentPrice = sku.appPrice
        var picture = goods.picture0
        val activityId = goods.activityId

        // ItemPriceSnapshot 与 AppPriceSnapshot 均使用 appPrice，没有区分
        val addCartReqBuilder = AddCartReq.Builder()
        // The activity type is 2 when activityId is positive and 1 otherwise, and the source is
        // the id of the goods' mall.
        addCartReqBuilder.setGoodsId2(goodsId).setSkuId2(skuId)
            .setGoodsNameSnapshot2(name).setOptionsSnapshot2(properties)
            .setItemPriceSnapshot2(currentPrice).setAppPriceSnapshot2(currentPrice)
            .setPictureUrlSnapshot2(picture).setItemNum2(num)
            .setActivityType2(if (activityId > 0) 2 else 1)
            .setSource2(goods.goodsMallVO.id).setJumpUrl2(goods.jumpUrl)
        // The activity id goes into the request only for non-V2 goods, but the activity type above
        // is still derived from it for V2 goods.
        if (!goods.isV2) {
            addCartReqBuilder.setActivityId2(activityId)
        }
        val addCartReq = addCartReqBuilder.build()
        CartRepository.addToCart(addCartReq)
            .subscribe(object : HttpRxObserver<Int>(activity, toString() + "addGoodsToCart") {
                override fun onSubscribed(d: Disposable) {}

                override fun onValue(value: Int) {
                    onAddSuccess(value)
                }

                /**
                 * 添加成功
                 */
                private fun onAddSuccess(result: Int) {
                    // On success the code shows a toast, tracks the add with this presenter's page
                    // and module fields, and then, if the mall service resolves, asks it to
                    // refresh the cart count.
                    ToastUtils2.showDefaultToast("加入购物车成功")
                    FuShiDetailTracker.trackAddToCart(pageName, moduleName, moduleId, goods, sku, num)
                    ARouter.getInstance().navigation(IMallService::class.java)?.updateShopCartNumber()
                }

                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                    // Server errors show their own message. Other failures show a generic one.
                    ToastUtils2.showDefaultToast(
                        if (throwable is ServerException) throwable.message else "网络开小差,请稍后重试"
                    )
                }
            })
    }

    /**
     * 立即购买
     */
    fun buyNow(
        goods: GoodsDetailBean, sku: GoodsSkuBean, num: Int,
    ) {
        // Builds a checkout web URL on the base API URL. Example: goods 12, sku 34, num 2,
        // activity 5, not V2 gives
        // trade/check?id=12&skuId=34&num=2&fromCart=false&couponId=max&virtualFlag=false&actionType=buy&activityId=5.
        val urlBuilder = StringBuilder()
        urlBuilder.append(ApiUrls.baseUrl())
        urlBuilder.append("trade/check?")
        urlBuilder.append("id=" + goods.id)
        urlBuilder.append("&skuId=" + sku.id)
        urlBuilder.append("&num=$num")
        urlBuilder.append("&fromCart=false&couponId=max&virtualFlag=false&actionType=buy")
        // The activity id is appended only when it is positive and the goods is not V2. This is
        // the same V2 rule addGoodsToCart uses, plus a positivity check.
        if (goods.activityId > 0 && !goods.isV2) {
            urlBuilder.append("&activityId=${goods.activityId}")
        }
        RouteHelper.buildWebPage(urlBuilder.toString())
            .navigation(activity)
    }

    /**
     * 请求商品详情
     */
    fun fetchGoodsDetail(
        goodsId: Long,
        activityId: Long,
    ): Observable<GoodsDetailBean> {
        val req = GoodsDetailReq().apply {
            setGoodsId(goodsId)
            // Recipe goods without an activity arrive here with 0, which is sent as is.
            setActivityId(activityId)
        }
        return ServiceManager.getInstance()
            .addressService
            .getGoodsDetail(req)
            .compose(RxHelper.handleResult())
    }

    /**
     * 是否为新用户
     */
    fun queryNewUserStatus(userId: Long): Observable<Int> {
        // Only the not-new answer is reused, so a status of 1 or -1 queries the server again on
        // every call.
        if (newUserStatus == 2) {//非新客，后续都是非新客，缓存
            return Observable.just(newUserStatus).observeOn(AndroidSchedulers.mainThread())
        }
        return ServiceManager.getInstance()
            .addressService
            .queryNewUser(GoodsNewUserReq(userId))
            .compose(RxHelper.handleResult())
            .map { t ->
                newUserStatus = if (t) 1 else 2
                // Maps true to 1 and false to 2, storing the value before it is emitted.
                return@map newUserStatus
            }
            .onErrorReturn {
                // A failure resets the status to unknown and emits -1 instead of an error. The zip
                // in addRecipeGoodsToCart therefore still proceeds, and isNewUser treats the user
                // as not new.
                newUserStatus = -1
                return@onErrorReturn newUserStatus
            }
    }

    /**
     * 加入购物车
     */
    fun addRecipeGoodsToCart(
        recipeGoods: RecipeGoodsVO?, onAdded: (() -> Unit)? = null,
    ) {
        // A null recipe goods does nothing, and onAdded is not called.
        recipeGoods ?: return
        //是否新客
        val userId = UserPrefs.getUserId()
        // Missing ids become 0 and are still sent.
        val recipeGoodsId: Long = recipeGoods.goodsId ?: 0
        val activityId: Long = recipeGoods.activityId ?: 0
        val goods = fetchGoodsDetail(recipeGoodsId, activityId)
        val newUserObservable = queryNewUserStatus(userId)
        // zip waits for both requests and emits only the detail. It fails if the detail request
        // fails, and the new-user answer is read afterwards through newUserStatus, which the map
        // already set.
        val observable = Observable.zip(
            goods, newUserObservable
        ) { detailBean: GoodsDetailBean, _ -> detailBean }
        observable.subscribe(object :
            HttpRxObserver<GoodsDetailBean>(activity, toString() + "handleAddShopCart") {
            override fun onSubscribed(d: Disposable) {}

            override fun onValue(detailBean: GoodsDetailBean) {
                // The checks run in order, and the first one that fails shows a toast and stops:
                // off shelves, removed, no stock, new-user-only offer for a user who is not new,
                // cart not allowed for a new user on such an offer, and no SKUs.
                if (detailBean.isStatusOffShelves) {
                    ToastUtils2.showDefaultToast("商品已下架")
                    return
                }
                if (detailBean.isStatusRemoved) {
                    ToastUtils2.showDefaultToast("商品已失效")
                    return
                }
                if (detailBean.stock <= 0) {
                    ToastUtils2.showDefaultToast("商品已售罄，正在努力备货中")
                    return
                }
                // When the status is -1, the user counts as not new, so new-user-only goods are
                // refused.
                if (!isNewUser() && detailBean.activityJoinUser == 1) {
                    ToastUtils2.showDefaultToast("仅限新用户购买")
                    return
                }
                if (isNewUser() && detailBean.activityJoinUser == 1) {
                    if (!detailBean.canAddCart()) {
                        ToastUtils2.showDefaultToast("该商品不支持加入购物车")
                        return
                    }
                }
                if (CollectionUtils.sizeOf(detailBean.skus) == 0) {
                    ToastUtils2.showDefaultToast("没有可选的SKU")
                    return
                }
                // Virtual goods skip the cart and open the goods web page, built again from the
                // recipe ids rather than from the detail.
                if (detailBean.isVirtual) {
                    val recipeGoodsId2: Long = recipeGoods.goodsId ?: 0
                    val activityId2: Long = recipeGoods.activityId ?: 0
                    RouteHelper.buildWebPage(ApiUrls.goodsUrl(recipeGoodsId2, activityId2))
                        .navigation(activity)
                } else {
                    val skus = detailBean.skus
                    // A single SKU is added with quantity 1 and no dialog. onAdded fires right
                    // after the add request starts, not on its success, and the dialog path never
                    // calls it.
                    if (skus.size == 1) {
                        addGoodsToCart(detailBean, skus[0], 1)
                        onAdded?.invoke()
                    } else {
                        showGoodsSelection(detailBean)
                    }
                }
            }

            // This runs when the detail request fails; a failed new-user query never reaches it.
            override fun onFail(throwable: Throwable) {
                throwable.printStackTrace()
                ToastUtils2.showDefaultToast(
                    if (throwable is ServerException) throwable.message else "网络开小差,请稍后重试"
                )
            }
        })
    }
}
