/*
 * Supplies the tab titles and the indicator for a magic-indicator common navigator. getCount
 * reports how many titles there are, getTitleView builds one scaling title view per position, and
 * getIndicator builds an AudioPlaying2Indicator. Sizes, heights and padding set through the
 * setters take effect only in views created after they are set. Zero or negative values fall back
 * to defaults. Taps are throttled and passed on with the tab's position.
 */
package learn.audioplay.title;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorTabTitleView;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget.AudioPlaying2Indicator;
import com.ralvavan.niangaomama.R;

import java.util.List;

import click.ThrottledClickListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import ui.indicator.SearchNavigatorAdapter;

/**
 * <p>
 *     音频播放页标题适配器
 * </p>
 */
public class AudioPlayingTitleAdapter extends CommonNavigatorAdapter {

    /**
     * getCount and getTitleView both read this list, so it must be non-null and hold one entry per
     * tab.
     */
    public List<String> titles;

    @ColorRes
    public int titleColorRes = R.color.base_222222;

    /**
     * Both sizes are applied only when both are positive; while either is 0, the title view keeps
     * its own sizes.
     */
    public int normalTextSize;
    public int selectedTextSize;

    /**
     * Zero or less makes getIndicator use the indicator's constructor without a height.
     */
    public int indicatorHeight;
    /**
     * Passed straight to setPadding, so it is in pixels; zero or less falls back to 4.
     */
    public int bottomPadding;

    /**
     * May be null, in which case taps on titles are ignored.
     */
    public SearchNavigatorAdapter.OnItemClickListener itemClickListener;

    public AudioPlayingTitleAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
    }

    public void setPageTitleTextSize(int selectedTextSize, int normalTextSize) {
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (indicatorHeight > 0) {
            return new AudioPlaying2Indicator(context, indicatorHeight);
        }else {
            return new AudioPlaying2Indicator(context);
        }
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context,titleColorRes);
        // Converts 16.5dp to pixels and uses it for both the left and the right padding.
        int leftRight = ScreenUtils.dpToPxWithContext(context, 16.5d);
        // For example, bottomPadding 0 gives a bottom padding of 4 px, while 12 gives 12 px.
        titleView.setPadding(leftRight, 0, leftRight, bottomPadding > 0 ? bottomPadding : 4);
        titleView.setText(titles.get(position));
        if (selectedTextSize > 0 && normalTextSize > 0) {
            titleView.setPageTitleTextSize(selectedTextSize, normalTextSize);
        }
        // position is final, so each listener keeps the index of its own tab and reports it on a
        // throttled tap.
        titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return titleView;
    }

    public void setItemClickListener(SearchNavigatorAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
