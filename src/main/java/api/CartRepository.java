/*
 * Static calls to the cart API, one adding an item from a caller-built AddCartReq and one reading
 * the cart count. Both emit the unwrapped Integer result through handleResult.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

public class CartRepository {

    public static Observable<Integer> addToCart(AddCartReq reqData) {
        return ServiceManager.getInstance().getCartApi().addCart(reqData).compose(RxHelper.handleResult());
    }

    public static Observable<Integer> getCartCount() {
        return ServiceManager.getInstance().getCartApi().getCartCount(new VoidReq()).compose(RxHelper.handleResult());
    }
}
