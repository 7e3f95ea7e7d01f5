/*
 * Runs the add-to-cart action for a goods button in a page component. A click fetches the goods
 * detail and the user's new-user state together, rejects goods that are off shelf, removed, sold
 * out or restricted, then adds a single-SKU item directly with a flying cart animation, or opens a
 * SKU dialog when there are several. The new-user request records its result in newUserState,
 * which onValue reads. Combo choices made in the dialog are kept in goodsDetail, propCombo and
 * quantity to prefill the next dialog for the same goods.
 */
package com.ralvavan.niangaomama.synetro.shopcart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import synetro.builder.SyneTroAdapterFactory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailReq;
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.mall.sku.GoodsSelectionDialog;
import com.ralvavan.niangaomama.mall.sku.SkuSelectListener;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

import api.CartRepository;

import app.ServiceManager;
import app.synetro.MicroGoodsClickListener;
import app.exposure2.Tracker;

import io.reactivex.Observable;

/**
 * 购物车组件，调用购物车逻辑
 */
public class MicroShopCartPresenter implements MicroGoodsClickListener {

    /**
     * Last combo picked in the SKU dialog; together with propCombo and quantity it prefills the
     * dialog when isSameSelection matches.
     */
    public GoodsDetailBean goodsDetail;
    public PropComboBean propCombo;
    public int quantity;

    public final IMallService mallService;
    public final ShopCartHost host;

    /**
     * 24dp converted to pixels once; the flying icon is a square of this size.
     */
    public final int cartIconSize;

    /**
     * -1 means unknown or failed, 1 means new user and 2 means not new; isNewUser counts only 1.
     */
    public int newUserState = -1;

    public MicroShopCartPresenter(ShopCartHost host) {
        this.host = host;
        // The lookup may return null, so onValue checks it before refreshing the cart count.
        this.mallService = ARouter.getInstance().navigation(IMallService.class);
        this.cartIconSize = DensityUtils.intDpToPx(24);
    }

    @Override
    public void onGoodsAction(final BaseMicroComponentBean component, final MicroGoodsBean bean, final View buttonView, final Runnable callback) {
        final long userId = SessionHelper.getUserId();
        // zip waits for both requests; a new-user failure becomes -1 and lets the detail through,
        // while a detail failure goes to onFail.
        Observable.zip(
            fetchGoodsDetail(bean.getGoodsId(), bean.getActivityId()),
            fetchNewUserState(userId),
            MicroShopCartPresenter::selectGoods
        )
            .subscribe(new HttpRxObserver<GoodsDetailBean>(this + "onClickAddCart") {

                @Override
                public void onFail(Throwable throwable) {
                    if (throwable == null) {
                        return;
                    }
                    NLog.e(throwable);
                    if (throwable instanceof ServerException) {
                        ToastUtils.showDefaultToast(throwable.getMessage());
                    } else {
                        ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                    }
                }

                @Override
                public void onValue(GoodsDetailBean goods) {
                    if (goods == null) {
                        return;
                    }
                    if (goods.isStatusOffShelves()) {
                        ToastUtils.showDefaultToast("商品已下架");
                        return;
                    }

                    if (goods.isStatusRemoved()) {
                        ToastUtils.showDefaultToast("商品已失效");
                        return;
                    }

                    if (goods.getStock() <= 0) {
                        ToastUtils.showDefaultToast("商品已售罄，正在努力备货中");
                        return;
                    }

                    // With state -1 after a failed check, the user counts as not new, so goods
                    // with activityJoinUser 1 are refused here.
                    if (!isNewUser() && goods.getActivityJoinUser() == 1) {
                        ToastUtils.showDefaultToast("仅限新用户购买");
                        return;
                    } else if (isNewUser() && goods.getActivityJoinUser() == 1 && !goods.canAddCart()) {
                        ToastUtils.showDefaultToast("该商品不支持加入购物车");
                        return;
                    }

                    // The SKU count picks the path: 0 shows a toast, 1 adds one unit at once, and
                    // 2 or more opens the dialog.
                    int count = ListUtils.sizeOf(goods.getSkus());
                    if (count == 0) {
                        ToastUtils.showDefaultToast("没有可选的SKU");
                    } else if (count == 1) {
                        // Member-only goods are refused only on this single-SKU path and only for
                        // the home nav bar component.
                        if ("homePageNavBar".equals(component.getType())) {
                            if (goods.isOnlyMemberBuyGoods()) {
                                ToastUtils.showDefaultToast("当前商品暂不支持加入购物车");
                                return;
                            }
                        }

                        GoodsSkuBean sku = goods.getSkus().get(0);
                        // The page id is copied onto the detail so that both the cart request and
                        // the tracking event carry it.
                        goods.mixedPageId = bean.getMixedPageId();
                        addToCart(component, goods, sku, 1, callback);
                        // The animation starts as soon as the request is sent, not when it
                        // succeeds.
                        animateAddToCart(buttonView, host.getCartView(), bean.getCartResource());
                    } else {
                        goods.mixedPageId = bean.getMixedPageId();
                        showSkuDialog(component, goods, callback);
                    }
                }

            });
    }

    public final Observable<GoodsDetailBean> fetchGoodsDetail(final long goodsId, final long activityId) {
        final GoodsDetailReq request = new GoodsDetailReq();
        request.setGoodsId(goodsId);
        request.setActivityId(activityId);
        return ServiceManager.getInstance().getAddressService().getGoodsDetail(request).compose(RxHelper.handleResult());
    }

    public final Observable<Integer> fetchNewUserState(final long userId) {

        // The map stores the state as a side effect, and onErrorReturn turns any failure into -1
        // instead of failing the zip.
        return ServiceManager.getInstance()
            .getAddressService()
            .getGoodsNewUser(new GoodsNewUserReq(userId))
            .compose(RxHelper.handleResult())
            .map(this::mapNewUserState)
            .onErrorReturn(this::onNewUserError);
    }

    // The new-user request only updates newUserState; the goods detail is passed on.
    public static GoodsDetailBean selectGoods(GoodsDetailBean goods, Integer userState) throws Exception {
        return goods;
    }

    public void clearSelectedGoods() {
        // quantity is left as it is; isSameSelection still gives false because goodsDetail is
        // null.
        goodsDetail = null;
        propCombo = null;
    }

    public static Point getScreenLocation(View view) {
        int[] location = new int[2];
        // Screen coordinates of the view's top-left corner.
        view.getLocationOnScreen(location);
        Point ret = new Point();
        ret.set(location[0], location[1]);
        return ret;
    }

    public final boolean isSameSelection(GoodsDetailBean bean) {
        // All four parts must hold; a combo picked for other goods, or no combo at all, gives
        // false and the dialog opens without a prior choice.
        return (goodsDetail != null) && goodsDetail.isSameDefaultSku(bean) && (propCombo != null) && (quantity > 0);
    }

    public final void addToCart(
        final BaseMicroComponentBean component,
        final GoodsDetailBean goods,
        final GoodsSkuBean sku,
        int quantity,
        final Runnable callback
    ) {
        String image = goods.getPicture0();
        AddCartReq.Builder builder = new AddCartReq.Builder();
        // Item and app price both take the SKU's app price. Activity type is 2 when activityId is
        // above 0 and 1 otherwise, so activityId 15 gives 2 and 0 gives 1. The channel code is
        // trackUnit, which is null if setTrackUnit was never called.
        builder
            .setGoodsId2(goods.getId())
            .setSkuId2(sku.getId())
            .setGoodsNameSnapshot2(goods.getName())
            .setOptionsSnapshot2(sku.getOptionSnapshot())
            .setItemPriceSnapshot2(sku.getAppPrice())
            .setAppPriceSnapshot2(sku.getAppPrice())
            .setPictureUrlSnapshot2(image)
            .setActivityType2(goods.getActivityId() > 0 ? 2 : 1)
            .setItemNum2(quantity)
            .setSource2(goods.getGoodsMallVO().getId())
            .setJumpUrl2(goods.getJumpUrl())
            .setMixedPageId2(goods.mixedPageId)
            .setChannelCode2(trackUnit);
        // The activity id is sent only for goods that are not V2.
        if (!goods.isV2()) {
            builder.setActivityId2(goods.getActivityId());
        }

        CartRepository.addToCart(builder.build())
            .subscribe(new HttpRxObserver<Integer>(this + "addGoodsToCart") {

                @Override
                public void onFail(Throwable throwable) {
                    // As in the detail request, server errors show their own message and other
                    // errors a generic one.
                    if (throwable == null) {
                        return;
                    }
                    NLog.e(throwable);
                    if (throwable instanceof ServerException) {
                        ToastUtils.showDefaultToast(((ServerException) throwable).getMessage());
                    } else {
                        ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                    }
                }

                @Override
                public void onValue(Integer aInteger) {
                    // A caller's callback replaces the success toast; the cart count refresh and
                    // tracking run either way.
                    if (callback != null) {
                        callback.run();
                    } else {
                        ToastUtils.showDefaultToast("加入购物车成功");
                    }

                    if (mallService != null) {
                        mallService.updateShopCartNumber();
                    }

                    trackAddToCart(component, goods, sku, quantity);
                }
            });
    }

    public final void trackAddToCart(
        BaseMicroComponentBean component,
        GoodsDetailBean goods,
        GoodsSkuBean sku,
        int quantity
    ) {
        // Any exception while building the event, for example from a null category name, is logged
        // and the event is dropped.
        try {
            MicroShopCartTrackBean bean = new MicroShopCartTrackBean();
            bean.setSource_page_name(sourcePageName);
            bean.setSynetro_id(component.getSyneTroId());
            final String type = component.getType();
            // The string page id is filled only for this component type. synetro_id is always
            // set.
            if ("goodsCategoryPage".equals(type)) {
                bean.setMicro_page_id(component.getTrackerAlias());
            }
            bean.setSource_unit(SyneTroAdapterFactory.getInstance().getTrackerTitle(component));
            bean.setCommodity_id(String.valueOf(goods.getId()));
            // Prices come in hundredths, so 1990 is tracked as 19.9.
            bean.setSell_price(goods.getSellPrice() / 100f);
            bean.setCommodity_name(goods.getName());

            bean.setSku_id(sku.getId());
            bean.setSku_name(sku.getOptionCode());
            bean.setHaitaomall(goods.isHaitaoMall());

            String categoryName = goods.getCategoryName();
            String[] array = categoryName.split("-");
            // Only a name with exactly three parts fills the categories: "A-B-C" does, while "A-B"
            // leaves all three unset.
            if (array.length == 3) {
                bean.setCategory_1(array[0]);
                bean.setCategory_2(array[1]);
                bean.setCategory_3(array[2]);
            }
            bean.setCommodity_price(sku.getPrice() / 100f);
            bean.setSku_num(quantity);
            if (!TextUtils.isEmpty(goods.mixedPageId)) {
                bean.setMixedPageId(goods.mixedPageId);
            }

            Tracker.SyneTroTracker.trackAddToShoppingCart(JsonUtils.toJSONObject(bean));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private Integer mapNewUserState(Boolean status) throws Exception {
        // This runs before zip emits, so onValue sees the fresh state.
        newUserState = status ? 1 : 2;
        return newUserState;
    }

    private Integer onNewUserError(Throwable e) throws Exception {
        newUserState = -1;
        return newUserState;
    }

    public final boolean isNewUser() {
        return newUserState == 1;
    }

    /**
     * Sent as source_page_name; setPageTitle and setSourcePageName both write it, and the last
     * call wins.
     */
    public String sourcePageName;
    /**
     * Sent as the cart request's channel code.
     */
    public String trackUnit;

    public void setTrackUnit(String unit) {
        this.trackUnit = unit;
    }

    /** The page title goes into the add-to-cart event as its source page name. */
    public void setPageTitle(String pageTitle) {
        this.sourcePageName = pageTitle;
    }

    public void setSourcePageName(String name) {
        this.sourcePageName = name;
    }

    public final void animateAddToCart(View fromView, View toView, @DrawableRes int imageResId) {
        // Missing views, a missing host or a destroyed activity skip only the animation, because
        // the cart request is already sent.
        if (fromView == null || toView == null || host == null) {
            return;
        }

        final Activity activity = host.getActivity2();
        if (activity == null || ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }

        Point from = getScreenLocation(fromView);
        Point to = getScreenLocation(toView);
        // The icon is added to the decor view so that it can fly over the whole window.
        final FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cartIconSize, cartIconSize);
        // The margins center the icon on the button: a button at x 300 and 120 wide, with a 72px
        // icon, gives 300 + 60 - 36 = 324.
        lp.leftMargin = from.x + fromView.getWidth() / 2 - cartIconSize / 2;
        lp.topMargin = from.y + fromView.getHeight() / 2 - cartIconSize / 2;
        final MicroShopCartView cart = new MicroShopCartView(activity);
        if (imageResId == 0) {
            imageResId = R.drawable.base_cart_cart;
        }
        cart.setCartIcon(imageResId);
        contentView.addView(cart, lp);
        float startX = 0.0f;
        // The translation is the gap between the two views' top-left corners, so going from (300,
        // 1000) to (900, 150) moves the icon by 600 and -850.
        float endX = to.x - from.x;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(cart, "translationX", startX, endX);
        // Accelerating X with linear Y bends the path into a curve, and the icon also shrinks to
        // 70% over 700ms.
        oa1.setInterpolator(new AccelerateInterpolator());
        float startY = 0;
        float endY = to.y - from.y;
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(cart, "translationY", startY, endY);
        oa2.setInterpolator(new LinearInterpolator());
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(cart, "scaleX", 1, 0.7f);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(cart, "scaleY", 1, 0.7f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(oa1, oa2, oa3, oa4);
        set.setDuration(700);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the icon at the end stops used icons from piling up in the decor view.
                contentView.removeView(cart);
            }
        });
    }

    public final void showSkuDialog(
        final BaseMicroComponentBean component,
        final GoodsDetailBean goods,
        final Runnable callback
    ) {
        try {
            Activity activity = host.getActivity2();
            if (ActivityStackUtils.isActivityDestroyed(activity)) {
                return;
            }
            GoodsSelectionDialog tipsDialog = new GoodsSelectionDialog(activity, component);
            // A matching earlier combo and quantity prefill the dialog; otherwise it opens with no
            // combo and quantity 0.
            if (isSameSelection(goods)) {
                tipsDialog.setGoodsDetail(goods, propCombo, quantity);
            } else {
                tipsDialog.setGoodsDetail(goods, null, 0);
            }
            tipsDialog.setCancelable(true);
            tipsDialog.setOnGoodsSelectedListener(new SkuSelectListener() {

                @Override
                public void onSkuSelected(boolean add, GoodsDetailBean newGoods, GoodsSkuBean sku, int quantity) {
                    // The dialog hands back its own detail, so the page id is copied over again.
                    newGoods.mixedPageId = goods.mixedPageId;
                    addToCart(component, newGoods, sku, quantity, callback);
                }

                @Override
                public void onComboSelected(GoodsDetailBean newGoods, PropComboBean combo, int quantity) {
                    goodsDetail = newGoods;
                    propCombo = combo;
                    // Qualified because the parameter quantity shadows the field.
                    MicroShopCartPresenter.this.quantity = quantity;
                }
            });
            tipsDialog.setCanceledOnTouchOutside(true);
            tipsDialog.show();
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
