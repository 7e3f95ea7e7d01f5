/*
 * Renders recommended goods as a two-column grid section of a vlayout list. The cell width is
 * computed once from the screen width, the side padding and the gap, and it is used to request
 * images resized to fit. Each bind fills in the image, the sold-out badge, the title and a tiered
 * price display. It also registers the card for exposure tracking and sets a click that opens the
 * goods web page and logs stay duration and click events. setGoodsList replaces the whole list
 * with a copy and does not notify, so the caller refreshes the adapter afterwards.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.RecommandClickBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import app.trace.PayResultTracker;

import app.exposure2.Tracker;

import app.garrorex.ImageLoadUtils;

import click.ThrottledClickListener;

import exposure.ExposureTracker;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemGoodsRecommendBinding;

/**
 * Description : 商品推荐
 */
public class PayGoodsRecommendAdapter extends DelegateAdapter.Adapter<PayGoodsRecommendViewHolder> {
    public final Context context;
    /**
     * Set only by setGoodsList, which stores its own copy; onBindViewHolder reads it by position.
     */
    public List<AlgoGoodsRecommendBean> goodsList;
    /**
     * Pixel width of one grid cell, used only to size image requests.
     */
    public final int itemWidth;
    public final int horizontalPadding;
    public final int gap;

    public PayGoodsRecommendAdapter(Context context) {
        this.context = context;
        int screenWidth = ScreenUtils.getScreenWidth();
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        gap = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        // Two columns share the screen minus both side paddings and one gap between them. Example:
        // a 1080 px screen with 36 px padding and a 24 px gap gives (1080 - 72 - 24) / 2 = 492 px.
        // Integer division drops any odd pixel.
        itemWidth = (screenWidth - horizontalPadding * 2 - gap * 1) / 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The padding and gap here must match the values used for itemWidth, otherwise images are
        // requested at a width that differs from the cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPaddingLeft(horizontalPadding);
        gridLayoutHelper.setPaddingRight(horizontalPadding);
        gridLayoutHelper.setGap(gap);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public PayGoodsRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PayRecyclerItemGoodsRecommendBinding binding = PayRecyclerItemGoodsRecommendBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new PayGoodsRecommendViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PayGoodsRecommendViewHolder holder, int position) {
        // A null entry returns before any view of the holder is touched.
        final AlgoGoodsRecommendBean goodsBean = goodsList.get(position);
        if (goodsBean == null) {
            return;
        }
        loadImage(holder, goodsBean);
        bindStockBadge(holder, goodsBean);
        holder.binding.titleText.setText(TextViewUtils.nullToEmpty(goodsBean.getName()));

        bindPrice(holder, goodsBean);
        // Exposure is keyed by the zero-based adapter position, while the bean itself carries
        // position + 1.
        trackExposure(holder, goodsBean, position);
        bindClickListener(holder, position, goodsBean);
    }

    public void bindClickListener(PayGoodsRecommendViewHolder holder, int position, AlgoGoodsRecommendBean goodsBean) {
        // The listener captures this bind's bean and position; rebinding the holder replaces it.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                handleItemClick(goodsBean, holder, position);
            }
        });
    }
    /**
     * Opens the goods page first, then reports stay duration for the card's view, then logs the
     * click to two trackers. A null bean does nothing.
     */
    public final void handleItemClick(AlgoGoodsRecommendBean goodsBean, PayGoodsRecommendViewHolder holder, int position) {
        if (goodsBean != null) {
            navigateToGoods(goodsBean.getGoodsId(), goodsBean.getMixedPageId());
            ExposureTracker.getInstance().reportStayDuration(holder.itemView);
            trackRecommendClick(position, goodsBean);
            PayResultTracker.INSTANCE.trackRecommendGoods(position, goodsBean);
        }
    }

    public final void trackExposure(PayGoodsRecommendViewHolder holder, AlgoGoodsRecommendBean goodsBean, int position) {
        // The ordinal is position + 1, so the first card reports 1. The link is the goods path
        // under the API base URL, with the same form that navigateToGoods builds.
        NativeConvertExBean bean = new NativeConvertExBean("",
                goodsBean.getName(),
                String.valueOf(goodsBean.getGoodsId()),
                "支付结果为你推荐",
                (position + 1),
                ApiUrls.baseUrl() + "goods/" + goodsBean.getGoodsId());
        bean.setAlgoId(goodsBean.getAlgoId());
        bean.mixedPageId = goodsBean.getMixedPageId();
        ExposureTracker.getInstance().bindNativeExposure(holder.itemView, position, bean);
    }

    public final void navigateToGoods(long goodsId, String mixedPageId) {
        try {
            // Appends the mixed-page parameters to the goods URL before routing. Routing failures
            // are logged instead of escaping the click handler.
            RouteHelper.buildWebPage(RouteHelper.appendMixedParams(ApiUrls.baseUrl() + "goods/" + goodsId, mixedPageId, String.valueOf(goodsId))).navigation(context);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Copying means later changes to the caller's list do not reach the adapter. Null or empty
     * input becomes an empty list, never null.
     */
    public void setGoodsList(List<AlgoGoodsRecommendBean> goodsList) {
        if (CollectionUtils.isCollectionEmpty(goodsList)) {
            this.goodsList = new ArrayList<>();
        } else {
            this.goodsList = new ArrayList<>(goodsList);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(goodsList);
    }

    /**
     * The index here is the zero-based position, unlike the exposure ordinal. Failures are logged,
     * so the tracker call that follows in handleItemClick still runs.
     */
    public final void trackRecommendClick(int index, AlgoGoodsRecommendBean goodsBean) {
        try {
            Tracker.lansaNorTracker.trackRecommendClickBuilder(
                    new RecommandClickBean.Builder()
                            .commodityName(goodsBean.getName())
                            .commodityId(String.valueOf(goodsBean.getGoodsId()))
                            .clickRecommand(String.valueOf(index))
                            .algoId(String.valueOf(goodsBean.getAlgoId()))
                            .position("")
            );
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void bindStockBadge(PayGoodsRecommendViewHolder holder, AlgoGoodsRecommendBean goodsBean) {
        if (null != goodsBean) {
            // A stock of zero or less shows the sold-out image; a positive stock hides it.
            holder.binding.soldoutImage.setVisibility(goodsBean.getStock() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks one secondary price line, tested in order. First comes the group-buy price if it is
     * positive. Next comes the member price if it is positive and activityJoinUser is not 1. Next
     * comes the original price if it exceeds the sell price. Otherwise nothing is shown. Each
     * branch sets visibility, color and icon again, because recycled holders keep earlier state.
     * The sell price is written last in every case.
     */
    public final void bindPrice(PayGoodsRecommendViewHolder holder, AlgoGoodsRecommendBean goodsBean) {
        if (goodsBean.getGroupBuyEntity() != null && goodsBean.getGroupBuyEntity().getGroupPrice() > 0) {
            holder.binding.memberPriceText.setVisibility(View.VISIBLE);
            holder.binding.memberPriceIcon.setVisibility(View.VISIBLE);
            holder.binding.memberPriceText.setText(String.format("", AmountFormatter.formatPrice(goodsBean.getGroupBuyEntity().getGroupPrice())));
            holder.binding.memberPriceText.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.binding.memberPriceText.setUnderLineColor(ContextCompat.getColor(context, R.color.base_transparent));
            holder.binding.memberPriceIcon.setBackgroundResource(R.drawable.library_icon_group_buy_card);
        } else if (goodsBean.getPriceMap() != null
                && goodsBean.getPriceMap().getMemberPrice() > 0 && goodsBean.getActivityJoinUser() != 1) {
            holder.binding.memberPriceText.setVisibility(View.VISIBLE);
            holder.binding.memberPriceIcon.setVisibility(View.VISIBLE);
            holder.binding.memberPriceText.setText(String.format("", AmountFormatter.safeToPlainAmount(goodsBean.getPriceMap().getMemberPrice())));
            holder.binding.memberPriceText.setTextColor(ContextCompat.getColor(context, R.color.base_222222));
            holder.binding.memberPriceText.setUnderLineColor(ContextCompat.getColor(context, R.color.base_transparent));
            holder.binding.memberPriceIcon.setBackgroundResource(R.drawable.library_micro_icon_vip);
        } else if (goodsBean.getPriceMap() != null && goodsBean.getPriceMap().getOriginSellPrice() > goodsBean.getSellPrice()) {
            holder.binding.memberPriceText.setVisibility(View.VISIBLE);
            holder.binding.memberPriceText.setText(String.format("", AmountFormatter.safeToPlainAmount(goodsBean.getPriceMap().getOriginSellPrice())));
            holder.binding.memberPriceText.setTextColor(ContextCompat.getColor(context, R.color.base_929292));
            holder.binding.memberPriceText.setUnderLineColor(holder.binding.memberPriceText.getCurrentTextColor());
            holder.binding.memberPriceIcon.setVisibility(View.INVISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps both views taking up layout space.
            holder.binding.memberPriceText.setVisibility(View.INVISIBLE);
            holder.binding.memberPriceIcon.setVisibility(View.INVISIBLE);
        }
        holder.binding.priceText.setText(AmountFormatter.safeToPlainAmount(goodsBean.getSellPrice()));
    }

    /**
     * Loads only the first picture, resized to the cell width. A missing list or a null or empty
     * first URL leaves the image view as it was. Exceptions are logged.
     */
    public final void loadImage(PayGoodsRecommendViewHolder holder, AlgoGoodsRecommendBean goodsBean) {
        try {
            if (CollectionUtils.isCollectionEmpty(goodsBean.getPictures())) {
                return;
            }
            String showSpuUrl = goodsBean.getPictures().get(0);
            if (null == showSpuUrl) {
                return;
            }
            if (!TextUtils.isEmpty(showSpuUrl)) {
                showSpuUrl = ImageUrlUtils.resizeImageWidth(showSpuUrl, itemWidth);
                ImageLoadUtils.loadImage(holder.binding.goodsImage, showSpuUrl);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
