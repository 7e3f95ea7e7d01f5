/*
 * Hosts the multi-tab search result screen. Six tabs (all, knowledge, goods, courses, recipes,
 * posts) are kept in a SparseArray keyed by SearchResultEnum type, turned into a list for the
 * indicator's title adapter, and paged by a lazy adapter that gets fragments from
 * SearchFragmentFactory by position. setupViewPager creates one AllSearchResultViewModel and hands
 * it to every tab fragment; loadData, which runs after it, observes that model's result list. When
 * results arrive, onSearchAllLoaded writes per-category counts into the tabs, sends tracking
 * events and rebuilds the navigator while keeping the current tab. Page changes are copied into
 * fromType, which the base class returns when the screen closes.
 */
package com.dorrotor.niangaomama.search.searchresult;

import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.net.res.search.SearchAllResponse;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.niangaomama.search.result.viewmodel.AllSearchResultViewModel;

import app.exposure2.Tracker;
import app.search3.SearchResultTypeListener;
import app.tabs.TabTitleAdapter;
import search.SearchFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/search/result")
public class SearchResultActivity extends SearchResultBaseActivity implements SearchResultTypeListener {

    /**
     * Each type value is both the SparseArray key and the pager position, so the values must stay
     * 0 to 5 with no gaps for toList and setCurrentItem to line up.
     */
    public enum SearchResultEnum {
        ALL(0),
        BAIKE(1),
        GOOD(2),
        COURSE(3),
        RECIPE(4),
        POST(5);

        public final int type;

        SearchResultEnum(int type) {
            this.type = type;
        }

        public static int getTypeId(SearchResultEnum resultEnum) {
            return resultEnum.type;
        }
    }

    /**
     * Holds a title and a result count per tab type; every count starts at 0 and only
     * onSearchAllLoaded raises it.
     */
    public SparseArray<Pair<String, Integer>> tabs;

    public AllSearchResultViewModel viewModel;

    @Override
    public void setupViewPager() {
        // Created here because the same instance is passed to every tab fragment below, and
        // loadData, which observes it, runs only after setupViewPager.
        viewModel = new AllSearchResultViewModel(searchKey);

        tabs = new SparseArray<>();
        tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.ALL), new Pair<>("全部",0));
        tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.BAIKE), new Pair<>("知识",0));
        tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.GOOD), new Pair<>("商品",0));
        tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.COURSE), new Pair<>("课程",0));
        tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.RECIPE), new Pair<>("辅食",0));
        tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.POST), new Pair<>("帖子",0));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(toList(tabs));
        tabTitleAdapter.setItemClickListener(index -> selectTab(index));
        commonNavigator.setAdapter(tabTitleAdapter);
        indicator.setNavigator(commonNavigator);
        pagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(ViewGroup container, int position) {
                // The position is passed through unchanged, so it matches the tab keys put above,
                // e.g. position 3 is the course tab.
                return SearchFragmentFactory.createSearchFragment(position, searchKey, search_source , relatedData, viewModel);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        };

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        ViewPagerHelper.bind(indicator, viewPager);
        //跳转到指定的tab.
        viewPager.setCurrentItem(fromType);
    }

    @Override
    public void loadData() {
        super.loadData();
        // viewModel is null only when setupViewPager has not run. The observer is registered
        // before the load starts, so the loaded list reaches onSearchAllLoaded.
        if(viewModel != null) {
            viewModel.getResultList().observe(this, this::onSearchAllLoaded);
            viewModel.loadSearchAllData(searchKey);
        }
    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Reads keys 0 to size-1 in order, so it relies on the keys being contiguous from 0; a missing
     * key would add a null entry to the list.
     */
    public final List<Pair<String, Integer>> toList(SparseArray<Pair<String, Integer>> tabs) {
        List<Pair<String, Integer>> list = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            list.add(tabs.get(i));
        }
        return list;
    }

    @Override
    public void onSearchType(SearchResultEnum type) {
        // The type value is used directly as the page index.
        viewPager.setCurrentItem(SearchResultEnum.getTypeId(type));
    }

    /**
     * An entry with a null or zero total, or a null type, leaves its tab untouched, so that tab
     * keeps count 0. Response type codes are not tab keys: a response of type 2 with total 15
     * replaces key GOOD (2) with ("商品", 15), type 5 maps to RECIPE (4) and type 6 maps to POST
     * (5). Type 4 has no tab and is only tracked.
     */
    public void onSearchAllLoaded(List<SearchAllResponse> result) {
        if (result == null) {
            return;
        }

        for (SearchAllResponse response : result) {
            Integer total = response.getTotalNumber();
            if (total == null || total == 0) {
                continue;
            }
            // A missing search version is reported to tracking as 0.
            int searchVersion = response.getSearchVersion() == null ? 0 : response.getSearchVersion();
            Integer type = response.getType();
            if (type == null) {
                continue;
            }
            String name = null;
            switch (type) {
                case 1:
                    name = "知识";
                    tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.BAIKE), new Pair<>(name, total));
                    Tracker.SearchTracker.trackSearchResultDetail(searchKey, searchVersion, "全部_知识", response.getBaikeNodeList(), relatedData, search_source);
                    break;
                case 2:
                    name = "商品";
                    tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.GOOD), new Pair<>(name, total));
                    Tracker.SearchTracker.trackSearchResultDetail(searchKey, searchVersion, "全部_商品", response.getGoodsList(), relatedData, search_source);
                    break;
                case 3:
                    name = "课程";
                    tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.COURSE), new Pair<>(name, total));
                    Tracker.SearchTracker.trackSearchResultDetail(searchKey, searchVersion, "全部_课程", response.getCourseList(), relatedData, search_source);
                    break;
                case 4:
                    Tracker.SearchTracker.trackSearchResultDetail(searchKey, searchVersion, "全部_听书", response.getWeekBookList(), relatedData, search_source);
                    break;
                case 5:
                    name = "辅食";
                    tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.RECIPE), new Pair<>(name, total));
                    Tracker.SearchTracker.trackSearchResultDetail(searchKey, searchVersion, "全部_辅食", response.getRecipeList(), relatedData, search_source);
                    break;
                case 6:
                    name = "帖子";
                    tabs.put(SearchResultEnum.getTypeId(SearchResultEnum.POST), new Pair<>(name, total));
                    Tracker.SearchTracker.trackSearchResultDetail(searchKey, searchVersion, "全部_笔记", response.getPostList(), relatedData, search_source);
                    break;
                default:
                    break;
            }
        }

        // 用最新的数量重建导航，并保持当前选中的 tab
        int selectIndex = viewPager.getCurrentItem();
        List<Pair<String, Integer>> tabList = toList(tabs);
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(tabList);
        // The listener is set again because the title adapter is new.
        tabTitleAdapter.setItemClickListener(tabItemClickIndex -> {
            selectTabItem(tabItemClickIndex);
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(tabTitleAdapter);
        indicator.setNavigator(commonNavigator);
        // The new navigator does not know the pager's position, so the page that was current
        // before the rebuild is pushed to the indicator.
        indicator.onPageSelected(selectIndex);
        // After 500 ms, turns off reselect-on-layout for this navigator, so its later layout
        // passes do not reselect a tab.
        viewPager.postDelayed(() -> disableReselectOnLayout(commonNavigator), 500);
    }

    public static AllSearchResultViewModel getViewModel(SearchResultActivity activity) {
        return activity.viewModel;
    }

    public static SparseArray getTabs(SearchResultActivity activity) {
        return activity.tabs;
    }

    private void selectTabItem(int index) {
        viewPager.setCurrentItem(index);
    }

    public static void disableReselectOnLayout(CommonNavigator commonNavigator) {
        commonNavigator.setReselectWhenLayout(false);
    }

    @Override
    public void initView() {
        super.initView();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps fromType equal to the visible tab, so the base class's back and close
                // handlers return it as result_from_type.
                fromType = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
