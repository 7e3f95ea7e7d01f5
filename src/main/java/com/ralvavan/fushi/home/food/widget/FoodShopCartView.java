package com.ralvavan.fushi.home.food.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.ralvavan.niangaomama.R;

/**
 * The cart button at the bottom of the complementary-food home, with the count of goods in the cart.
 */
public class FoodShopCartView extends ToolbarShopCartView {

    public FoodShopCartView(Context context) {
        super(context);
    }

    public FoodShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fushi_shop_cart_view;
    }
}
