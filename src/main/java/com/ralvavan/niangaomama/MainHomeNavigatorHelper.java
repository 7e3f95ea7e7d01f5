/*
 * Builds and drives the bottom tab bar. initNavigatorItem turns each tab bean into an item view in
 * the container, stores it by tab key in itemViewMap, and wires its click to the selection
 * listener, click tracking and, for the cart tab, a cart count refresh. showTabNavigator moves the
 * selected look from the previous key to the new one after a short delay. Guide text and tip dots
 * are shown per tab, and a tab's tip is remembered in shared preferences once selecting that tab
 * hides it. Until initNavigatorItem has run, the lookup methods find no views and return.
 */
package com.ralvavan.niangaomama;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;
import com.ralvavan.niangaomama.tabbottom.BottomNavigationItemView;
import com.ralvavan.niangaomama.tabbottom.BottomNavigationTabHomeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class MainHomeNavigatorHelper {

    /**
     * Ordered by key, not by bar position, so code that needs bar order walks infos instead.
     */
    private TreeMap<String, BottomNavigationItemView> itemViewMap = new TreeMap<>();
    /**
     * Tab infos in bar order, with beans that produced no info left out; replaced as a whole on
     * each init.
     */
    private List<BottomNavigationItemView.TabItemInfo> infos = new ArrayList<>();
    private LinearLayout bottomNavContainer;
    /**
     * Key shown as selected in the bar; reset to null on rebuild, so the next showTabNavigator
     * call always applies.
     */
    private String selectTabKey = null;
    private AppCompatActivity activity;
    private OnNavigatorItemSelectedListener onNavigatorItemSelectedListener;

    /**
     * Rebuilds everything from scratch, so calling it again with a new tab list drops the old
     * views, map entries and selection.
     */
    public void initNavigatorItem(AppCompatActivity activity, LinearLayout bottomNavContainer,
                                  List<MainHomeConvertTabBean> showTabs) {
        this.bottomNavContainer = bottomNavContainer;
        this.activity = activity;
        // Rebuilds from scratch, dropping old views, map entries and the selected key.
        bottomNavContainer.removeAllViews();
        selectTabKey = null;
        if(itemViewMap != null) {
            itemViewMap.clear();
        } else {
            itemViewMap = new TreeMap<>();
        }
        // Filled in a local list and only then assigned to the field, which the delayed guide task
        // reads.
        List<BottomNavigationItemView.TabItemInfo> infos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(showTabs)) {
            Iterator<MainHomeConvertTabBean> iter = showTabs.iterator();
            while (iter.hasNext()) {
                MainHomeConvertTabBean bean = iter.next();
                // Beans for which createFromBean returns null get no tab at all.
                BottomNavigationItemView.TabItemInfo info = BottomNavigationItemView.TabItemInfo.createFromBean(bean);
                if(info != null) {
                    info.setTabBean(bean);
                    infos.add(info);
                }
            }
        }
        this.infos = infos;
        for(BottomNavigationItemView.TabItemInfo info : infos) {
            final BottomNavigationItemView view;
            // Back-to-top tabs get the home view subclass; all others use the plain item view.
            if (info.isBackToTop()) {
                view = new BottomNavigationTabHomeView(bottomNavContainer.getContext());
            } else {
                view = new BottomNavigationItemView(bottomNavContainer.getContext());
            }
            view.setupItem(info);
            // The info is read from the view when the click happens, and the listener is called
            // before tracking and the cart refresh.
            RxHelper.clickViews(() -> {
                if(onNavigatorItemSelectedListener != null) {
                    onNavigatorItemSelectedListener.onNavigatorItemSelected(view.getInfo());
                }
                trackBottomItemClick(view.getInfo());
                // A failure while refreshing the cart count is printed and swallowed; the listener
                // and tracking have already run by then.
                try {
                    if("tab_shopCart".equals(view.getInfo().getKey())) {// 首页 找 购物车
                        IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
                        if(mallService != null) {
                            mallService.updateShopCartNumber();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, view);
            // Zero width with weight 1 gives each tab an equal share; e.g. five tabs each take one
            // fifth of the container width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            //知识节的动效特殊处理
            if("知识节".equals(info.getTitle()))
                view.setAltStyle(true);
            bottomNavContainer.addView(view, params);
            // Two tabs with the same key both stay in the container, but only the later view is
            // kept in the map.
            itemViewMap.put(info.getKey(), view);
        }

        // Both run after all views exist: the cart badge is set now, and the guide text is posted
        // for later.
        updateShopCartNumberUIIfNeed();
        showGuideTextIfHas();
    }

    /**
     * Runs 500 ms after posting and reads infos and itemViewMap at that time, walking tabs in bar
     * order; passing itself as the callback lets the next guide start when the current one is
     * dismissed.
     */
    private void showGuideTextIfHas() {
        bottomNavContainer.postDelayed(()->{
            try {
                if(CollectionUtils.isEmpty(this.infos)) {
                    return;
                }
                // show at most one guide text; the next one follows when it is dismissed
                for(BottomNavigationItemView.TabItemInfo info : this.infos) {
                    BottomNavigationItemView view = this.itemViewMap.get(info.getKey());
                    if(view != null) {
                        if(view.showGuide(this::showGuideTextIfHas)) {
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    /**
     * Runs 50 ms later with the captured key; an empty key or a bar not yet built returns at once.
     */
    public void showTabNavigator(String tabKey) {
        if(TextUtils.isEmpty(tabKey)) return;
        if(bottomNavContainer == null) return;
        bottomNavContainer.postDelayed(() -> {
            try {
                if (!CollectionUtils.isEmpty(itemViewMap)) {
                    if (!TextUtils.isEmpty(selectTabKey) && TextUtils.equals(selectTabKey, tabKey)) return;
                    if (!TextUtils.isEmpty(selectTabKey)) {
                        BottomNavigationItemView selectView = itemViewMap.get(selectTabKey);
                        if(selectView != null) {
                            selectView.updateSelection(false);
                        }
                    }
                    // The key is stored even if it has no view; e.g. "tab_me" with no such tab
                    // deselects the old tab and highlights nothing.
                    selectTabKey = tabKey;
                    BottomNavigationItemView view = itemViewMap.get(tabKey);
                    if (view != null) {
                        view.updateSelection(true);
                        // Selecting a tab also hides its tip, if one is showing, and records that
                        // in preferences.
                        hideTipDot(selectTabKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 50);
    }

    /**
     * Without a cart tab, or when the mall service cannot be found, the badge is left as it is.
     */
    public void updateShopCartNumberUIIfNeed() {
        BottomNavigationItemView shopCartView = itemViewMap.get("tab_shopCart");
        if(shopCartView == null) {
            return;
        }
        IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
        if(mallService != null) {
            int shopCartNumber = mallService.getShopCartNumber();
            shopCartView.setBadgeCount(shopCartNumber);
        }
    }

    public void setOnNavigatorItemSelectedListener(OnNavigatorItemSelectedListener listener) {
        this.onNavigatorItemSelectedListener = listener;
    }

    /**
     * Clicks are tracked by tab title, not key; a tracking failure is printed and does not reach
     * the click handler.
     */
    private void trackBottomItemClick(BottomNavigationItemView.TabItemInfo info) {
        try {
            Tracker.App.tabClick(info.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnNavigatorItemSelectedListener{
        void onNavigatorItemSelected(BottomNavigationItemView.TabItemInfo data);
    }


    /**
     * Acts only while the tab's guide is showing, and then stores the tab as seen, which keeps
     * showTipDot from showing it again.
     */
    public void hideTipDot(String tabKey) {
        if(TextUtils.isEmpty(tabKey)) {
            return;
        }
        if(CollectionUtils.isEmpty(itemViewMap)) {
            return;
        }
        BottomNavigationItemView view = itemViewMap.get(tabKey);
        if(view != null && view.isGuideShowing()) {
            view.setGuideVisible(false);
            SharePreferenceUtils.setShowedTabTips(activity, tabKey, true);
        }
    }

    public void showTipDots(List<String> tabKeys) {
        if(!CollectionUtils.isEmpty(tabKeys)) {
            for(String tabKey : tabKeys) {
                showTipDot(tabKey);
            }
        }
    }

    /**
     * Visibility comes from preferences: a tab whose tip was hidden once by selection stays hidden
     * here.
     */
    public void showTipDot(String tabKey) {
        if(TextUtils.isEmpty(tabKey)) {
            return;
        }
        if(CollectionUtils.isEmpty(itemViewMap)) {
            return;
        }
        BottomNavigationItemView view = itemViewMap.get(tabKey);
        if(view != null) {
            view.setGuideVisible(!SharePreferenceUtils.isShowedTabTips(activity, tabKey));
        }
    }
}
