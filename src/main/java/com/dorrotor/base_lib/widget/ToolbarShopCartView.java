/*
 * Cart icon with a count badge, inflated from a layout in every constructor; setNumber shows the
 * count or hides the badge.
 */
package com.dorrotor.base_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

public class ToolbarShopCartView extends FrameLayout {

    public TextView numberText;
    public ImageView cartIcon;

    public ToolbarShopCartView(Context context) {
        super(context);
        initView(context);
    }

    public ToolbarShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolbarShopCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // getLayoutId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are set.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        numberText = findViewById(R.id.btn_shopcar_number);
        cartIcon = findViewById(R.id.iv_shopcar);
    }

    public int getLayoutId() {
        return R.layout.base_layout_widget_shopcart;
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        if (numberText != null) {
            // Counts of 0 or less hide the badge but keep its space, and the text is still set.
            numberText.setVisibility(number > 0 ? VISIBLE : INVISIBLE);
            // Example: 150 shows "99+", while 99 shows "99".
            if (number > 99) {
                numberText.setText("99+");
            } else {
                numberText.setText(String.valueOf(number));
            }
        }
    }
}
