/*
 * Renders the home top header as a single item made of an icon row, then either a sliding banner
 * or one big banner, and a background that follows them. Binding runs the icon, slider, big banner
 * and background steps in that order. Because the background step runs last, it sets the final
 * icon-row color and arc visibility. With a slider, the slider's background listener later
 * recolors the header with a blended color as slides move. The header config is shared with the
 * fragment: it is read from the fragment at construction and written back by updateConfig, which
 * also restyles the fragment's header view and rebinds the item.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerBean;
import com.dorrotor.base_lib.synetro.topbanner.MicroTopBannerIconBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPageAdapter;
import com.ralvavan.niangaomama.synetro.component.slider.widget.dash.DashIndicator;

import java.util.List;

import media.glide.ImageLoader;
import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

public class MicroTopBannerAdapter extends BaseMicroAdapter<MicroTopBannerBean, MicroTopBannerVH> {

    public final int screenWidth = ScreenUtils.getScreenWidth();

    public final SyneTroFragment fragment;

    public ConfigBean config;

    public MicroTopBannerAdapter(Context context, @NonNull MicroTopBannerBean componentData, SyneTroFragment fragment) {
        super(context, componentData);
        this.fragment = fragment;
        // The fragment must be non-null here; config itself may be null and is checked before use
        // in bindBackground.
        this.config = fragment.getTopBannerConfig();
        setSubscription(new MicroTopBannerExecutor(this));
    }

    @Override
    public void onBindViewHolder(@NonNull MicroTopBannerVH holder, int position) {
        bindIconList(holder);
        bindSliderBanner(holder);
        bindBigBanner(holder);
        bindBackground(holder);
    }

    @Override
    public int getItemCount() {
        // The whole header is one item, so binding ignores position.
        return 1;
    }

    @NonNull
    @Override
    public MicroTopBannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroTopBannerVH(LayoutInflater.from(context)
                .inflate(R.layout.library_micro_layout_top_banner, parent, false));
    }

    public MicroTopBannerBean getTopBannerBean() {
        return componentData;
    }

    public final void bindIconList(MicroTopBannerVH holder) {
        try {
            if (componentData == null || CollectionUtils.isCollectionEmpty(componentData.getIconList())) {
                holder.iconRecycler.setVisibility(View.GONE);
                return;
            }

            holder.iconRecycler.setVisibility(View.VISIBLE);
            final List<MicroTopBannerIconBean> iconList = componentData.getIconList();

            // One grid column per icon puts all icons in a single row, so five icons give five
            // columns; a new icon adapter is set on every bind.
            holder.iconRecycler.setLayoutManager(new GridLayoutManager(context,
                    CollectionUtils.sizeOf(iconList)));
            holder.iconRecycler.setAdapter(new MicroTopBannerIconAdapter(context, this, iconList));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void bindSliderBanner(MicroTopBannerVH holder) {
        try {
            // The slider shows only when there is no big banner and the banner list is non-empty,
            // so a big banner wins when both exist.
            if (componentData.getBigBanner() != null
                    || CollectionUtils.isCollectionEmpty(componentData.getBannerList())) {
                holder.sliderContainer.setVisibility(View.GONE);
                holder.arcBgView.setVisibility(View.GONE);
                return;
            }

            holder.sliderContainer.setVisibility(View.VISIBLE);
            holder.arcBgView.setVisibility(View.VISIBLE);

            // The pager height follows the ratio of the first banner image at full screen width.
            ViewLayoutUtils.applyHeightByRatio(holder.sliderPager,
                    ScreenUtils.getScreenWidth(), componentData.getBannerList().get(0).getImage());

            SliderViewPageAdapter adapter = createSliderAdapter();
            // As the slider moves, this callback recolors the icon row, the top space and the arc
            // head with the blended color.
            adapter.setBackgroundListener((headColorRatio, topStartColor, topEndColor)
                    -> applyColors(holder, headColorRatio, topStartColor, topEndColor));
            adapter.setDashStyle(false);

            // The indicator is set on the pager before the adapter is attached to it.
            holder.sliderPager.setIndicator(new DashIndicator(context, holder.indicatorContainer));
            adapter.attachPager(holder.sliderPager);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    public final SliderViewPageAdapter createSliderAdapter() {
        SliderViewPageAdapter.ItemListener listener = new SliderViewPageAdapter.ItemListener() {

            // Shifts slider indexes for reporting, so slide 0 reports 1002001 and slide 1 reports
            // 1002002.
            private static final int OFF_SET = 1002000;

            @Override
            public void onItemClick(int index, @NonNull MicroImageBean imageBean, View view) {
                onViewDisplayed(index + OFF_SET + 1, view);
            }

            @Override
            public void onItemBind(int index, @NonNull MicroImageBean imageBean, View view) {
                exposeComponent(index + OFF_SET + 1, imageBean, view);
            }
        };
        return new SliderViewPageAdapter(this, componentData.getBannerList(), listener);
    }

    private void applyColors(MicroTopBannerVH holder, float headColorRatio, String topStartColor, String topEndColor) {
        final int headColor = computeBgColor(headColorRatio, topStartColor, topEndColor);
        holder.iconRecycler.setBackgroundColor(headColor);
        holder.viewTopEmpty.setBackgroundColor(headColor);
        holder.arcBgView.setHeadColor(headColor);
    }

    public final int computeBgColor(float ratio, String startColor, String endColor) {
        // Default color used when the start color cannot be parsed.
        final int startColorInt = -16082005;
        int startColorValue = startColorInt;
        try {
            startColorValue = ColorUtils2.parseColorOr(startColor, startColorInt);

            // Ratios above 0.95 snap to 1, so the blend ends exactly at the end color.
            if (ratio > 0.95) {
                ratio = 1;
            }
            // At a ratio of 0.35 or below, or without a valid hex end color, only the start color
            // is used; e.g. 0.3 gives the start color, while 0.5 gives the color halfway to the
            // end.
            if (!(ratio > 0.35 && ColorUtils2.isHexColor(endColor))) {
                return startColorValue;
            }

            // An end color that cannot be parsed falls back to the start color, so the blend shows
            // no change.
            final int endColorValue = ColorUtils2.parseColorOr(endColor, startColorValue);
            return (int) new ArgbEvaluator().evaluate(ratio, startColorValue, endColorValue);
        } catch (Exception e) {
            NLog.e(e);
        }

        // After an exception this returns the parsed start color if parsing got that far,
        // otherwise the default.
        return startColorValue;
    }

    public final void bindBigBanner(MicroTopBannerVH holder) {
        try {
            if (componentData.getBigBanner() == null) {
                holder.bigBannerView.setVisibility(View.GONE);
                return;
            }

            final MicroImageBean microImageBean = componentData.getBigBanner();
            holder.bigBannerView.setVisibility(View.VISIBLE);

            String imgUrl = microImageBean.getImage();
            ViewLayoutUtils.applyHeightByRatio(holder.bigBannerView, screenWidth, imgUrl);

            // Fixed index shared by the exposure report and the click report of the big banner.
            final int index = 1003000;
            // GIFs are detected only by a case-insensitive ".gif" suffix on the URL.
            if (imgUrl != null && imgUrl.toLowerCase().endsWith(".gif")) {
                ImageLoader.with(holder.bigBannerView).asGif()
                        .load(imgUrl)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide's normal error
                                // path.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull GifDrawable resource, @NonNull Object model, Target<GifDrawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                // A loop count of 0 is Glide's intrinsic setting, which uses the
                                // GIF's own loop count; returning false lets Glide still put the
                                // drawable into the view.
                                resource.setLoopCount(0);
                                return false;
                            }
                        })
                        .into(holder.bigBannerView);
            } else {
                ImageLoader.with(holder.bigBannerView)
                        .load(imgUrl)
                        .into(holder.bigBannerView);
            }

            // Clicks are throttled, and each one passes the same index that is used for exposure.
            RxHelper.throttleClick(() -> handleBannerClick(microImageBean, index, holder), holder.bigBannerView);

            exposeComponent(index, microImageBean, holder.bigBannerView);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private void handleBannerClick(MicroImageBean microImageBean, int index, MicroTopBannerVH holder) {
        // Navigates first, then reports the click for the big banner view.
        SyneTroUtils.navigateToImage(this, microImageBean);
        onViewDisplayed(index, holder.bigBannerView);
    }

    public final void bindBackground(MicroTopBannerVH holder) {
        final boolean isSliderBanner = !CollectionUtils.isCollectionEmpty(componentData.getBannerList());
        // A big banner makes the icon row and the top space transparent and hides the arc.
        if (componentData.getBigBanner() != null) {
            final int bigBannerColor = ContextCompat.getColor(context,
                    R.color.base_transparent);
            holder.iconRecycler.setBackgroundColor(bigBannerColor);
            holder.viewTopEmpty.setBackgroundColor(bigBannerColor);
            holder.arcBgView.setVisibility(View.GONE);
        } else if (!isSliderBanner) {
            // Same fixed value as the default in computeBgColor.
            final int top0color = -16082005;
            holder.iconRecycler.setBackgroundColor(top0color);
            // With no icons, banners or big banner, the top space shows the config's background
            // image resized to the screen width, or a bundled gradient when there is no config or
            // its image is empty.
            if (isEmptyBanner()) {
                if (config == null || config.getBgImage().isEmpty()) {
                    holder.viewTopEmpty.setBackgroundResource(R.drawable.library_search_head_bg_gradient_8af3ff_ffffff);
                } else {
                    ImageLoadUtils.loadImage(holder.viewTopEmpty,
                            ImageUrlUtils.resizeImageWidth(config.getBgImage(), screenWidth));
                }
            } else {
                holder.viewTopEmpty.setBackgroundColor(top0color);
            }

            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    holder.viewTopEmpty.getLayoutParams();
            // The cast needs viewTopEmpty's parent to be a LinearLayout; the height becomes the
            // status bar height plus 57 dp.
            layoutParams.height = ScreenUtils.getStatusBarHeight() + ScreenUtils.intDpToPx(57);

            holder.arcBgView.setVisibility(View.GONE);
        } else {
            // With a slider, colors are left to the slider's background listener, which calls
            // applyColors.
            holder.arcBgView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEmptyBanner() {
        // True only when the icon list, the banner list and the big banner are all absent.
        return CollectionUtils.isCollectionEmpty(componentData.getIconList())
                && CollectionUtils.isCollectionEmpty(componentData.getBannerList())
                && componentData.getBigBanner() == null;// 空数据
    }

    public void updateConfig(ConfigBean config) {
        this.config = config;
        // The fragment keeps the same config, so an adapter built later from the fragment starts
        // with it.
        fragment.setTopBannerConfig(config);
        if (fragment.getHomeHeaderView() != null) {
            fragment.getHomeHeaderView().applyHeaderStyle(MicroTopBannerAdapter.this, true);
        }
        // Rebinds the single item at position 0 so that bindBackground picks up the new config
        // image.
        notifyItemChanged(0, "");// 占位
    }

    public ConfigBean getConfig() {
        return config;
    }
}
