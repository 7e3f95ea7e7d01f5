/*
 * RecyclerView adapter for one day's goods list. setListBean stores the day's bean and copies in
 * only items whose goods exist and whose goods status is neither 2 nor 4. Binding fills name,
 * subname, price, sold-out mask, video tag and exposure tracking when goods are present, then
 * resets the buy button, background, picture, new-mark image and click listeners for every valid
 * position. A click on the row or the buy button opens the goods web page, with the channel code
 * appended, reports stay duration and records the click position. pageType is only passed on to
 * exposure tracking.
 */
package mall.dorrotor.com.mall.dailynew;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.net.bean.DailyNewBean;
import com.dorrotor.base_lib.net.bean.DailyNewGoods;
import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

import app.trace.DailyNewTracker;

import exposure.ExposureTracker;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;

public class DailyNewItemAdapter extends RecyclerView.Adapter<DailyNewItemViewHolder> {
    public final Context mContext;
    public ArrayList<DailyNewBean> beans;
    public DailyNewListBean listBean;
    public final int pageType;
    public String channelCode;

    public DailyNewItemAdapter(Context context, int pageType) {
        this.mContext = context;
        this.pageType = pageType;
    }
    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return CollectionUtils.isCollectionEmpty(beans) ? 0 : beans.size();
    }
    @NonNull
    @Override
    public DailyNewItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mall_daily_new_goods_item, parent, false);
        return new DailyNewItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyNewItemViewHolder holder, int position) {
        // Skips binding for positions beyond the current list, for example after the list was
        // replaced with a shorter one.
        if (!CollectionUtils.isCollectionEmpty(beans) && position < beans.size()) {
            DailyNewBean goodsBean = beans.get(position);
            DailyNewGoods goods = goodsBean.getGoods();
            if (null != goods) {
                setTextIfNotEmpty(holder.title1, goods.getName());
                setTextIfNotEmpty(holder.title2, goods.getSubName());
                bindPrice(holder, goods);
                hideBadge(holder);
                bindStockMask(holder, goods);
                bindVideoTag(holder, goods);
                trackExposure(holder, goodsBean, position);
            }

            bindBuyButton(holder);
            clearImageBackground(holder);
            loadGoodsImage(holder, goodsBean);
            bindNewMark(holder, goodsBean);

            setClickListeners(holder, goodsBean, position);
        }
    }

    public final void clearImageBackground(DailyNewItemViewHolder holder) {
        if (null != holder.background) {
            holder.background.setBackgroundColor(Color.WHITE);
        }
    }

    public final void bindBuyButton(DailyNewItemViewHolder holder) {
        if (null != holder.buyButton) {
            holder.buyButton.setText("立即抢购");
            holder.buyButton.setTextColor(ContextCompat.getColor(mContext, R.color.base_FF6565));
            holder.buyButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.base_shape_corner_12_rectangle_ff6565_stroke));
        }
    }

    public final void loadGoodsImage(DailyNewItemViewHolder holder, DailyNewBean goodsBean) {
        if (null != goodsBean.getGoods() && !CollectionUtils.isCollectionEmpty(goodsBean.getGoods().getPictures())) {
            // Only the first picture is shown. Having no goods or no pictures clears the image, so
            // a recycled row never keeps an earlier picture.
            ImageLoader.with(mContext).load(goodsBean.getGoods().getPictures().get(0)).into(holder.goodsImage);
        } else {
            holder.goodsImage.setImageDrawable(null);
        }
    }

    public final void bindNewMark(DailyNewItemViewHolder holder, DailyNewBean goodsBean) {
        // Visibility and loading use the same non-empty check, so a hidden mark never gets an
        // image request.
        holder.newMarkImage.setVisibility(TextUtils.isEmpty(goodsBean.getNewMarkImage()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(goodsBean.getNewMarkImage())) {
            ImageLoader.with(mContext).load(goodsBean.getNewMarkImage()).into(holder.newMarkImage);
        }
    }

    public final void bindPrice(DailyNewItemViewHolder holder, DailyNewGoods goods) {
        if (null != holder.price1) {
            try {
                // The currency unit and amount are set together and cleared together when
                // formatting fails, so the unit never appears without a number.
                holder.price1Unit.setText("¥");
                holder.price1.setText(AmountFormatter.toPlainAmount(goods.getSellPrice()));
            } catch (Exception exception) {
                NLog.e(exception);
                holder.price1Unit.setText("");
                holder.price1.setText("");
            }
        }
    }

    public final void hideBadge(DailyNewItemViewHolder holder) {
        if (null != holder.price2) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.price2.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindStockMask(DailyNewItemViewHolder holder, DailyNewGoods goods) {
        if (null != holder.soldOutImage && null != goods) {
            // A stock of 0 or below shows the sold-out image; for example, a stock of 0 is shown
            // as sold out.
            holder.soldOutImage.setVisibility(goods.getStock() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    public final void bindVideoTag(DailyNewItemViewHolder holder, DailyNewGoods goods) {
        holder.videoTagImage.setVisibility(goods.showVideoTag() ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty or null text clears the view's existing text.
     */
    public final void setTextIfNotEmpty(TextView textView, String text) {
        if (null != textView) {
            textView.setText(text);
        }
    }

    public final void trackExposure(DailyNewItemViewHolder holder, DailyNewBean goodsBean, int position) {
        // 格式化日期
        String dateString = DateTimeUtils.formatDateDotAlt(listBean.getDailyDate());
        // The reported position is 1-based (adapter position 0 is sent as 1), and the goods link
        // is the base URL + "goods/" + goodsId.
        NativeConvertExBean exBean = new NativeConvertExBean("每日新品", goodsBean.getGoods().getName(),
                String.valueOf(goodsBean.getGoodsId()), dateString, position + 1,
                ApiUrls.baseUrl() + "goods/" + goodsBean.getGoodsId());
        ExposureTracker.getInstance().bindNativeExposure(holder.itemView, pageType, exBean);
    }

    public void setClickListeners(DailyNewItemViewHolder holder, DailyNewBean goodsBean, int position) {
        // One listener serves both the row and the buy button, so either tap triggers the same
        // navigation and tracking.
        View.OnClickListener clickListener = view -> onItemViewClick(goodsBean, holder, position, view);
        holder.itemView.setOnClickListener(clickListener);
        holder.buyButton.setOnClickListener(clickListener);
    }

    @SensorsDataInstrumented
    private void onItemViewClick(DailyNewBean goodsBean, DailyNewItemViewHolder holder, int position, View v) {
        handleItemClick(goodsBean, holder, position);
        // Auto-track reporting runs after the item's own handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void handleItemClick(DailyNewBean dailyGoodsBean, DailyNewItemViewHolder holder, int position) {
        if (null != dailyGoodsBean) {
            navigateToGoods(dailyGoodsBean.getGoodsId());
            ExposureTracker.getInstance().reportStayDuration(holder.itemView);
            DailyNewTracker.INSTANCE.trackDailyNew(position, dailyGoodsBean);
        }
    }

    public final void navigateToGoods(long goodsId) {
        try {
            // Any failure while building or routing the URL is logged, and no page opens.
            String originUrl = ApiUrls.goodsUrl(goodsId, -1L);
            String finalUrl = originUrl;
            if(!TextUtils.isEmpty(channelCode)) {
                Uri uri = Uri.parse(originUrl);
                // With a channel code such as "abc", the goods URL gains channelCodeMall=abc.
                // Without one, the URL is used as built.
                finalUrl = uri.buildUpon().appendQueryParameter("channelCodeMall", channelCode).build().toString();
            }
            RouteHelper.buildWebPage(finalUrl).navigation();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void setListBean(DailyNewListBean dailyListBean) {
        listBean = dailyListBean;
        // A new list is created on every call, so items from an earlier day never remain; a null
        // bean or empty items leaves an empty list. The caller must notify the adapter afterwards.
        this.beans = new ArrayList<>();
        List<DailyNewBean> tempBeans = dailyListBean == null ? null : dailyListBean.getItems();
        if (this.listBean == null || CollectionUtils.isCollectionEmpty(tempBeans)) {
            return;
        }
        if (!CollectionUtils.isCollectionEmpty(this.beans)) {
            this.beans.clear();
        }
        for (int i = 0; i < tempBeans.size(); i++) {
            DailyNewBean oneDailyGoods = tempBeans.get(i);
            // Items with null goods are dropped, as are goods with status 2 or 4. For example,
            // goods with statuses 1, 2, 4 and 3 keep only the first and the last.
            if (null != oneDailyGoods.getGoods() && oneDailyGoods.getGoods().getStatus() != 2
                    && oneDailyGoods.getGoods().getStatus() != 4) {
                this.beans.add(oneDailyGoods);
            }
        }
    }


    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

}
