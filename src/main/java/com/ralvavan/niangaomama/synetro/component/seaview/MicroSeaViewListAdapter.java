/*
 * Base for SeaView goods list adapters laid out with vlayout; subclasses supply the holders and
 * call the bind helpers here for the left-top badge, goods image, name, sold-out mark and click.
 * The item count may be capped until onReset marks everything loaded. When attached to a
 * RecyclerView that uses VirtualLayoutManager, it adds a Glide ListPreloader driven by a scroll
 * listener. loadGoodsImage builds the same request the preloader uses, so images scrolled into
 * view can come from the preloaded results. Pixel sizes are read from dimension resources once, in
 * the constructor.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.dorrotor.base_lib.bean.MicroSeaViewBean;
import com.dorrotor.base_lib.bean.MicroSeaViewListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.LayoutItemProvider;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

import media.glide.ImageLoader;

import click.ThrottledClickListener;

public abstract class MicroSeaViewListAdapter<VH extends RecyclerView.ViewHolder>
        extends BaseMicroAdapter<MicroSeaViewListBean, VH>
        implements ListPreloader.PreloadModelProvider<MicroSeaViewBean>, LayoutItemProvider {
    /**
     * Learns its size from the image view passed to loadGoodsImage, so preloading uses real sizes
     * only after an image has been bound.
     */
    public final ViewPreloadSizeProvider<MicroSeaViewBean> preloadSizeProvider = new ViewPreloadSizeProvider<>();

    /**
     * When this is false and load-more is on, getItemCount caps the list at goodsShowNumber;
     * onReset sets it to true so the whole list shows.
     */
    public boolean loadedAll;
    public int imageWidth;
    public int cardHeight;
    public int iconSize;
    public int spacing;

    public MicroSeaViewListAdapter(Context context, MicroSeaViewListBean componentData) {
        super(context, componentData);
        // These pixel sizes are used for resizing the goods image URL, the badge icon width, and
        // the spacing in the layout helper.
        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_120dp);
        cardHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_186dp);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_59dp);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onReset() {
        // Lifting the cap and notifying lets getItemCount return the full size; for example, a
        // 20-item list with goodsShowNumber 6 grows from 6 to 20.
        loadedAll = true;
        notifyDataSetChanged();
    }

    @Override
    public void onRecyclerAttached(RecyclerView recyclerView) {
        // A null list is ignored and no preloader is set up.
        if (recyclerView == null) {
            return;
        }

//        滚动时预加载商品图片
        if (recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
            // The preloader works up to 10 items ahead; its scroll listener is handed to
            // backUpOnScrollListener before it is added to the list.
            final ListPreloader<MicroSeaViewBean> preloader = new ListPreloader<>(ImageLoader.with(context), this, preloadSizeProvider, 10);
            final VirtualLayoutManagerPreloadScrollListener onScrollListener = new VirtualLayoutManagerPreloadScrollListener<>(this, preloader, (VirtualLayoutManager) recyclerView.getLayoutManager());
            backUpOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    public void bindItemClick(View icon, final int position, MicroSeaViewBean bean) {
        // Exposure is reported at bind time. The throttled click navigates through
        // SyneTroUtils.navigateToSeaView and then reports the icon as displayed for this position.
        exposeComponent(position, bean, icon);
        icon.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                SyneTroUtils.navigateToSeaView(MicroSeaViewListAdapter.this, bean);
                MicroSeaViewListAdapter.this.onViewDisplayed(position, icon);
            }
        });
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull MicroSeaViewBean item) {
        // The goods URL is resized to imageWidth, so preload and display request the same resized
        // image, shown over a square placeholder.
        return ImageLoader.with(context).load(ImageUrlUtils.resizeImageWidth(item.getGoodsImage(), imageWidth)).placeholder(R.drawable.base_googs_image_load_square_placeholder);
    }

    /***
     * 解析逗号分割的内容
     */
    public List<String> parseCommaSeparated(String result) {
        // Splits the text on commas and keeps only the pieces that are still non-empty after
        // trimming; for example, " a, ,b," gives [a, b]. Any exception is logged, and the pieces
        // collected so far are returned.
        List<String> infoList = new ArrayList<>();
        try {
            final String[] tips = TextViewUtils.nullToEmpty(result).split(",");
            for (String tip : tips) {
                if (!TextUtils.isEmpty(tip)) {
                    final String tipTemp = tip.trim();
                    if (!TextUtils.isEmpty(tipTemp)) {
                        infoList.add(tipTemp);
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return infoList;
    }

    public void bindLeftTopIcon(TextView leftTopIconText, ImageView leftTopIcon, MicroSeaViewBean bean) {
        // The item's own badge text wins over the component default. When both are empty, the
        // badge text and icon are hidden and nothing else is bound.
        final String leftTopText = TextUtils.isEmpty(bean.getLeftTopIconText()) ? componentData.getLeftTopIconText() : bean.getLeftTopIconText();
        if (TextUtils.isEmpty(leftTopText)) {
            leftTopIconText.setVisibility(View.GONE);
            leftTopIcon.setVisibility(View.GONE);
        } else {
            leftTopIconText.setVisibility(View.VISIBLE);
            leftTopIcon.setVisibility(View.VISIBLE);
            String bgIcon = bean.getLeftTopIconBgImage();
            String textColor = bean.getLeftTopIconWordColor();

            // The background and text color fall back to the component values the same way, one
            // field at a time. The color is parsed with white as the fallback argument.
            if (TextUtils.isEmpty(bgIcon)) {
                bgIcon = componentData.getLeftTopIconBgImage();
            }

            if (TextUtils.isEmpty(textColor)) {
                textColor = componentData.getLeftTopIconWordColor();
            }

            //            字体颜色和背景图标
            leftTopIconText.setTextColor(ColorUtils2.parseColorOr(textColor, Color.WHITE));
            leftTopIconText.setText(leftTopText);
            // With no background URL at either level the bundled drawable is used; otherwise the
            // URL is resized to iconSize.
            if (TextUtils.isEmpty(bgIcon)) {
                leftTopIcon.setImageResource(R.drawable.library_micro_bg_seaview_topleft);
            } else {
                ImageLoadUtils.loadImage(leftTopIcon, ImageUrlUtils.resizeImageWidth(bgIcon, iconSize));
            }
        }
    }

    public void loadGoodsImage(ImageView imageView, MicroSeaViewBean bean) {
        // The size provider must see the view before the request is built, so preloads match the
        // displayed size; a null builder skips loading.
        preloadSizeProvider.setView(imageView);
        RequestBuilder<?> builder = getPreloadRequestBuilder(bean);
        if (builder != null) {
            builder.into(imageView);
        }
    }

    public void bindSoldOut(ImageView soldOut, MicroSeaViewBean bean) {
        // Visibility follows needShowSoldOut on every bind, so a recycled view is reset.
        soldOut.setVisibility(bean.needShowSoldOut() ? View.VISIBLE : View.GONE);
    }

    public void bindGoodsName(TextView name, MicroSeaViewBean bean) {
        name.setText(TextViewUtils.nullToEmpty(bean.getGoodsName()));
    }

    @Override
    public int getItemCount() {
        // Returns zero for null data or an empty list.
        if (componentData == null || CollectionUtils.isCollectionEmpty(componentData.getList())) {
            return 0;
        }

        int size = componentData.getList().size();
        // The count is capped only when load-more is on, the list is not yet fully loaded and
        // goodsShowNumber is positive. For example, 20 items with goodsShowNumber 6 show 6, while
        // goodsShowNumber 0 shows all 20.
        if (componentData.isLoadMore() && !loadedAll && componentData.getGoodsShowNumber() > 0) {
            //            限制展示数量
            return Math.min(size, componentData.getGoodsShowNumber());
        }

        return size;
    }

    @NonNull
    @Override
    public List<MicroSeaViewBean> getPreloadItems(int position) {
        // Positions outside the current, possibly capped, count give no preload, so items past the
        // cap are not fetched.
        if (position < 0 || position >= getItemCount()) {
            return Collections.emptyList();
        }
        return Collections.singletonList(componentData.getList().get(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and cached in layoutHelper, so later changes to the border color or spacing
        // do not reach it.
        if (layoutHelper == null) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // The background comes from the border color, with a fixed fallback. Items are
            // separated by twice the spacing, with one spacing of padding at the top and bottom.
            helper.setBgColor(ColorUtils2.parseColorOr(componentData.getBorderColor(), 0xFFFCA855));
            helper.setDividerHeight(spacing * 2);
            helper.setPaddingTop(spacing);
            helper.setPaddingBottom(spacing);
            layoutHelper = helper;
        }
        return layoutHelper;
    }
}
