/*
 * Shows the goods of one configured component as a grid of cards in a vlayout-managed
 * RecyclerView, with one card for each entry of a filtered copy of the component's goods. The
 * constructor drops goods whose status is no value, off shelves or removed. It also fixes the
 * padding and gap, and decides once whether the campaign has started by comparing the start date's
 * day with today. getItemCount caps the number shown at the configured before-load-more value
 * until onReset marks loading as exhausted. For multi-column layouts, a Glide ListPreloader added
 * in onRecyclerAttached fetches images ahead of scrolling through the same request builder that
 * bindGoodsImage uses to show them.
 */
package com.ralvavan.niangaomama.synetro.component.actionv1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.LayoutItemProvider;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

/**
 * @Description 微页面运营位组件适配器组件
 */
public class MicroActionListAdapterV1 extends BaseMicroAdapter<MicroActionListBeanV1, MicroActionRecyclerViewHolderV1>
        implements ListPreloader.PreloadModelProvider<MicroGoodsBean>, LayoutItemProvider {

    /**
     * Goods to show, in the component's order, minus those with no value, off shelves or removed.
     * Adapter positions index straight into this list, which is filled only in the constructor, so
     * later changes to the bean's list are not seen.
     */
    public final ArrayList<MicroGoodsBean> goodsList = new ArrayList<>();

    /**
     * 5dp in pixels, applied to all four sides of the grid in onCreateLayoutHelper.
     */
    public final int padding;
    /**
     * 4dp in pixels, used as the grid gap between cells.
     */
    public final int gap;
    /**
     * True when the start date's day is today or earlier. It is fixed at construction, so the
     * button wording does not change while this adapter lives.
     */
    public final boolean started;

    /**
     * Starts false. onReset sets it, and from then on getItemCount shows the whole list instead of
     * the before-load-more cap.
     */
    public boolean loadMoreExhausted;
    // 图片尺寸提供者
    public ViewPreloadSizeProvider<MicroGoodsBean> preloadSizeProvider;

    /**
     * Only multi-column layouts get a preloadSizeProvider, and elsewhere a null provider is what
     * turns preloading off.
     */
    public MicroActionListAdapterV1(Context context, MicroActionListBeanV1 item) {
        super(context, item);

        List<MicroGoodsBean> list = item.getList();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (MicroGoodsBean micro : list) {
                if (micro.isStatusNoValue() || micro.isStatusOffShelves() || micro.isStatusRemoved()) {
                    continue;
                }
                goodsList.add(micro);
            }
        }

        padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        gap = context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        long currentTimeMillis = System.currentTimeMillis();
        // Both sides are reduced to the start of their day, so a start date of today counts as
        // started at any hour. If parsing throws, the fallback is the current time, which is later
        // than today's midnight, so started is false.
        started = getStartDateTimestamp(componentData.getStartDate()) <= getTimestampsOnZero(currentTimeMillis);

        if (!componentData.isOneColumn()) {
            preloadSizeProvider = new ViewPreloadSizeProvider<>();
        }
    }

    /**
     * Moves the instant to hour 0, minute 0 and second 0 of the same day in the default time zone,
     * e.g. 15:30:20 becomes 00:00:00 that day. On any exception it logs and returns the current
     * time instead of failing.
     */
    public static long getTimestampsOnZero(long currentTimeMillis) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentTimeMillis);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return cal.getTimeInMillis();
        } catch (Exception e) {
            NLog.e(e);
        }
        return System.currentTimeMillis();
    }

    /**
     * Parses startDate, then truncates it to its day. Any exception is logged and the current time
     * is returned.
     */
    public static long getStartDateTimestamp(String startDate) {
        try {
            return getTimestampsOnZero(TimeUtils.parseDateTimeOrZero(startDate));
        } catch (Exception e) {
            NLog.e(e);
        }
        return System.currentTimeMillis();
    }

    /**
     * Lifts the before-load-more cap and redraws everything, since the count may grow from the cap
     * to the full list size.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onReset() {
        loadMoreExhausted = true;
        notifyDataSetChanged();
    }

    @Override
    public void onRecyclerAttached(RecyclerView recyclerView) {
        // Preloading is attached only when a size provider exists and the layout manager is
        // vlayout's. With any other manager, no listener is added.
        if (recyclerView != null && preloadSizeProvider != null && recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
            // VLayout 需要的滚动监听器
            ListPreloader<MicroGoodsBean> preloader = new ListPreloader<>(ImageLoader.with(context), this, preloadSizeProvider, 10);
            // The preloader asks for up to 10 items ahead of the visible range, and this listener
            // feeds it scroll positions from the vlayout manager.
            VirtualLayoutManagerPreloadScrollListener scrollListener = new VirtualLayoutManagerPreloadScrollListener<>(this, preloader, (VirtualLayoutManager) recyclerView.getLayoutManager());
            backUpOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Builds the Glide request for a goods image sized to one column's share of the screen width,
     * e.g. a 1080px screen with 3 columns asks for a 360px-wide image, and a column of 0 or less
     * counts as 2. Returns null when preloading is off or the goods has no image, and then
     * bindGoodsImage loads nothing.
     */
    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull MicroGoodsBean item) {
        if (preloadSizeProvider == null) {
            // 不支持预加载，则不设置
            return null;
        }

        int column = componentData.getColumn() > 0 ? componentData.getColumn() : 2;
        if (TextUtils.isEmpty(item.getImage())) {
            return null;
        }
        return ImageLoader
                .with(context)
                .load(ImageUrlUtils.resizeImageWidth(item.getImage(), DensityUtils.getScreenWidth() / column))
                .placeholder(R.drawable.base_googs_image_load_square_placeholder);
    }

    /**
     * Gives the preloader one goods for each adapter position. Positions outside 0 to
     * getItemCount()-1, and all positions in one-column mode, yield an empty list, so preloading
     * stays within the capped range.
     */
    @NonNull
    @Override
    public List<MicroGoodsBean> getPreloadItems(int position) {
        if (componentData.isOneColumn() || position < 0 || position >= getItemCount()) {
            return Collections.emptyList();
        }

        // 一张张图片预加载
        return Collections.singletonList(goodsList.get(position));
    }

    /**
     * Auto-expand is off and a parse failure on the border color falls back to the fixed value
     * below. The helper is cached in layoutHelper, so later config changes do not reach it.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and reused. The column count here is getColumn(), with the same default of
        // 2 used for image width.
        if (layoutHelper == null) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(componentData.getColumn() > 0 ? componentData.getColumn() : 2);
            gridLayoutHelper.setAutoExpand(false);
            // 边框颜色
            gridLayoutHelper.setBgColor(ColorUtils2.parseColorOr(componentData.getBorderColor(), 0xfff5f7fa));
            gridLayoutHelper.setPadding(padding, padding, padding, padding);
            // 间距
            gridLayoutHelper.setGap(gap);
            layoutHelper = gridLayoutHelper;
        }
        return layoutHelper;
    }

    /**
     * One-column and two-column modes have their own layouts; any other setting, including an
     * unrecognised one, uses the three-column layout. The layouts differ in which views they
     * contain.
     */
    @NonNull
    @Override
    public MicroActionRecyclerViewHolderV1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (componentData.isOneColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column1_v1;
        } else if (componentData.isTwoColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column2_v1;
        } else {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column3_v1;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroActionRecyclerViewHolderV1(view);
    }

    /**
     * Fills every part of a card from goodsList at this position and returns without setting
     * anything if componentData or the entry is null. bindItem runs last and registers exposure
     * and the click for this position.
     */
    @Override
    public void onBindViewHolder(@NonNull MicroActionRecyclerViewHolderV1 holder, int position) {
        if (componentData == null) {
            // 数据为空
            return;
        }

        // RecyclerView binds only positions below getItemCount, which never exceeds
        // goodsList.size(), so this index is in range.
        MicroGoodsBean item = goodsList.get(position);
        if (item == null) {
            // 无数据
            return;
        }

        setTextIfNotEmpty(holder.forAgeText, item.getForAge());
        setTextIfNotEmpty(holder.title1Text, item.getTitle1());
        setTextIfNotEmpty(holder.title2Text, item.getTitle2());
        setTextIfNotEmpty(holder.title3Text, item.getTitle3());
        setTextIfNotEmpty(holder.title4Text, item.getTitle4());

        bindPrice(holder, item);
        bindLinePrice(holder, item);
        bindButton(holder);

        // 绑定背景图
        bindBackground(holder, item);
        // 绑定商品图片
        bindGoodsImage(holder, item);

        bindMarkImage(holder, item);
        // 绑定左右标签
        bindLabels(holder, item);
        // 绑定已售罄标签
        bindSoldOut(holder, item);
        // 绑定视频标签
        bindVideoTag(holder, item);
        bindItem(holder, position, item);
    }

    /*
            是否展示视频标
             */
    public final void bindVideoTag(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        // Only two- and three-column cards show the video tag; one-column cards never touch it.
        if (componentData.isTwoColumn() || componentData.isThreeColumn()) {
            if (null != holder.videoTagImage) {
                holder.videoTagImage.setVisibility(item.showVideoTag() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Reports exposure on each bind. A throttled click opens the goods and also calls
     * onViewDisplayed with the same position and view.
     */
    public void bindItem(MicroActionRecyclerViewHolderV1 holder, int position, MicroGoodsBean goods) {
        exposeComponent(position, goods, holder.itemView);
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                SyneTroUtils.navigateToGoods(MicroActionListAdapterV1.this, goods);
                onViewDisplayed(position, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 whatever the settings. For example, 8 goods with load more shown
        // and a before-load-more value of "4" gives 4; after onReset, or with load more hidden, it
        // gives 8. A value that fails to parse is logged and the full 8 is used.
        if (CollectionUtils.isCollectionEmpty(goodsList)) {
            return 0;
        }

        if (componentData != null) {
            int listSize = goodsList.size();
            if (!componentData.showLoadMore() || loadMoreExhausted) {
                // 不展示加载更多，真实有多少展示多少
                return listSize;
            }

            // 展示加载更多，截取限制的个数
            if (!TextUtils.isEmpty(componentData.getBeforeDataNum())) {
                try {
                    int beforeDataNum = Integer.parseInt(componentData.getBeforeDataNum());
                    return listSize > beforeDataNum ? beforeDataNum : listSize;
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
            return listSize;
        }
        return 0;
    }

    /**
     * A null view is skipped because not every card layout has every text view.
     */
    public final void setTextIfNotEmpty(TextView view, String text) {
        // Empty text clears the view's current text.
        if (view == null) {
            return;
        }

        view.setText(text);
    }

    /**
     * Shows a currency sign and the formatted sell price. If anything throws, both are blanked so
     * the sign never appears without a number. Only priceText is null-checked, so any layout with
     * a price view must also have the unit view.
     */
    public final void bindPrice(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (holder.priceText == null) {
            return;
        }
        try {
            holder.priceUnitText.setText("¥");
            holder.priceText.setText(AmountFormatter.toPlainAmount(item.getSellPrice()));
        } catch (Exception e) {
            NLog.e(e);
            holder.priceUnitText.setText("");
            holder.priceText.setText("");
        }
    }

    public final void bindLinePrice(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (holder.memberLinePriceView != null) {
            // componentData goes along as the price display config, so the bean's isShowLinePrice
            // value reaches the price view.
            holder.memberLinePriceView.bindPrices(componentData, item, false, false);
        }
    }

    /**
     * The wording follows started. A valid hex button color takes precedence over the column
     * defaults and always gets white text. Without one, one-column cards use a filled shape that
     * depends on started, and grid cards use a stroked shape with colored text.
     */
    public final void bindButton(MicroActionRecyclerViewHolderV1 holder) {
        if (holder.buyButton != null) {
            holder.buyButton.setText(started ? "立即抢购" : "提前了解");
            /**
             * 一列
             *  未开始 - 底色紫色/字色白色
             *  开始 - 底色红色/字色白色
             *2列、3列
             *  底色白色/字色红色
             */
            if (ColorUtils2.isHexColor(componentData.getButtonColor())) {
                // 优先使用配置颜色
                GradientDrawable buttonDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.base_shape_corner_12_rectangle_a89c91_solid);
                if (buttonDrawable != null) {
                    // mutate detaches this drawable's state from others loaded from the same
                    // resource; without it, setColor would recolor every button sharing that
                    // shape.
                    buttonDrawable.mutate();
                    // The fixed fallback applies only if parsing fails even though isHexColor
                    // passed.
                    buttonDrawable.setColor(ColorUtils2.parseColorOr(componentData.getButtonColor(),0xffff2266));
                }
                holder.buyButton.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
                holder.buyButton.setBackground(buttonDrawable);
            } else {
                // 未选择颜色时，使用默认颜色
                if (componentData.isOneColumn()) {
                    holder.buyButton.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
                    holder.buyButton.setBackground(ContextCompat.getDrawable(context, started ? R.drawable.base_shape_corner_12_rectangle_ff2266_solid : R.drawable.base_shape_corner_12_rectangle_7744dd_solid));
                } else {
                    holder.buyButton.setTextColor(ContextCompat.getColor(context, R.color.base_FF2266));
                    holder.buyButton.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_corner_12_rectangle_ff2266_stroke));
                }
            }

        }
    }

    /**
     * One-column cards with a background image load it at full screen width, and those without one
     * get a flat color. Grid cards always get white.
     */
    public final void bindBackground(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (holder.backgroundImage != null) {
            /**
             * 一列 -
             *  有值：填充背景图
             *  无值：背景色 #f0f4f5
             * 2列、3列
             *  白色
             */
            if (componentData.isOneColumn()) {
                if (!TextUtils.isEmpty(item.getBgImage())) {
                    ImageLoadUtils.loadImage(holder.backgroundImage,
                            ImageUrlUtils.resizeImageWidth(item.getBgImage(), DensityUtils.getScreenWidth()));
                } else {
                    holder.backgroundImage.setBackgroundColor(Color.parseColor("#f0f4f5"));
                }
            } else {
                holder.backgroundImage.setBackgroundColor(0xffffffff);
            }
        }
    }

    /**
     * Registers the view with the size provider so the preloader learns the real target size, then
     * loads through the same builder the preloader uses. In one-column mode the builder is null,
     * so no goods image is loaded here.
     */
    public final void bindGoodsImage(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (holder.goodsImage != null) {
            if (preloadSizeProvider != null) {
                preloadSizeProvider.setView(holder.goodsImage);
            }
            RequestBuilder<?> preloadRequestBuilder = getPreloadRequestBuilder(item);
            if (preloadRequestBuilder != null) {
                preloadRequestBuilder.into(holder.goodsImage);
            }
        }
    }

    /**
     * Loads the mark at 32dp width. An empty mark URL leaves the view as it was.
     */
    public final void bindMarkImage(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (holder.markImage != null) {
            if (!TextUtils.isEmpty(item.getMarkImage())) {
                ImageLoadUtils.loadImage(holder.markImage,
                        ImageUrlUtils.resizeImageWidth(item.getMarkImage(), DensityUtils.intDpToPx(32)));
            }
        }
    }

    /**
     * In grid layouts, a tax-free goods with isNewUser false, when member config is on, hides the
     * first label and puts the left label in the second slot. Otherwise the left label goes first,
     * with its style reset, and the right label goes second. Each label is hidden when its text is
     * empty. One-column cards hide both labels and show the member tax-free text on the same test,
     * without the member config check.
     */
    public final void bindLabels(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (componentData.isTwoColumn() || componentData.isThreeColumn()) {
            if (item.isTaxFreeBoolean() && !item.isNewUser() && AppPreferences.isMemberConfig()) {
                holder.mark1Text.setVisibility(View.GONE);

                String leftLabel = item.getLeftLabel();
                holder.mark2Text.setText(TextViewUtils.nullToEmpty(leftLabel));
                holder.mark2Text.setVisibility(TextUtils.isEmpty(leftLabel) ? View.GONE : View.VISIBLE);
            } else {
                String leftLabel = item.getLeftLabel();
                holder.mark1Text.setText(TextViewUtils.nullToEmpty(leftLabel));
                holder.mark1Text.setVisibility(TextUtils.isEmpty(leftLabel) ? View.GONE : View.VISIBLE);
                holder.mark1Text.setBackground(ContextCompat.getDrawable(context, R.drawable.library_micro_alnovik_bg_mark1));
                holder.mark1Text.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));

                String rightLabel = item.getRightLabel();
                holder.mark2Text.setText(TextViewUtils.nullToEmpty(rightLabel));
                holder.mark2Text.setVisibility(TextUtils.isEmpty(rightLabel) ? View.GONE : View.VISIBLE);
            }
        } else {
            // 一列，不展示左右标签
            if (holder.memberTaxFreeText != null) {
                holder.memberTaxFreeText.setVisibility(item.isTaxFreeBoolean()
                        && !item.isNewUser() ? View.VISIBLE : View.GONE);
            }
            holder.mark1Text.setVisibility(View.GONE);
            holder.mark2Text.setVisibility(View.GONE);
        }
    }

    public final void bindSoldOut(MicroActionRecyclerViewHolderV1 holder, MicroGoodsBean item) {
        if (holder.soldOutImage != null) {
            // Visibility is set on every bind, so a recycled card never keeps another goods'
            // sold-out mark.
            holder.soldOutImage.setVisibility(item.needShowSoldOut() ? View.VISIBLE : View.GONE);
        }
    }
}
