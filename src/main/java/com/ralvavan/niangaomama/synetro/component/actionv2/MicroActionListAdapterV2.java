/*
 * Binds a vlayout grid of goods cards whose column count, labels, price styling and cart or buy
 * buttons follow the shared component config in componentData. onCreateViewHolder picks a one-,
 * two- or three-column card layout. onBindViewHolder then runs a fixed chain of bind methods for
 * each visible item. The same config drives Glide preloading: getPreloadRequestBuilder builds the
 * image request both for scroll-ahead preloading and for bindImage, so a preloaded image and a
 * bound one share the same resized URL. When load-more is on, getItemCount shows only a leading
 * slice of the list until onReset sets expanded.
 */
package com.ralvavan.niangaomama.synetro.component.actionv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.VirtualLayoutManagerPreloadScrollListener;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.LayoutItemProvider;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

import click.ThrottledClickListener;

import java.util.Collections;
import java.util.List;

import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

import media.glide.ImageLoader;

public class MicroActionListAdapterV2 extends BaseMicroAdapter<MicroActionListBeanV2, MicroActionRecyclerViewHolderV2>
        implements ListPreloader.PreloadModelProvider<MicroGoodsBean>, LayoutItemProvider {

    /**
     * Stays false until onReset sets it; while false and load-more is on, getItemCount caps the
     * list at the configured initial count.
     */
    public boolean expanded;
    /**
     * Read once at construction and used to size the copywriting background image in
     * bindCopyWritingInfo.
     */
    public final int screenWidth = ScreenUtils.getScreenWidth();
    public final int sidePadding;
    public final int gap;
    public final int smallGap;
    public final int verticalPadding;
    /**
     * Stored in dp rather than px, because setPriceText passes these sizes to AbsoluteSizeSpan
     * with dip set to true.
     */
    public final int smallPriceSize;
    public final int largePriceSize;
    /**
     * bindImage points this provider at each bound goods image so the ListPreloader can learn the
     * target size it should preload at.
     */
    public final ViewPreloadSizeProvider<MicroGoodsBean> preloadSizeProvider = new ViewPreloadSizeProvider<>();
    // Price text size in px as inflated, taken from the first view passed to setPriceText.
    private float defaultPriceTextSizePx;


    public MicroActionListAdapterV2(Context context, MicroActionListBeanV2 data) {
        super(context, data);
        // Paddings and gaps are kept as whole pixels for GridLayoutHelper; the cast truncates any
        // fractional pixel.
        sidePadding = (int) context.getResources().getDimension(R.dimen.dimen_12dp);
        gap = (int) context.getResources().getDimension(R.dimen.dimen_8dp);
        smallGap = (int) context.getResources().getDimension(R.dimen.dimen_6dp);
        verticalPadding = (int) context.getResources().getDimension(R.dimen.dimen_4dp);

        // Converted back from px to dp because AbsoluteSizeSpan is built with dip=true; passing px
        // here would scale the decimal part a second time.
        this.smallPriceSize = ScreenUtils.pxToDp(context.getResources().getDimension(R.dimen.dimen_8dp));
        this.largePriceSize = ScreenUtils.pxToDp(context.getResources().getDimension(R.dimen.dimen_13dp));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built once and cached, so config changes after the first call, such as
        // column count or border color, do not reach the layout.
        if (layoutHelper == null) {
            // A column count of zero or less falls back to two columns, the same default
            // getPreloadRequestBuilder uses for image width.
            final GridLayoutHelper currentLayoutHelper = new GridLayoutHelper(componentData.getColumn() > 0 ? componentData.getColumn() : 2);
            currentLayoutHelper.setAutoExpand(false);
            final int defaultBgColor = 0xFFF5F7FA;
            // The border color string becomes the grid background; when it cannot be parsed, the
            // light grey default is used.
            final int bgColor = ColorUtils2.parseColorOr(componentData.getBorderColor(), defaultBgColor);
            currentLayoutHelper.setBgColor(bgColor);
            currentLayoutHelper.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
            // Three-column grids use the 6dp gap and all others use 8dp.
            currentLayoutHelper.setGap(componentData.isThreeColumn() ? this.smallGap : gap);
            layoutHelper = currentLayoutHelper;
        }
        return layoutHelper;
    }

    /**
     * The icon matches handleCartClick: goods that can be added to the cart show the cart icon and
     * fire the event listener, while the others show the buy icon and open the goods page.
     */
    public int getCartIconRes(MicroGoodsBean goods) {
        return goods.canAddCartBool() ? R.drawable.base_cart_cart : R.drawable.base_cart_buy;
    }

    @Override
    public void onBindViewHolder(MicroActionRecyclerViewHolderV2 holder, int position) {
        // Each guard returns without binding, which leaves a recycled holder showing whatever it
        // displayed before.
        if (componentData == null) {
            return;
        }

        final List<MicroGoodsBean> list = componentData.getList();
        int size = CollectionUtils.sizeOf(list);
        // The position is checked against the real list size, not getItemCount, so it also holds
        // when the list shrinks between the count and the bind.
        if (position < 0 || position >= size) {
            return;
        }

        MicroGoodsBean item = list.get(position);
        if (item == null) {
            return;
        }

        this.bindImage(holder, item);
        this.bindSoldOut(holder, item);
        bindSaleCorner(holder, componentData);
        this.bindLabels(holder, componentData, item);
        this.bindVideoTag(holder, item);
        this.bindCartIcon(holder, item);
        this.bindTitle(holder, item);

        // The second title and the sale reminder are always hidden in this component, whatever
        // state the recycled view was left in.
        setVisible(holder.title2, false);
        setVisible(holder.saleReminderLayout, false);

        // Prices are bound after the labels and title, and the cart buttons are updated before
        // click binding, so the cart view's visibility is already settled when its listener is
        // attached.
        this.bindPrices(holder, item);
        this.updateCartButtons(holder);
        this.bindItemClick(holder, position, item);
        this.bindCopyWritingInfo(holder, item);
    }

    @NonNull
    @Override
    public MicroActionRecyclerViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // One- and two-column configs get their own layouts, and every other column count uses the
        // three-column layout.
        if (componentData.isOneColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column1_v2;
        } else if (componentData.isTwoColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_column2_v2;
        } else {
            layoutId = componentData.isThreeColumn() ? R.layout.library_micro_layout_recycler_item_action_column3_v2 : R.layout.library_micro_layout_recycler_item_action_column3_v2;
        }

        View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroActionRecyclerViewHolderV2(rootView);

    }

    public void bindCartIcon(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        MicroShopCartView shopCartView = holder.shopCartView;
        if (shopCartView != null) {
            shopCartView.setCartIcon(getCartIconRes(item));
        }
    }

    public void bindTitle(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        final String productName = TextViewUtils.nullToEmpty(item.getTitle1());
        holder.title1.setText(productName);
    }

    public void bindVideoTag(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        // The video tag exists only in two- and three-column cards, and it gives way to the
        // main-image price sign when that sign is enabled.
        if (componentData.isTwoColumn() || componentData.isThreeColumn()) {
            ImageView videoTagImage = holder.videoTagImage;
            if (videoTagImage != null) {
                videoTagImage.setVisibility(item.showVideoTag() && !componentData.isShowMainImageSign() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void bindSaleCorner(MicroActionRecyclerViewHolderV2 holder, MicroActionListBeanV2 item) {
        final ImageView saleMarkImage = holder.saleMarkImage;
        if (saleMarkImage != null) {
            // The sale corner image shows only outside one-column mode, only when a corner image
            // URL is set, and only when the main-image sign is off. It is requested resized to a
            // width of 40dp in px.
            if (item != null && (!item.isOneColumn() && !TextUtils.isEmpty(item.getSaleCornerLabel()) && !componentData.isShowMainImageSign())) {
                saleMarkImage.setVisibility(View.VISIBLE);
                final String saleCornerLabelVerticalImageUrl = ImageUrlUtils.resizeImageWidth(item.getSaleCornerLabel(), ScreenUtils.intDpToPx(40));
                ImageLoadUtils.loadImage(saleMarkImage, saleCornerLabelVerticalImageUrl);
            } else {
                saleMarkImage.setVisibility(View.GONE);
            }
        }
    }

    public void bindSoldOut(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        ImageView soldOutImage = holder.soldOutImage;
        if (soldOutImage != null) {
            soldOutImage.setVisibility(item.needShowSoldOut() ? View.VISIBLE : View.GONE);
        }
    }


    public final void bindLabels(MicroActionRecyclerViewHolderV2 holder, MicroActionListBeanV2 listBean, MicroGoodsBean item) {
        // Labels are shown in one-column mode, or in two-column mode without the main-image sign.
        // In any other case both label views are hidden and nothing else is done.
        final boolean needBindLabel = listBean.isOneColumn() || (listBean.isTwoColumn() && !listBean.isShowMainImageSign());
        if (!needBindLabel) {
            holder.leftLabel.setVisibility(View.GONE);
            holder.rightLabel.setVisibility(View.GONE);
            return;
        }

        // For tax-free goods outside the new-user case, when the member config flag is on, at most
        // one label is shown and left wins. Example: left "A" and right "B" shows only "A".
        if (item.isTaxFreeBoolean() && !item.isNewUser() && AppPreferences.isMemberConfig()) {
            // An item's own label takes priority, and the component-level label is the fallback
            // when the item's is empty.
            String leftLabel = !TextUtils.isEmpty(item.getLeftLabel()) ? item.getLeftLabel() : listBean.getLeftLabel();
            String rightLabel = !TextUtils.isEmpty(item.getRightLabel()) ? item.getRightLabel() : listBean.getRightLabel();
            if (!TextUtils.isEmpty(leftLabel)) {
                holder.leftLabel.setText(TextViewUtils.nullToEmpty(leftLabel));
                holder.leftLabel.setVisibility(View.VISIBLE);
                holder.rightLabel.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(rightLabel)) {
                holder.rightLabel.setText(TextViewUtils.nullToEmpty(rightLabel));
                holder.rightLabel.setVisibility(View.VISIBLE);
                holder.leftLabel.setVisibility(View.GONE);
            } else {
                holder.leftLabel.setVisibility(View.GONE);
                holder.rightLabel.setVisibility(View.GONE);
            }
        } else {

            // Otherwise each label is shown on its own whenever its text is non-empty, so both can
            // appear together.
            String leftLabel = !TextUtils.isEmpty(item.getLeftLabel()) ? item.getLeftLabel() : listBean.getLeftLabel();
            String rightLabel = !TextUtils.isEmpty(item.getRightLabel()) ? item.getRightLabel() : listBean.getRightLabel();
            holder.leftLabel.setText(TextViewUtils.nullToEmpty(leftLabel));
            holder.leftLabel.setVisibility(TextUtils.isEmpty(leftLabel) ? View.GONE : View.VISIBLE);

            holder.rightLabel.setText(TextViewUtils.nullToEmpty(rightLabel));
            holder.rightLabel.setVisibility(TextUtils.isEmpty(rightLabel) ? View.GONE : View.VISIBLE);
        }

    }

    public final void bindPrices(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        // Any exception while formatting or applying the sell price is logged rather than
        // rethrown, so the member line price below is still bound.
        try {
            holder.priceView.setParams(new MicroPriceTextView.PriceParams.Builder()
                    .setPriceColor(0xFFFF3C62)
                    .setPriceText(AmountFormatter.toPlainAmount(item.getSellPrice()))
                    .setRelativeSize(1.4f)
                    .setShowOriginal(false)
                    .build());
        } catch (Exception e) {
            NLog.e(e);
        }

        final MicroMemberLinePriceView memberLinePriceView = holder.memberLinePriceView;
        if (memberLinePriceView != null) {
            // The member or line price view receives the whole component config, so the
            // isShowLinePrice mode chosen in the bean decides what it shows. Three-column mode is
            // passed as a flag.
            memberLinePriceView.bindPrices(componentData, item, true, componentData.isThreeColumn());
        }
    }

    public void bindItemClick(MicroActionRecyclerViewHolderV2 holder, int position, MicroGoodsBean goods) {
        // Exposure is reported on every bind of this position, not only the first one.
        this.exposeComponent(position, goods, holder.itemView);
        // A new listener is created on each bind and replaces the old one, so the captured
        // position and goods always match the current item.
        ThrottledClickListener goodsClickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                SyneTroUtils.navigateToGoods(MicroActionListAdapterV2.this, goods);
                // A click also reports the view as displayed, in addition to opening the goods
                // page.
                MicroActionListAdapterV2.this.onViewDisplayed(position, holder.itemView);
            }
        };
        holder.itemView.setOnClickListener(goodsClickListener);

        if (holder.shopCartView != null) {
            // Cart taps are throttled to one per 1000 ms on the cart view itself, on top of the
            // item click throttle.
            RxHelper.throttleClickWithInterval(() -> {
                this.handleCartClick(goods, holder);
            }, 1000, holder.shopCartView);
        }

    }


    public void bindCopyWritingInfo(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        final MicroGoodsBean.CopyWritingInfo copyWritingInfo = item.getCopyWritingInfo();
        // The predictive price block needs both the component flag and per-item copywriting info;
        // without either, every view in the block is hidden in the final branch.
        final boolean showMainImageSign = componentData.isShowMainImageSign() && copyWritingInfo != null;
        if (showMainImageSign) {
            // The top-left mark image is never shown in three-column mode.
            if (!TextUtils.isEmpty(copyWritingInfo.getImageForTopLeft()) && !componentData.isThreeColumn()) {
                setVisible(holder.topLeftMarkImage, true);
                ImageLoadUtils.loadImage(holder.topLeftMarkImage, copyWritingInfo.getImageForTopLeft());
            } else {
                setVisible(holder.topLeftMarkImage, false);
            }
            setVisible(holder.markImage, true);
            if (!TextUtils.isEmpty(copyWritingInfo.getBgImageForComponent())) {
                // The background image is requested at half the screen width. Example: on a 1080
                // px screen the resize width is 540.
                int maxWidth = screenWidth / 2;
                ImageLoadUtils.loadImage(holder.markImage, ImageUrlUtils.resizeImageWidth(copyWritingInfo.getBgImageForComponent(), maxWidth));
            } else {
                holder.markImage.setBackgroundResource(R.drawable.library_main_image_mark_bg);
            }

            if (holder.predictDescText != null) {
                setVisible(holder.predictDescText, true);
                holder.predictDescText.setTextColor(copyWritingInfo.getFontColorInt());
                // Only two-column cards show a description text, using the item's copywriting or a
                // fixed fallback string; other modes clear the text but keep the view visible.
                if (componentData.isTwoColumn()) {
                    if (!TextUtils.isEmpty(copyWritingInfo.getCopyWriting())) {
                        holder.predictDescText.setText(copyWritingInfo.getCopyWriting());
                    } else {
                        holder.predictDescText.setText("预估到手价");
                    }
                } else {
                    holder.predictDescText.setText("");
                }
            }

            setVisible(holder.predictPriceUnitText, true);
            holder.predictPriceUnitText.setTextColor(copyWritingInfo.getFontColorInt());
            setVisible(holder.predictPriceText, true);
            setPriceText(holder.predictPriceText,
                    !TextUtils.isEmpty(copyWritingInfo.getPrice()) ? copyWritingInfo.getPrice() : "0");
            holder.predictPriceText.setTextColor(copyWritingInfo.getFontColorInt());
            if (!TextUtils.isEmpty(copyWritingInfo.getPriceUnit())) {
                setVisible(holder.predictCountUnitText, true);
                holder.predictCountUnitText.setText(copyWritingInfo.getPriceUnit());
                holder.predictCountUnitText.setTextColor(copyWritingInfo.getFontColorInt());
            } else {
                setVisible(holder.predictCountUnitText, false);
            }

            // This branch runs only in two-column mode. Both market texts shown side by side are
            // swapped: slogan1Text gets the second text and slogan2Text gets the first.
            if (!componentData.isThreeColumn() && !componentData.isOneColumn()) {
                if (!TextUtils.isEmpty(copyWritingInfo.getCopyWritingForMarket1())
                        && !TextUtils.isEmpty(copyWritingInfo.getCopyWritingForMarket2())) {
                    setVisible(holder.slogan1Text, true);
                    setVisible(holder.slogan2Text, true);
                    setVisible(holder.sloganCenterText, false);
                    holder.slogan1Text.setTextColor(copyWritingInfo.getFontColorInt());
                    holder.slogan2Text.setTextColor(copyWritingInfo.getFontColorInt());
                    holder.slogan1Text.setText(copyWritingInfo.getCopyWritingForMarket2());
                    holder.slogan2Text.setText(copyWritingInfo.getCopyWritingForMarket1());
                } else if (TextUtils.isEmpty(copyWritingInfo.getCopyWritingForMarket1())
                        && TextUtils.isEmpty(copyWritingInfo.getCopyWritingForMarket2())) {
                    setVisible(holder.slogan1Text, false);
                    setVisible(holder.slogan2Text, false);
                    setVisible(holder.sloganCenterText, false);
                } else {
                    setVisible(holder.slogan1Text, false);
                    setVisible(holder.slogan2Text, false);
                    setVisible(holder.sloganCenterText, true);
                    holder.sloganCenterText.setTextColor(copyWritingInfo.getFontColorInt());
                    holder.sloganCenterText.setText(!TextUtils.isEmpty(copyWritingInfo.getCopyWritingForMarket1())
                            ? copyWritingInfo.getCopyWritingForMarket1() : copyWritingInfo.getCopyWritingForMarket2());
                }
            } else {
                // In one- and three-column modes only the centered slogan is used. It shows the
                // first market text, or empty text, even when only the second is set.
                setVisible(holder.sloganCenterText, true);
                setVisible(holder.slogan1Text, false);
                setVisible(holder.slogan2Text, false);
                holder.sloganCenterText.setTextColor(copyWritingInfo.getFontColorInt());
                holder.sloganCenterText.setText(!TextUtils.isEmpty(copyWritingInfo.getCopyWritingForMarket1())
                        ? copyWritingInfo.getCopyWritingForMarket1() : "");
            }
        } else {
            setVisible(holder.topLeftMarkImage, false);
            setVisible(holder.markImage, false);
            setVisible(holder.predictDescText, false);
            setVisible(holder.predictPriceUnitText, false);
            setVisible(holder.predictPriceText, false);
            setVisible(holder.predictCountUnitText, false);
            setVisible(holder.slogan1Text, false);
            setVisible(holder.slogan2Text, false);
            setVisible(holder.sloganCenterText, false);
        }
    }

    public final void setPriceText(TextView priceView, String priceStr) {
        // Shrinks the part from the first dot to the end. Example: for "12.90" the dot is at index
        // 2, so ".90" is drawn at 13dp in two columns or 8dp otherwise. A string that starts with
        // a dot gets no span, because the index must be above zero.
        SpannableString spannableString = new SpannableString(priceStr);
        // 设置小数点后的字体大小
        int dotIndex = priceStr.indexOf(".");
        if (dotIndex > 0) {
            int textSize = componentData.isTwoColumn() ? largePriceSize : smallPriceSize;
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), dotIndex, priceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The inflated size is captured from the first view this method sees and shared by every
        // holder afterwards. Recycled views that were shrunk to 16.5dp are restored to that size
        // in the else branch.
        if (defaultPriceTextSizePx == 0f) {
            defaultPriceTextSizePx = priceView.getTextSize();
        }
        // In two columns, strings longer than 5 characters shrink the whole view to 16.5dp.
        // "129.90" is shrunk, while "12.90" is not and keeps the inflated size.
        if (!TextUtils.isEmpty(priceStr) && priceStr.length() > 5 && componentData.isTwoColumn()) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.5f);
        } else if (defaultPriceTextSizePx > 0f) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceTextSizePx);
        }
        priceView.setText(spannableString);
    }

    /**
     * Null views are skipped because many holder views exist only in some column layouts.
     */
    public void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (componentData == null) {
            return 0;
        }
        // The initial count applies only while load-more is on, the list is still collapsed and a
        // count string is set. Example: a count of "6" with 10 items shows 6, and with 4 items
        // shows 4.
        if (componentData.showLoadMore() && !expanded && !TextUtils.isEmpty(componentData.getBeforeDataNum())) {
            try {
                int initShowNum = Integer.parseInt(componentData.getBeforeDataNum());
                if (componentData.getItemSize() > initShowNum) {
                    return initShowNum;
                }
            } catch (Exception e) {
                NLog.e(e);
            }

        }
        return componentData.getItemSize();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onReset() {
        // Expanding removes the load-more cap in getItemCount, and a full rebind then shows every
        // item.
        this.expanded = true;
        this.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerAttached(RecyclerView recyclerView) {
        // Preloading is wired only when the RecyclerView uses vlayout's VirtualLayoutManager. It
        // preloads up to 10 items ahead.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof VirtualLayoutManager) {
            final ListPreloader<MicroGoodsBean> preloader = new ListPreloader<>(ImageLoader.with(context), this, preloadSizeProvider, 10);
            final VirtualLayoutManagerPreloadScrollListener<MicroGoodsBean> onScrollListener = new VirtualLayoutManagerPreloadScrollListener<>(
                    this, preloader, (VirtualLayoutManager) recyclerView.getLayoutManager());
            // The listener is handed to backUpOnScrollListener as well as added to the
            // RecyclerView.
            this.backUpOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    @NonNull
    @Override
    public List<MicroGoodsBean> getPreloadItems(int position) {
        // Positions outside the visible count return an empty list, so the preloader does not
        // request images for items hidden by load-more.
        if (position >= 0 && position < getItemCount()) {
            return Collections.singletonList(componentData.getList().get(position));
        }
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull MicroGoodsBean microGoodsBean) {
        if (componentData != null) {
            // One-column cards use a fixed image width from resources and build a request even
            // when the URL is empty. Other layouts need a non-empty URL and use screen width
            // divided by column count, for example 1080 / 3 = 360.
            if (componentData.isOneColumn()) {
                final String url = microGoodsBean.getGoodsImageUrl();
                int size = context.getResources().getDimensionPixelSize(R.dimen.library_micro_layout_recycler_item_action_column1_v2_image_width);
                return ImageLoader.with(context)
                        .load(ImageUrlUtils.resizeImageWidth(url, size))
                        .placeholder(R.drawable.base_googs_image_load_square_placeholder);
            } else {
                final int column = componentData.getColumn() > 0 ? componentData.getColumn() : 2;
                final String url = microGoodsBean.getGoodsImageUrl();
                if (!TextUtils.isEmpty(url)) {
                    int size = ScreenUtils.getScreenWidth() / column;
                    return ImageLoader.with(context)
                            .load(ImageUrlUtils.resizeImageWidth(url, size))
                            .placeholder(R.drawable.base_googs_image_load_square_placeholder);
                }
            }
        }
        // Null tells the preloader to skip the item, and it makes bindImage leave the image view
        // untouched.
        return null;
    }

    public void bindImage(MicroActionRecyclerViewHolderV2 holder, MicroGoodsBean item) {
        try {
            if (holder.goodsImage != null) {
                // The size provider is given the view before the request is built, so later
                // preloads can use the real target size.
                preloadSizeProvider.setView(holder.goodsImage);
                final RequestBuilder<?> requestBuilder = getPreloadRequestBuilder(item);
                if (requestBuilder != null) {
                    requestBuilder.into(holder.goodsImage);
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private void handleCartClick(MicroGoodsBean goods, MicroActionRecyclerViewHolderV2 holder) {
        if (goods.canAddCartBool()) {
            if (mEventListener != null) {
                mEventListener.onGoodsAction(componentData, goods, holder.shopCartView, null);
            }
        } else {
            SyneTroUtils.navigateToGoods(MicroActionListAdapterV2.this, goods);
        }
    }

    public void updateCartButtons(MicroActionRecyclerViewHolderV2 holder) {
        // The cart icon takes priority over the buy button. The buy button appears only when cart
        // display is off, the go-buy flag is set and the grid has one column.
        if (componentData.isShowCartBoolean()) {
            setVisible(holder.shopCartView, true);
            setVisible(holder.buyText, false);
        } else if (componentData.isShowGoBuyBtn()) {
            setVisible(holder.shopCartView, false);
            setVisible(holder.buyText, componentData.isOneColumn());
        } else {
            setVisible(holder.shopCartView, false);
            setVisible(holder.buyText, false);
        }
    }

}
