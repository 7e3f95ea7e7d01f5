/*
 * Contract between the knowledge checkout screen and its presenter. The presenter builds the
 * description and discount adapters and later refreshes them. The view supplies a Context and
 * shows toast messages.
 */
package com.dorrotor.base_lib.knowledge.checkout;

import checkout.ClickCallback;
import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

public interface KnowledgeCheckoutContract {

    interface Presenter {

        void init();

        CheckoutKnowledgeDescAdapter createGoodsDescAdapter(Context context, ClickCallback clickListener);

        DelegateAdapter.Adapter createCheckoutDiscountAdapter(int type, Context context, ClickCallback clickListener);

        void showDiscountView();

        void showKnowledgeDesc();
    }

    interface View {

        Context getViewContext();

        void toast(String msg);
    }
}
