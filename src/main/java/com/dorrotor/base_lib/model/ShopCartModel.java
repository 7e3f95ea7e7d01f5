/*
 * Static calls for the shopping cart: reading the item count and adding items.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.vip_profit_track.VipProfitTracker;

import io.reactivex.Observable;

public class ShopCartModel {

    /**
     * 查询有多少购物车数量
     * @return
     */
    public static Observable<Integer> queryShopCartNum(){
        return ServiceFactory.getServiceFactory()
                .getShopCartService()
                .queryShopCartNum_ob(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * A non-null request has cd1 and cd2 overwritten with the values VipProfitTracker holds at
     * call time, replacing anything the caller set. A null request is passed to the service as it
     * is.
     */
    public static Observable<Integer> addCart(AddCartReq req){
        if(req!=null){
            req.setCd1(VipProfitTracker.INSTANCE.getCd1());
            req.setCd2(VipProfitTracker.INSTANCE.getCd2());
        }
        return ServiceFactory.getServiceFactory()
                .getShopCartService()
                .addCart(req)
                .compose(RxHelper.handleResult());
    }

}
