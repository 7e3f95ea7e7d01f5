/*
 * Builds a bar with a search entry and a shopping-cart button and forwards both clicks to a single
 * SuspensionListener supplied by the host. Clicks go through ThrottledClickListener. The cart
 * badge count is pushed in from outside through setCartNumber.
 */
package com.ralvavan.fushi.home.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import click.ThrottledClickListener;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;

public class FoodSuspensionBar extends LinearLayout {
    public final ToolbarShopCartView shopCartView;
    /**
     * Read at click time, so clicks before setListener, or after it is set to null, do nothing.
     */
    public SuspensionListener listener;

    public FoodSuspensionBar(Context context) {
        this(context, null);
    }

    public FoodSuspensionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoodSuspensionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.fushi_home_widget_complementary_suspension, this);
        // Both views come from the layout inflated just above; their ids must exist in it, or the
        // listeners below would be set on null.
        LinearLayout searchView = findViewById(id.ll_search_parent_channel_index_suspension);
        TextView searchTipView = findViewById(id.searchTip);
        searchView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (listener != null) {
                    listener.onSearchClick();
                }
            }
        });
        shopCartView = findViewById(id.shop_cart_view);
        shopCartView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (listener != null) {
                    listener.onCartClick();
                }
            }
        });

        // The search hint text is filled in through AppPreferences, and only here in the
        // constructor.
        AppPreferences.setSearchTipsHint(searchTipView,4);
    }

    public void setCartNumber(int num) {
        shopCartView.setNumber(num);
    }

    public void setListener(SuspensionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react to the two bar actions; each method runs once per throttled
     * click on its view.
     */
    public interface SuspensionListener {
        void onSearchClick();

        void onCartClick();
    }
}
