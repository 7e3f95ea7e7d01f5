/*
 * Handles a tap on a goods item in the live room's shop list. It fetches the goods detail and the
 * user's new-user status in parallel, checks whether the goods can be sold to this user, and then
 * either opens a web page or shows a SKU selection dialog. The dialog's result leads to an
 * add-to-cart request or a web checkout page, and each is followed by a tracking event. The
 * new-user status and the last combo chosen in the dialog are kept in fields, so they are
 * remembered only as long as this presenter instance lives.
 */
package com.ralvavan.live.shop;

import model.AddCartEvent;

import android.app.Activity;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailReq;
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.live.shop.track.LiveAddShopCartTrackBean;
import com.ralvavan.live.shop.track.LiveGoodsBuyTrackBean;
import com.ralvavan.niangaomama.mall.sku.GoodsSelectionDialog;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;
import com.ralvavan.niangaomama.mall.sku.SkuSelectListener;

import api.CartRepository;

import app.ServiceManager;

import app.config.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

/**
 * Holds per-instance state shared between the network callbacks and the dialog listener; callers
 * should keep one instance per screen so cached values can be reused.
 */
public class LiveGoodsPresenter {

    private final Activity activity;


    /**
     * New-user status: -1 unknown or failed, 1 new user, 2 not a new user. Only the value 2 is
     * cached and skips the network on later taps.
     */
    private int newUserState = -1;

    public LiveGoodsPresenter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Builds a detail request from the goods and activity ids; RxHelper.handleResult turns the
     * server response into the bean or an error for the subscriber.
     */
    private Observable<GoodsDetailBean> requestGoodsDetail(long goodsId, long activityId) {
        GoodsDetailReq req = new GoodsDetailReq();
        req.setGoodsId(goodsId);
        req.setActivityId(activityId);
        return ServiceManager.getInstance().getAddressService().getGoodsDetail(req)
                .compose(RxHelper.handleResult());
    }


    /**
     * The server is asked again whenever the state is -1 or 1, so only a known "not new" answer is
     * reused.
     */
    private Observable<Integer> queryNewUserState(long userId) {
        if (newUserState == 2) {
            // 已缓存
            return Observable.just(newUserState).observeOn(AndroidSchedulers.mainThread());
        }
        // The map stores the answer in newUserState as a side effect before zip combines it, and
        // onErrorReturn turns any failure into -1 so the zipped stream still completes.
        return ServiceManager.getInstance().getAddressService().queryNewUser(new GoodsNewUserReq(userId))
                .compose(RxHelper.handleResult())
                .map(this::updateNewUserState)
                .onErrorReturn(this::onNewUserError);
    }

    /**
     * Maps the server Boolean to the state codes: true to 1, false to 2, null to -1. The returned
     * value is ignored by combineGoodsDetail, and callers read the field instead.
     */
    private Integer updateNewUserState(Boolean aBoolean) throws Exception {
        if (aBoolean == null) {
            newUserState = -1;
        } else if (aBoolean) {
            newUserState = 1;
        } else {
            newUserState = 2;
        }
        return newUserState;
    }

    //query New User Error
    private Integer onNewUserError(Throwable throwable) throws Exception {
        // Resets to unknown, so isNewUser() returns false and new-user-only goods are refused
        // after a failed lookup.
        newUserState = -1;
        return -1;
    }

    /**
     * Last goods, combo and quantity chosen in the dialog, written by onComboSelected and read by
     * isSameSelectedGoods to restore the selection on the next tap.
     */
    private GoodsDetailBean goodsDetail;
    private PropComboBean propCombo;
    private int quantity;


    /**
     * Zip waits for both requests, so newUserState is already updated when onValue runs. A detail
     * failure goes to onFail, while a new-user failure never does.
     */
    public void onClickShopCart(QueryLiveGoodsListBean.MallGoods goods) {
        long userId = UserPrefs.getUserId();
        Observable.zip(
                requestGoodsDetail(goods.getGoodsId(), goods.getActivityId()),
                queryNewUserState(userId),
                LiveGoodsPresenter::combineGoodsDetail
        ).subscribe(new HttpRxObserver<GoodsDetailBean>(activity, "LiveGoodsPresenter onClickShopCart") {
            @Override
            public void onFail(Throwable e) {
                if (e == null) return;
                NLog.e(e);
                // ServerException messages come from the server and are shown as is; any other
                // failure shows the fixed local message.
                if (e instanceof ServerException) {
                    // 服务端返回的失败
                    ToastUtils2.showDefaultToast(e.getMessage());
                } else {
                    // 本地异常（可能是网络请求失败，也可能是后面的处理 onError）
                    ToastUtils2.showDefaultToast("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onValue(GoodsDetailBean goodsDetailBean) {
                // Checks run in this order and each one stops at the first failure with a toast:
                // off shelves, removed, no stock, new-user-only activity for a user who is not
                // new, new-user goods that cannot be added to the cart, and no SKUs. Virtual goods
                // open a web page instead of the dialog.
                if (goodsDetailBean == null) return;
                if (goodsDetailBean.isStatusOffShelves()) {
                    ToastUtils2.showDefaultToast("\u5546\u54c1\u5df2\u4e0b\u67b6");
                    return;
                }
                if (goodsDetailBean.isStatusRemoved()) {
                    ToastUtils2.showDefaultToast("\u5546\u54c1\u5df2\u5931\u6548");
                    return;
                }
                if (goodsDetailBean.getStock() <= 0) {
                    ToastUtils2.showDefaultToast("\u5546\u54c1\u5df2\u552e\u7f44\uff0c\u6b63\u5728\u52aa\u529b\u5907\u8d27\u4e2d");
                    return;
                }
                // An activityJoinUser value of 1 marks goods limited to new users; any other value
                // skips both new-user checks.
                if (!isNewUser() && goodsDetailBean.getActivityJoinUser() == 1) {
                    ToastUtils2.showDefaultToast("\u4ec5\u9650\u65b0\u7528\u6237\u8d2d\u4e70");
                    return;
                }
                if (isNewUser() && goodsDetailBean.getActivityJoinUser() == 1 && !goodsDetailBean.canAddCart()) {
                    ToastUtils2.showDefaultToast("\u8be5\u5546\u54c1\u4e0d\u652f\u6301\u52a0\u5165\u8d2d\u7269\u8f66");
                    return;
                }
                // CollectionUtils.sizeOf is used here so a missing SKU list is handled as an empty
                // one.
                if (CollectionUtils.sizeOf(goodsDetailBean.getSkus()) == 0) {
                    ToastUtils2.showDefaultToast("\u6ca1\u6709\u53ef\u9009\u7684SKU");
                    return;
                }
                if (goodsDetailBean.isVirtual()) {
                    RouteHelper.buildWebPage(ApiUrls.goodsUrl(goods.getGoodsId(), goods.getActivityId()))
                            .navigation(activity);
                    return;
                }
                showSkuDialog(goodsDetailBean);
            }
        });
    }

    /**
     * Only passes the detail through; the Integer exists so zip can wait for the new-user query.
     */
    private static GoodsDetailBean combineGoodsDetail(GoodsDetailBean goodsDetailBean, Integer newUser) throws Exception {
        return goodsDetailBean;
    }

    /**
     * Restores the earlier choice only for the same goods id with a combo and a quantity above
     * zero, e.g. reopening goods 12 after choosing 2 of a combo restores that choice, while
     * opening goods 13 starts empty.
     */
    private boolean isSameSelectedGoods(GoodsDetailBean goodsDetailBean) {
        return goodsDetail != null
                && goodsDetail.getId() == goodsDetailBean.getId()
                && propCombo != null
                && quantity > 0;
    }

    private boolean isNewUser() {
        return newUserState == 1;
    }

    private void showSkuDialog(GoodsDetailBean goodsDetailBean) {
        try {
            // The request may return after the activity has gone, and showing a dialog on a
            // destroyed activity would fail, so it returns early.
            if (ActivityStackUtils.isActivityDestroyed(activity)) {
                return;
            }
            GoodsSelectionDialog infoDialog = new GoodsSelectionDialog(activity);
            infoDialog.setCollapsed(true);
            // Passing null and 0 opens the dialog with nothing selected.
            if (isSameSelectedGoods(goodsDetailBean)) {
                infoDialog.setGoodsDetail(goodsDetailBean, propCombo, quantity);
            } else {
                infoDialog.setGoodsDetail(goodsDetailBean, null, 0);
            }
            infoDialog.setCancelable(true);
            infoDialog.setOnGoodsSelectedListener(new SkuSelectListener() {
                @Override
                public void onSkuSelected(boolean isAddCart, GoodsDetailBean goodsDetail, GoodsSkuBean sku, int count) {
                    // isAddCart chooses the path: true sends a cart request, false opens the
                    // checkout page directly.
                    if (isAddCart) {
                        addGoodsToCart(goodsDetail, sku, count);
                    } else {
                        buyNow(goodsDetail, sku, count);
                    }
                }

                @Override
                public void onComboSelected(GoodsDetailBean goodsDetail, PropComboBean combo, int count) {
                    // Updated on each combo change in the dialog, even if the user then cancels,
                    // so the next open of the same goods restores it.
                    LiveGoodsPresenter.this.goodsDetail = goodsDetail;
                    LiveGoodsPresenter.this.propCombo = combo;
                    LiveGoodsPresenter.this.quantity = count;
                }
            });
            infoDialog.setCanceledOnTouchOutside(true);
            infoDialog.show();
        } catch (Exception exception) {
            NLog.e(exception);
        }
    }

    /**
     * Builds the cart request from snapshots of the detail and SKU. Both item price and app price
     * take sku.getAppPrice().
     */
    private void addGoodsToCart(GoodsDetailBean goodsDetail, GoodsSkuBean sku, int count) {
        String picture0 = goodsDetail.getPicture0();
        AddCartReq.Builder builder = new AddCartReq.Builder()
                .setGoodsId2(goodsDetail.getId())
                .setSkuId2(sku.getId())
                .setGoodsNameSnapshot2(goodsDetail.getName())
                .setOptionsSnapshot2(sku.getOptionSnapshot())
                .setItemPriceSnapshot2(sku.getAppPrice())
                .setAppPriceSnapshot2(sku.getAppPrice()) // 商品app价格
                .setPictureUrlSnapshot2(picture0) // 商品主图片
                .setItemNum2(count) // 加入数量
                .setActivityType2(goodsDetail.getActivityId() > 0 ? 2 : 1)
                .setSource2(goodsDetail.getGoodsMallVO().getId())
                .setJumpUrl2(goodsDetail.getJumpUrl());
        // V2 goods are sent without an activity id, even when one is set.
        if (!goodsDetail.isV2()) {
            builder.setActivityId2(goodsDetail.getActivityId());   // 活动id
        }
        CartRepository.addToCart(builder.build())
                .subscribe(new HttpRxObserver<Integer>(activity, "addGoodsToCart") {
                    @Override
                    public void onFail(Throwable e) {
                        if (e == null) return;
                        NLog.e(e);
                        // Server errors show their own message. Other failures show a generic one.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                        } else {
                            ToastUtils2.showDefaultToast("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }

                    @Override
                    public void onValue(Integer integerResponse) {
                        // The event and tracking run only after the server confirms the add;
                        // failures skip both.
                        ToastUtils2.showDefaultToast("\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f");

                        // 发送加入购物车成功消息
                        EventBusHelper.post(new AddCartEvent());

                        // 埋点
                        trackAddShopCart(goodsDetail, sku, count);
                    }

                });
    }


    /**
     * Builds the checkout URL by hand. For example id 12, sku 34 and quantity 2 give baseUrl +
     * "trade/check?id=12&skuId=34&num=2&fromCart=false&couponId=max&virtualFlag=false&actionType=buy".
     */
    private void buyNow(GoodsDetailBean goodsDetail, GoodsSkuBean sku, int quantity) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.baseUrl())
                .append("trade/check?")
                .append("id=")
                .append(goodsDetail.getId())
                .append("&skuId=")
                .append(sku.getId())
                .append("&num=")
                .append(quantity)
                .append("&fromCart=false&couponId=max&virtualFlag=false&actionType=buy");
        // Same rule as the cart request: activityId is added only when it is above zero and the
        // goods are not V2.
        if (goodsDetail.getActivityId() > 0 && !goodsDetail.isV2()) {
            builder.append("&activityId=")
                    .append(goodsDetail.getActivityId());
        }

        // 跳转
        RouteHelper.buildWebPage(builder.toString())
                .navigation(activity);

        // 埋点
        trackBuy(goodsDetail, sku, quantity);
    }


    /**
     * Prices are divided by 100.0f, so a sellPrice of 1999 is reported as 19.99. The whole body is
     * wrapped so a tracking error is only logged and never affects the cart flow.
     */
    private void trackAddShopCart(GoodsDetailBean goodsDetail, GoodsSkuBean sku, int quantity) {
        try {
            LiveAddShopCartTrackBean trackBean = new LiveAddShopCartTrackBean();
            trackBean.setSource_page_name("\u76f4\u64ad\u95f4\u9875");
            trackBean.setRefer_page_name("\u76f4\u64ad\u95f4\u9875");
            trackBean.setHaitaomall(goodsDetail.isHaitaoMall());
            trackBean.setCommodity_id(String.valueOf(goodsDetail.getId()));
            trackBean.setSell_price((goodsDetail.getSellPrice() / 100.0f));
            trackBean.setCommodity_name(goodsDetail.getName());
            trackBean.setSku_id(sku.getId());
            trackBean.setSku_name(sku.getOptionCode());
            // Category levels are set only when the name splits into exactly three parts, e.g.
            // "A-B-C"; names with two or four parts leave all three empty.
            String[] arr = goodsDetail.getCategoryName().split("-");
            if (arr.length == 3) {
                trackBean.setCategory_1(arr[0]);
                trackBean.setCategory_2(arr[1]);
                trackBean.setCategory_3(arr[2]);
            }
            trackBean.setCommodity_price((sku.getPrice() / 100.0f));
            trackBean.setSku_num(quantity);
            // All three category id fields get the same getCategoryId() value.
            trackBean.setCategory_id_1(String.valueOf(goodsDetail.getCategoryId()));
            trackBean.setCategory_id_2(String.valueOf(goodsDetail.getCategoryId()));
            trackBean.setCategory_id_3(String.valueOf(goodsDetail.getCategoryId()));
            Tracker.LiveTracker.trackEventByName(Tracker.LiveTracker.addToShoppingcartEvent, JsonUtils.toJSONObject(trackBean));
        } catch (Exception e) {
            NLog.e(e);
        }

    }

    /**
     * Unlike the cart event, commodity_price here is the total for the line: a price of 1500 with
     * quantity 2 gives 30.0.
     */
    private void trackBuy(GoodsDetailBean goodsDetail, GoodsSkuBean sku, int quantity) {
        try {
            LiveGoodsBuyTrackBean trackBean = new LiveGoodsBuyTrackBean();
            trackBean.setSource_page_name("\u76f4\u64ad\u95f4\u9875");
            trackBean.setRefer_page_name("\u76f4\u64ad\u95f4\u9875");
            trackBean.setHaitaomall(goodsDetail.isHaitaoMall());
            trackBean.setSku_id(sku.getId());
            trackBean.setSku_name(sku.getOptionCode());
            trackBean.setSku_num(quantity);
            trackBean.setCommodity_id(String.valueOf(goodsDetail.getId()));
            trackBean.setCommodity_name(goodsDetail.getName());
            // The price is multiplied by the quantity before dividing by 100.0f.
            trackBean.setCommodity_price((sku.getPrice() * quantity / 100.0f));
            String[] arr = goodsDetail.getCategoryName().split("-");
            if (arr.length == 3) {
                trackBean.setCategory_1(arr[0]);
                trackBean.setCategory_2(arr[1]);
                trackBean.setCategory_3(arr[2]);
            }
            trackBean.setCategory_id_1(String.valueOf(goodsDetail.getCategoryId()));
            trackBean.setCategory_id_2(String.valueOf(goodsDetail.getCategoryId()));
            trackBean.setCategory_id_3(String.valueOf(goodsDetail.getCategoryId()));
            Tracker.LiveTracker.trackEventByName(Tracker.LiveTracker.buyInstantlyEvent, JsonUtils.toJSONObject(trackBean));
        } catch (Exception e) {
            // Tracking runs after navigation has started, so an error here is only logged and the
            // checkout page still opens.
            NLog.e(e);
        }
    }
}
