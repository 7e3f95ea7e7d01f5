/*
 * Hosts the recipe and knowledge collection tabs in a lazy view pager, with a tab indicator above
 * it. onCreate sets the layout, injects routing, styles the status bar, finds the views, and then
 * calls initTitleBar. initTitleBar builds the pager and binds the indicator to it. Each tab
 * fragment gets a pick listener that reports the item count of its first load. Once both tabs have
 * reported, the pager moves to the knowledge tab only if recipes came back empty and knowledge did
 * not. Every page selection sends an exposure event and a click event to the tracker.
 */
package com.dorrotor.app.person.collect;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.collect.foodfragment.CollectFoodFragment;
import com.dorrotor.app.person.collect.knowfragment.CollectKnowFragment;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyViewPager;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.CollectNavigatorAdapter;

import app.exposure2.Tracker;

@Route(path = "/person/collect")
public class CollectListNewActivity extends BaseStatusActivity {
    public TitleBar titleBar;

    public MagicIndicator magicIndicator;

    public List<CollectBaseFragment> fragments;
    public ArrayList<String> titles;
    public ImmersionBar immersionBar5;

    public LazyViewPager viewPager;

    /**
     * Null means the tab has not reported yet. True or false records whether that first report had
     * any items. Both fields must be non-null before selectKnowTabIfNeeded can act.
     */
    public Boolean foodLoaded = null;
    public Boolean knowLoaded = null;


    /**
     * Only the first report is recorded, so a second listener attached to a restored fragment
     * cannot overwrite the result.
     */
    private void onFoodDataReady(int itemCount) {
        if (foodLoaded == null) {
            foodLoaded = itemCount > 0;
            selectKnowTabIfNeeded();
        }

    }

    private void onKnowDataReady(int itemCount) {
        if (knowLoaded == null) {
            knowLoaded = itemCount > 0;
            selectKnowTabIfNeeded();
        }
    }

    private void onTabItemClick(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Worked example: recipes report 0, so foodLoaded is false and knowLoaded is still null, and
     * nothing happens. Knowledge then reports 3, so knowLoaded is true and the pager moves to item
     * 1. If recipes had reported 5 instead, the pager would stay on item 0. The null checks come
     * before the unboxing comparisons, which keeps those comparisons from throwing.
     */
    public final void selectKnowTabIfNeeded() {
        if (knowLoaded!=null
                && foodLoaded!=null
                && knowLoaded
                && !foodLoaded

                && viewPager!=null) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Positions outside 0 to 2 send no event.
     */
    public final void trackTabClick(int position){
        switch (position){
            case 0://食谱
                Tracker.common.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .pageName("我的收藏页")
                        .pageTitle("我的收藏页_食谱")
                        .elementName("食谱")
                );
                break;
            case 1://知识
                Tracker.common.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .pageName("我的收藏页")
                        .pageTitle("我的收藏页_知识")
                        .elementName("知识")
                );
                break;
            case 2://帖子
                Tracker.common.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .pageName("我的收藏页")
                        .pageTitle("我的收藏页_帖子")
                        .elementName("帖子")
                );
                break;
        }
    }

    /**
     * Sends a page-view event named after the tab. Unknown positions are ignored.
     */
    public final void trackTabExposure(int position){
        switch (position){
            case 0://食谱
                Tracker.common.trackPageViewByName(
                        "我的收藏页_食谱",
                        "我的收藏页"
                );
                break;
            case 1://知识
                Tracker.common.trackPageViewByName(
                        "我的收藏页_知识",
                        "我的收藏页"
                );
                break;
            case 2://帖子
                Tracker.common.trackPageViewByName(
                        "我的收藏页_帖子",
                        "我的收藏页"
                );
                break;
        }
    }

    /**
     * Besides setting up the title bar, this builds the pager. Binding the indicator comes after
     * initViewPager has set its navigator and the pager adapter, so the tabs follow pager
     * scrolling.
     */
    public void initTitleBar() {
        titleBar.setCenterStr("我的收藏");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setBottomDividerShown(false);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });
        initViewPager();
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void initViewPager() {
        // The number of titles drives both getCount and the number of indicator tabs, so it must
        // match the fragments list.
        titles = new ArrayList<>();
        titles.add("食谱");
        titles.add("知识");

        fragments = new ArrayList<>();
        CollectBaseFragment foodFragment = new CollectFoodFragment();
        CollectBaseFragment knowFragment = new CollectKnowFragment();
        fragments.add(foodFragment);
        fragments.add(knowFragment);

        // Listeners are attached before the pager creates the fragments, so the first load of each
        // tab can report its count.
        foodFragment.setPickListener(this::onFoodDataReady);
        knowFragment.setPickListener(this::onKnowDataReady);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        CollectNavigatorAdapter collectNavigatorAdapter = new CollectNavigatorAdapter(this, titles);
        // A tap on a tab only changes the current item. Tracking then comes from the page change
        // listener.
        collectNavigatorAdapter.setItemClickListener(this::onTabItemClick);
        commonNavigator.setAdapter(collectNavigatorAdapter);
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);


        // Returns the prebuilt fragment instances, and instantiateItem attaches the pick listeners
        // to fragments restored by the fragment manager.
        // The fallback CollectFoodFragment has no pick listener.
        PagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return titles.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                try {
                    // An index beyond the fragments list throws here, and the catch below falls
                    // back to a new fragment.
                    fragment = fragments.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = new CollectFoodFragment();
                }
                return fragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The superclass reuses a fragment already held by the fragment manager for this
                // position, and otherwise calls getItem.
                Object item = super.instantiateItem(container, position);
                // The size check keeps the set call in range. Replacing the entry lets the list
                // point at the instance that is actually shown.
                if (item instanceof CollectBaseFragment && position < fragments.size()) {
                    CollectBaseFragment restored = (CollectBaseFragment) item;
                    fragments.set(position, restored);
                    if (position == 0) {
                        restored.setPickListener(CollectListNewActivity.this::onFoodDataReady);
                    } else if (position == 1) {
                        restored.setPickListener(CollectListNewActivity.this::onKnowDataReady);
                    }
                }
                return item;
            }
        };

        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first page is not reported through onPageSelected, so its exposure is sent here by
        // hand.
        trackTabExposure(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // Any selection sends both events: a swipe, a tab tap, or the automatic switch to the
            // knowledge tab.
            public void onPageSelected(int index) {
                trackTabExposure(index);
                trackTabClick(index);
            }
        });
    }

    /**
     * Creates the immersion bar once and reuses it. Any exception is printed and ignored, so the
     * screen still opens with the default status bar.
     */
    public final void initImmersionBar2() {
        try {
            if (immersionBar5 == null) {
                immersionBar5 = ImmersionBar.with(this);
            }
            immersionBar5.transparentStatusBar().statusBarDarkFont(true).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView(){
        titleBar = findViewById(R.id.tb_collect_list_titlebar);

        viewPager = findViewById(R.id.vp_container);
        magicIndicator = findViewById(R.id.indicator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_collect_list);
        // Fills route-annotated fields before the views are set up.
        ARouter.getInstance().inject(this);
        initImmersionBar2();
        initView();
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the immersion bar reference along with the activity.
        immersionBar5 = null;
    }

    @Nullable
    @Override
    public Runnable getRetryAction() {
        // There is no retry or status view at the activity level. The tab fragments show their own
        // loading, empty and error states.
        return null;
    }


    @Override
    public View getStatusView() {
        return null;
    }
}
