/*
 * Swaps the fragment shown in the main container when a bottom tab is chosen. A static table maps
 * tab keys to router paths, and getFragmentByPath builds each path's fragment through ARouter and
 * caches it. showTabFragment adds that fragment to R.id.container_main, tagged with its tab key,
 * and hides the fragment shown before. showFragment and selectTabKey carry the current tab between
 * calls: the first call only adds, and repeating the current key switches nothing. Activity
 * results go to every fragment in the manager, while window focus changes and activity restarts go
 * only to the fragment being shown.
 */
package com.ralvavan.niangaomama;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.IOnActivityLifeCycle;
import com.dorrotor.base_lib.IOnFocusListenable;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.constant.MainHomeTabKey;
import com.dorrotor.base_lib.tracker.SwitchTabTracker;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.niangaomama.parenting.home.h5.ParentingH5HomeFragment;
import com.ralvavan.niangaomama.columntab.ColumnTabFragment;
import com.ralvavan.niangaomama.columntab.view.drag.ColumnTabSeqDragDialog;
import app.synetro.track.FeedStreamTracker;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.dorrotor.com.mall.home.HomeMallFragment;

public class MainHomeFragmentHelper implements IOnFocusListenable {

    private final FragmentManager fragmentManager;
    /**
     * Shared by all instances and filled once in the static block; showTabFragment treats any key
     * missing here as unknown and falls back to the default tab.
     */
    private static final Map<String, String> fragmentPathMap = new HashMap<>();
    /**
     * Per-helper cache of built fragments keyed by router path; a null routing result is stored
     * too, but only non-null hits are returned, so a null path is routed again on the next
     * request.
     */
    private final Map<String, Fragment> fragmentMap = new HashMap<String, Fragment>();
    /**
     * Fragment now visible in the container; null until the first tab is shown, which is what
     * selects the add-only branch in showTabFragment.
     */
    private Fragment showFragment;
    /**
     * Key of the last tab that was actually shown; showTabFragment compares against it to detect a
     * reselection.
     */
    private String selectTabKey = null;

    static {
        fragmentPathMap.put("tab_home", "/parenting/h5Home");
        fragmentPathMap.put("tab_college", "/content/college");
        fragmentPathMap.put("tab_course_activity", "/content/collegeactivity");
        fragmentPathMap.put("tab_course", "/content/NewPurchasedFragment");
        fragmentPathMap.put("tab_community", "/home/index2");
        fragmentPathMap.put("tab_parentchild", "/parentchild/index");
        fragmentPathMap.put("tab_mall", "/mall/home");
        fragmentPathMap.put("tab_me", "/person/me");
        fragmentPathMap.put("tab_me_micro", "/person/meMicro");
        fragmentPathMap.put("tab_box", "/content/courseMainApp");
        fragmentPathMap.put("tab_shopCart", "/mall/shopCart");
        // Chosen once, when the class loads, from the stored wiki setting, so a later change to
        // that setting does not alter this path within the same process.
        fragmentPathMap.put("tab_parentChannel", SharePreferenceUtils.WIKI.getWikiConfig() ? "/dalverix/node/home": "/fushi/channel/index");
        fragmentPathMap.put("tab_channelColumn", "/dalverix/node/NodeColumnTabFragment");
        fragmentPathMap.put("tab_balckcard", "/library/blackcardhome");
    }

    public MainHomeFragmentHelper(AppCompatActivity activity){
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    // clear the fragmentManager SavedInstanceFragments
    public void clearSavedInstanceFragments(){
        List<Fragment> fragments = fragmentManager.getFragments();
        if (CollectionUtils.isEmpty(fragments)) {
            return;
        }

        // Only BaseFragment instances are removed, each in its own transaction committed with
        // state loss allowed, so the call still goes through after the activity has saved its
        // state.
        for (Fragment frag : fragments) {
            if(frag instanceof BaseFragment){
                FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
                beginTransaction.remove(frag);
                beginTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Example: a bean whose tab key is not in the path table is shown as
     * MainHomeTabKey.defSelectionTabKey() with an empty column key.
     */
    public void showTabFragment(MainHomeConvertTabBean data){
        String tabKey = data.getTabKey();
        String columnTabKey = data.getColumnTabKey();
        if(!fragmentPathMap.containsKey(tabKey)) {
            tabKey = MainHomeTabKey.defSelectionTabKey();
            columnTabKey = "";
        }
        // A repeat of the current key switches nothing: the method returns here, after the
        // optional scroll below.
        if(!TextUtils.isEmpty(selectTabKey) && TextUtils.equals(selectTabKey, tabKey)){
            // reselecting the home or mall tab scrolls it back to the top
            if(TextUtils.equals(selectTabKey, "tab_home") || TextUtils.equals(selectTabKey, "tab_mall")) {
                Fragment selectFragment = getFragmentByPath(fragmentPathMap.get(selectTabKey));
                if(selectFragment instanceof ParentingH5HomeFragment) {
                    ((ParentingH5HomeFragment) selectFragment).scroll2Top();
                }
                if(selectFragment instanceof HomeMallFragment) {
                    ((HomeMallFragment) selectFragment).resetToTop();
                }
            }
            return;
        }
        String path = fragmentPathMap.get(tabKey);
        Fragment fragment = getFragmentByPath(path);
        // The column id is pushed on every switch to the channel column tab, cached fragment or
        // not, so a new column key replaces the one set before.
        if(TextUtils.equals(tabKey, "tab_channelColumn") && (fragment instanceof ColumnTabFragment)){
            ColumnTabSeqDragDialog.Companion.setCachedTag(columnTabKey);
            ((ColumnTabFragment) fragment).setColumnId(columnTabKey);
        }
        // A null from routing leaves the shown fragment and the selected key unchanged.
        if(fragment == null) return;
        // This is set only after the null check, so a key whose fragment could not be built
        // is not counted as selected and a repeat request tries the route again.
        selectTabKey = tabKey;
        // Screen view tracking happens on each real switch, before the transaction is built.
        SensorsDataMgr.getInstance().trackViewScreen(fragment);
        // First tab ever shown: nothing is hidden, the fragment is just added under its tab key.
        if(showFragment == null) {
            showFragment = fragment;
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(R.id.container_main, fragment, selectTabKey);
            beginTransaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            // The leaving fragment's view is tracked before it is hidden, and the arriving view's
            // come-in time is reset below.
            SwitchTabTracker.INSTANCE.trackerAll(showFragment.getView());
            beginTransaction.hide(showFragment);
            // The lookup goes by tag, so a fragment already attached under this tab key is shown
            // again; only when none is attached is the cached fragment added with the key as its
            // tag.
            showFragment = fragmentManager.findFragmentByTag(selectTabKey);
            if(showFragment != null) {
                beginTransaction.show(showFragment);
                SwitchTabTracker.INSTANCE.resetComeinTime(showFragment.getView());
            } else {
                showFragment = fragment;
                beginTransaction.add(R.id.container_main, fragment, selectTabKey);
            }
            beginTransaction.commitAllowingStateLoss();
        }
        // Tab tracking runs for both the first-add and the switch branches, but never for a
        // reselection.
        FeedStreamTracker.getInstance().trackTab(selectTabKey);
    }

    /**
     * Routing happens only on a cache miss; e.g. a second request for "/mall/home" returns the
     * same instance without building a new one.
     */
    private Fragment getFragmentByPath(String path) {
        if(fragmentMap.get(path) != null) {
            return fragmentMap.get(path);
        }
        Fragment fragment = (Fragment)ARouter.getInstance().build(path).navigation();
        fragmentMap.put(path, fragment);
        return fragment;
    }

    /**
     * Static lookup into the shared path table; a key not in the table gives null.
     */
    public static String getMainHomeTabPath(String tabKey) {
        String path = "";
        try {
            path = fragmentPathMap.get(tabKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Every fragment the manager holds receives the result, hidden ones included; null entries are
     * skipped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }




    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the shown fragment hears focus changes, and only if it implements
        // IOnFocusListenable.
        if( showFragment != null && showFragment instanceof IOnFocusListenable) {
            ((IOnFocusListenable) showFragment).onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Re-tracks the shown screen on restart and forwards the restart to it if it implements
     * IOnActivityLifeCycle; any exception is printed and swallowed.
     */
    public void onActivityRestart() {
        try {
            if(showFragment != null) {
                SensorsDataMgr.getInstance().trackViewScreen(showFragment);
                if(showFragment instanceof IOnActivityLifeCycle) {
                    ((IOnActivityLifeCycle) showFragment).onActivityRestart();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
