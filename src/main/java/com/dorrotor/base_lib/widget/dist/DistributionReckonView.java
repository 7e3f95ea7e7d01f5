/*
 * A FrameLayout that shows or hides a formatted pending amount. onFinishInflate finds the price
 * TextView among its inflated children. showReckonAmount therefore depends on the view having been
 * inflated from a layout that contains that id.
 */
package com.dorrotor.base_lib.widget.dist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.MoneyUtils;
import com.ralvavan.niangaomama.R;

public class DistributionReckonView extends FrameLayout {

    public TextView priceText;
    public Context context;

    public DistributionReckonView(@NonNull Context context) {
        this(context, null);
    }

    public DistributionReckonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DistributionReckonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Positive amounts make the view visible and place the MoneyUtils output into the string
     * resource template; zero or negative hides the view and clears the text.
     */
    public void showReckonAmount(long reckonAmount) {
        if (reckonAmount > 0) {
            setVisibility(View.VISIBLE);
            // A formatting failure is only printed, which leaves the view visible with its
            // previous text.
            try {
                priceText.setText(String.format(context.getResources().getString(R.string.base_distribution_reckon_text), MoneyUtils.format(reckonAmount)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVisibility(View.GONE);
            priceText.setText("");
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        priceText = findViewById(R.id.base_dist_reckon_text_price);
    }
}
