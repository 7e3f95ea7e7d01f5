/*
 * Shows a single coupon banner row in a vlayout list when a trade coupon query is present and
 * valid, and collapses the container otherwise. setCouponQuery stores the response and rebinds row
 * 0. Binding fills the price and days-until-expiry from the first coupon, logs a popup view and
 * wires a container click. That click logs a popup click and opens the response's link URL through
 * H5LinkSkipper. The binding, the click handler and both tracking calls all read the shared
 * couponQuery field.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.Locale;

import mall.dorrotor.com.pay.databinding.PayRecyclerItemPayTradeLieCouponBinding;

import app.exposure2.Tracker;

public class PayLieCouponAdapter extends DelegateAdapter.Adapter<PayLieCouponAdapter.PayLieCouponHolder> {

    /**
     * Used only to get the LayoutInflater for the item binding.
     */
    public final Context context;

    /**
     * Holds the latest coupon response. It is null until setCouponQuery runs, and the click
     * handler and tracking calls read its link URL later.
     */
    public CouponQueryByTradeRes couponQuery;

    public PayLieCouponAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PayLieCouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayLieCouponHolder(PayRecyclerItemPayTradeLieCouponBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayLieCouponHolder holder, int position) {
        // With no response or an invalid one, the container is set GONE and the method returns
        // before tracking and click wiring, so a hidden banner logs no view.
        if (couponQuery == null || !couponQuery.isValid()) {
            holder.binding.llContainer.setVisibility(View.GONE);
            return;
        }
        holder.binding.llContainer.setVisibility(View.VISIBLE);
        // A view event is logged on every visible bind, so each setCouponQuery call or rebind of
        // row 0 logs again.
        reportPopupView();

        try {
            // Only the first coupon is displayed. A null result skips both setText calls and
            // leaves whatever text the views already had.
            CouponQueryByTradeRes.CouponBean coupon = CollectionUtils.getOrNull(couponQuery.getCouponList(), 0);
            if (coupon != null) {
                holder.binding.tvPrice.setText(AmountFormatter.toPlainAmount(coupon.getValue()));
                // The locale is fixed only for the number format. For example, a valid time of 3
                // gives "3天后失效".
                holder.binding.tvValidTime.setText(String.format(Locale.CHINA, "%d天后失效", coupon.getValidTime()));
            }
        } catch (Exception e) {
            // A formatting failure is printed and skipped. Visibility has already been set and the
            // click is still wired below.
            e.printStackTrace();
        }

        // The listener is attached to the whole container on each visible bind.
        RxHelper.viewClick(this::onBannerClick, holder.binding.llContainer);
    }

    /**
     * The click is logged before navigation, using the same link URL that is dispatched.
     */
    private void onBannerClick() {
        reportPopupClick();
        H5LinkSkipper.getInstance().dispatchUrl(couponQuery.getLinkUrl());
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row. Hiding is done through the container's visibility, not
        // by removing the row.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setCouponQuery(CouponQueryByTradeRes couponQuery) {
        this.couponQuery = couponQuery;
        // Rebinds the only row so the new response, or its absence, takes effect immediately.
        notifyItemChanged(0);
    }

    /**
     * Any exception from building or sending the event is printed instead of breaking the bind.
     */
    public final void reportPopupView() {
        try {
            Tracker.CommonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                    .popupPosition("支付结果页")
                    .popupType("新人限时1.0_banner")
                    .adLink(couponQuery.getLinkUrl())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are swallowed here as well, so a tracking error cannot stop the navigation in
     * onBannerClick.
     */
    public final void reportPopupClick() {
        try {
            Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                    .popupPosition("支付结果页")
                    .popupType("新人限时1.0_banner")
                    .adLink(couponQuery.getLinkUrl())
                    .elementName("立即使用")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the item's views directly.
     */
    public static class PayLieCouponHolder extends RecyclerView.ViewHolder {

        public PayRecyclerItemPayTradeLieCouponBinding binding;

        public PayLieCouponHolder(@NonNull PayRecyclerItemPayTradeLieCouponBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
