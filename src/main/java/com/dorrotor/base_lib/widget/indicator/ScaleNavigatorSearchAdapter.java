/*
 * Configures MagicIndicator's CommonNavigator for search tabs. Each title becomes a
 * ScaleNavigatorTabTitleView with selected and normal colors, padding, and optional text sizes and
 * font, and the indicator is a SearchIndicator that can be built from an image. The setters only
 * store values, which getTitleView and getIndicator read when the navigator builds views, so
 * configuration must come first. Numeric options use zero to keep the view's default: the image,
 * image width, height baseline and text sizes are applied only when positive. Clicks pass the tab
 * index to an optional listener.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ScaleNavigatorSearchAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    public OnItemClickListener itemClickListener;
    /**
     * Zero until set; only a positive value selects the SearchIndicator constructor that takes it.
     */
    private int indicatorImg;
    private int indicatorImgWidth;
    private int bigTextSize;
    private int textSize;
    private int titleColor = R.color.base_222222;
    private int normalColor = R.color.base_black999;
    private boolean scalable = false;
    /**
     * Left and right padding start at 16.5dp, converted to pixels when the adapter is created,
     * while the bottom padding is 4 raw pixels.
     */
    private int titlePaddingRight = ScreenUtils.dp2px(16.5);
    private int titlePaddingLeft = ScreenUtils.dp2px(16.5);
    private int titlePaddingBottom = 4;
    private float indicatorImgHeightBaseline = 0f;
    private boolean fontFamilyMedium = false;

    public void setIndicatorImg(int img) {
        this.indicatorImg = img;
    }

    public void setIndicatorImgWidth(int indicatorImgWidth) {
        this.indicatorImgWidth = indicatorImgWidth;
    }

    public void setIndicatorImgHeightBaseline(float indicatorImgHeightBaseline) {
        this.indicatorImgHeightBaseline = indicatorImgHeightBaseline;
    }

    public void setTextSize(int textSize, int bigTextSize) {
        this.textSize = textSize;
        this.bigTextSize = bigTextSize;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    /**
     * 设置标题的底部边距
     * @param titlePaddingBottom
     */
    public void setTitlePaddingBottom(int titlePaddingBottom) {
        // A negative value is ignored and the previous padding is kept; the left and right setters
        // follow the same rule.
        if(titlePaddingBottom >= 0){
            this.titlePaddingBottom = titlePaddingBottom;
        }
    }

    /**
     * 设置标题的右边距
     * @param padding
     */
    public void setTitlePaddingRight(int padding) {
        if (padding >=0){
            titlePaddingRight = padding;
        }
    }

    /**
     * 设置标题的左边距
     * @param padding
     */
    public void setTitlePaddingLeft(int padding) {
        if (padding >=0){
            titlePaddingLeft = padding;
        }
    }

    /**
     * 更改字体为roboto-medium
     * @param fontFamilyMedium
     */
    public void setFontFamilyMedium(boolean fontFamilyMedium){
        this.fontFamilyMedium = fontFamilyMedium;
    }


    /**
     * 设置选中标题的字体颜色
     * @param titleColor
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }


    public ScaleNavigatorSearchAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context, titleColor, normalColor);
        titleView.setPadding(titlePaddingLeft,0,titlePaddingRight,titlePaddingBottom);
        titleView.setScalable(scalable);
        titleView.setText(titles.get(i));
        // Both sizes must be positive; if only one was set, for example setTextSize(14, 0), the
        // title view keeps its own sizes.
        if(textSize>0&&bigTextSize>0){
            titleView.setPageTitleTextSize(textSize,bigTextSize);
        }
        if (fontFamilyMedium) {
            // Switches to the platform's sans-serif-medium family; when the flag is false, the
            // view's typeface is left as it is.
            titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        titleView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(i);
                }
            }
        });

        return titleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        SearchIndicator indicator;
        // An image id of zero or less falls back to SearchIndicator's constructor that takes no
        // image.
        if(indicatorImg>0){
            indicator = new SearchIndicator(context,indicatorImg);
        }else {
            indicator = new SearchIndicator(context);
        }
        if(indicatorImgWidth>0){
            indicator.setTriangleWidth(indicatorImgWidth);
        }
        // The default 0f never passes this check, so the indicator keeps its own baseline unless a
        // positive value was set.
        if(indicatorImgHeightBaseline>0f){
            indicator.setBitmapHeightBaseline(indicatorImgHeightBaseline);
        }
        return indicator;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
