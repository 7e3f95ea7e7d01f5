package com.ralvavan.niangaomama.synetro.listener;

import android.view.View;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;

/**
 * Told when the cart button of a goods item in a micro component is tapped.
 */
public interface MicroGoodsAddCartListener {
    void onClickAddCart(BaseMicroComponentBean componentBean, MicroGoodsBean goodsBean, View cartView);
}
