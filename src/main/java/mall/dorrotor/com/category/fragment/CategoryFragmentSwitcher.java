/*
 * Keeps one category page fragment per tab inside a single container and switches between them by
 * hiding and showing rather than replacing. setTabs stores the tab list and calls selectTab, which
 * builds a fragment through createFragment and adds it under a tag made from the tab's category
 * id. If a fragment with that tag is already in the manager, selectTab shows that one and scrolls
 * it to the top instead. currentFragment and selectedIndex hold the selection between calls.
 * removeAllFragments removes every BaseFragment the manager holds, committing one transaction per
 * fragment.
 */
package mall.dorrotor.com.category.fragment;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listener.StateListener;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.category.tab.CollegeCategoryTabBean;

public class CategoryFragmentSwitcher {

    public FragmentManager fragmentManager;
    /**
     * The fragment now visible in the container. It stays null until the first successful
     * selectTab, and while it is null selectTab only adds and hides nothing.
     */
    public CollegeCategoryFragment currentFragment;
    public Activity activity;
    public StateListener callback;
    public ArrayList<CollegeCategoryTabBean> tabs;
    /**
     * Index into tabs, read by getCurrentTabName. selectTab writes it only after the index passes
     * its bounds check.
     */
    public int selectedIndex;

    public CategoryFragmentSwitcher(AppCompatActivity activity, StateListener callback) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Only fragments of type BaseFragment are removed. commitAllowingStateLoss lets this run even
     * after the activity has saved its state, but the removal may then be lost when that state is
     * restored.
     */
    public void removeAllFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!CollectionUtils.isCollectionEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public String getCurrentTabName(){
        try{
            // Any failure yields null: tabs never set, or selectedIndex outside the list.
            CollegeCategoryTabBean tab = tabs.get(selectedIndex);
            return tab.getName();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    public void setTabs(ArrayList<CollegeCategoryTabBean> tabs, int selectedIndex) {
        this.tabs = tabs;
        // selectTab ignores an index at or past the end of the list. In that case the new list is
        // stored but the previous selection and fragment stay as they were.
        selectTab(selectedIndex);
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void selectTab(int index) {
        // A null or empty tab list, or an index at or past its size, returns here without changing
        // selectedIndex.
        if (CollectionUtils.isCollectionEmpty(tabs) || index >= tabs.size()) {
            return;
        }

        setSelectedIndex(index);
        CollegeCategoryTabBean selectedTab = tabs.get(index);
        // A new fragment is built on every call. When an existing tagged fragment is reused below,
        // this one is simply discarded.
        CollegeCategoryFragment selectedFragment = createFragment(selectedTab, index);

        if (currentFragment == null) {
            currentFragment = selectedFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag is the category id as a string, so id 12 becomes "12". Later selections use
            // that tag to find this fragment again.
            transaction.add(R.id.fl_college_category_fragment_container, selectedFragment, String.valueOf(selectedTab.getCategoryId()));
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);

            // Looked up by tag, so two tabs with the same category id share one fragment.
            currentFragment = (CollegeCategoryFragment) fragmentManager.findFragmentByTag(String.valueOf(selectedTab.getCategoryId()));
            if (currentFragment != null) {
                transaction.show(currentFragment);
                currentFragment.scrollToTop();
            } else {
                currentFragment = selectedFragment;
                transaction.add(R.id.fl_college_category_fragment_container, selectedFragment, String.valueOf(selectedTab.getCategoryId()));
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public final CollegeCategoryFragment createFragment(CollegeCategoryTabBean tab, int index) {
        CollegeCategoryFragment fragment = new CollegeCategoryFragment();
        // Passes whether the tab is first (index 0) and whether it is last (index tabs.size() -
        // 1). With three tabs, index 2 is last; with one tab, index 0 is both. The "first" flag
        // becomes the fragment's recommend mode.
        fragment.setTabInfo(tab, index == 0, index == tabs.size() - 1);
        fragment.setLoadCallback(callback);
        return fragment;
    }
}
