/*
 * Shows the current page number and page count in an inflated layout at the bottom right of the
 * slider's FrameLayout. Each onCountChanged with two or more pages swaps in a fresh layout and
 * carries the visible position text over. onIndexSelected writes the one-based page number.
 */
package com.ralvavan.niangaomama.synetro.component.slider.widget;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

@SuppressWarnings("all")
@SuppressLint("NonConstantResourceId")
public class TextIndicator implements SliderViewPager.IndicatorListener {
    private FrameLayout parentView;
    private Context mContext;
    private TextView tvPosition;
    private TextView tvCount;
    /**
     * Set on the first layout built, after which the position text is carried over instead of
     * reset.
     */
    private Boolean hasSetFirstPoint = false;
    private LinearLayout indicatorLayout;

    public TextIndicator(Context mContext, FrameLayout parentView) {
        this.mContext = mContext;
        this.parentView = parentView;
    }

    @Override
    public void onCountChanged(int count) {
        // With zero or one page nothing changes, so a layout from an earlier count stays on
        // screen.
        if (count == 0 || count == 1) {
            return;
        }
        // Read before the old layout is replaced, since tvPosition is reassigned below.
        CharSequence shownPosition = tvPosition != null ? tvPosition.getText() : "1";
        if (indicatorLayout != null) {
            parentView.removeView(indicatorLayout);
        }
        // attachToRoot false returns the layout root itself, which is added below with its own
        // params.
        indicatorLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.library_micro_widget_slider_text_indicator, parentView,false);
        tvPosition = indicatorLayout.findViewById(R.id.tv_position);
        tvCount = indicatorLayout.findViewById(R.id.tv_count);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // 26dp from the right edge and 10dp from the bottom, converted to pixels.
        params.rightMargin = ScreenUtils.dpToPx(26);
        params.bottomMargin = ScreenUtils.dpToPx(10);
        indicatorLayout.setLayoutParams(params);
        parentView.addView(indicatorLayout);


        // "1" is written only on the first updateCount. Later calls carry over whatever position
        // was already shown.
        if (!hasSetFirstPoint) {
            hasSetFirstPoint = true;
            tvPosition.setText("1");
        } else {
            tvPosition.setText(shownPosition);
        }
        tvCount.setText(String.valueOf(count));
    }

    @Override
    public void onIndexSelected(int position) {
        // Null until a count of two or more has built the layout, so earlier selections show
        // nothing; position 0 is shown as 1.
        if (tvPosition != null) {
            tvPosition.setText(String.valueOf(position + 1));
        }
    }
}
