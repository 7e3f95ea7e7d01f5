package mall.ngmm365.com.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height is that of the page shown: setmDisplayHeights gives each page's
 * height and sizes the pager for the current page. While paging, the owner blends the height
 * between two pages through the layout params.
 */
public class DynamicHeightViewPage extends ViewPager {

    private int[] mDisplayHeights;

    public DynamicHeightViewPage(Context context) {
        super(context);
    }

    public DynamicHeightViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmDisplayHeights(int[] displayHeights) {
        this.mDisplayHeights = displayHeights;
        int current = getCurrentItem();
        if (displayHeights == null || current >= displayHeights.length) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = displayHeights[current];
            setLayoutParams(params);
        }
    }
}
