/*
 * Builds tab title views for a navigator from a list of strings and supplies no indicator, since
 * getIndicator returns null. Titles longer than two characters share one width. That width is
 * measured once, from the first such title passed to getTitleView, at the bold selected size plus
 * 5 dp on each side, and cached on the adapter. Shorter titles get a fixed 45 dp. Each title turns
 * bold at the larger size when selected and shrinks back when deselected. A tap passes its index
 * to the optional ItemClickListener and to the analytics click helper.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FoodMenuIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Held by reference, and getCount reads its size directly, so it must not be null.
     */
    public List<String> titles;
    public ItemClickListener itemClickListener;
    public final int normalColor = Color.parseColor("#80000000");
    @ColorRes
    public final int selectedColorRes = R.color.base_222222;
    public final float normalTextSize = 12f;
    public final float selectedTextSize = 18f;

    //超过两个字的tab 宽度相同
    public int cachedTitleWidth = 0;

    public FoodMenuIndicatorAdapter(List<String> cardNameList) {
        this.titles = cardNameList;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        MyTitleView titleView = new MyTitleView(context);
        final String title = titles.get(index);
        // A null or empty title gets a view with no text, no width and no click handler.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 2) {
                // Measures with the view's own paint after switching it to the selected size and
                // fake bold, so the width fits the selected look. Example: 60 px of text at a
                // density where 5 dp is 10 px gives 60 + 20 = 80 px.
                if (cachedTitleWidth == 0) {
                    titleView.setTextSize(selectedTextSize);
                    TextPaint textPaint = titleView.getPaint();
                    if (textPaint != null) {
                        textPaint.setFakeBoldText(true);

                        float titleWidth = textPaint.measureText(title);
                        cachedTitleWidth = (int) titleWidth + ScreenUtils.intDpToPx(5) * 2;
                    }
                }
                // If the paint was null nothing was cached, so the 72 dp fallback applies.
                titleView.setWidth(cachedTitleWidth == 0 ? ScreenUtils.intDpToPx(72) : cachedTitleWidth);
            } else {
                titleView.setWidth(ScreenUtils.intDpToPx(45));
            }
            titleView.setText(title);
            titleView.setOnClickListener(v -> dispatchItemClick(index,v));
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * The annotation and the trackViewOnClick call report the tap to the analytics SDK after the
     * listener has run.
     */
    @SensorsDataInstrumented
    private void dispatchItemClick(int index, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class MyTitleView extends SimplePagerTitleView {

        public MyTitleView(Context context) {
            super(context);
            initView();
        }

        /**
         * With zero padding, the whole width set in getTitleView is available for text.
         */
        public final void initView() {
            setPadding(0, 0, 0, 0);
            setNormalColor(normalColor);
            setSelectedColor(ContextCompat.getColor(getContext(), selectedColorRes));
            setTextSize(normalTextSize);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            setScale(false);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setScale(true);
        }

        /**
         * Boldness and size always change together, switching between the adapter's 12 and 18
         * constants.
         */
        public void setScale(boolean isSelected) {
            getPaint().setFakeBoldText(isSelected);
            setTextSize(isSelected ? selectedTextSize:normalTextSize);
        }
    }
}
