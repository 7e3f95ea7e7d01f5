/*
 * Builds one bottom-navigation tab: TabItemInfo turns a tab bean's key into an icon, title and
 * asset paths, and the view binds that info to a static icon, an animation view, a title and a
 * badge. setupItem should run before updateSelection or updateTitle, since both read info without
 * a null check. handleTabEvent stores event indexes in homeState and mallState. updateSelection
 * and updateTitle read those states to decide whether the selected home or mall tab shows the
 * back-to-top animation or label. altStyle switches between an icon-plus-text layout and a layout
 * where one image fills the whole item.
 */
package com.ralvavan.niangaomama.tabbottom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.IndexedText;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.ViewUtils;
import com.dorrotor.base_lib.widget.GuideTextView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.databinding.AppLayoutBottomNavigationItemBinding;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;

/**
 * 导航栏单项；
 * 处理项的点击，选中，提示等；
 */
public class BottomNavigationItemView extends FrameLayout {

    /**
     * Per-tab configuration. Every path is derived from dataDirName. For example, key "tab_mall",
     * dir "shangcheng" and showBackToTop true give assetsDir "shangcheng/images", dataPath
     * "shangcheng/data.json" and backToTopText set, but no to-top or to-origin paths, because only
     * "tab_home" gets those.
     */
    public static class TabItemInfo {
        /**
         * Mutable and null unless setTabBean is called; showGuide reads the guide text and key
         * from it.
         */
        @Nullable
        public MainHomeConvertTabBean tabBean;
        @NonNull public final String key;
        @DrawableRes public final int iconRes;
        @NonNull public String title;
        public final boolean showBackToTop;
        public final boolean isShopCartTab;
        @NonNull public final String assetsDir;
        @Nullable public String dataPath;
        @Nullable public String animToTopPath;
        @Nullable public String animToOriginPath;
        @Nullable public String backToTopText;

        public TabItemInfo(@NonNull String key, int iconRes, @Nullable String title, @NonNull String defaultTitle, @NonNull String dataDirName) {
            this(key, iconRes, title, defaultTitle, dataDirName, false);
        }

        public TabItemInfo(@NonNull String key, int iconRes, @Nullable String title, @NonNull String defaultTitle, @NonNull String dataDirName, boolean showBackToTop) {
            this.key = key;
            this.iconRes = iconRes;
            // A null or empty title falls back to defaultTitle.
            this.title = TextUtils.isEmpty(title) ? defaultTitle : title;
            this.assetsDir = dataDirName + "/images";
            // The home tab gets no dataPath. When back-to-top is enabled it instead gets separate
            // to-top and to-origin animation files, which handleTabEvent loads on demand.
            boolean needJson = "tab_home".equals(key);
            if (!needJson) {
                this.dataPath = dataDirName + "/data.json";
            }
            this.showBackToTop = showBackToTop;
            this.isShopCartTab = "tab_shopCart".equals(key);
            if(showBackToTop){
                if(needJson){
                    this.animToTopPath = dataDirName + "/data_to_top.json";
                    this.animToOriginPath = dataDirName + "/data_to_origin.json";
                }
                // Set for any tab with showBackToTop, whatever its key.
                this.backToTopText = "回到顶部";
            }
        }

        /**
         * These static accessors dereference info directly, so a null info throws rather than
         * returning a default.
         */
        public static boolean isBackToTopEnabled(TabItemInfo info) {
            return info.showBackToTop;
        }

        public static String getAnimToTopPath(TabItemInfo info) {
            return info.animToTopPath;
        }

        public static String getAnimToOriginPath(TabItemInfo info) {
            return info.animToOriginPath;
        }

        public static String getBackToTopText(TabItemInfo info) {
            return info.backToTopText;
        }

        public static String getTitleOf(TabItemInfo info) {
            return info.title;
        }

        public static MainHomeConvertTabBean getTabBean(TabItemInfo info) {
            return info.tabBean;
        }

        /**
         * Maps a tab key to a preset icon, default title and data directory. An unknown key
         * returns null. A null bean or null key makes the String switch throw, which is logged,
         * and null is returned. Only "tab_home" and "tab_mall" are built with back-to-top enabled,
         * and several keys share the same data directory.
         */
        public static TabItemInfo createFromBean(MainHomeConvertTabBean tab) {
            TabItemInfo ti = null;
            try {
                    switch (tab.getTabKey()) {
                        case "tab_home":
                            ti = new TabItemInfo("tab_home", R.drawable.app_selector_main_tab_home2, tab.getTabName(), "首页", "shouye", true);
                            break;
                        case "tab_college":
                            ti = new TabItemInfo("tab_college", R.drawable.app_selector_main_tab_college2, tab.getTabName(), "学院", "xueyuan");
                            break;
                        case "tab_course":
                            ti = new TabItemInfo("tab_course", R.drawable.app_selector_main_tab_college2, tab.getTabName(), "已购课程", "xueyuan");
                            break;
                        case "tab_course_activity":
                            ti = new TabItemInfo("tab_course_activity", R.drawable.app_selector_main_tab_college_activity, tab.getTabName(), "知识节", "activity123");
                            break;
                        case "tab_community":
                            ti = new TabItemInfo("tab_community", R.drawable.app_selector_main_tab_college2, tab.getTabName(), "社区", "shequ");
                            break;
                        case "tab_parentchild":
                            ti = new TabItemInfo("tab_parentchild", R.drawable.app_selector_main_tab_college2, tab.getTabName(), "亲子", "qingzi");
                            break;
                        case "tab_mall":
                            ti = new TabItemInfo("tab_mall", R.drawable.app_selector_main_tab_mall2, tab.getTabName(), "商城", "shangcheng", true);
                            break;
                        case "tab_me":
                            ti = new TabItemInfo("tab_me", R.drawable.app_selector_main_tab_me2, tab.getTabName(), "我的", "wode");
                            break;
                        case "tab_me_micro":
                            ti = new TabItemInfo("tab_me_micro", R.drawable.app_selector_main_tab_me2, tab.getTabName(), "我的", "wode");
                            break;
                        case "tab_parentChannel":
                            ti = new TabItemInfo("tab_parentChannel", R.drawable.app_selector_main_tab_parent_channel, tab.getTabName(), "育儿百科", "yuerpindao");
                            break;
                        case "tab_channelColumn":
                            // This key ignores the bean's tab name and always uses the fixed
                            // title.
                            ti = new TabItemInfo("tab_channelColumn", R.drawable.app_selector_main_tab_parent_channel_fushi, "宝宝天地", "宝宝天地", "yuerpindao");
                            break;
                        case "tab_box":
                            ti = new TabItemInfo("tab_box", R.drawable.app_selector_main_tab_nicobox, tab.getTabName(), "年糕盒子", "nicobox");
                            break;
                        case "tab_shopCart":
                            ti = new TabItemInfo("tab_shopCart", R.drawable.app_selector_main_tab_shopcart, tab.getTabName(), "购物车", "nicobox");
                            break;
                        case "tab_balckcard":
                            ti = new TabItemInfo("tab_balckcard", R.drawable.app_selector_main_tab_blackcard, tab.getTabName(), "黑卡", "nicobox");
                            break;
                        case "tab_goods_category_page":
                            ti = new TabItemInfo("tab_goods_category_page", R.drawable.app_selector_main_tab_goods_category, tab.getTabName(), "分类", "nicobox");
                            break;
                    }
            } catch (Exception e) {
                NLog.e(e);
            }

            return ti;
        }

        @Nullable
        public String getDataPath() {
            return dataPath;
        }


        @NonNull
        public String getAssetsDir() {
            return assetsDir;
        }

        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        public boolean isBackToTop() {
            return showBackToTop;
        }

        public boolean isShopCart(){
            return isShopCartTab;
        }

        public void setTabBean(@Nullable MainHomeConvertTabBean tabBean) {
            this.tabBean = tabBean;
        }
    }

    /**
     * Inflated in initView and attached to this FrameLayout, so it is non-null after construction.
     */
    public AppLayoutBottomNavigationItemBinding binding;

    /**
     * When true, the whole-item image and animation replace the separate icon and text. Change it
     * through setAltStyle so visibility is refreshed.
     */
    public boolean altStyle = false;
    public TabItemInfo info;
    public GuideTextView guideTextView;

    /**
     * Both states start at 101 and are overwritten by handleTabEvent. On the home tab, 102 means
     * back-to-top is showing; on the mall tab, 104 does.
     */
    public int homeState = 101;
    public int mallState = 101;

    public BottomNavigationItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BottomNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor. refreshIconStyle then sets the initial visibilities for the
     * default non-alt style.
     */
    public final void initView(Context context) {
        binding = AppLayoutBottomNavigationItemBinding.inflate(LayoutInflater.from(context), this, true);
        refreshIconStyle();
    }
    /**
     * Does nothing unless this tab has back-to-top enabled. The event's text chooses which state
     * is updated. For "tab_home": 101 restores the static icon, 102 plays the to-top animation,
     * and 103 plays the to-origin animation and then restores the icon. Other indexes are only
     * stored. Any exception is logged and swallowed.
     */
    public void handleTabEvent(@NonNull IndexedText event){
        try {
            if(TabItemInfo.isBackToTopEnabled(info)){
                if("tab_home".equals(event.text)){
                    // The assignment inside the switch records the index before branching, so
                    // indexes without a case are still kept in homeState.
                    switch (homeState = event.index){
                        case 101:
                            binding.ivIcon.setVisibility(VISIBLE);
                            binding.ivAnim.setVisibility(GONE);
                            break;
                        case 102:
                            try {
                                // With no to-top path, visibility still switches to the animation
                                // view, but nothing new is loaded or played.
                                boolean emptyPath = TextUtils.isEmpty(TabItemInfo.getAnimToTopPath(info));
                                if(!emptyPath){
                                    binding.ivAnim.setAnimation(TabItemInfo.getAnimToTopPath(info));
                                }
                                // An unselected tab keeps its static icon; only the selected tab
                                // shows the animation.
                                if (isSelected()) {
                                    binding.ivIcon.setVisibility(INVISIBLE);
                                    binding.ivAnim.setVisibility(VISIBLE);
                                    if(!emptyPath){
                                        binding.ivAnim.playAnimation();
                                    }
                                } else {
                                    binding.ivIcon.setVisibility(VISIBLE);
                                    binding.ivAnim.setVisibility(GONE);
                                }
                            } catch (Exception e) {
                                NLog.e(e);
                            }
                            break;
                        case 103:
                            try {
                                boolean emptyPath = TextUtils.isEmpty(TabItemInfo.getAnimToOriginPath(info));
                                if(!emptyPath){
                                    binding.ivAnim.setAnimation(TabItemInfo.getAnimToOriginPath(info));
                                }
                                if (isSelected()) {
                                    binding.ivIcon.setVisibility(INVISIBLE);
                                    binding.ivAnim.setVisibility(VISIBLE);
                                    if(!emptyPath){
                                        // The listener removes itself when the animation ends.
                                        // Without that, repeated 103 events would stack listeners
                                        // that each flip visibility on later animations.
                                        binding.ivAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                binding.ivAnim.setVisibility(GONE);
                                                binding.ivIcon.setVisibility(VISIBLE);
                                                binding.ivAnim.removeAnimatorListener(this);
                                            }
                                        });
                                        binding.ivAnim.playAnimation();
                                    }
                                } else {
                                    binding.ivIcon.setVisibility(VISIBLE);
                                    binding.ivAnim.setVisibility(GONE);
                                }
                            } catch (Exception e) {
                                NLog.e(e);
                            }
                            break;
                    }
                }
                if("tab_mall".equals(event.text)){
                    mallState = event.index;
                }
                // Refreshed after every event, because the back-to-top label depends on the state
                // just stored.
                updateTitle();
            }

        } catch (Exception e) {
            NLog.e(e);
        }
    }
    public final void updateTitle(){
        if(TabItemInfo.isBackToTopEnabled(info)){
            // && binds tighter than ||, so the item must be selected and either be home in state
            // 102 or mall in state 104. For example, a selected mall tab with mallState 104 shows
            // "回到顶部"; the same tab unselected shows its title.
            if (isSelected() && (homeState == 102 && info.getKey().equals("tab_home") || mallState == 104 && info.getKey().equals("tab_mall"))) {
                binding.tvText.setText(TabItemInfo.getBackToTopText(info));
            }else{
                binding.tvText.setText(TabItemInfo.getTitleOf(info));
            }
        }
    }
    /**
     * Hides only the popup guide; the red dot is controlled separately by setGuideVisible.
     */
    public void hideGuide() {
        ViewUtils.setVisibilityOrGone(guideTextView, false, false);
    }

    /**
     * The early return keeps a repeated call from resetting visibilities mid-animation. A home tab
     * selected while in state 102 shows the animation view; every other case shows the static icon
     * or the whole image.
     */
    public void updateSelection(boolean sel) {
        if (isSelected() == sel) {
            // 避免重复改变
            return;
        }

        // The key check comes last, so info is only dereferenced when sel is true and homeState is
        // 102.
        if(sel && homeState == 102 && "tab_home".equals(info.getKey())){
            if (altStyle) {
                binding.ivIcon.setVisibility(GONE);
                binding.wholeIcon.setVisibility(GONE);
                binding.ivAnim.setVisibility(GONE);
                binding.wholeAnim.setVisibility(VISIBLE);
                binding.tvText.setVisibility(GONE);
            } else {
                binding.ivIcon.setVisibility(INVISIBLE);
                binding.wholeIcon.setVisibility(GONE);
                binding.ivAnim.setVisibility(VISIBLE);
                binding.wholeAnim.setVisibility(GONE);
                binding.tvText.setVisibility(VISIBLE);
            }
        }else {
            if (altStyle) {
                binding.ivIcon.setVisibility(GONE);
                binding.wholeIcon.setVisibility(VISIBLE);
                binding.ivAnim.setVisibility(GONE);
                binding.wholeAnim.setVisibility(GONE);
                binding.tvText.setVisibility(GONE);
            } else {
                binding.ivIcon.setVisibility(VISIBLE);
                binding.wholeIcon.setVisibility(GONE);
                binding.ivAnim.setVisibility(GONE);
                binding.wholeAnim.setVisibility(GONE);
                binding.tvText.setVisibility(VISIBLE);
            }
        }

        // setSelected must come before updateTitle, which reads isSelected().
        setSelected(sel);
        updateTitle();
    }

    public TabItemInfo getInfo() {
        return info;
    }

    /**
     * info is assigned before the null check, so a null argument still clears it. Both the normal
     * and the whole-item views are bound, so toggling altStyle later needs no rebinding.
     */
    public void setupItem(@NonNull TabItemInfo tabItemInfo) {
        info = tabItemInfo;
        if (info == null) return;

        binding.tvText.setText(tabItemInfo.getTitle());
        binding.ivIcon.setImageResource(tabItemInfo.getIconRes());
        binding.wholeIcon.setImageResource(tabItemInfo.getIconRes());
        // Folder from which the animation view loads the images its animation data refers to.
        binding.ivAnim.setImageAssetsFolder(tabItemInfo.getAssetsDir());
        // The home tab has no dataPath, so its animation view stays empty until handleTabEvent
        // loads a to-top or to-origin file.
        if (!TextUtils.isEmpty(tabItemInfo.getDataPath())) {
            binding.ivAnim.setAnimation(tabItemInfo.getDataPath());
            binding.wholeAnim.setAnimation(tabItemInfo.getDataPath());
        }
        binding.wholeAnim.setImageAssetsFolder(tabItemInfo.getAssetsDir());
    }

    /**
     * 仅购物车显示角标；
     *
     * @return 是否可显示角标
     */
    public boolean canShowBadge() {
        // Requires a bound info; before setupItem this returns false.
        return info != null && info.isShopCart();
    }

    public void setBadgeCount(int badgeCount) {
        // Zero or negative counts hide the badge. For example, 150 is shown as "99".
        if (canShowBadge() && badgeCount > 0) {
            binding.btnShopcarNumber.setVisibility(VISIBLE);
            // 角标最大显示为99
            binding.btnShopcarNumber.setText(String.valueOf(Math.min(badgeCount, 99)));
        } else {
            binding.btnShopcarNumber.setVisibility(GONE);
        }
    }

    /**
     * 标记是否将image作为整个item来显示；
     *
     * @param alt 是否为alt
     */
    public void setAltStyle(boolean alt) {
        // Visibility is refreshed only on an actual change, so repeated calls with the same value
        // cost nothing.
        if (altStyle != alt) {
            altStyle = alt;
            refreshIconStyle();
        }
    }

    /**
     * The inactive animation view is GONE, while the active style's animation view is INVISIBLE so
     * it keeps its layout space. This method ignores homeState and selection; updateSelection
     * handles those.
     */
    public final void refreshIconStyle() {
        if (altStyle) {
            binding.ivIcon.setVisibility(GONE);
            binding.wholeIcon.setVisibility(VISIBLE);
            binding.ivAnim.setVisibility(GONE);
            binding.wholeAnim.setVisibility(INVISIBLE);
            binding.tvText.setVisibility(GONE);
        } else {
            binding.ivIcon.setVisibility(VISIBLE);
            binding.wholeIcon.setVisibility(GONE);
            binding.ivAnim.setVisibility(INVISIBLE);
            binding.wholeAnim.setVisibility(GONE);
            binding.tvText.setVisibility(VISIBLE);
        }
    }

    /**
     * Reports the red dot, not the popup created by showGuide.
     */
    public boolean isGuideShowing() {
        return binding.tvGuideRed.getVisibility() == View.VISIBLE;
    }

    public void setGuideVisible(boolean isVisible) {
        if (isVisible) {
            binding.tvGuideRed.setVisibility(View.VISIBLE);
        } else {
            binding.tvGuideRed.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when there is no tab bean or when GuideTextView.canShow rejects the text and
     * key. Otherwise it anchors a new popup to whichever icon the current style shows.
     */
    public boolean showGuide(GuideTextView.GuideDismissListener listener) {
        if (info == null || TabItemInfo.getTabBean(info) == null) {
            return false;
        }

        String text = TabItemInfo.getTabBean(info).getGuideText();
        String key = TabItemInfo.getTabBean(info).getGuideTextKey();
        if (!GuideTextView.canShow(text, key)) {
            return false;
        }
        guideTextView = new GuideTextView(getContext());
        final View attachTo = altStyle ? binding.wholeIcon : binding.ivIcon;
        // The cast requires this view to have been inflated with an Activity context.
        guideTextView.show((Activity) getContext(), attachTo, text, key);
        guideTextView.setOnGuideDismissListener(listener);
        return true;
    }

    @Override
    public boolean performClick() {
        // A click first dismisses any guide this item has created, then runs normal click
        // handling.
        if (guideTextView != null) {
            guideTextView.dismiss();
        }
        return super.performClick();
    }
}
