/*
 * Shows one category fragment at a time in a single container, keyed in the fragment manager by
 * its category id. Callers first pass the tab list through showTabFragment, then switch tabs with
 * showSelectedTabFragment, which hides the current fragment and shows a cached one or adds a new
 * one. Scroll callbacks from each fragment are routed to the tab listener so the host can move
 * between tabs.
 */
package mall.dorrotor.com.category.fragment;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.category.tab.CollegeCategoryTabBean;
import mall.dorrotor.com.category.tab.TabSelectedChangeListener;

public class CollegeCategoryFragmentHelper {

    /**
     * Taken from the activity in the constructor; every transaction here goes through it.
     */
    private FragmentManager fragmentManager;
    /**
     * Last position that passed the bounds check; getBeforeTabName reads it.
     */
    private int beforePosition;
    /**
     * Fragment now visible; null until the first tab is shown.
     */
    private CollegeCategoryFragment showFragment;

    private ArrayList<CollegeCategoryTabBean> tabList;

    private TabSelectedChangeListener listener;

    Activity activity;

    public CollegeCategoryFragmentHelper(AppCompatActivity activity, TabSelectedChangeListener listener) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Removes every BaseFragment the manager still holds, each in its own transaction, so
     * fragments restored after recreation don't stack under new ones; commitAllowingStateLoss lets
     * this run even after state was saved.
     */
    public void clearSavedInstanceFragments(){
        List<Fragment> fas = fragmentManager.getFragments();
        if (!CollectionUtils.isEmpty(fas)){
            for(Fragment ff : fas){
                if (ff instanceof BaseFragment){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(ff);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public void showTabFragment(ArrayList<CollegeCategoryTabBean> tabList, int position) {
        this.tabList = tabList;
        showSelectedTabFragment(position);
    }

    /**
     * Does nothing if the list is null or empty, or position is out of range; beforePosition then
     * keeps its old value.
     */
    public void showSelectedTabFragment(int position) {
        if (!CollectionUtils.isEmpty(tabList) && position < tabList.size()) {
            setBeforePosition(position);

            CollegeCategoryTabBean tab = tabList.get(position);
            // A new fragment is built on every call but only added when no fragment with this tag
            // exists yet.
            CollegeCategoryFragment tabFragment = createCategoryFragment(tab, position);
            if (showFragment == null) {
                showFragment = tabFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The tag is the category id as text, for example id 12 gives tag "12"; the else
                // branch finds cached fragments by this tag.
                transaction.add(R.id.fl_college_category_fragment_container, tabFragment, String.valueOf(tab.getCategoryId()));
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(showFragment);
                // The hide is already queued, so switching to a cached fragment hides the old one
                // and shows the found one in one commit.
                showFragment = (CollegeCategoryFragment) fragmentManager.findFragmentByTag(String.valueOf(tab.getCategoryId()));
                if (showFragment != null) {
                    transaction.show(showFragment);
                    // A reshown fragment is moved back to its top rather than keeping its old
                    // scroll position.
                    showFragment.scrollToTop();
                } else {
                    showFragment = tabFragment;
                    transaction.add(R.id.fl_college_category_fragment_container, tabFragment, String.valueOf(tab.getCategoryId()));
                }
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void setBeforePosition(int beforePosition) {
        this.beforePosition = beforePosition;
    }

    private CollegeCategoryFragment createCategoryFragment(CollegeCategoryTabBean tab, int position) {
        CollegeCategoryFragment fragment = new CollegeCategoryFragment();
        // The flags mark the first and last tab, e.g. with 3 tabs position 0 is first and position
        // 2 is last.
        fragment.setTabInfo(tab, position == 0, position == tabList.size() - 1);
        fragment.setLoadCallback(new app.listener.StateListener() {
            // A fragment's hide event asks for the next tab and its show event for the previous
            // one.
            @Override public void onHide() { listener.changeToNextTab(); }
            @Override public void onShow() { listener.changeToPreTab(); }
            @Override public void onTabSelected(int i) { listener.changeTab(i); }
        });
        return fragment;
    }

    /**
     * Returns null when the list was never set or beforePosition no longer fits it; the exception
     * is caught and printed.
     */
    public String getBeforeTabName(){
        try{
            return tabList.get(beforePosition).getName();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
