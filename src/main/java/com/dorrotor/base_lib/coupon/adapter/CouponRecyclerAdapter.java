/*
 * Renders coupons as rows in a single linear column for a vlayout delegate adapter.
 * onBindViewHolder takes the coupon at the position, draws either a discount figure or an amount
 * figure by its value type, fills the shared texts, then hands the callback and coupon to the
 * holder for click reporting. The check icon comes from comparing coupon ids with selectedCoupon.
 * The list and the selection are set from outside through setCoupons and setSelectedCoupon, which
 * don't notify the adapter, so the caller must do that after setting them.
 */
package com.dorrotor.base_lib.coupon.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.coupon.view.CouponRecyclerViewHolder;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.ralvavan.niangaomama.R;

import app.coupon2.CouponCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CouponRecyclerAdapter extends DelegateAdapter.Adapter<CouponRecyclerViewHolder> {

    public final Activity activity;
    public final CouponCallback listener;
    /**
     * Null is treated as an empty list: getItemCount returns 0 and binding returns early.
     */
    public ArrayList<KnowledgeCouponsBean> coupons;
    public KnowledgeCouponsBean selectedCoupon;
    /**
     * Picks the colour of the selected icon in bindCheck; CouponPopPresenter passes its bizType
     * here.
     */
    public final int couponTheme;

    public CouponRecyclerAdapter(Activity context, int couponTheme, CouponCallback listener) {
        this.activity = context;
        this.listener = listener;
        this.couponTheme = couponTheme;
    }

    @NonNull
    @Override
    public  CouponRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.content_coupon_recycler_item, parent, false);
        return new CouponRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  CouponRecyclerViewHolder holder, int position) {
        // Guards get(position) when the list is null or empty.
        if (coupons == null || coupons.size() == 0) {
            return;
        }
        KnowledgeCouponsBean couponsBean = coupons.get(position);
        // 优惠券类型：1~3-金额券,4-折扣券
        int couponType = couponsBean.getValueType();
        // Value types outside 1 to 4 match no case and skip both figure and text binding, so a
        // reused holder keeps what it showed before.
        switch (couponType){
            case 4:
                bindDiscount(holder, couponsBean);
                bindTexts(holder, couponsBean);
                break;
            case 1:
            case 2:
            case 3:
                bindValue(holder, couponsBean);
                bindTexts(holder, couponsBean);
                break;
        }
        holder.bind(listener, couponsBean);
        if (selectedCoupon == null) {
            bindCheck(holder, false);
        } else {
            // Matches by coupon id rather than by object, so a coupon from a fresh list still
            // shows as checked; a null or empty id never matches, because TextUtils.isEmpty is
            // true for null.
            boolean isChecked = !TextUtils.isEmpty(couponsBean.getCouponId()) && couponsBean.getCouponId().equals(selectedCoupon.getCouponId());
            bindCheck(holder, isChecked);
        }
        // A user scope of 4 shows the rookie badge; any other value hides it, which also clears a
        // badge left on a reused holder.
        holder.rookieIcon.setVisibility(couponsBean.getUserScope() == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setSelectedCoupon(KnowledgeCouponsBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }


    public void setCoupons(ArrayList<KnowledgeCouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * 绑定勾选状态
     */
    public final void bindCheck(CouponRecyclerViewHolder holder, boolean isChecked) {
        if(isChecked) {
            // Themes 1, 2 and 5 use the yellow selected icon, and every other theme uses the red
            // one.
            if (couponTheme == 1 || couponTheme == 2 || couponTheme == 5) {
                holder.chooseIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.base_coupon_yellow_selected));
            } else {
                holder.chooseIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.base_coupon_red_selected));
            }
        }else {
            holder.chooseIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.base_coupon_unchecked));
        }
    }

    /**
     * 绑定折扣券
     */
    public final void bindDiscount(CouponRecyclerViewHolder holder, KnowledgeCouponsBean coupon) {
        holder.discountLayout.setVisibility(View.VISIBLE);
        holder.valueLayout.setVisibility(View.GONE);
        int discount = coupon.getValue();
        // The value splits into its tens and its units: 85 gives 8 and 5, shown as 8.5, and 80
        // gives 8 alone.
        int discountLeft = discount/10;
        int discountRight = discount%10;
        if (discountRight == 0) {
            // Hides the point and the right digit, so a reused holder doesn't keep a decimal from
            // an earlier coupon.
            holder.discountPoint.setVisibility(View.GONE);
            holder.discountRight.setVisibility(View.GONE);
            holder.discountLeft.setText(String.valueOf(discountLeft));
        } else {
            holder.discountPoint.setVisibility(View.VISIBLE);
            holder.discountRight.setVisibility(View.VISIBLE);
            holder.discountLeft.setText(String.valueOf(discountLeft));
            holder.discountRight.setText(String.valueOf(discountRight));
        }
    }

    /**
     * 绑定金额券
     */
    public final void bindValue(CouponRecyclerViewHolder holder, KnowledgeCouponsBean coupon) {
        holder.discountLayout.setVisibility(View.GONE);
        holder.valueLayout.setVisibility(View.VISIBLE);
        // The int value is widened to long for AmountFormatter.toPlainAmount.
        long money = coupon.getValue();
        try{
            String moneyString = AmountFormatter.toPlainAmount(money);
            //处理小数情况
            if (moneyString.contains(".")) {
                // split takes a regex, so the dot is escaped; "12.5" gives "12" and "5".
                String[] split = moneyString.split("\\.");
                holder.valuePoint.setVisibility(View.VISIBLE);
                holder.valueRight.setVisibility(View.VISIBLE);
                holder.valueLeft.setText(split[0]);
                holder.valueRight.setText(split[1]);
                holder.valueLeft.setTextSize(24);
            } else {
                holder.valuePoint.setVisibility(View.GONE);
                holder.valueRight.setVisibility(View.GONE);
                holder.valueLeft.setText(moneyString);
                // Whole amounts of one or two characters, such as "50", get size 35; "100" and
                // longer get 24 to fit.
                if (moneyString.length() < 3) {
                    holder.valueLeft.setTextSize(35);
                } else {
                    holder.valueLeft.setTextSize(24);
                }
            }
        }catch (Exception e){
            // Any failure while formatting hides the value layout; the discount layout was hidden
            // above, so the figure area stays empty until the next bind makes it visible again.
            holder.valueLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final void bindTexts(CouponRecyclerViewHolder holder, KnowledgeCouponsBean coupon) {
        holder.couponName.setText(coupon.getName());
        // Start and end are joined with a dash; both go through formatDate, so both must be
        // numeric strings.
        holder.couponTime.setText(String.format("%s-%s", formatDate(coupon.getFromTime()), formatDate(coupon.getEndTime())));
        holder.useLimit.setText(coupon.getGoodsLimitDesc());
        holder.orderLimit.setText(coupon.getOrderLimitDesc());
    }

    public final String formatDate(String time) {
        // The string is read as epoch milliseconds; a null or non-numeric time throws
        // NumberFormatException, which isn't caught here and leaves onBindViewHolder.
        long timestamp = Long.parseLong(time);
        // A fresh formatter per call keeps calls apart, as SimpleDateFormat holds mutable state;
        // it formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
}
