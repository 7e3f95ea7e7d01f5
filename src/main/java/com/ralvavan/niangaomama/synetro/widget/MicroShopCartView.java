package com.ralvavan.niangaomama.synetro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.ralvavan.niangaomama.R;

/**
 * 电商购物车按钮
 */

public class MicroShopCartView extends FrameLayout {

    /**
     * initView assigns this in every constructor, so setCartIcon can be called right after
     * construction.
     */
    public ImageView cartIcon;


    public MicroShopCartView(Context context) {
        super(context);
        initView(context);
    }

    public MicroShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicroShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With a root and no attach flag, the layout is added as a child of this view.
        LayoutInflater.from(context).inflate(R.layout.library_micro_layout_widget_shopcart, this);
        cartIcon = findViewById(R.id.iv_goods_cart);
    }

    public void setCartIcon(@DrawableRes int iconResId) {
        cartIcon.setImageResource(iconResId);
    }

    /**
     * Colours the button behind the cart icon with a colour string such as "#FF4F58". An empty
     * string keeps the current colour; a malformed one throws from Color.parseColor.
     */
    public void setCartBackgroundColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        int bgColor = Color.parseColor(color);
        // A shaped background keeps its shape and only takes the colour.
        if (cartIcon.getBackground() != null) {
            cartIcon.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        } else {
            cartIcon.setBackgroundColor(bgColor);
        }
    }


}
