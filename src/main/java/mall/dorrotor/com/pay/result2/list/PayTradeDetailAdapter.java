/*
 * Shows one trade detail row with the delivery information, the payment method and the paid
 * amount. The first order's item category decides whether a full shipping address or only the
 * mobile number is shown. The payment method row is hidden when the page data has no description.
 * setTradeDetail stores data without notifying, and the row appears only once both the trade
 * detail and page data exist.
 */
package mall.dorrotor.com.pay.result2.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeOrderDetail;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemTradeDetailBinding;

public class PayTradeDetailAdapter extends DelegateAdapter.Adapter<PayTradeDetailViewHolder> {

    public final Context context;

    /**
     * Supplies the payment method description; getItemCount requires it to be present.
     */
    public final PayPageTransferVO pageTransfer;

    /**
     * Trade detail read at bind time. It is replaced only by setTradeDetail.
     */
    public TradeDetailBean tradeDetail;

    public PayTradeDetailAdapter(Context context, PayPageTransferVO pageTransfer) {
        this.context = context;
        this.pageTransfer = pageTransfer;
    }

    @NonNull
    @Override
    public PayTradeDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayTradeDetailViewHolder(PayRecyclerItemTradeDetailBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PayTradeDetailViewHolder holder, int position) {
        // Without a trade detail the row is left as it was. getItemCount already returns 0 in that
        // case.
        if (tradeDetail == null) {
            return;
        }

        try {

            // The category comes from the first order and stays 0 when the list is empty or the
            // entry is null; 0 selects the address layout.
            long orderType = 0;
            List<TradeOrderDetail> orderDetails = tradeDetail.getOrders();
            if (!CollectionUtils.isCollectionEmpty(orderDetails)) {
                TradeOrderDetail orderDetail = orderDetails.get(0);
                if (orderDetail != null) {
                    orderType = orderDetail.getItemCategory();
                }
            }

            // The mobile number is read once because both branches show it.
            String receiverMobile = tradeDetail.getReceiverMobile();
            // Category 0 shows the full shipping block. Any other category shows only the mobile
            // number under a phone label.
            if (orderType == 0) {
                holder.binding.deliveryText.setText("收货信息");

                String dReceiverName = tradeDetail.getReceiverUsername();
                String dProvince = tradeDetail.getReceiveProvince();
                String dCity = tradeDetail.getReceiverCity();
                String dCounty = tradeDetail.getReceiverDistrict();
                String dAddress = tradeDetail.getReceiverAddress();

                // Empty parts are skipped together with their separators. For example, name A,
                // mobile M, province P, city C, empty county and address X give "A，M，P C X " with
                // a trailing space.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(dReceiverName)) {
                    sb.append(dReceiverName).append("，");
                }
                if (!TextUtils.isEmpty(receiverMobile)) {
                    sb.append(receiverMobile).append("，");
                }
                if (!TextUtils.isEmpty(dProvince)) {
                    sb.append(dProvince).append(" ");
                }
                if (!TextUtils.isEmpty(dCity)) {
                    sb.append(dCity).append(" ");
                }
                if (!TextUtils.isEmpty(dCounty)) {
                    sb.append(dCounty).append(" ");
                }
                if (!TextUtils.isEmpty(dAddress)) {
                    sb.append(dAddress).append(" ");
                }

                holder.binding.deliveryInfoText.setText(sb.toString());
            } else {
                holder.binding.deliveryText.setText("手机号");
                // The mobile number is set as is, so a null or empty value leaves the text blank.
                holder.binding.deliveryInfoText.setText(receiverMobile);
            }

            String payWay = pageTransfer.getPaywayDesc();
            // An empty description hides the whole payment method row, and a later bind with a
            // value shows it again.
            if (TextUtils.isEmpty(payWay)) {
                holder.binding.payWayLayout.setVisibility(View.GONE);
            } else {
                holder.binding.payWayLayout.setVisibility(View.VISIBLE);
                holder.binding.paymentInfoText.setText(payWay);
            }

            // A null payment skips the amount, leaving the view's previous text.
            Long totalAmount = tradeDetail.getPayment();
            if (totalAmount != null) {
                // The payment is divided by 100 as a float. For example, 12345 becomes 123.45
                // before formatting.
                float tradeAmount = totalAmount / 100f;
                String floatTwoDecimals = AmountFormatter.formatFloatTwoDecimals(tradeAmount);

                // Empty formatter output falls back to a zero amount.
                if (TextUtils.isEmpty(floatTwoDecimals)) {
                    holder.binding.payAmountDetailText.setText("¥0.00");
                } else {
                    holder.binding.payAmountDetailText.setText("￥" + floatTwoDecimals);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row only when both the trade detail and the page data are present.
        return tradeDetail == null || pageTransfer == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter for the new detail to
     * appear.
     */
    public void setTradeDetail(TradeDetailBean tradeDetail) {
        this.tradeDetail = tradeDetail;
    }
}
