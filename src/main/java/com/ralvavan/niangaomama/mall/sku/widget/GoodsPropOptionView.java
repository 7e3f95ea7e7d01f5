/*
 * Option chip that carries its option index and the stock counted for it; GoodsPropView fills both
 * and reads the stock on each tap, so until stock is set the default 0 makes a tap report it out
 * of stock.
 */
package com.ralvavan.niangaomama.mall.sku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class GoodsPropOptionView extends LinearLayout {

    public GoodsPropOptionView(Context context) {
        super(context);
    }

    /**
     * Stays -1 until bindProp assigns the option's position.
     */
    public int optionIndex = -1;
    public int stock;

    public int getOptionIndex() {
        return optionIndex;
    }

    public int getStock() {
        return stock;
    }

    public void setOptionIndex(int optionIndex) {
        this.optionIndex = optionIndex;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public GoodsPropOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPropOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
