/*
 * An order list screen with two pager tabs. Page 0 lists orders of types 2 and 3, and page 1 lists
 * type 1. onCreate injects route extras and creates a TradeListPresenter bound to this activity.
 * It then sets up the status bar, pager and indicator, and asks the presenter for the red-point
 * state, which comes back through setRedPointVisible. Each page change resets the red point for
 * that position and posts a FlagHolder on the event bus. List loading is done by each
 * TradeListFragment with its own presenter, and most view callbacks here are empty.
 */
package com.dorrotor.niangaomama.learn.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.ListUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.model.FlagHolder;
import app.eventbus.EventBusHelper;
import ui.indicator.LineNavigatorAdapter;
import ui.indicator.OnTabClickListener;

/**
 * 订单列表
 */
@Route(path = "/learn/trade")
public class LearnTradeListActivity extends BaseActivity implements OnTabClickListener, TradeListView {
    public MagicIndicator indicator;
    public ViewPager viewPager;
    /**
     * Held so initImmersionBar9 can reuse it and onDestroy can drop it.
     */
    public ImmersionBar immersionBar28;
    public LinearLayout redPointLayout;
    public TradeListPresenter presenter;

    @Autowired
    public int tabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here and again in injectExtras; both run before initView reads tabIndex.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.learn_activity_trade_list);

        // Created before initView and loadTradeList, because the page listener and the red-point
        // fetch both call it.
        if (null == presenter) {
            presenter = new TradeListPresenter(this);
        }
        injectExtras();
        initImmersionBar9();
        // initView must run before loadTradeList so that redPointLayout exists when the presenter
        // reports the red-point state.
        initView();
        loadTradeList();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar28 = null;
    }

    public final void injectExtras() {
        ARouter.getInstance().inject(this);
    }

    public final void initView() {
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        redPointLayout = (LinearLayout) findViewById(R.id.ll_red_point);
        initViewPager();
        initTabIndicator();
        // The pager adapter is set inside initViewPager before this bind, so the indicator follows
        // an already populated pager.
        ViewPagerHelper.bind(indicator, viewPager);

        // Example: tabIndex 1 selects page 1, while 0, 2 or -1 select page 0.
        if (tabIndex == 1) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public final void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The fragment order must match the title order in initTabIndicator: index 0 holds types
        // {2, 3} under the first title, and index 1 holds type {1} under the second.
        TradeListFragment finishFragment = TradeListFragment.newInstance(new int[]{2, 3});
        TradeListFragment waitFragment = TradeListFragment.newInstance(new int[]{1});
        fragmentList.add(finishFragment);
        fragmentList.add(waitFragment);
        FragmentPagerAdapter pagerAdapter = new TradePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position goes to the presenter first, and then an empty FlagHolder
                // event is posted.
                presenter.resetRedPoint(position);
                showEmptyWaiting();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public final void initTabIndicator() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("已发货");
        titleList.add("待发货");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Passing this as the tab listener routes tab clicks to onTitleClick.
        LineNavigatorAdapter modeNavigatorAdapter = new LineNavigatorAdapter(titleList, this);
        // The indicator line is 25 dp, converted to pixels for this screen.
        modeNavigatorAdapter.setLineWidth(UIUtil.dip2px(this, 25.0));
        commonNavigator.setAdapter(modeNavigatorAdapter);
        // Adjust mode spreads the two tabs evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
    }

    public final void initImmersionBar9() {
        // Reuses an existing ImmersionBar instead of creating a new one on each call.
        if (null == immersionBar28) {
            immersionBar28 = ImmersionBar.with(this);
        }
        // Fits the title bar below the status bar and switches the status bar to dark icons.
        immersionBar28.titleBar(R.id.titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    public final void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public void onTitleClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void loadTradeList() {
        presenter.fetchRedPoint();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showEmptyWaiting() {
        // A new FlagHolder is posted on every page change; subscribers decide what it means.
        FlagHolder holder = new FlagHolder();
        EventBusHelper.post(holder);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showContent() {

    }

    /**
     * redPointLayout comes from initView; GONE removes it from the layout instead of leaving a
     * blank space.
     */
    @Override
    public void setRedPointVisible(boolean isVisible) {
        if (isVisible) {
            redPointLayout.setVisibility(View.VISIBLE);
        } else {
            redPointLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Holds every page fragment in a list that the activity builds up front.
     */
    public static class TradePagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments;

        public TradePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The page count is the size of the fragment list, which is 2 here.
            return ListUtils.sizeOf(fragments);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // position must be within 0 to size - 1.
            return fragments.get(position);
        }
    }
}
