/*
 * Gives the presenter its activity and the cart view that animations target.
 */
package com.ralvavan.niangaomama.synetro.shopcart;

import android.app.Activity;
import android.view.View;

public interface ShopCartHost {

    Activity getActivity2();

    View getCartView();

}
