/*
 * Binds one coupon reward into a card with name, validity, usage notes, user limit, a styled value
 * and a take button. bind fills the plain fields from the coupon bean and then calls
 * updateValueText, which builds the sized, bold value text from the bean just stored. The take
 * button forwards the stored bean to the SignRewardListener the adapter attached; onFinishInflate
 * must have run first because it looks up all the child views.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import app.sign.SignRewardListener;
import app.sign.SignTextHelper;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RewardCouponView extends RelativeLayout {

    private TextView valueView;
    private TextView userLimitView;
    private TextView nameView;
    private TextView effectTimeView;
    private TextView takeButton;
    private TextView useDescView;

    /**
     * Stored by bind and read by both updateValueText and the click handler, so both see the
     * latest binding.
     */
    private SignActivityRewardBean bean;
    private SignRewardListener rewardTakeListener;

    public RewardCouponView(Context context) {
        this(context, null);
    }

    public RewardCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRewardTakeListener(SignRewardListener rewardTakeListener) {
        this.rewardTakeListener = rewardTakeListener;
    }

    private SignRewardListener getRewardTakeListener() {
        return rewardTakeListener;
    }

    private SignActivityRewardBean getBean() {
        return bean;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        valueView = findViewById(R.id.learn_sign_goods_item_coupon_value);
        userLimitView = findViewById(R.id.learn_sign_goods_item_coupon_user_limit);
        nameView = findViewById(R.id.learn_sign_goods_item_coupon_name);
        effectTimeView = findViewById(R.id.learn_sign_goods_item_coupon_effect_time);
        takeButton = findViewById(R.id.learn_sign_goods_item_coupon_take);
        useDescView = findViewById(R.id.learn_sign_goods_item_coupon_use_desc);

        takeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enabled state set in bind decides whether touches reach this handler; with
                // no listener the tap is ignored.
                if (getRewardTakeListener() != null) {
                    getRewardTakeListener().onReward(getBean());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void updateValueText() {
        try {
            // Returns without touching valueView when no bean or coupon is bound.
            if (bean == null) {
                return;
            }
            if (bean.getCouponBean() == null) {
                return;
            }
            SignActivityRewardBean.CouponBean couponBean = bean.getCouponBean();

            int discountType = couponBean.getCouponType();
            // Types 1 and 3: value divided by 100 with integer division and prefixed by the yuan
            // sign, e.g. 2000 gives ¥20; indexOf finds the digits after the symbol, so only they
            // get the 24dp bold spans.
            if (discountType == 1 || discountType == 3) {
                String discount = String.valueOf(couponBean.getValue() / 100);
                String valueVal = "¥" + discount;
                SpannableString valueStr = new SpannableString(valueVal);

                valueStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(24)), valueVal.indexOf(discount), valueVal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueStr.setSpan(new StyleSpan(Typeface.BOLD), valueVal.indexOf(discount), valueVal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueView.setText(valueStr);

            } else if (discountType == 2) { // 区间折扣
                // Type 2: a range from both bounds, each divided by 100, e.g. 500 and 1500 give
                // 5-15, styled 16dp bold as a whole.
                String discount = couponBean.getRangeStart() / 100 + "-" + couponBean.getRangeEnd() / 100;
                SpannableString valueStr = new SpannableString(discount);

                valueStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(16)), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueStr.setSpan(new StyleSpan(Typeface.BOLD), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueView.setText(valueStr);

            } else if (discountType == 4) { // 满减折扣
                // Type 4: value divided by ten through roundToOneDecimal, e.g. 85 gives 8.5; the
                // spans cover only that number, leaving the discount suffix in the base style.
                String tmp = String.valueOf(NumberFormatUtils.roundToOneDecimal((double) couponBean.getValue() / 10));
                String discount = tmp + "折";
                SpannableString valueStr = new SpannableString(discount);

                valueStr.setSpan(new AbsoluteSizeSpan(ScreenUtils.intDpToPx(24)), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueStr.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueView.setText(valueStr);

            }
        } catch (Exception e) {
            // On any failure the value is blanked instead of keeping text from a previous binding.
            valueView.setText("");
        }
    }

    public void bind(SignActivityRewardBean bean) {
        this.bean = bean;
        SignActivityRewardBean.CouponBean coupon = this.bean.getCouponBean();
        nameView.setText(TextViewUtils.nullToEmpty(coupon.getCouponName()));
        int takeOpportunity = bean.getTakeOpportunity();
        // The button is enabled only with a remaining take opportunity and take status 1; its text
        // comes from SignTextHelper using the same two values.
        if (takeOpportunity > 0) {
            takeButton.setEnabled(coupon.getTakeStatus() == 1);
        } else {
            takeButton.setEnabled(false);
        }
        takeButton.setText(SignTextHelper.getTakeText(takeOpportunity, coupon.getTakeStatus()));
        nameView.setMaxLines(1);
        // Validity text prefers a relative day count; without one, both start and end times must
        // be non-empty to show a dotted date range, otherwise the line is hidden.
        if (coupon.getEffectDays() > 0) {
            effectTimeView.setText("领取后" + coupon.getEffectDays() + "天内有效");
            effectTimeView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(coupon.getStartTime()) && !TextUtils.isEmpty(coupon.getEndTime())) {
            effectTimeView.setText(DateTimeUtils.formatDateDotFromString(coupon.getStartTime()) + "-" + DateTimeUtils.formatDateDotFromString(coupon.getEndTime()));
            effectTimeView.setVisibility(VISIBLE);
        } else {
            effectTimeView.setVisibility(GONE);
        }

        // Optional lines are hidden when their text is empty so a recycled card does not keep an
        // earlier coupon's text.
        if (!TextUtils.isEmpty(coupon.getUseDesc())) {
            useDescView.setText(coupon.getUseDesc());
            useDescView.setVisibility(VISIBLE);
        } else {
            useDescView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(coupon.getUserLimit())) {
            userLimitView.setText(coupon.getUserLimit());
            userLimitView.setVisibility(VISIBLE);
        } else {
            userLimitView.setVisibility(GONE);
        }

        // Runs last because it reads the bean field assigned at the top of bind.
        updateValueText();
    }
}
