/*
 * Shows a ViewPager of fragments under a MagicIndicator tab strip. The child views are found and
 * the lists created in onFinishInflate, so the view must be inflated from XML before updateTabs
 * runs. updateTabs copies the titles and fragments into the view's own lists. It rebuilds the tab
 * strip only when there are two or more titles, and creates the pager adapter once, on the first
 * call. Tab taps go through selectTab, which moves the pager and then notifies the optional
 * TabClickListener.
 */
package mall.dorrotor.com.freecourse.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.SearchNavigatorAdapter;

public class FreeCourseTabContentView extends LinearLayout {

    public final Context context;

    public MagicIndicator indicator;
    public ViewPager viewPager;

    /**
     * Owned lists filled by updateTabs; the pager adapter reads fragments live, so later changes
     * to the caller's lists do not reach the pager.
     */
    public List<String> titles;
    public List<BaseFragment> fragments;

    public FragmentPagerAdapter pagerAdapter;

    public TabClickListener tabClickListener;

    public FreeCourseTabContentView(Context context) {
        this(context, null);
    }

    public FreeCourseTabContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeCourseTabContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        indicator = findViewById(R.id.content_free_course_bottom_view_indicator);
        viewPager = findViewById(R.id.content_free_course_bottom_view_pager);

        // Links the indicator to the pager so page swipes move the tab highlight and the strip
        // scrolls with the pager.
        ViewPagerHelper.bind(indicator, viewPager);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public void setCurrentItem(int index) {
        // Any exception from the pager is caught and printed, so a bad index does not crash the
        // caller.
        try {
            viewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIndicatorMarginTop(int pxValue) {
        // Zero or negative values are ignored, so a margin already in place cannot be cleared this
        // way; the cast assumes the indicator sits directly in a LinearLayout.
        if (indicator != null && pxValue > 0) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) indicator.getLayoutParams();

            layoutParams.topMargin = pxValue;
            indicator.setLayoutParams(layoutParams);
        }
    }

    public void updateTabs(FragmentManager fragmentManager,
                           List<String> tabs,
                           List<BaseFragment> fragments) {

        NLog.info("FreeCourseTwoTabBottomView", "updateView(" + tabs.size() + " , " + fragments.size() + ")");

        this.titles.clear();
        this.titles.addAll(tabs);

        this.fragments.clear();
        this.fragments.addAll(fragments);

        // With fewer than two titles, for example a single tab, the strip is hidden and only the
        // pager shows.
        if (ListUtils.sizeOf(this.titles) < 2) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);

            CommonNavigator navigator = new CommonNavigator(context);
            SearchNavigatorAdapter adapter = new SearchNavigatorAdapter(this.titles);
            adapter.setBottomPadding(DensityUtils.intDpToPx(8));
            adapter.setPageTitleTextSize(14, 14);
            adapter.setItemClickListener(this::selectTab);

            navigator.setAdapter(adapter);
            // Adjust mode spreads the titles across the full width instead of letting them scroll.
            navigator.setAdjustMode(true);
            indicator.setNavigator(navigator);

            LinearLayout linearLayoutTitle = navigator.getTitleContainer();
            linearLayoutTitle.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The divider draws no colour; its reported 25dp width only adds a gap between
            // neighbouring titles.
            linearLayoutTitle.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return DensityUtils.intDpToPxWithContext(context, 25);
                }
            });

            // Binds again because the indicator now has a new navigator that must follow the
            // pager.
            ViewPagerHelper.bind(indicator, viewPager);
        }

        if (pagerAdapter == null) {
            // Created once with the first fragmentManager; later calls reuse it and ignore the
            // manager passed. Only the visible fragment is moved to the resumed state.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public int getCount() {
                    return FreeCourseTabContentView.this.fragments.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return FreeCourseTabContentView.this.fragments.get(position);
                }
            };
            viewPager.setAdapter(pagerAdapter);
        }

        // Makes the pager pick up the new count and fragments on every call, including the first.
        pagerAdapter.notifyDataSetChanged();
    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        if (tabClickListener != null) {
            // Reports the tapped index and the title found for it by ListUtils.getOrNull.
            tabClickListener.onTabClick(index, ListUtils.getOrNull(titles, index));
        }
    }

    public interface TabClickListener {

        void onTabClick(int index, String title);

    }

    /**
     * 切换tab事件
     */
    public void setOnTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }


}
