/*
 * Supplies the tab titles and the sliding indicator for a MagicIndicator CommonNavigator from a
 * list of strings. Each title view is built on demand from the configuration fields (color, text
 * sizes, bottom padding) as they stand at that moment, so the setters affect only views created
 * afterwards. A tap on a title reports its position to the registered listener.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorSearchAdapter;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorTabTitleView;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AudioPlaying2NavigatorAdapter extends CommonNavigatorAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<String> titles;
    private int titleColor = R.color.base_222222;
    /**
     * Receives the index of a tapped title; while it is null, taps do nothing.
     */
    public ScaleNavigatorSearchAdapter.OnItemClickListener itemClickListener;
    private int indicatorImg;     //滑动指示器
    private int textSize;
    private int bigTextSize;
    /**
     * Raw pixels; zero or a negative value falls back to 4 px in getTitleView.
     */
    private int titlePaddingBottom;

    public AudioPlaying2NavigatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setIndicatorImg(int indicatorImg) {
        this.indicatorImg = indicatorImg;
    }

    public void setTextSize(int textSize, int bigTextSize) {
        this.textSize = textSize;
        this.bigTextSize = bigTextSize;
    }

    public void setTitlePaddingBottom(int titlePaddingBottom) {
        this.titlePaddingBottom = titlePaddingBottom;
    }

    @Override
    public int getCount() {
        // A null list from the constructor or setTitles makes this throw.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ScaleNavigatorTabTitleView simplePagerTitleView = new ScaleNavigatorTabTitleView(context, titleColor);
        // The horizontal padding is 16.5 dp converted to pixels, while the bottom padding is
        // applied as raw pixels.
        int paddingLr = ScreenUtils.dpToPxWithContext(context, 16.5);
        simplePagerTitleView.setPadding(paddingLr, 0, paddingLr, titlePaddingBottom > 0 ? titlePaddingBottom : 4);
        simplePagerTitleView.setText(titles.get(position));
        // Both sizes must be positive; with the default zeros the title view keeps its own sizes.
        if (textSize > 0 && bigTextSize > 0) {
            simplePagerTitleView.setPageTitleTextSize(textSize, bigTextSize);
        }
        // Each view captures its own position, so tapping the third title always reports 2.
        simplePagerTitleView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        AudioPlaying2Indicator linePagerIndicator = null;
        // A positive drawable id selects the image-based indicator; zero, the default, uses the
        // no-image constructor.
        if (indicatorImg > 0) {
            linePagerIndicator = new AudioPlaying2Indicator(context, indicatorImg);
        } else {
            linePagerIndicator = new AudioPlaying2Indicator(context);
        }
        return linePagerIndicator;

    }

    public void setItemClickListener(ScaleNavigatorSearchAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * Only swaps the list reference; views already created keep their old text.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
