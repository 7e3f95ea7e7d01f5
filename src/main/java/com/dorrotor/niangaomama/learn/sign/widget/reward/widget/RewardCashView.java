/*
 * Binds one reward as a cash-style card with two looks: data type 3 shows a cash-back amount,
 * anything else a coupon. bind fills the label, colors, value and button from the bean and keeps
 * the bean so the button container's click can pass it to the SignRewardListener set by the
 * adapter. onFinishInflate must run before bind, since it looks up every child view.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import app.sign.SignRewardListener;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RewardCashView extends RelativeLayout {

    private RelativeLayout backgroundView;
    private TextView dollarView;
    private TextView valueView;
    private TextView typeView;
    private TextView btnView;

    private RelativeLayout btnContainer;

    private TextView activityView;
    private TextView descView;

    /**
     * Last bound bean; because the view is recycled, the click handler sends whichever bean was
     * bound most recently.
     */
    private SignActivityRewardBean bean;
    private SignRewardListener rewardTakeListener;

    public RewardCashView(Context context) {
        super(context);
    }

    public RewardCashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardCashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRewardTakeListener(SignRewardListener rewardTakeListener) {
        this.rewardTakeListener = rewardTakeListener;
    }

    private SignRewardListener getRewardTakeListener() {
        return rewardTakeListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        backgroundView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_bg);
        dollarView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_dollar);
        valueView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_value);
        typeView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_type);
        btnContainer = findViewById(R.id.learn_sign_reward_reward_item_cash_style_btn_container);
        btnView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_btn);
        activityView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_activity);
        descView = findViewById(R.id.learn_sign_reward_reward_item_cash_style_desc);

        // The whole container is clickable and forwards the bean whatever its status; the reduced
        // alpha set in bind only changes appearance.
        btnContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               if(getRewardTakeListener()!=null){
                   getRewardTakeListener().onReward(getBean());
               }
               // Reports the click to the Sensors Data auto-track helper after the listener has
               // run.
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private SignActivityRewardBean getBean() {
        return bean;
    }

    public void bind(SignActivityRewardBean bean) {
        this.bean = bean;
        // Activity type 3 gets one plan label and every other type, including 2, the other. This
        // runs before the try block, so the label stays even when the rest of the binding fails.
        if (bean.getActivityType() == 3) {
            activityView.setText("100天陪娃计划专享");
        } else {
            activityView.setText("300天陪娃计划专享");
        }

        try {
            // Cash-back branch: gold text and cash backgrounds, amount formatted by
            // AmountFormatter, and button state from the cash-back status, where 1 is not
            // eligible, 2 claimable and anything else already claimed.
            if (bean.getDataType() == 3) {
                backgroundView.setBackgroundResource(R.drawable.learn_sign_reward_reward_item_cash_style_cash_bg);
                dollarView.setTextColor(getResources().getColor(R.color.base_FFC700));
                valueView.setTextColor(getResources().getColor(R.color.base_FFC700));
                typeView.setTextColor(getResources().getColor(R.color.base_FFC700));

                btnContainer.setBackgroundResource(R.drawable.learn_sign_reward_reward_item_cash_style_cash);

                dollarView.setVisibility(VISIBLE);
                valueView.setText(AmountFormatter.toPlainAmount(bean.getCashBackBean().getAmount()));

                int status = bean.getCashBackBean().getStatus();
                if (status == 1) { // 没有资格领取
                    btnView.setText("暂无资格");
                    btnContainer.setAlpha(0.5f);
                } else if (status == 2) { // 可领取
                    btnView.setText("立即领取");
                    btnContainer.setAlpha(1f);
                } else {
                    btnView.setText("已领取");
                    btnContainer.setAlpha(0.5f);
                }
                typeView.setText("现金返现");
            } else {
                backgroundView.setBackgroundResource(R.drawable.learn_sign_reward_reward_item_cash_style_coupon_bg);
                dollarView.setTextColor(getResources().getColor(R.color.base_FFA220));
                valueView.setTextColor(getResources().getColor(R.color.base_FFA220));
                typeView.setTextColor(getResources().getColor(R.color.base_FFA220));
                btnContainer.setBackgroundResource(R.drawable.learn_sign_reward_reward_item_cash_style_coupon);
                SignActivityRewardBean.CouponBean coupon = bean.getCouponBean();
                // Coupon types: 1 and 3 show the value divided by 100 with integer division, e.g.
                // 2050 gives 20; 2 shows a range built the same way, e.g. 500 and 1500 give 5-15;
                // 4 shows the value divided by ten through roundToOneDecimal with the discount
                // suffix, e.g. 85 gives 8.5, and hides the currency symbol.
                int discountType = coupon.getCouponType();
                if (discountType == 1 || discountType == 3) {
                    String discount = String.valueOf(coupon.getValue() / 100);
                    dollarView.setVisibility(VISIBLE);
                    valueView.setText(discount);

                } else if (discountType == 2) { // 区间折扣
                    String discount = coupon.getRangeStart() / 100 + "-" + coupon.getRangeEnd() / 100;
                    dollarView.setVisibility(VISIBLE);
                    valueView.setText(discount);
                } else if (discountType == 4) { // 满减折扣
                    String tmp = String.valueOf(NumberFormatUtils.roundToOneDecimal((double) coupon.getValue() / 10));
                    String discount = tmp + "折";
                    dollarView.setVisibility(GONE);
                    valueView.setText(discount);
                }

                // Coupon status uses a different scale from cash back: 0 is not eligible, 1
                // claimable, anything else claimed.
                int status = bean.getCouponBean().getTakeStatus();

                if (status == 0) { // 没有资格领取
                    btnView.setText("暂无资格");
                    btnContainer.setAlpha(0.5f);
                } else if (status == 1) { //可领取
                    btnView.setText("立即领取");
                    btnContainer.setAlpha(1f);
                } else { // 优惠券已发出
                    btnView.setText("已领取");
                    btnContainer.setAlpha(0.5f);
                }

                typeView.setText(coupon.getUseDesc());
            }
        } catch (Exception e) {
            // Any exception, such as a missing cash-back or coupon bean, blanks the value, button
            // and type text and dims the button while leaving the card itself visible.
            valueView.setText("");
            btnView.setText("");
            typeView.setText("");
            btnContainer.setAlpha(0.5f);
        }

    }

}
