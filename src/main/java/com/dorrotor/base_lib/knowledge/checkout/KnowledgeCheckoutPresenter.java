/*
 * Builds the adapters for the knowledge checkout screen and keeps references to them, so that
 * later calls can update them. createGoodsDescAdapter and createCheckoutDiscountAdapter must run
 * first. If they have not, showKnowledgeDesc and showDiscountView skip the null references and do
 * nothing. The view given to the constructor is stored but not used by any method here.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.ClickCallback;
import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

public class KnowledgeCheckoutPresenter implements KnowledgeCheckoutContract.Presenter {

    private KnowledgeCheckoutContract.View mView;

    /**
     * One field per discount type 1 to 5. Creating the same type again replaces the field, so only
     * the newest adapter of each type gets refreshed.
     */
    private CheckoutKnowledgeDescAdapter knowledgeDescAdapter;
    private CheckoutNormalItemAdapter firstOrderAdapter;
    private CheckoutNormalItemAdapter activityAdapter;
    private CheckoutNormalItemAdapter memberAdapter;
    private CheckoutNormalItemAdapter couponAdapter;
    private CheckoutNormalItemAdapter accountAdapter;

    public KnowledgeCheckoutPresenter(KnowledgeCheckoutContract.View view) {
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public CheckoutKnowledgeDescAdapter createGoodsDescAdapter(Context context, ClickCallback clickListener) {
        knowledgeDescAdapter = new CheckoutKnowledgeDescAdapter(context, clickListener);
        return knowledgeDescAdapter;
    }

    @Override
    public DelegateAdapter.Adapter createCheckoutDiscountAdapter(int type, Context context, ClickCallback clickListener) {
        // 1: 首单, 2: 活动, 3: 会员, 4: 优惠券, 5: 账户
        if (type == 1) {
            firstOrderAdapter = new CheckoutNormalItemAdapter(type, context, null);
            return firstOrderAdapter;
        } else if (type == 2) {
            activityAdapter = new CheckoutNormalItemAdapter(type, context, null);
            return activityAdapter;
        } else if (type == 3) {
            memberAdapter = new CheckoutNormalItemAdapter(type, context, null);
            return memberAdapter;
        } else if (type == 4) {
            couponAdapter = new CheckoutNormalItemAdapter(type, context, clickListener);
            return couponAdapter;
        } else if (type == 5) {
            accountAdapter = new CheckoutNormalItemAdapter(type, context, clickListener);
            return accountAdapter;
        } else {
            return new CheckoutNormalItemAdapter(type, context, clickListener);
        }
    }

    @Override
    public void showDiscountView() {
        if (firstOrderAdapter != null) {
            firstOrderAdapter.setDiscountPrice(15);
        }
        if (activityAdapter != null) {
            activityAdapter.setDiscountPrice(15);
        }
        if (memberAdapter != null) {
            memberAdapter.setDiscountPrice(15);
        }
        if (couponAdapter != null) {
            couponAdapter.setDiscountPrice(15);
        }
        if (accountAdapter != null) {
            accountAdapter.setDiscountPrice(15);
        }
    }

    public void showKnowledgeDesc() {
        if (knowledgeDescAdapter != null) {
            knowledgeDescAdapter.refreshData();
        }
    }
}
