/*
 * Holds the views of the business row with its order, cart, wallet and coupon entries, and turns
 * the values from PersonalBusinessAdapter into labels. The constructor finds the views before it
 * attaches the click listeners. Each click calls one StateListener method when a callback is
 * present, then reports the click through SensorsDataAutoTrackHelper.
 * AppPreferences.isMemberConfig() is read on each bind and on each wallet click. It picks the
 * wallet icon and label, and which callback method the wallet click fires.
 */
package com.dorrotor.app.person.me.component.business;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listeners.StateListener;

/**
 * 功能描述：交易模块
 */

public class PersonalBusinessVH extends RecyclerView.ViewHolder {

    public StateListener callback;

    public LinearLayout orderLayout;
    public LinearLayout cartLayout;
    public LinearLayout walletLayout;
    public LinearLayout couponLayout;

    public View walletIcon;

    public TextView cartText;
    public TextView walletText;
    public TextView couponText;

    public PersonalBusinessVH(View itemView, final StateListener callback) {
        super(itemView);
        this.callback = callback;

        // Order matters: setClickListeners dereferences the layout fields, which stay null until
        // initViews has filled them.
        initViews();
        setClickListeners();
    }

    /**
     * Called from updateWalletText, so the icon is chosen again on every bind from the current
     * member config.
     */
    public final void updateWalletIcon(){
        if(AppPreferences.isMemberConfig()){
            walletIcon.setBackground(itemView.getResources().getDrawable(R.drawable.person_icon_wallet));
        }else {
            walletIcon.setBackground(itemView.getResources().getDrawable(R.drawable.person_me_business_star));
        }
    }

    public final void setClickListeners() {
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A null callback is allowed; the click is still tracked below.
                if (callback != null) {
                    callback.onStart();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResume();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    // The member config is read again at click time, so the method fired follows
                    // the current flag, not the one used at the last bind.
                    if(AppPreferences.isMemberConfig()){
                        callback.onPause();
                    }else {
                        callback.onStop();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFinish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void initViews() {
        orderLayout = (LinearLayout) itemView.findViewById(R.id.ll_order_person_fragment_me_component_business);
        cartLayout = (LinearLayout) itemView.findViewById(R.id.ll_shopcar_person_fragment_me_component_business);
        couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon_person_fragment_me_component_business);
        walletLayout = (LinearLayout) itemView.findViewById(R.id.ll_wallet);
        walletIcon = itemView.findViewById(R.id.iv_wallet);

        cartText = (TextView) itemView.findViewById(R.id.tv_shopcar_person_fragment_me_component_business);
        couponText = (TextView) itemView.findViewById(R.id.tv_coupon_person_fragment_me_component_business);
        walletText = (TextView) itemView.findViewById(R.id.tv_wallet);
    }


    /**
     * Each label is refreshed on its own; the order of the three calls has no effect on the
     * result.
     */
    public void bind(int cartCount, int coupouCount, long balance) {
        updateCartText(cartCount);
        updateCouponText(coupouCount);
        updateWalletText(balance);
    }

    public final void updateWalletText(long balance) {
        updateWalletIcon();
        String textStr = "账户";
        // Without member config the wallet entry shows a fixed alternative label and no balance,
        // returning before any formatting.
        if (!AppPreferences.isMemberConfig()) {
            walletText.setText("我的收藏");
            return;
        }
        // A zero or negative balance shows only the bare two-character label, with no colouring.
        if(balance > 0){
            try {
                String textStrBalanc = "账户￥";
                // If toPlainAmount throws, textStr still holds the bare label, so the catch shows
                // that; a failure after the reassignment shows the full text without colour.
                String moneyStr = AmountFormatter.toPlainAmount(balance);
                textStr = textStrBalanc + moneyStr;
                SpannableString span = new SpannableString(textStr);
                // grey out everything after the label
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 2, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                walletText.setText(span);
            }catch (Exception e){
                e.printStackTrace();
                walletText.setText(textStr);
            }
        }else {
            walletText.setText(textStr);
        }
    }

    public final void updateCartText(int cartCount) {
        String textStr = "购物车";
        if (cartCount > 0) {
            // Counts above 99 are capped: 5 gives the label followed by " 5", while 150 gives the
            // label followed by " 99+".
            if (cartCount <= 99) {
                textStr = textStr + " " + cartCount;
            } else {
                textStr = textStr + " " + "99+";
            }
            SpannableString span = new SpannableString(textStr);
            // Index 3 is the length of the three-character label, so only the space and the number
            // turn grey; for the label plus " 5" the length is 5 and the span covers 3 to 5.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 3, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cartText.setText(span);
        } else {
            cartText.setText(textStr);
        }
    }

    public final void updateCouponText(int couponCount) {
        String textStr = "优惠券";
        if (couponCount > 0) {
            // Unlike the cart, the coupon count has no cap; any positive value is shown in full,
            // with the same grey span from index 3.
            textStr = textStr + " " + couponCount;
            SpannableString span = new SpannableString(textStr);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 3, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponText.setText(span);
        } else {
            couponText.setText(textStr);
        }
    }
}
