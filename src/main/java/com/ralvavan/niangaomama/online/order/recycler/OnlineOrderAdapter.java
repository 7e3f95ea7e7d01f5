/*
 * RecyclerView adapter that flattens a list of TradeDetailRes into one OnlineOrderItemBean per
 * order line. A trade with three order lines gives three rows that share its id, tag and status.
 * replaceItems discards the old rows, converts the new list and notifies. onCreateViewHolder hands
 * each new holder the click listener, and onBindViewHolder fills it from items.
 */
package com.ralvavan.niangaomama.online.order.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;
import com.dorrotor.base_lib.net.pay.res.TradeOrderDetail;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import trade.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OnlineOrderAdapter extends RecyclerView.Adapter<OnlineOrderViewHolder> {
    /**
     * Rows shown by the adapter. Only replaceItems changes the list, and it always clears it
     * first.
     */
    public List<OnlineOrderItemBean> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    /**
     * Given to each holder only in onCreateViewHolder. It must be set before the RecyclerView
     * creates holders, because holders made earlier keep the listener they were given.
     */
    public LoadMoreListener orderItemClickListener;

    public OnlineOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void replaceItems(List<TradeDetailRes> detailResList) {
        // Clearing before the emptiness check means a null or empty list leaves zero rows, not the
        // previous ones.
        this.items.clear();
        if (!CollectionUtils.isCollectionEmpty(detailResList)) {
            List<OnlineOrderItemBean> list = convertToItems(detailResList);
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public OnlineOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.library_activity_online_order_item, parent, false);
        OnlineOrderViewHolder viewHolder = new OnlineOrderViewHolder(itemView);
        viewHolder.setOnOrderItemClickListener(orderItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineOrderViewHolder holder, int position) {
        OnlineOrderItemBean itemBean = items.get(position);
        holder.bind(itemBean);
    }

    public void setOnOrderItemClickListener(LoadMoreListener listener) {
        this.orderItemClickListener = listener;
    }

    public List<OnlineOrderItemBean> convertToItems(List<TradeDetailRes> detailResList) {
        List<OnlineOrderItemBean> items = new ArrayList<>();
        // A trade with a null trade bean or no orders adds no rows. For example, trades with 3 and
        // 0 order lines give 3 rows in total.
        if (detailResList != null && detailResList.size() > 0) {
            for (int i = 0; i < detailResList.size(); i++) {
                TradeDetailRes detailRes = detailResList.get(i);
                TradeDetailBean tradeDetailBean = detailRes.getTrade();

                if (tradeDetailBean != null) {

                    List<TradeOrderDetail> orderDetailList = tradeDetailBean.getOrders();
                    if (orderDetailList != null && orderDetailList.size() > 0) {
                        for (TradeOrderDetail detail : orderDetailList) {

                            // An exception while building one row drops only that row. The
                            // remaining order lines still convert.
                            try {

                                OnlineOrderItemBean itemBean = new OnlineOrderItemBean();
                                // Every row of one trade gets that trade's id, tag and status.
                                // Only the icon, title, SKU name, price and count differ between
                                // its order lines.
                                itemBean.setOrderId(tradeDetailBean.getTradeId());
                                itemBean.setOrderStr(tradeDetailBean.getTradeId());

                                String tagStr = getTagText(detailRes);
                                itemBean.setTagString(tagStr);

                                String status = getStatusText(tradeDetailBean.getTradeState());
                                itemBean.setStatusString(status);

                                itemBean.setIconUrl(detail.getItemIcon());
                                itemBean.setName(detail.getItemTitle());
                                itemBean.setDesc(detail.getItemSkuName());

                                String price = formatPrice(detail);
                                itemBean.setPrice(price);
                                itemBean.setNum(detail.getItemNum());

                                items.add(itemBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    public final String formatPrice(TradeOrderDetail orderDetail) {
        String price = "";
        try {
            // Prefer the paid amount, then the sell price, then the item price
            long priceLong;
            // For example, payment 0 and sellPrice 1299 give 1299. If payment and sellPrice are
            // both zero or negative, itemPrice is used even when it is zero too.
            if (orderDetail.getPayment() > 0) {
                priceLong = orderDetail.getPayment();
            } else if (orderDetail.getSellPrice() > 0) {
                priceLong = orderDetail.getSellPrice();
            } else {
                priceLong = orderDetail.getItemPrice();
            }
            // Any exception here, from the getters or the formatter, leaves price as the empty
            // string.
            price = AmountFormatter.formatAmountWithCommas(priceLong);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return price;
    }

    //[1待付款][2付款逾期][3付款成功][4已取消][5已关闭][6已发货][7已签收]
    public final String getStatusText(int state) {
        // States outside 1 to 7 fall through every case and return "", so the status view shows
        // blank.
        String statusStr = "";
        switch (state) {
            case 1: {
                statusStr = "待付款";
                break;
            }
            case 2: {
                statusStr = "付款逾期";
                break;
            }
            case 3: {
                statusStr = "付款成功";
                break;
            }
            case 4: {
                statusStr = "已取消";
                break;
            }
            case 5: {
                statusStr = "已关闭";
                break;
            }
            case 6: {
                statusStr = "已发货";
                break;
            }
            case 7: {
                statusStr = "已签收";
                break;
            }
        }

        return statusStr;
    }

    public final String getTagText(TradeDetailRes res) {
        String tagStr = "";
        // Any non-null group-buy detail tags the row with "拼团". Otherwise the tag is "" and the
        // view holder hides the tag view.
        if (res.getGroupBuyDetail() != null) {
            tagStr = "拼团";
        }

        return tagStr;
    }
}
