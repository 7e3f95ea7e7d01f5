/*
 * Declares the cart endpoints as a Retrofit interface. Each method posts a converter-serialized
 * body and returns a cold Observable, so nothing is sent until a caller subscribes.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CartApi {

    /*购物车：加购*/
    @POST("cart/add")
    Observable<BaseResponse<Integer>> addToCart(@Body AddCartReq req);

    //查询购物车数量
    @POST("cart/query/itemnumber")
    Observable<BaseResponse<Integer>> queryCartItemNumber(@Body VoidReq req);

    // Further calls of this service, under the names its callers use.

    @POST("cart/add")
    Observable<BaseResponse<Integer>> addCart(@Body AddCartReq req);

    /**
     * Sends the same request as queryCartItemNumber, and the count comes wrapped in BaseResponse.
     */
    @POST("cart/query/itemnumber")
    Observable<BaseResponse<Integer>> getCartCount(@Body VoidReq req);
}
