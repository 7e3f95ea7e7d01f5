/*
 * Builds a tab strip of ScaleNavigatorTabTitleView titles over a SearchIndicator. Every look
 * setting is kept in a field that is read each time a view is built. The icon, triangle width and
 * bitmap baseline apply only when positive, and a page text size applies only when both size and
 * unit are positive. Padding setters ignore negatives. Clicks are throttled and report the tab
 * index to the optional listener.
 */
package ui.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.ColorRes;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorTabTitleView;
import com.dorrotor.base_lib.widget.indicator.SearchIndicator;
import com.ralvavan.niangaomama.R;

import java.util.List;

import click.ThrottledClickListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SearchNavigatorAdapter extends CommonNavigatorAdapter {

    public List<String> titles;
    @ColorRes
    public int selectedColor = R.color.base_222222;
    @ColorRes
    public int normalColor = R.color.base_black999;
    public boolean scalable = false;
    /**
     * 16.5 dp is converted once, when the adapter is created. By contrast, bottomPadding's default
     * of 4 is in raw pixels.
     */
    public int rightPadding = ScreenUtils.dpToPx(16.5D);
    public int leftPadding = ScreenUtils.dpToPx(16.5D);
    public int bottomPadding = 4;
    /**
     * Zero by default, which selects the SearchIndicator constructor that takes no icon.
     */
    public int iconRes;
    public float bitmapBaseline = 0;
    public int triangleWidth;
    public int pageTextSize;
    public int pageTextSizeUnit;

    public SearchNavigatorAdapter.OnItemClickListener listener;
    public boolean bold = false;

    public void setBold(boolean bold){
        this.bold = bold;
    }


    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setBitmapBaseline(float bitmapBaseline) {
        this.bitmapBaseline = bitmapBaseline;
    }

    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
    }


    public SearchNavigatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setNormalColor(int normalColor){
        this.normalColor = normalColor;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        SearchIndicator indicator;
        // Zero and negative values count as unset, so the indicator keeps its own defaults for the
        // icon, triangle width and baseline.
        if (iconRes > 0) {
            indicator = new SearchIndicator(context, iconRes);
        } else {
            indicator = new SearchIndicator(context);
        }

        if (triangleWidth > 0) {
            indicator.setTriangleWidth(triangleWidth);
        }
        if (bitmapBaseline > 0) {
            indicator.setBitmapHeightBaseline(bitmapBaseline);
        }
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context, selectedColor, normalColor);
        titleView.setPadding(leftPadding, 0, rightPadding, bottomPadding);
        titleView.setScalable(scalable);
        titleView.setText(titles.get(index));

        // Both size and unit must be positive. For example, a unit of 0 leaves the view's default
        // text size even when the size is set.
        if (pageTextSize > 0 && pageTextSizeUnit > 0) {
            titleView.setPageTitleTextSize(pageTextSize, pageTextSizeUnit);
        }

        // Bold uses the sans-serif-medium family at normal style rather than a bold style flag.
        if (bold){
            titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        // Unlike the other adapters, this handler makes no analytics call. Clicks pass through
        // ThrottledClickListener, and a null listener means they are ignored.
        titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
        return titleView;
    }

    /**
     * The values are only stored here; getTitleView reads them for each new view.
     */
    public void setPageTitleTextSize(int textSize, int unit) {
        pageTextSize = textSize;
        pageTextSizeUnit = unit;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setBottomPadding(int bottomPadding) {
        // A negative value is ignored and the previous padding kept; zero is accepted.
        if (bottomPadding >= 0) {
            this.bottomPadding = bottomPadding;
        }
    }

    public void setLeftPadding(int leftPadding) {
        if (leftPadding >= 0) {
            this.leftPadding = leftPadding;
        }
    }

    public void setRightPadding(int rightPadding) {
        if (rightPadding >= 0) {
            this.rightPadding = rightPadding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(SearchNavigatorAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
