/*
 * Runs the course category screen, with tabs across the top and one fragment per tab below.
 * onCreate injects categoryId from the launch intent, builds the presenter, views and fragment
 * switcher, then asks the presenter to fetch categories. The presenter calls back into
 * showCategories, which turns the response into a tab list, picks the tab matching categoryId, and
 * hands the same list to the presenter, the tab view and the fragment switcher. Tab changes from
 * clicks, onShow or onHide all pass through onTabSelected, which keeps currentPosition, the tab
 * view, analytics and the visible fragment in step.
 */
package mall.dorrotor.com.category;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.exposure2.Tracker;
import app.listener.StateListener;
import mall.dorrotor.com.category.fragment.CategoryFragmentSwitcher;
import mall.dorrotor.com.category.tab.CollegeCategoryTabBean;
import mall.dorrotor.com.category.tab.CollegeCategroyTabsView;

@Route(path = "/content/collegeCategory")
public class CollegeCategoryActivity extends BaseStatusActivity implements CollegeCategoryView, StateListener {
    public CollegeCategroyTabsView tabsView;

    @Autowired
    public long categoryId;

    /**
     * Index into presenter.getTabList() of the selected tab; it starts at 0 and keeps its value
     * when no tab matches categoryId.
     */
    public int currentPosition;

    public CollegeCategoryPresenter presenter;
    public LinearLayout containerLayout;
    public TitleBar titleBar;
    public ImmersionBar immersionBar41;
    public CategoryFragmentSwitcher fragmentAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showCategories reads categoryId, because this is what copies the intent
        // extra into the field.
        ARouter.getInstance().inject(this);
        presenter = new CollegeCategoryPresenter(this);
        // The layout has to be set before initView looks up its views.
        setContentView(R.layout.content_activity_college_category);
        // A non-null saved state means the activity is being recreated, so initPagerAdapter calls
        // removeAllFragments before any tabs are set.
        boolean isReCreate = savedInstanceState != null;

        initView();
        // Comes after initView because getStatusView returns containerLayout, which stays null
        // until initView sets it.
        createStatusController(false);
        initListener();
        initPagerAdapter(isReCreate);

        loadCategories();
    }

    public final void initView() {
        titleBar = findViewById(R.id.titleBar);
        containerLayout = findViewById(R.id.ll_college_category_container);
        tabsView = findViewById(R.id.cctv_college_category_tabs);
    }

    @Override
    public View getStatusView() {
        return containerLayout;
    }

    public final void initListener() {
        titleBar.setLeftOneImg(R.drawable.base_black_close);
        titleBar.setCenterStr("全部课程");
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishActivity(CollegeCategoryActivity.this);
            }
        });

        // Tab taps are reported to this activity, which implements StateListener.
        tabsView.setTabClickListener(this);

    }

    public final void initPagerAdapter(boolean isReCreate) {
        // The ImmersionBar instance is reused if it is already set; onDestroy clears it.
        if (immersionBar41 == null) {
            immersionBar41 = ImmersionBar.with(this);
        }
        immersionBar41
                .fitsSystemWindows(false)
                .statusBarColor(R.color.base_whiteFFF)
                .statusBarDarkFont(true)
                .init();

        // The switcher gets this activity both as its host and as its listener.
        fragmentAdapter = new CategoryFragmentSwitcher(this, this);

        if (isReCreate) {
            fragmentAdapter.removeAllFragments();
        }
    }

    public static void finishActivity(CollegeCategoryActivity activity) {
        activity.finishIfNotFinishing();
    }

    /**
     * Keeps a second close tap from calling finish again while the activity is already finishing.
     */
    public final void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    public final void loadCategories() {
        presenter.loadCategories();
    }

    @Override
    public void showCategories(ArrayList<CollegeCategoryListRes> categoryResList) {
        // Example: entries [type 1 id 5, type 2 id 7, type 2 id 9] produce two tabs: the recommend
        // tab (categoryId -1, recommendIds [7, 9]) at index 0, then the tab for id 5 at index 1.
        ArrayList<CollegeCategoryTabBean> tabList = new ArrayList<>();

        // all type-2 categories are merged into one recommend tab
        CollegeCategoryTabBean recommendTab = new CollegeCategoryTabBean();
        ArrayList<Long> recommendIds = new ArrayList<>();
        ArrayList<String> recommendNames = new ArrayList<>();

        // Each type-2 entry overwrites the tab's icons, so the last one's clickIcon and
        // noClickIcon are the ones shown; every id and name is appended.
        for (CollegeCategoryListRes res : categoryResList) {
            if (res.getType() == 2) {
                recommendTab.setRecommendClickIcon(R.drawable.content_college_category_tab_recommend_click);
                recommendTab.setRecommendNoClickIcon(R.drawable.content_college_category_tab_recommend_noclick);
                recommendTab.setClickIcon(res.getClickIcon());
                recommendTab.setNoClickIcon(res.getNoClickIcon());
                recommendTab.setName("精选");
                recommendTab.setCategoryId(-1L);
                recommendIds.add(res.getId());
                recommendNames.add(res.getName());
            }
        }
        // The recommend tab is added only when at least one type-2 entry exists, and then it is
        // always at index 0.
        if (recommendIds.size() > 0) {
            recommendTab.setRecommendIds(recommendIds);
            recommendTab.setRecommendNames(recommendNames);
            tabList.add(recommendTab);
        }

        // Each type-1 entry becomes its own tab, in response order and after the recommend tab;
        // entries of any other type are dropped.
        for (CollegeCategoryListRes res : categoryResList) {
            if (res.getType() == 1) {
                CollegeCategoryTabBean tab = new CollegeCategoryTabBean();

                tab.setClickIcon(res.getClickIcon());
                tab.setNoClickIcon(res.getNoClickIcon());
                tab.setName(res.getName());
                tab.setCategoryId(res.getId());
                tabList.add(tab);
            }
        }

        if (!CollectionUtils.isCollectionEmpty(tabList)) {
            // There is no break, so if several tabs share categoryId the last one wins. Example:
            // categoryId 5 with tab ids [-1, 3, 5] gives currentPosition 2.
            for (int i = 0; i < tabList.size(); i++) {
                CollegeCategoryTabBean tab = tabList.get(i);
                if (categoryId == tab.getCategoryId()) {
                    currentPosition = i;
                }
            }

            // The presenter keeps this list, and onTabSelected, onHide and trackTabSelected later
            // index into it.
            presenter.setTabList(tabList);
            tabsView.setTabList(tabList, currentPosition);
            fragmentAdapter.setTabs(tabList, currentPosition);

            if (!CollectionUtils.isCollectionEmpty(tabList) && currentPosition < tabList.size()) {
                CollegeCategoryTabBean tabBean = tabList.get(currentPosition);
                // The recommend tab is tracked under a fixed label instead of its display name.
                String tabName = tabBean.getCategoryId() == -1L ? "推荐" : tabBean.getName();
                Tracker.CourseTracker.trackPageViewCourse(tabName, "课程分类页");
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        // trackTabSelected runs before fragmentAdapter.selectTab, so getCurrentTabName is read
        // before the fragment switches.
        currentPosition = position;
        tabsView.setSelectedPosition(position);

        trackTabSelected(presenter.getTabList().get(position));

        fragmentAdapter.selectTab(position);
    }

    @Override
    public void onShow() {
        // Steps back one tab. Example: currentPosition 2 selects tab 1, while at 0 nothing
        // changes.
        if (currentPosition >= 1) {
            onTabSelected(currentPosition - 1);
        }
    }

    @Override
    public void onHide() {
        // Steps forward one tab only if one exists. With 4 tabs, currentPosition 3 stays where it
        // is.
        if (presenter.getTabList() != null && currentPosition + 1 < presenter.getTabList().size()) {
            onTabSelected(currentPosition + 1);
        }
    }

    @Override
    public Runnable getRetryAction() {
        // A retry fetches the whole category list again through the presenter.
        return () -> {
            loadCategories();
        };
    }

    public final void trackTabSelected(CollegeCategoryTabBean categoryTabBean) {
        // Uses the same fixed label for the recommend tab as the page-view event in
        // showCategories.
        String clickName = categoryTabBean.getCategoryId() == -1L ? "推荐" : categoryTabBean.getName();

        Tracker.CourseTracker.trackCoursePageElementClick(clickName, fragmentAdapter.getCurrentTabName(), "课程分类页");
        Tracker.CourseTracker.trackPageViewCourse(clickName, "课程分类页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar41 = null;
    }
}
