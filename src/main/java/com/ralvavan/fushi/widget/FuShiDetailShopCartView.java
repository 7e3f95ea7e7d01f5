package com.ralvavan.fushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.ralvavan.niangaomama.R;

/**
 * The cart button of the recipe detail page, with the count of goods in the cart; the fly-to-cart animation ends on it.
 */
public class FuShiDetailShopCartView extends ToolbarShopCartView {

    public FuShiDetailShopCartView(Context context) {
        super(context);
    }

    public FuShiDetailShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuShiDetailShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fushi_detail_shop_cart_view;
    }
}
