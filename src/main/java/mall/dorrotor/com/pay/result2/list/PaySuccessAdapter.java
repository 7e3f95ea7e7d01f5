/*
 * Shows one payment-success row once the page data reports success and a trade detail is set.
 * Binding chooses a tip message from the first order's item category and, for other categories,
 * from VIP status and a discount total. It then sets up the action buttons, and a fissed red
 * packet swaps the continue-shopping button for an open-packet button. Button clicks forward to a
 * PayFailCallback and log an element-click event. setTradeDetail does not notify, so the caller
 * must refresh the adapter after it; setRedPacket refreshes the adapter itself.
 */
package mall.dorrotor.com.pay.result2.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.pay.res.ExtensionsBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeOrderDetail;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import java.util.List;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPaySuccessBinding;
import mall.dorrotor.com.pay.result2.PayFailCallback;

import app.exposure2.Tracker;

public class PaySuccessAdapter extends DelegateAdapter.Adapter<PaySuccessViewHolder> {

    public final Context context;

    /**
     * Button handlers do nothing, not even tracking, while this is null. The coupon-list click is
     * the exception.
     */
    public PayFailCallback callback;

    public TradeDetailBean tradeDetail;

    /**
     * Last packet accepted by setRedPacket, passed to the callback when the open-packet button is
     * tapped.
     */
    public QueryFissRedPacketRes redPacket;
    /**
     * Becomes true on the first accepted packet, and no shown code sets it back to false.
     */
    public boolean redPacketFissed;
    /**
     * A negative value means the discount is summed from the trade extensions, while zero or more
     * is used as given.
     */
    public long customDiscount = -1;

    public final PayPageTransferVO pageTransfer;

    public PaySuccessAdapter(Context context, PayPageTransferVO pageTransfer) {
        this.context = context;
        this.pageTransfer = pageTransfer;
    }

    @NonNull
    @Override
    public PaySuccessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaySuccessViewHolder(PayRecyclerItemPaySuccessBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void setCallback(PayFailCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRedPacket(QueryFissRedPacketRes redPacket) {
        // A null packet or one without a define bean is ignored, keeping any earlier packet and
        // the flag.
        if (redPacket == null || redPacket.getFissDefineBean() == null) {
            return;
        }

        this.redPacketFissed = true;
        this.redPacket = redPacket;
        // Refreshes the whole adapter so the button swap in bindActions takes effect.
        notifyDataSetChanged();
    }

    /**
     * Stores both values without notifying, so the item count and binding see them only after the
     * caller refreshes.
     */
    public void setTradeDetail(TradeDetailBean tradeDetailBean, long customDiscount) {
        this.tradeDetail = tradeDetailBean;
        this.customDiscount = customDiscount;
    }


    @Override
    public void onBindViewHolder(@NonNull PaySuccessViewHolder holder, int position) {
        // Leaves the row untouched without page data or a trade detail, the same inputs
        // getItemCount needs for a non-zero count.
        if (pageTransfer == null || tradeDetail == null) {
            return;
        }

        try {
            boolean isVirtual = tradeDetail.isVirtual();
            boolean isVip = false;
            long memberDiscountAmount = 0;
            long firstDeductionDiscountAmount = 0;
            long vipCouponDiscountAmount = 0;
            long vipFreeTaxAmount = 0;
            // Missing extensions leave all four amounts at 0 and the user treated as non-VIP.
            if (tradeDetail.getExtensions() != null) {
                isVip = tradeDetail.getExtensions().getVip_member_flag() == 1;
                ExtensionsBean extensionsBean = tradeDetail.getExtensions();
                memberDiscountAmount = extensionsBean.getMember_discount_amount();
                firstDeductionDiscountAmount = extensionsBean.getFirst_deduction_discount_amount();
                vipCouponDiscountAmount = extensionsBean.getVip_coupon_discount_amount();
                vipFreeTaxAmount = extensionsBean.getVip_free_tax_amount();
            }

            // For example, with customDiscount -1 and amounts 500, 200, 0 and 300, the total is
            // 1000. A customDiscount of 0 is used as is, so the VIP savings branch is not taken.
            long dFinalDiscount = customDiscount < 0 ? memberDiscountAmount + firstDeductionDiscountAmount + vipCouponDiscountAmount + vipFreeTaxAmount : customDiscount;

            // The category of the first order decides the layout. It stays 0 when the order list
            // is empty or its first entry is null.
            long orderType = 0;
            List<TradeOrderDetail> orderDetails = tradeDetail.getOrders();
            if (!CollectionUtils.isCollectionEmpty(orderDetails)) {
                TradeOrderDetail orderDetail = orderDetails.get(0);
                if (orderDetail != null) {
                    orderType = orderDetail.getItemCategory();
                }
            }

            // Category 1 returns early, so bindActions never runs: the open-packet button is
            // always hidden and the mall button opens the coupon list instead.
            if (orderType == 1) {
                holder.binding.orderTipContainer.setBackgroundResource(0);
                holder.binding.orderTipText.setTextColor(ContextCompat.getColor(context, R.color.base_666666));
                holder.binding.orderTipText.setText("商品已发放至您账户，请注意查收");
                holder.binding.blackcardDiscountText.setVisibility(View.GONE);
                RxHelper.viewClick(this::onOrderViewClick, holder.binding.openOrderButton);

                holder.binding.openMallButton.setVisibility(View.VISIBLE);
                holder.binding.openRedpacketButton.setVisibility(View.GONE);

                holder.binding.openMallButton.setText("查看优惠券");
                RxHelper.viewClick(this::onCouponViewClick, holder.binding.openMallButton);
                return;
            } else if (orderType == 9) {
                holder.binding.orderTipContainer.setBackgroundResource(0);
                holder.binding.orderTipText.setTextColor(ContextCompat.getColor(context, R.color.base_666666));
                holder.binding.orderTipText.setText("购买成功后不要忘记联系客服哦！");
                holder.binding.blackcardDiscountText.setVisibility(View.GONE);
                holder.binding.btnContainer.setVisibility(View.GONE);
                return;
            } else if (orderType == 2) {
                holder.binding.orderTipContainer.setBackgroundResource(0);
                holder.binding.orderTipText.setTextColor(ContextCompat.getColor(context, R.color.base_666666));
                holder.binding.orderTipText.setText("商品已发放至您账户，请注意查收");
                holder.binding.blackcardDiscountText.setVisibility(View.GONE);
            } else if (isVip && dFinalDiscount > 0) {
                holder.binding.orderTipContainer.setBackgroundResource(R.drawable.pay_blackcard_vip_discount_bg);
                holder.binding.orderTipText.setTextColor(ContextCompat.getColor(context, R.color.base_6B4328));

                holder.binding.orderTipText.setText("该笔订单黑卡为您省了");
                holder.binding.blackcardDiscountText.setVisibility(View.VISIBLE);

                // safeToPlainAmount formats the discount total, and the result is prefixed with a
                // yen sign.
                holder.binding.blackcardDiscountText.setText(String.format("¥%s", AmountFormatter.safeToPlainAmount(dFinalDiscount)));
            } else {
                holder.binding.orderTipContainer.setBackgroundResource(0);
                holder.binding.orderTipText.setTextColor(ContextCompat.getColor(context, R.color.base_666666));

                // Virtual trades are told the goods were sent; physical ones are told to wait for
                // delivery.
                holder.binding.orderTipText.setText(isVirtual ? "我们已发货，请查收哦~" : "我们会尽快发货，请等待收货吧~");
                holder.binding.blackcardDiscountText.setVisibility(View.GONE);
            }

            bindActions(holder);
        } catch (Exception e) {
            // An exception stops binding where it happened, and views bound earlier keep their new
            // state.
            e.printStackTrace();
        }
    }

    public final void bindActions(PaySuccessViewHolder holder) {
        // Exactly one of the mall and open-packet buttons is visible, chosen by redPacketFissed.
        holder.binding.openMallButton.setVisibility(redPacketFissed ? View.GONE : View.VISIBLE);
        holder.binding.openRedpacketButton.setVisibility(redPacketFissed ? View.VISIBLE : View.GONE);

        // All three listeners are set on each call, replacing any coupon-list listener the mall
        // button got in a category 1 bind.
        RxHelper.viewClick(this::onContinueClick, holder.binding.openMallButton);
        RxHelper.viewClick(this::onOrderDetailClick, holder.binding.openOrderButton);
        RxHelper.viewClick(this::onRedPacketOpenClick, holder.binding.openRedpacketButton);
    }

    /**
     * The continue button forwards to the callback's onLoadFailed; tracking happens only when a
     * callback exists.
     */
    private void onContinueClick() {
        if (callback != null) {
            callback.onLoadFailed();

            reportElementClick("继续逛逛");
        }
    }

    private void onOrderDetailClick() {
        if (callback != null) {
            callback.onCancel();

            reportElementClick("查看订单");
        }
    }

    /**
     * Needs both a callback and a stored packet; otherwise the tap does nothing.
     */
    private void onRedPacketOpenClick() {
        if (callback != null && redPacket != null) {
            callback.showRedPacket(redPacket);

            reportElementClick("拆红包");
        }
    }

    /**
     * Order button handler for category 1 rows, with the same callback and event as
     * onOrderDetailClick.
     */
    private void onOrderViewClick() {
        if (callback != null) {
            callback.onCancel();
            reportElementClick("查看订单");
        }
    }

    /**
     * Works without a callback: it logs, then opens the coupon list web page built by
     * couponsListUrl(true).
     */
    private void onCouponViewClick() {
        reportElementClick("查看优惠券");
        String url = ApiUrls.couponsListUrl(true);
        PostcardRouter.buildEncodedWebRoute(url).navigation(context);
    }

    @Override
    public int getItemCount() {
        // One row only when page data exists, it reports payment success, and a trade detail is
        // set.
        return pageTransfer != null && pageTransfer.isPaySuccess() && tradeDetail != null ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Every event from this row uses fixed page names for the success state of the payment result
     * page.
     */
    public final void reportElementClick(String elementName) {
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .pageName("支付结果页")
                .pageTitle("支付结果页_支付成功")
                .elementName(elementName)
        );
    }
}
