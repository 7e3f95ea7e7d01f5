/*
 * Maps tab keys to ARouter routes and shows one fragment per tab in R.id.container_main, hiding
 * the previous one. switchTab resolves the key to a route and gets the fragment from
 * fragmentCache, which ARouter fills on first use. It then either adds that fragment or shows the
 * one already tagged with the key. currentFragment and currentTabKey track what is on screen;
 * onPageLeave and onWindowFocusChanged forward to currentFragment. Reselecting the home or mall
 * tab scrolls it back to the top instead of switching.
 */
package com.ralvavan.niangaomama;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.parenting.home.h5.ParentingH5HomeFragment;
import com.ralvavan.niangaomama.columntab.ColumnTabFragment;
import com.ralvavan.niangaomama.columntab.view.drag.ColumnTabSeqDragDialog;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;

import app.config.TabNames;
import app.exposure2.ViewExposureHelper;
import app.synetro.track.FeedStreamTracker;
import app.ui.callback.FinishCallback;
import app.ui.callback.WindowFocusListener;

import analytics.SensorsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.dorrotor.com.mall.home.HomeMallFragment;

public class MainHomeTabManager implements WindowFocusListener {

    /**
     * Filled once in the static block. The tab_parentChannel route is read from
     * AppPreferences.WikiPrefs.isOpenNewWiki only when the class is initialized.
     */
    public final static Map<String, String> tabRoutes = new HashMap<>();
    public final FragmentManager fragmentManager;

    // 保存当前fragment
    public Fragment currentFragment;
    public String currentTabKey = null;
    /**
     * Keyed by route, not by tab key. A null navigation result is stored too, but the lookup tests
     * for non-null, so that route is tried again next time.
     */
    public final Map<String, Fragment> fragmentCache = new HashMap<>();

    static {
        tabRoutes.put("tab_home", "/parenting/h5Home"); //育儿首页
        tabRoutes.put("tab_college", "/content/college"); //课程
        tabRoutes.put("tab_course_activity", "/content/collegeactivity"); //课程活动tab
        tabRoutes.put("tab_course", "/content/NewPurchasedFragment"); //我的购买
        tabRoutes.put("tab_community", "/home/index2");
        tabRoutes.put("tab_parentchild", "/parentchild/index");
        tabRoutes.put("tab_mall", "/mall/home");
        tabRoutes.put("tab_me", "/person/me");
        tabRoutes.put("tab_me_micro", "/person/meMicro");

        tabRoutes.put("tab_box", "/content/courseMainApp");
        tabRoutes.put("tab_shopCart", "/mall/shopCart");
        tabRoutes.put("tab_parentChannel", AppPreferences.WikiPrefs.isOpenNewWiki()?
                "/dalverix/node/home" : "/fushi/channel/index"); //育儿频道
        // 栏目Tab
        tabRoutes.put("tab_channelColumn", "/dalverix/node/NodeColumnTabFragment");

        //黑卡页面
        tabRoutes.put("tab_balckcard", "/library/blackcardhome");

        //商品分类页面
        tabRoutes.put("tab_goods_category_page", "/mall/goods_category_page");
    }

    /**
     * An unknown key yields null from the map, not the empty string the local starts with.
     */
    public static String routeForTab(String key) {
        String route = "";
        try {
            route = tabRoutes.get(key);
        } catch (Exception e) {
            NLog.e(e);
        }

        return route;
    }

    public MainHomeTabManager(AppCompatActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public void switchTab(MainHomeConvertTabBean tabBean) {
        String tabKey = tabBean.getTabKey();
        String columnTabKey = tabBean.getColumnTabKey();
        // An unknown key falls back to the default tab and drops the column key.
        if (!tabRoutes.containsKey(tabKey)) {
            tabKey = TabNames.defaultTabName();
            columnTabKey = "";
        }
        if (!TextUtils.isEmpty(currentTabKey) && TextUtils.equals(currentTabKey, tabKey)) {
            if(TextUtils.equals(currentTabKey, "tab_home") || TextUtils.equals(currentTabKey, "tab_mall")) {
                // 重复点击首页或商城tab，重置fragment
                Fragment f = getOrCreateFragment(routeForTab(currentTabKey));
                if (f instanceof ParentingH5HomeFragment) {
                    ((ParentingH5HomeFragment) f).resetScrollToTop();
                }

                if (f instanceof HomeMallFragment) {
                    ((HomeMallFragment) f).resetToTop();
                }
            }
            return;
        }
        // currentTabKey is set after the null check below, so a route that builds no fragment does
        // not become the current tab.
        Fragment newFragment = getOrCreateFragment(routeForTab(tabKey));

        // The column tab gets its column id and cached drag tag on every switch to it, even when
        // its fragment comes from the cache.
        if (TextUtils.equals(tabKey, "tab_channelColumn")) {
            if (newFragment instanceof ColumnTabFragment) {
                ColumnTabSeqDragDialog.Companion.setCachedTag(columnTabKey);
                ((ColumnTabFragment) newFragment).setColumnId(columnTabKey);
            }
        }
        if (newFragment == null) {
            return;
        }
        currentTabKey = tabKey;

        SensorsTracker.getInstance().trackScreen(newFragment);

        // On the first switch there is nothing to hide, so the fragment is only added.
        if (currentFragment == null) {
            currentFragment = newFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container_main, newFragment, currentTabKey);
            transaction.commitAllowingStateLoss();

        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //隐藏前检查一次当前页面的曝光
            ViewExposureHelper.instance.checkVisibilityAsync(currentFragment.getView());
            transaction.hide(currentFragment);

            // A fragment already tagged with this key was added before, so showing it keeps its
            // state. Otherwise the new fragment is added under the key as its tag.
            currentFragment = fragmentManager.findFragmentByTag(currentTabKey);
            if (currentFragment != null) {
                transaction.show(currentFragment);
                ViewExposureHelper.instance.exposeAsync(currentFragment.getView());
            } else {
                currentFragment = newFragment;
                transaction.add(R.id.container_main, newFragment, currentTabKey);
            }
            transaction.commitAllowingStateLoss();
        }


        // The feed tracker records the tab only after a switch to a different tab, never on a
        // reselect.
        FeedStreamTracker.getInstance().trackTab(currentTabKey);
    }

    public final Fragment getOrCreateFragment(String route) {
        if (fragmentCache.get(route) != null)
            return fragmentCache.get(route);
        Fragment fragment = (Fragment) ARouter.getInstance().build(route).navigation();
        fragmentCache.put(route, fragment);
        return fragment;
    }

    /**
     * Reports the screen once more, then lets a fragment that implements FinishCallback finish up.
     * Exceptions are caught.
     */
    public void onPageLeave() {
        try {
            if (currentFragment != null) {
                SensorsTracker.getInstance().trackScreen(currentFragment);
                if (currentFragment instanceof FinishCallback) {
                    FinishCallback fc = (FinishCallback) currentFragment;
                    fc.onFinish();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Each BaseFragment is removed in its own transaction. fragmentCache and currentFragment keep
     * their references afterwards.
     */
    public void removeBaseFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();

        // 移除BaseFragment的子类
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

    @Override
    public void onWindowFocusChanged(boolean isFocused) {
        // Only the fragment currently shown receives focus changes.
        if (currentFragment != null && currentFragment instanceof WindowFocusListener) {
            WindowFocusListener listener = (WindowFocusListener) currentFragment;
            listener.onWindowFocusChanged(isFocused);
        }
    }
}
