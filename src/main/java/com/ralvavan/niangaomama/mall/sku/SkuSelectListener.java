/*
 * Callback that receives a selection result: either a PropComboBean of option indexes or a chosen
 * GoodsSkuBean, each with a quantity.
 */
package com.ralvavan.niangaomama.mall.sku;

import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;

public interface SkuSelectListener {

    void onComboSelected(GoodsDetailBean skuBean, PropComboBean comboBean, int quantity);

    void onSkuSelected(boolean isFreemode, GoodsDetailBean mainSku, GoodsSkuBean selectSku, int quantity);

}
