/*
 * Shows recommended goods as a two-column grid in a vlayout page and preloads their images with
 * Glide as the list scrolls. The goods come from componentData's list, which the executor created
 * in the constructor replaces when its response arrives. Item count, preload items and binding all
 * read that list. onBindViewHolder fills each cell in turn: image, sold-out tag, titles, price,
 * click handling and video tag. Preloading and bindImage share getPreloadRequestBuilder and
 * preloadSizeProvider, so both issue the same image request for a goods item.
 */
package com.ralvavan.niangaomama.synetro.component.bottomrecommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.LayoutItemProvider;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

import app.garrorex.SyneTroUtils;

import click.ThrottledClickListener;

import java.util.Collections;
import java.util.List;

import media.glide.ImageLoader;

/**
 * 微页面 - 底部商品推荐
 */
public class MicroBottomRecommendAdapter extends BaseMicroAdapter<MicroBottomRecommendBean, MicroBottomRecommendViewHolder>
        implements ListPreloader.PreloadModelProvider<MicroGoodsBean>, LayoutItemProvider {

    /**
     * Shared by the preloader and by bindImage. bindImage hands it the cell's image view, so
     * preload requests are sized like the images actually shown.
     */
    public final ViewPreloadSizeProvider<MicroGoodsBean> preloadSizeProvider;
    /**
     * Outer padding of the grid, applied on all four sides in onCreateLayoutHelper. gap is the
     * spacing between grid cells.
     */
    public final int padding = ScreenUtils.intDpToPx(5);
    public final int gap = ScreenUtils.intDpToPx(4);

    public MicroBottomRecommendAdapter(@NonNull Context context, MicroBottomRecommendBean component) {
        super(context, component);
        this.preloadSizeProvider = new ViewPreloadSizeProvider<>();
        // The executor receives this adapter, so its response can write the fetched goods into
        // componentData and refresh the adapter.
        setSubscription(new MicroBottomRecommendExecutor(this));
    }

    @Override
    public void onRecyclerAttached(RecyclerView recyclerView) {
        // Preloading relies on VirtualLayoutManager's positions. A null view or any other layout
        // manager gets no scroll listener and no preloading.
        if (null == recyclerView || !(recyclerView.getLayoutManager() instanceof VirtualLayoutManager)) {
            return;
        }

        // Preloads images for up to 10 items ahead of the scroll position. This adapter is the
        // model provider through getPreloadItems and getPreloadRequestBuilder.
        ListPreloader<MicroGoodsBean> preloader = new ListPreloader<>(
                ImageLoader.with(context), this, preloadSizeProvider, 10);
        VirtualLayoutManagerPreloadScrollListener onScrollListener = new VirtualLayoutManagerPreloadScrollListener<>(
                this, preloader, (VirtualLayoutManager) recyclerView.getLayoutManager());
        backUpOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull MicroGoodsBean microGoodsBean) {
        // Requests the image resized to half the screen width, matching one of the two grid
        // columns. On a 1080 px wide screen the requested width is 540 px.
        return ImageLoader.with(context)
                .load(ImageUrlUtils.resizeImageWidth(microGoodsBean.getGoodsImageUrl(), ScreenUtils.getScreenWidth() / 2))
                .placeholder(R.drawable.base_googs_image_load_square_placeholder);
    }

    @Override
    public int getItemCount() {
        // A null componentData gives zero before the list is ever read, so a component that has
        // not been filled renders no cells.
        return componentData == null ? 0 : CollectionUtils.sizeOf(componentData.getList());
    }

    @NonNull
    @Override
    public List<MicroGoodsBean> getPreloadItems(int position) {
        // Each position maps to exactly one goods item. Out-of-range positions yield an empty list
        // instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            return Collections.singletonList(componentData.getList().get(position));
        }
        return Collections.emptyList();
    }


    @NonNull
    @Override
    public MicroBottomRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroBottomRecommendViewHolder(LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding
                .inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MicroBottomRecommendViewHolder holder, int position) {
        if (null == componentData) {
            return;
        }
        holder.binding.goodsContainer.setVisibility(View.VISIBLE);

        List<MicroGoodsBean> goodsList = componentData.getList();
        int itemCount = CollectionUtils.sizeOf(goodsList);
        if (position < 0 || position >= itemCount) {
            // 检查 position 合法性，防止数组越界
            return;
        }

        MicroGoodsBean goodsBean = goodsList.get(position);
        if (null == goodsBean) {
            return;
        }
        bindImage(holder, goodsBean);
        bindSoldOutTag(holder, goodsBean);

        // nullToEmpty keeps a missing title from reaching setText as null.
        holder.binding.title1.setText(TextViewUtils.nullToEmpty(goodsBean.getTitle1()));
        holder.binding.title2.setText(TextViewUtils.nullToEmpty(goodsBean.getTitle2()));

        bindPrice(holder, goodsBean);

        bindItemClick(holder, position, goodsBean);

        bindVideoTag(holder, goodsBean);
    }

    public final void bindImage(MicroBottomRecommendViewHolder holder, MicroGoodsBean goodsBean) {
        // A failure while loading an image is logged and swallowed, so the remaining fields of the
        // cell are still bound.
        try {
            // Sets the view whose size the shared preloadSizeProvider reports to the preloader.
            preloadSizeProvider.setView(holder.binding.goodsImage);
            RequestBuilder<?> builder = getPreloadRequestBuilder(goodsBean);
            if (builder != null) {
                builder.into(holder.binding.goodsImage);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void bindPrice(MicroBottomRecommendViewHolder holder, MicroGoodsBean goodsBean) {
        try {
            // The sell price is formatted as a plain amount and drawn in the fixed ARGB colour
            // 0xFFFF4F58.
            holder.binding.price.setParams(new MicroPriceTextView.PriceParams.Builder()
                    .setPriceColor(0xFFFF4F58)
                    .setPriceText(AmountFormatter.toPlainAmount(goodsBean.getSellPrice()))
                    .build());

            // componentData is passed in here, and it implements PriceDisplayConfig through its
            // isShowLinePrice code.
            holder.binding.memberLinePrice.bindPrices(componentData, goodsBean, false, false);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void bindItemClick(@NonNull MicroBottomRecommendViewHolder holder, int position, MicroGoodsBean goodsBean) {
        // onThrottledClick is called instead of onClick. The listener captures this bind's
        // position and goods item and is replaced on each rebind.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                SyneTroUtils.navigateToGoods(MicroBottomRecommendAdapter.this, goodsBean);
                onViewDisplayed(position, holder.itemView);
            }
        });

        exposeComponent(position, goodsBean, holder.itemView);
    }

    public final void bindSoldOutTag(MicroBottomRecommendViewHolder holder, MicroGoodsBean goodsBean) {
        holder.binding.soldoutImage.setVisibility(goodsBean.needShowSoldOut() ? View.VISIBLE : View.GONE);
    }

    public final void bindVideoTag(MicroBottomRecommendViewHolder holder, MicroGoodsBean goodsBean) {
        holder.binding.goodsVideoTag.setVisibility(goodsBean.showVideoTag() ? View.VISIBLE : View.GONE);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (null == layoutHelper) {
            // Built once and cached in layoutHelper: two columns, equal padding on every side, gap
            // between cells and the base_FFf9f9f9 background. setAutoExpand(false) keeps a lone
            // last item at one column's width instead of stretching it across the row.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setAutoExpand(false);
            layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.base_FFf9f9f9));
            layoutHelper.setPadding(padding, padding, padding, padding);
            layoutHelper.setGap(gap);
            this.layoutHelper = layoutHelper;
        }
        return this.layoutHelper;
    }
}
