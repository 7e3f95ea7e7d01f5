/*
 * Builds a row of bottom navigation tab views inside a LinearLayout from a list of tab beans,
 * keyed by each tab's key, and drives their selection, guides and badges. setupTabs must run
 * first. It stores the container and activity that scheduleGuideCheck, selectTabDelayed and
 * updateTabDot later rely on, fills tabItems in display order and tabViews for lookup by key, then
 * refreshes the cart badge and schedules a guide check. Guides appear one at a time: showNextGuide
 * stops at the first tab that shows one, and the callback it passes schedules the next check.
 * Selection state lives in selectedTabKey, and clicks go out through the listener.
 */
package com.ralvavan.niangaomama;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;
import com.ralvavan.niangaomama.tabbottom.BottomNavigationItemView;
import com.ralvavan.niangaomama.tabbottom.BottomNavigationTabHomeView;

import app.exposure2.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BottomNavigationManager {
    public LinearLayout container;
    public AppCompatActivity activity;

    /**
     * TreeMap keyed by tab key, so its iteration order is alphabetical. Code that needs display
     * order walks tabItems and looks each view up here.
     */
    public TreeMap<String, BottomNavigationItemView> tabViews = new TreeMap<>();

    /**
     * Tab infos in the order their views were added to the container; each setupTabs call replaces
     * the whole list.
     */
    public List<BottomNavigationItemView.TabItemInfo> tabItems = new ArrayList<>();

    /**
     * Null until the first selectTab. It is compared by string content, and it is set even for a
     * key that has no view.
     */
    public String selectedTabKey = null;

    public OnNavigatorItemSelectedListener onItemSelectedListener;

    /**
     * Tab infos without a matching view are skipped. scheduleGuideCheck calls this when forced
     * while the coupon floating banner is showing.
     */
    public void resetAllTabs() {
        for (BottomNavigationItemView.TabItemInfo info : tabItems) {
            if (tabViews.get(info.getKey()) != null) {
                BottomNavigationItemView view = tabViews.get(info.getKey());
                view.hideGuide();
            }
        }
    }

    /**
     * Hides a guide that is showing and records in AppPreferences that this tab's tip was shown,
     * which later makes updateTabDot keep it hidden. An empty key, no views, an unknown key or a
     * guide not currently showing all return early, so nothing is written in those cases.
     */
    public void dismissTabBadge(String key) {
        if (TextUtils.isEmpty(key) || CollectionUtils.isMapEmpty(tabViews)) {
            return;
        }

        BottomNavigationItemView itemView = tabViews.get(key);
        if (itemView == null) {
            return;
        }

        if (!itemView.isGuideShowing()) {
            return;
        }

        itemView.setGuideVisible(false);
        AppPreferences.setTipsTabShow(activity, key, true);
    }

    public void setupTabs(AppCompatActivity activity, LinearLayout container, List<MainHomeConvertTabBean> tabs) {
        this.container = container;
        this.activity = activity;
        // Clearing both the container and the map first keeps views from an earlier call off the
        // screen and out of lookups.
        container.removeAllViews();
        if(tabViews != null) {
            tabViews.clear();
        }else {
            tabViews = new TreeMap<>();
        }

        List<BottomNavigationItemView.TabItemInfo> showTabs = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(tabs)) {
            for (MainHomeConvertTabBean tab : tabs) {
                // Beans for which createFromBean returns null are dropped, so there can be fewer
                // tabs than beans; for example 5 beans with one null info give 4 tabs.
                BottomNavigationItemView.TabItemInfo info = BottomNavigationItemView.TabItemInfo.createFromBean(tab);
                if (info != null) {
                    info.setTabBean(tab);
                    showTabs.add(info);
                }
            }
        }

        this.tabItems = showTabs;

        for (BottomNavigationItemView.TabItemInfo info : showTabs) {
            // Infos flagged isBackToTop get the home subclass view; all others get the plain item
            // view.
            BottomNavigationItemView tabView = info.isBackToTop() ? new BottomNavigationTabHomeView(container.getContext()) : new BottomNavigationItemView(container.getContext());
            tabView.setupItem(info);
            RxHelper.d(() -> {
                onTabClicked(tabView);
            }, tabView);

            // Width 0 with weight 1 makes the tabs share the row width equally, so 4 tabs each get
            // a quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // The alternate style applies when either the title equals that literal or the key is
            // tab_balckcard.
            if ("知识节".equals(info.getTitle()) || "tab_balckcard".equals(info.getKey())) {
                tabView.setAltStyle(true);
            }
            container.addView(tabView, lp);
            // If two infos share a key, both views stay in the container, but only the later one
            // can be found through the map.
            tabViews.put(info.getKey(), tabView);
        }
        // The badge refresh and the guide check run after all views exist, because both look views
        // up by key.
        refreshShopCartBadge();
        scheduleGuideCheck(false);
    }

    /**
     * Queues showNextGuide 1500 ms later on the container's message queue, so setupTabs must have
     * set container first. With force true and the coupon banner showing, every guide is hidden
     * first.
     */
    public void scheduleGuideCheck(boolean force) {
        if (force) {
            if (CouponFloatingBannerManager.INSTANCE.isShown()) {
                resetAllTabs();
            }
        }
        container.postDelayed(this::showNextGuide, 1500);
    }

    private void selectTab(String tabKey) {
        try {
            if (CollectionUtils.isMapEmpty(tabViews)) {
                return;
            }

            // Reselecting the current key does nothing.
            if (!TextUtils.isEmpty(selectedTabKey) && TextUtils.equals(selectedTabKey, tabKey)) {
                return;
            }
            if (!TextUtils.isEmpty(selectedTabKey)) {
                BottomNavigationItemView oldTab = tabViews.get(selectedTabKey);
                if (oldTab != null) {
                    oldTab.updateSelection(false);
                }
            }

            selectedTabKey = tabKey;
            BottomNavigationItemView newTab = tabViews.get(selectedTabKey);
            if (newTab != null) {
                newTab.updateSelection(true);
                // Selecting a tab also dismisses its guide, which persists the shown flag for that
                // key.
                dismissTabBadge(selectedTabKey);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Defers selectTab by 50 ms. The call is ignored when the key is empty or when setupTabs has
     * not yet set the container.
     */
    public void selectTabDelayed(String tabKey) {
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }
        if (container == null) {
            return;
        }

        container.postDelayed(() -> {
            selectTab(tabKey);
        }, 50);
    }


    private void showNextGuide() {
        try {
            // While the coupon banner is showing, this returns without queuing a retry, so a later
            // scheduleGuideCheck call is needed.
            if (CouponFloatingBannerManager.INSTANCE.isShown()) {
                return;
            }
            if (CollectionUtils.isCollectionEmpty(tabItems)) {
                return;
            }
            // 依次尝试展示引导，展示出一个即停止
            for (BottomNavigationItemView.TabItemInfo info : tabItems) {
                // A tab without a view counts as not shown. The callback passed to showGuide calls
                // scheduleGuide, which queues another check 1500 ms later, so guides appear one
                // after another rather than all at once.
                boolean shown = tabViews.get(info.getKey()) != null && tabViews.get(info.getKey()).showGuide(this::scheduleGuide);
                if (shown) {
                    break;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private void scheduleGuide() {
        scheduleGuideCheck(false);
    }

    /**
     * Notifies the listener first, then reports the click. For the cart tab it also asks the mall
     * service to update the cart number, with any exception caught there.
     */
    private void onTabClicked(BottomNavigationItemView tabView) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(tabView.getInfo());
        }

        reportTabClick(tabView.getInfo());
        try {
            if ("tab_shopCart".equals(tabView.getInfo().getKey())) {
                IMallService service = ARouter.getInstance().navigation(IMallService.class);
                if (service != null) {
                    service.updateShopCartNumber();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Guide visibility comes from the preference: once a tip is recorded as shown, the guide stays
     * hidden. For example, after dismissTabBadge("tab_me"), calling updateTabDot("tab_me") keeps
     * it hidden.
     */
    public void updateTabDot(String tabKey) {
        if (TextUtils.isEmpty(tabKey) ||  CollectionUtils.isMapEmpty(tabViews)) {
            return;
        }

        BottomNavigationItemView oldTab = tabViews.get(tabKey);
        if (null != oldTab) {
            boolean isShown = AppPreferences.isTipsTabShow(activity, tabKey);
            oldTab.setGuideVisible(!isShown);
        }
    }

    /**
     * A null or empty list is ignored; each key is handled on its own, and unknown keys are
     * skipped inside updateTabDot.
     */
    public void updateTabDots(List<String> tabKeys) {
        if (CollectionUtils.isCollectionEmpty(tabKeys)) {
            return;
        }

        for (String key : tabKeys) {
            updateTabDot(key);
        }
    }


    /**
     * Any exception from the tracker is caught, so reporting can never break click handling.
     */
    public final void reportTabClick(BottomNavigationItemView.TabItemInfo item) {
        try {
            Tracker.CommonTracker.trackTabClick(item.getTitle());
        } catch (Exception e) {
            NLog.e(e);
        }

    }

    /**
     * Acts only when a tab with the key tab_shopCart exists and ARouter returns an IMallService.
     * The badge takes that service's current cart count.
     */
    public void refreshShopCartBadge() {
        BottomNavigationItemView mTabViews = tabViews.get("tab_shopCart");
        if (mTabViews == null) {
            return;
        }

        IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
        if (mallService != null) {
            int shopCartNumber = mallService.getShopCartNumber();
            mTabViews.setBadgeCount(shopCartNumber);
        }
    }

    public void setOnNavigatorItemSelectedListener(OnNavigatorItemSelectedListener l) {
        this.onItemSelectedListener = l;
    }

    public interface OnNavigatorItemSelectedListener {
        void onItemSelected(BottomNavigationItemView.TabItemInfo info);
    }

}
