/*
 * Supplies MagicIndicator's CommonNavigator with one scaling tab title per string in titles, plus
 * a single indicator. Text sizes, bottom padding, title color and the indicator image are stored
 * in fields and read only when the navigator asks for views, so they must be set before those
 * views are built. A tab click reports its position to an optional listener and to the analytics
 * helper. The indicator is an image-based SearchIndicator when an image resource is set, and a
 * FuShiIndicator otherwise.
 */
package com.dorrotor.base_lib.widget.indicator.fushi;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorTabTitleView;
import com.dorrotor.base_lib.widget.indicator.SearchIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ScaleNavigatorFuShiAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private OnItemClickListener itemClickListener;
    private int indicatorColor = R.color.base_3ACDDE;
    private int titleColor = R.color.base_222222;
    private int indicatorImg; //指示箭头
    private int textSize; //text大小
    private int bigTextSize; //选中text大小
    private int titlePaddingBottom; //底部padding

    public ScaleNavigatorFuShiAdapter(Context context, List<String> titles) {
        this.titles = titles;
    }

    public void setIndicatorImg(int indicatorImg) {
        this.indicatorImg = indicatorImg;
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     * @param bigTextSize
     */
    public void setTextSize(int textSize, int bigTextSize) {
        this.textSize = textSize;
        this.bigTextSize = bigTextSize;
    }

    /**
     * 设置文字底部的padding
     *
     * @param titlePaddingBottom
     */
    public void setTitlePaddingBottom(int titlePaddingBottom) {
        this.titlePaddingBottom = titlePaddingBottom;
    }

    @Override
    public int getCount() {
        // titles must be non-null, since the count comes straight from it.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // titleColor is read here at construction, so setTitleColor affects only views built
        // afterwards.
        ScaleNavigatorTabTitleView tabTitleView = new ScaleNavigatorTabTitleView(context, titleColor);
        //左右边距为16.5dp
        int textHorizontalPaddingSize = ScreenUtils.dip2px(context, 16.5);
        // A non-positive bottom padding falls back to 4, which setPadding takes as pixels, while
        // the horizontal padding is converted from 16.5 dp.
        int paddingBottom = titlePaddingBottom <= 0 ? 4 : titlePaddingBottom;
        tabTitleView.setPadding(textHorizontalPaddingSize, 0, textHorizontalPaddingSize, paddingBottom);
        tabTitleView.setText(titles.get(position));
        // Both sizes must be positive to apply. Otherwise the title view keeps its own default
        // sizes.
        if (textSize > 0 && bigTextSize > 0) {
            tabTitleView.setPageTitleTextSize(textSize, bigTextSize);
        }
        tabTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab. The listener field is read at click time, so a
                // listener set after the views exist still receives clicks.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return tabTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Resource ids are positive, so the default of 0 means no indicator image was set.
        if (indicatorImg > 0) {
            return new SearchIndicator(context, indicatorImg);
        } else {
            return new FuShiIndicator(context);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        // Only swaps the list reference. The navigator sees the new titles the next time it
        // queries getCount and getTitleView.
        this.titles = titles;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
