/*
 * Hosts two topic-list tabs in a ViewPager, with a MagicIndicator tab strip above it. onCreate
 * runs initView, initListener, initData and the afterInit hook in that order, and every later step
 * needs the views found in initView. initData fills the parallel titles and fragments lists,
 * builds the indicator from the titles, then attaches a pager adapter that reads both lists. The
 * starting tab comes from the optional "page" intent extra.
 */
package mall.dorrotor.com.home.topic.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.ScaleNavigatorAdapter;

/**
 * Reached through this router path; a caller may pass a "page" extra to choose the initial tab.
 */
@Route(path = "/home/topic/topicList")
public class TopicListActivity extends BaseConstraintActivity {

    public LinearLayout container;

    public TitleBar titleBar;

    public MagicIndicator magicIndicator;

    public ViewPager viewPager;

    /**
     * Tab labels; getCount uses their size, so fragments must have at least as many entries, in
     * the same order.
     */
    public ArrayList<String> titles;

    public List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_topic_list);
        initView();
        initListener();
        initData();
        afterInit();
    }

    @Override
    public boolean useImmersionBar(){
        return true;
    }

    /**
     * Empty hook that runs last in onCreate, after the data setup, for subclasses to override.
     */
    public void afterInit(){

    }

    @Override
    public View getStatusView() {
        return container;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry rebuilds the titles, the indicator, new fragment instances and a new pager
        // adapter.
        return () -> initData();
    }

    public final void closeActivity() {
        finish();
    }

    public void initData(){
        titleBar.setBottomDividerShown(false);
        titleBar.setCenterStr("全部话题");
        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");

        initIndicator(titles);

        fragments = new ArrayList<>();
        // The first tab gets type 2 and the second gets type 1; these positions must match the
        // order of the titles above.
        fragments.add(TopicListFragment.newInstance(2));
        fragments.add(TopicListFragment.newInstance(1));

        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // With no "page" extra the first tab is shown, and the jump to the chosen page is not
        // animated.
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page, false);
    }

    public final void initIndicator(ArrayList<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        ScaleNavigatorAdapter indicatorAdapter = new ScaleNavigatorAdapter(this, titles);

        // Tapping a tab jumps straight to its page without the scroll animation.
        indicatorAdapter.setItemClickListener((position) -> {
            selectPage(position);
        });

        commonNavigator.setAdapter(indicatorAdapter);
        // Adjust mode makes the tabs share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between tabs, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Binding forwards pager scrolls and selections to the indicator so that it follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void initListener() {
        titleBar.setLeftOneImg(R.drawable.base_back);
        //返回按钮
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                // closeActivity finishes the activity after the title bar's default back handling
                // has run.
                closeActivity();
            }
        });
    }

    private void selectPage(int index) {
        viewPager.setCurrentItem(index, false);
    }

    public void initView(){
        container = findViewById(R.id.ll_container);
        titleBar = findViewById(R.id.titleBar);
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Serves the prebuilt fragments by position; it must be created after both lists are filled,
     * because it reads them on demand.
     */
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
