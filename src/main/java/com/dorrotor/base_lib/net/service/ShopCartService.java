/*
 * Declares two cart endpoints. One reads an Integer with a VoidReq body, and the other posts an
 * AddCartReq and also gets an Integer back.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShopCartService {
    @POST("cart/query/itemnumber")
    Observable<BaseResponse<Integer>> queryShopCartNum_ob(@Body VoidReq req);

    @POST("cart/add")
    Observable<BaseResponse<Integer>> addCart(@Body AddCartReq req);
}
