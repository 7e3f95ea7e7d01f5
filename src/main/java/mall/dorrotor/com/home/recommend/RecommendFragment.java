/*
 * Builds the home recommendation screen. It loads tags through TagPresenter, and showTags (the
 * TagView2 callback) builds the tab titles, a list of post fragments and the indicator, then
 * selects the first tab. Tab presses return through onResult, which shows the chosen child
 * fragment and moves the indicator to match. The titles and the fragments list share indices, so
 * indicator position n maps to fragments.get(n).
 */
package mall.dorrotor.com.home.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tag.TagPresenter;
import app.tag.TagRepository;
import app.tag.TagView2;

import callbacks.IntCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.bean.TagBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.home.recommend.posts.RecommendPostsFragment;
import mall.dorrotor.com.home.recommend.view.HomeCommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

import refresh.IRefresh;

import ui.tabs.TabAdapter;

@Route(path = "/home/index")
public class RecommendFragment extends BaseStatusFragment implements TagView2 , IntCallback {

    public View rootView;
    public CoordinatorLayout container;
    public AppBarLayout indicatorContainer;
    public MagicIndicator indicator;

    public TagPresenter presenter;

    public List<BaseFragment> fragments;
    public Fragment currentFragment;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_home, container, false);
        initViews();
        initPresenter();
        return rootView;
    }



    @Override
    public View getStatusTargetView() {
        return container;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry from the status view reloads the tag list, which rebuilds the tabs through
        // showTags.
        return this::loadData;
    }

    @NonNull
    public final ArrayList<String> buildTabTitles(ArrayList<TagBean> tagList) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        //添加自定义标签
        if (!CollectionUtils.isCollectionEmpty(tagList)) {
            for (TagBean tagBean : tagList) {
                titles.add(tagBean.getTagName());
            }
        }
        return titles;
    }

    public final void initPresenter() {
        presenter = new TagPresenter(this,new TagRepository(getActivity()));
        loadData();
    }

    private void loadData(){
        presenter.loadTags();
    }

    /**
     * Builds fragments in the same order as buildTabTitles: index 0 has tab type 0 with topic
     * insertion, index 1 has tab type 2, then there is one tab-type-3 fragment per tag.
     * switchFragment finds each fragment again by its page tag.
     */
    public void buildFragments(ArrayList<TagBean> tagList) {
        fragments = new ArrayList<>();

        RecommendPostsFragment followFragment = RecommendPostsFragment.newInstance();
        followFragment.setTabType(0);
        followFragment.setInsertTopic(true);//插入主题
        followFragment.setPageTag("recommend_collectionFragment");
        fragments.add(followFragment);

        RecommendPostsFragment hotFragment = RecommendPostsFragment.newInstance();
        hotFragment.setTabType(2);
        hotFragment.setInsertTopic(false);
        hotFragment.setPageTag("recommend_latestFragment");
        fragments.add(hotFragment);

        //添加自定义标签
        if (!CollectionUtils.isCollectionEmpty(tagList)) {
            for (TagBean tagBean : tagList) {
                RecommendPostsFragment childFragment = RecommendPostsFragment.newInstance();
                childFragment.setTabType(3);
                // A null id becomes 0, and tab type 3 with tag id 0 makes the presenter's
                // hasFilter false, so that tab never requests posts. Tags with equal ids share a
                // page tag, and switchFragment then reuses the first fragment added under it.
                long tagId = tagBean.getTagId() == null ? 0 : tagBean.getTagId();
                childFragment.setTagId(tagId);
                childFragment.setPageTag("recommend_commonTagFragment_" + tagId);
                childFragment.setInsertTopic(false);
                fragments.add(childFragment);
            }
        }
    }

    /**
     * 切换Fragment
     */
    public final void switchFragment(BaseFragment f) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        //若之前已添加过,则从FragmentManager拿出来重新显示
        currentFragment = fm.findFragmentByTag(f.getPageTag());
        if (currentFragment != null) {
            transaction.show(currentFragment);
            if (currentFragment instanceof IRefresh) {
                ((IRefresh) currentFragment).autoRefresh();
            }
        } else {
            currentFragment = f;
            transaction.add(R.id.fl_container, currentFragment, f.getPageTag());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any failure in the lookup, such as an out-of-range position or a fragments list still null
     * before showTags, is printed and the call does nothing.
     */
    public void selectFragment(int position) {
        BaseFragment fragment = null;
        try {
            fragment = fragments.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == fragment) {
            return;
        }
        switchFragment(fragment);

    }


    @Override
    public void onResult(int position) {
          // With no pager attached, the indicator is moved by hand: a scroll with zero offset,
          // then a select.
          selectFragment(position);
          indicator.onPageScrolled(position, 0, 0);
          indicator.onPageSelected(position);

    }


    @Override
    public void showTags(ArrayList<TagBean> tagList) {
        if (null == getActivity()) {
            return;
        }
        ArrayList<String> titles = buildTabTitles(tagList);
        buildFragments(tagList);
        setupNavigator(titles);
        onResult(0); //默认

    }

    public void setupNavigator(ArrayList<String> titles) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) indicatorContainer.getLayoutParams();
        // Four or fewer titles use wrap-content width, and more use the full width; for example
        // two fixed titles plus three tags make 5, so MATCH_PARENT.
        if (titles.size() <= 4) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        indicatorContainer.setLayoutParams(layoutParams);

        if (getActivity() == null) {
            return;
        }
        HomeCommonNavigator commonNavigator = new HomeCommonNavigator(getActivity());
        commonNavigator.setSmoothScroll(true);
        // This fragment is the IntCallback, so a tab press reaches onResult with its index.
        commonNavigator.setAdapter(new TabAdapter(titles, this));
        indicator.setNavigator(commonNavigator);

    }

    public final void initViews() {
        indicator = rootView.findViewById(R.id.indicator);
        container = rootView.findViewById(R.id.cl_home_container);
        indicatorContainer = rootView.findViewById(R.id.fl_indicator_container);
    }

}
