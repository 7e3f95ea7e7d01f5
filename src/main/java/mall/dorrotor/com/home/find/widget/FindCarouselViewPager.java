/*
 * Wraps a CarouselViewPager in a RelativeLayout and draws a row of indicator dots in its
 * bottom-right corner. The inner pager is created in code and added as the first child, and
 * setAdapter hands the adapter to it. The pager then calls setIndicatorCount on the first attach
 * and selectIndicator on each page change. The dot row is built only for two or more banners, and
 * the first dot is highlighted only the first time the row is built.
 */
package mall.dorrotor.com.home.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.utils.DensityUtils;
import com.ralvavan.niangaomama.R;

public class FindCarouselViewPager extends RelativeLayout {

    public CarouselViewPager viewPager;
    public LinearLayout indicatorLayout;
    public Context context;
    /**
     * Starts false and is set by the first setIndicatorCount that builds dots, so later builds do
     * not highlight dot 0 again.
     */
    public Boolean indicatorsInitialized = false;

    public FindCarouselViewPager(Context context) {
        this(context, null);
    }

    public FindCarouselViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindCarouselViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        viewPager = new CarouselViewPager(context);
        // Until setIndicatorCount runs, this row has no dots, so selectIndicator finds zero
        // children and changes nothing.
        indicatorLayout = new LinearLayout(this.context);
        addView(viewPager);
    }

    public void setIndicatorCount(int indicatorCount) {

        // No dots are built for zero or one banner, which matches the pager not rotating in those
        // cases.
        if (indicatorCount == 0 || indicatorCount == 1) {
            return;
        }
        // Each call builds a new row and replaces the field, so selectIndicator works on the
        // latest row.
        indicatorLayout = new LinearLayout(this.context);
        for (int index = 0; index < indicatorCount; index++) {
            ImageView point = new ImageView(this.context);
            LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // A 5 dp left margin spaces the dots apart.
            pointLp.leftMargin = DensityUtils.intDpToPxWithContext(this.context, 5);
            pointLp.gravity = Gravity.CENTER;
            point.setLayoutParams(pointLp);
            point.setBackgroundResource(R.drawable.home_carousel_point_normal);
            indicatorLayout.addView(point);
        }

        LayoutParams centerLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(ALIGN_PARENT_BOTTOM);
        centerLp.addRule(ALIGN_PARENT_RIGHT);
        // With ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, these margins place the row 15 dp in
        // from the right edge and 10 dp above the bottom.
        centerLp.setMargins(DensityUtils.intDpToPxWithContext(this.context, 15),
                DensityUtils.intDpToPxWithContext(this.context, 10),
                DensityUtils.intDpToPxWithContext(this.context, 15),
                DensityUtils.intDpToPxWithContext(this.context, 10));
        indicatorLayout.setLayoutParams(centerLp);
        addView(indicatorLayout);
        // Child 0 always exists here, because the count is at least 2 at this point.
        ImageView defaultIndicator = (ImageView) indicatorLayout.getChildAt(0);
        if (!indicatorsInitialized) {
            indicatorsInitialized = true;
            defaultIndicator.setBackgroundResource(R.drawable.home_carousel_point_choose);
        }
    }

    public void selectIndicator(int selectIndex) {
        // Example: with 3 dots and selectIndex 1, dot 1 gets the chosen drawable and dots 0 and 2
        // get the normal one; an index past the count leaves every dot normal.
        int indicatorCount = indicatorLayout.getChildCount();
        for (int index = 0; index < indicatorCount; index++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(index);
            if (index == selectIndex) {
                indicator.setBackgroundResource(R.drawable.home_carousel_point_choose);
            } else {
                indicator.setBackgroundResource(R.drawable.home_carousel_point_normal);
            }
        }
    }

    public CarouselViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(CarouselViewPagerAdapter carouselViewPagerAdapter) {
        // viewPager is created in the constructor, so the adapter is normally passed through.
        if (viewPager != null) {
            viewPager.attachAdapter(viewPager, carouselViewPagerAdapter);
        }
    }
}
