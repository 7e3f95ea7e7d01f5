/*
 * Shows a single title line in a LinearLayout inflated from the same item layout as
 * FoodMenuNowLinearLayout; setData only replaces that title text.
 */
package com.ralvavan.fushi.home.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;

public class FoodMenuIndicator extends LinearLayout {

    public TextView titleView;

    public FoodMenuIndicator(Context context) {
        this(context, null);
    }

    public FoodMenuIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodMenuIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The title is looked up only after the layout is inflated into this view; in the other
        // order titleView would be null.
        View.inflate(context, R.layout.fushi_item_food_menu_now, this);
        initViews();
    }

    public final void initViews() {
        titleView = findViewById(id.title);
    }

    public void setData(String title) {
        titleView.setText(title);
    }
}
