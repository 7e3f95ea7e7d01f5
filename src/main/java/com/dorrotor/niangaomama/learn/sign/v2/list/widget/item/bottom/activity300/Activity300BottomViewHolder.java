/*
 * Displays one reward row. bind chooses the cash style for items typed 999 and the coupon style
 * for all others, where the amount text depends on the coupon's value type. The views are looked
 * up once in the constructor and reused each time the holder is bound again, so each branch sets
 * the currency sign's visibility itself.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.activity300;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.ralvavan.niangaomama.R;

import promotion.CouponNames;

public class Activity300BottomViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout bgLayout;
    public LinearLayout containerLayout;
    public TextView dollarText;
    public TextView amountText;
    public TextView descText;

    /**
     * Last item bound, kept so the row's data stays reachable after binding.
     */
    public RewardItem item;

    public Activity300BottomViewHolder(View view) {
        super(view);

        bgLayout = view.findViewById(R.id.learn_sign_activity_list_item_300_bottom_reward_item_bg);
        containerLayout = view.findViewById(R.id.learn_sign_activity_list_item_300_bottom_reward_item_container);
        dollarText = view.findViewById(R.id.learn_sign_activity_list_item_300_bottom_reward_item_dollar);
        amountText = view.findViewById(R.id.learn_sign_activity_list_item_300_bottom_reward_item_amount);
        descText = view.findViewById(R.id.learn_sign_activity_list_item_300_bottom_reward_item_desc);
    }

    public void bind(RewardItem rewardItem){
        try {
            this.item = rewardItem;
            // 999 is the cash marker set by Activity300BottomAdapter; coupon group types go to the
            // else branch.
            if (item.type == 999) {
                dollarText.setVisibility(View.VISIBLE);
                amountText.setText(AmountFormatter.toPlainAmount(Long.valueOf(item.value)));
                descText.setText("现金返现");
                bgLayout.setBackgroundResource(R.drawable.learn_reward_list_bottom_list_item_cash_bg);
            } else {
                bgLayout.setBackgroundResource(R.drawable.learn_reward_list_bottom_list_item_coupon_bg);
                // Value types 1 and 3 show a single amount, 2 shows a bottom-top range, and 4
                // shows a discount without the currency sign.
                int valueType = item.coupon.getValueType();
                if (valueType != 1 && valueType != 3) {
                    if (valueType == 2) {
                        // Both bounds are divided by 100 before they are joined with a hyphen.
                        String redAmountRange = String.valueOf(item.coupon.getValueBottom() / 100) + "-" + String.valueOf(item.coupon.getValueTop() / 100);
                        amountText.setText(redAmountRange);
                        dollarText.setVisibility(View.VISIBLE);
                    } else if (valueType == 4) {
                        // Divides by 10 for the one-decimal discount display, so a stored value of
                        // 85 becomes 8.5 before rounding.
                        String discount = String.valueOf(NumberUtils.roundToOneDecimal(item.coupon.getValue() / 10.0)) + "折";
                        amountText.setText(discount);
                        dollarText.setVisibility(View.GONE);
                    }
                } else {
                    // Integer division drops the remainder, so a value of 1250 shows as 12.
                    String redAmount = String.valueOf(item.coupon.getValue() / 100);
                    amountText.setText(redAmount);
                    dollarText.setVisibility(View.VISIBLE);
                }
                // The coupon label comes from the group type stored in item.type, not from the
                // value type.
                descText.setText(CouponNames.couponName(item.type));
            }
        } catch (Exception e){

        }
    }

    /**
     * Flat row model: type is 999 for cash or otherwise a coupon group type, and value is the cash
     * or coupon amount. coupon is set only for coupon rows.
     */
    public static class RewardItem {
        public int type;
        public long value;
        public UserActivityListRes.CouponVO coupon;
    }
}
