/*
 * Layout that holds a ViewPager and, for two or more pages, a row of dot indicators centred near
 * its bottom. setAdapter installs the adapter, rebuilds the dots with dot 0 highlighted and keeps
 * the other pages alive off-screen. The page listener then moves the highlight and asks the
 * callback to pause video whenever the selected page changes. currentPage is shared between
 * buildDots, which resets it to 0, and the listener, which compares each new page against it.
 */
package com.dorrotor.base_lib.widget.viewpager.coursevp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import player.PlayerCallback;

public class MathCourseViewPager extends RelativeLayout {
    public ViewPager viewPager;

    public LinearLayout dotsContainer;

    public Context context;

    public int currentPage;

    /**
     * Optional; it is told to pause video on each page change.
     */
    public PlayerCallback scrollListener;

    public Boolean firstDotSelected = false;


    public MathCourseViewPager(Context context) {
        this(context, null);
    }

    public MathCourseViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathCourseViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The pager is created and added before the listener is attached, because bindPageListener
        // uses it.
        initViews(context);
        bindPageListener();
    }

    public final void initViews(Context context) {
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager);
    }

    public final void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reacts once the page has really changed. currentPage starts at 0, so callbacks on
                // page 0 change nothing at first.
                if (currentPage != position) {
                    currentPage = position;
                    highlightDot(position);

                    if (scrollListener != null) {
                        scrollListener.pauseVideo();
                    }
                }
            }
        });
    }

    /**
     * size is the number of pages; any previous dots are cleared first.
     */
    public void buildDots(int size) {
        if(this.dotsContainer != null){
            this.dotsContainer.removeAllViews();
        }
        // With zero or one page, no indicator row is built and an earlier container is left empty.
        if (size == 0 || size == 1) return;

        this.dotsContainer = new LinearLayout(context);
        ImageView indicator = null;
        for (int i = 0; i < size; i++) {
            indicator = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Each dot gets a 7 dp left margin, which spaces the row.
            lp.leftMargin = ScreenUtils.intDpToPxWithContext(context, 7);
            lp.gravity = Gravity.CENTER;
            indicator.setLayoutParams(lp);
            indicator.setBackgroundResource(R.drawable.base_math_carousel_point_normal);
            this.dotsContainer.addView(indicator);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The row sits bottom-centre, 18 dp above the lower edge.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, 0, 0, ScreenUtils.intDpToPxWithContext(context, 18));
        this.dotsContainer.setLayoutParams(lp);
        addView(this.dotsContainer);

        ImageView firstChild = (ImageView)this.dotsContainer.getChildAt(0);
        // Each build follows setAdapter, which puts the pager back on page 0, so dot 0 is
        // highlighted.
        currentPage = 0;
        firstDotSelected = true;
        firstChild.setBackgroundResource(R.drawable.base_math_carousel_point_choose);
    }

    /**
     * Highlights the dot at position and resets all others; a position with no dot leaves every
     * dot normal.
     */
    public void highlightDot(int position) {
        if (dotsContainer == null) {
            return;
        }
        int count = dotsContainer.getChildCount();
        ImageView child = null;
        for (int i = 0; i < count; i++) {
            child = (ImageView) dotsContainer.getChildAt(i);
            if (i == position) {
                child.setBackgroundResource(R.drawable.base_math_carousel_point_choose);
            } else {
                child.setBackgroundResource(R.drawable.base_math_carousel_point_normal);
            }
        }
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    public void setAdapter(PagerAdapter adapter, int dotsNum) {
        viewPager.setAdapter(adapter);
        buildDots(dotsNum);
        // Keeps every other page alive: 4 pages give a limit of 3, so no page is destroyed while
        // swiping. With 0 or 1 pages, the pager's default limit stays.
        if(dotsNum > 1){
            viewPager.setOffscreenPageLimit(dotsNum - 1);
        }
    }

    public void setScrollListener(PlayerCallback listener) {
        this.scrollListener = listener;
    }
}
