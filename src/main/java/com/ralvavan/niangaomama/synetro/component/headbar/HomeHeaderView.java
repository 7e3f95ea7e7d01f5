/*
 * Drives the home toolbar's search box, message button and live button. Construction inflates the
 * binding, wires one throttled click listener to all three areas and pads the top by the status
 * bar height plus 1dp. bind takes a top banner adapter, stores it, picks the new or old style from
 * whether the banner is empty, shows the live button and registers its exposure, then colors the
 * header. setTransparentMode later colors it again and switches the background. Icon drawables are
 * loaded once, wrapped, cached and tinted in place, so every color change reuses the same drawable
 * instances.
 */
package com.ralvavan.niangaomama.synetro.component.headbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.config.ApiUrls;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.synetro.track.FeedStreamTracker;
import app.garrorex.SyneTroUtils;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerLiveBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.ShapeDrawables;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryHomeHeaderToolbarBinding;
import com.ralvavan.niangaomama.synetro.component.topbanner.ConfigBean;
import com.ralvavan.niangaomama.synetro.component.topbanner.MicroTopBannerAdapter;

import media.glide.ImageLoader;

/**
 * 首页 Toolbar 搜索框与消息按钮区域
 */
public class HomeHeaderView extends LinearLayout {

    public LibraryHomeHeaderToolbarBinding binding;
    /**
     * 直播信息
     */
    public MicroTopBannerLiveBean liveBean;

    public Drawable messageIcon;
    public Drawable liveIcon;
    public Drawable searchIcon;

    /**
     * Null until bind runs. In the old style, transparent coloring reads it, so bind must come
     * before setTransparentMode(true); the live click checks it for null.
     */
    public MicroTopBannerAdapter adapter;
    /**
     * 新老样式
     */
    public boolean isNewStyle = false;
    /**
     * Both shorter constructors chain to the three-argument one, which runs init.
     */
    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflating with attach set to true adds the toolbar layout as this view's child; the
        // listeners need the binding, so they are wired after it.
        binding = LibraryHomeHeaderToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        initClickListeners();
        // Top padding is the status bar height plus 1dp.
        int padding = ScreenUtils.getStatusBarHeightFromContext(getContext());
        setPadding(0, padding + ScreenUtils.intDpToPxWithContext(getContext(), 1), 0, 0);
        AppPreferences.setSearchTipsHint(binding.headerSearchHint, 0);
    }

    public final void initClickListeners() {
        // A single listener serves all three areas and branches on the clicked view's id.
        final ThrottledClickListener clickListener = new ThrottledClickListener() {
            private void openLiveDetail() {
                // Builds the live detail page address from the base URL and the live id and opens
                // it as a web route.
                String url = ApiUrls.baseUrl() + "live/detail?liveId=" + liveBean.getLiveId();
                PostcardRouter.buildEncodedWebRoute(url).navigation(getContext());
            }

            private void openLivePlay() {
                LiveRouter.buildLivePlay(liveBean.getLiveId()).navigation(getContext());
            }

            @Override
            public void onThrottledClick(View v) {
                int resId = v.getId();
                if (resId == R.id.header_search_root) {
                    SearchRouter.searchInitial(0, null).navigation(getContext());
                    FeedStreamTracker.getInstance().trackSearch();
                } else if (resId == R.id.fl_message) {
                    // Tracking errors are caught and logged so the message center still opens.
                    try {
                        CommonAppElementClickBean.Builder message = new CommonAppElementClickBean.Builder();
                        message.pageName("APP首页")
                                .pageTitle("APP首页")
                                .elementName("顶部消息按钮");
                        Tracker.CommonTracker.trackElementClickBuilder(message);
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                    MessageRouter.buildCenterPostcard().navigation(getContext());
                } else if (resId == R.id.fl_live && null != liveBean) {
                    if (liveBean.getLiveId() > 0 && liveBean.getLiveStatus() == 2) {
                        GuestNavigator.INSTANCE.route(3, this::openLivePlay, true, null);
                    } else if (liveBean.getLiveId() > 0 && liveBean.getLiveStatus() == 1){
                        GuestNavigator.INSTANCE.route(3, this::openLiveDetail, true, null);
                    } else {
                        if (adapter != null) {
                            SyneTroUtils.navigateToImage(adapter, liveBean.toMicroImageBean());
                        }
                    }
                    // The click is reported under index 1000000, the same index bind uses for the
                    // live button's exposure.
                    if (adapter != null) {
                        adapter.onViewDisplayed(1000000, binding.flLive);
                    }
                }
            }
        };
        binding.headerSearchRoot.setOnClickListener(clickListener);
        binding.flMessage.setOnClickListener(clickListener);
        binding.flLive.setOnClickListener(clickListener);
    }

    public void bind(MicroTopBannerAdapter adapter) {
        // A null adapter is ignored and the header keeps its previous state.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        // An empty banner selects the new style; that flag decides which branch applyHeaderStyle
        // takes from here on.
        isNewStyle = adapter.isEmptyBanner();
        //直播ICON
        liveBean = adapter.getTopBannerBean().getLive();
        // The live button shows when the live data has either a link or a live session; otherwise
        // it is gone and no exposure is set.
        boolean isExist = liveBean != null && (liveBean.hasLink() || liveBean.hasLive());
        if (isExist) {
            binding.flLive.setVisibility(View.VISIBLE);
            // The flag image loads in both cases but is visible only while the status is 2.
            boolean isLiving = liveBean.getLiveStatus() == 2;
            binding.ivLivingFlag.setVisibility(isLiving ? View.VISIBLE: View.GONE);
            ImageLoader.with(getContext())
                    .load(R.drawable.library_micro_live_streaming)
                    .into(binding.ivLivingFlag);
        } else {
            binding.flLive.setVisibility(View.GONE);
        }
        /**
         * 直播曝光
         */
        if (isExist) {
            NativeConvertExBean attr = new NativeConvertExBean();
            long liveId = liveBean.getLiveId();
            // A positive id puts status and id into the exposure name, for example "直播按钮_直播中_88"
            // for live id 88 with status 2. Otherwise the plain name is used and no goods id is
            // set.
            if (liveId > 0) {
                attr.setGoodsName(liveBean.getLiveStatus() == 2 ? "直播按钮_直播中_" + liveId: "直播按钮_预约_" + liveId);
                attr.setGoodsId(String.valueOf(liveId));
            } else {
                attr.setGoodsName("直播按钮");
            }
            attr.setBuildUrl(liveBean.buildUrl());
            adapter.exposeComponent(1000000, attr, binding.flLive);
        }
        //修改图标颜色
        applyHeaderStyle(adapter, true);
    }
    /**
     * Colors for the mode are applied first, then the background becomes transparent or white.
     */
    public void setTransparentMode(boolean isTransparent) {
        //修改图标颜色
        applyHeaderStyle(adapter, isTransparent);
        int color = isTransparent ?
                ContextCompat.getColor(getContext(), R.color.base_transparent):
                ContextCompat.getColor(getContext(), R.color.base_whiteFFF);
        setBackgroundColor(color);
    }

    /**
     * 根据配置更新头部样式
     */
    public void applyHeaderStyle(MicroTopBannerAdapter adapter, boolean isTransparentMode) {
        // In the new style, the search icon and hint are always 999999 grey. Without a config, the
        // live and message icons are grey and the search box gets a white fill with a 0xFF00D4D4
        // border. With a config, those icons turn white in transparent mode and grey otherwise,
        // and the border comes from the config color with the same fallback.
        if (isNewStyle) {
            ConfigBean config = adapter.getConfig();
            int receiveColor = ContextCompat.getColor(getContext(), R.color.base_999999);
            setSearchIconColor(receiveColor);
            binding.headerSearchHint.setHintTextColor(receiveColor);
            if (config == null) {
                applyIconColor(receiveColor);
                Drawable drawable = ShapeDrawables.createRoundRectDrawable(
                        ContextCompat.getColor(getContext(), R.color.base_whiteFFF),
                        0xFF00D4D4,
                        ScreenUtils.dpToPx(0.5), ScreenUtils.intDpToPx(17));
                binding.headerSearchRoot.setBackground(drawable);
            } else {
                int color = isTransparentMode ? ContextCompat.getColor(getContext(), R.color.base_whiteFFF): receiveColor;
                applyIconColor(color);
                Drawable drawable = ShapeDrawables.createRoundRectDrawable(
                        ContextCompat.getColor(getContext(), R.color.base_whiteFFF),
                        ColorUtils2.parseColorOr(config.getBorderColor(), 0xFF00D4D4),
                        ScreenUtils.dpToPx(0.5), ScreenUtils.intDpToPx(17));
                binding.headerSearchRoot.setBackground(drawable);
            }
        } else {
            applyBannerTheme(isTransparentMode);
        }
    }

    /**
     * In the old style, opaque mode uses 666666 grey for all icons and the hint, on an F7F7F7 box
     * with no border. Transparent mode with no big banner uses the default white look. With a big
     * banner, a border color gives a white box with that border and a grey search icon and hint;
     * otherwise the default look applies. Icons take the banner's icon color or white.
     */
    public final void applyBannerTheme(boolean isTransparentMode) {
        if (!isTransparentMode) {
            int color = ContextCompat.getColor(getContext(), R.color.base_666666);
            setSearchIconColor(color);
            binding.headerSearchHint.setHintTextColor(color);
            binding.headerSearchRoot.setBackground(ShapeDrawables.createRoundRectDrawable(
                    ContextCompat.getColor(getContext(), R.color.base_F7F7F7),
                    0,
                    0, ScreenUtils.intDpToPx(17)));
            applyIconColor(color);

        } else if (adapter.getTopBannerBean() == null || adapter.getTopBannerBean().getBigBanner() == null) {
            applyDefaultStyle();
            applyIconColor(ContextCompat.getColor(getContext(), R.color.base_whiteFFF));
        } else {
            MicroImageBean bannerStyle = adapter.getTopBannerBean().getBigBanner();
            if (!TextUtils.isEmpty(bannerStyle.getBorderColor())) {
                int searchFontColor = ContextCompat.getColor(getContext(), R.color.base_999999);
                setSearchIconColor(searchFontColor);
                binding.headerSearchHint.setHintTextColor(searchFontColor);
                binding.headerSearchRoot.setBackground(ShapeDrawables.createRoundRectDrawable(
                        ContextCompat.getColor(getContext(), R.color.base_whiteFFF),
                        ColorUtils2.parseColorOr(bannerStyle.getBorderColor(), 0xFF00D4D4),
                        ScreenUtils.dpToPx(0.5), ScreenUtils.intDpToPx(17)));
            } else {
                applyDefaultStyle();
            }
            if (!TextUtils.isEmpty(bannerStyle.getIconColor())) {
                // An icon color that fails to parse falls back to white, the same as when none is
                // set.
                applyIconColor(ColorUtils2.parseColorOr(
                        bannerStyle.getIconColor(),
                        ContextCompat.getColor(getContext(), R.color.base_whiteFFF)));
            } else {
                applyIconColor(ContextCompat.getColor(getContext(), R.color.base_whiteFFF));
            }
        }
    }

    /**
     * Sets a white search icon and hint on the drawable background resource; the caller sets the
     * live and message icons.
     */
    public final void applyDefaultStyle() {
        int color = ContextCompat.getColor(getContext(), R.color.base_whiteFFF);
        setSearchIconColor(color);
        binding.headerSearchHint.setHintTextColor(color);
        binding.headerSearchRoot.setBackgroundResource(R.drawable.library_search_bg_16dp_20_ffffff);
    }

    public void setUnreadCount(int unreadCount) {
        // Any positive count shows the red dot; zero or less hides it with INVISIBLE, keeping its
        // space.
        boolean showRedDot = unreadCount > 0;
        binding.ivMessageRedPoint.setVisibility(showRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Loaded once and wrapped with DrawableCompat. It stays null and is tried again on the next
     * call if the resource yields null. Tinting changes this cached instance.
     */
    private Drawable getMessageIcon() {
        if (messageIcon == null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.library_icon_message_svg);
            if (drawable != null) {
                messageIcon = DrawableCompat.wrap(drawable);
            }
        }
        return messageIcon;
    }

    private Drawable getLiveIcon() {
        if (liveIcon == null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.library_icon_live_svg);
            if (drawable != null) {
                liveIcon = DrawableCompat.wrap(drawable);
            }
        }
        return liveIcon;
    }

    private Drawable getSearchIcon() {
        if (searchIcon == null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.library_icon_search_svg);
            if (drawable != null) {
                searchIcon = DrawableCompat.wrap(drawable);
            }
        }
        return searchIcon;
    }

    /**
     * Icons are set as the view background, not its image; when the drawable is null the call does
     * nothing.
     */
    private void setLiveIconColor(int color) {
        Drawable drawable = getLiveIcon();
        if (drawable != null) {
            drawable.setTint(color);
            binding.ivLive.setBackground(drawable);
        }
    }

    private void setMessageIconColor(int color) {
        Drawable drawable = getMessageIcon();
        if (drawable != null) {
            drawable.setTint(color);
            binding.ivMessage.setBackground(drawable);
        }
    }

    private void setSearchIconColor(int color) {
        Drawable drawable = getSearchIcon();
        if (drawable != null) {
            drawable.setTint(color);
            binding.ivSearch.setBackground(drawable);
        }
    }

    /**
     * Colors only the live and message icons; each style branch colors the search icon separately.
     */
    public final void applyIconColor(int color) {
        setLiveIconColor(color);
        setMessageIconColor(color);
    }
}
