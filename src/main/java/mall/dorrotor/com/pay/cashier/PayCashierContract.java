/*
 * Splits the payment flow between a cashier presenter and its view. The presenter picks a payment
 * channel, optionally with an fqNum value, records source and card details, starts payment and
 * interprets the result. The view shows loading, the price, the available channels, the pay time
 * limit and messages.
 */
package mall.dorrotor.com.pay.cashier;

import android.app.Activity;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PaymentChannelEnum;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;

import java.util.ArrayList;

public interface PayCashierContract {

    interface View extends BaseView {

        void stopLoading();

        void onOpenCashierCallback(PayPageTransferVO transferVO);

        void setPayTimeLimit(String payTimeLimit);

        void setPayTimeLimitTimeOut();

        /**
         * The view returns an Activity rather than a plain Context, so the presenter gets a live
         * screen to run the payment from.
         */
        Activity getPayEnvironment();

        void toast(String msg);

        void initViewByPayChannels(ArrayList<PayChannelBean> payChannels);

        void startLoading(String message);

        void setPayPrice(Long price);

        void showEnablePay(boolean paymentEffect);

        void showPayTimeLimit(boolean visible);

        void setPaymentChannel(PaymentChannelEnum paymentChannel);
    }

    interface Presenter {

        void init();

        /**
         * Sets the initial channel together with a needPayFqNum value, separately from later user
         * selections.
         */
        void setDefaultPayChannel(PaymentChannelEnum paymentChannel, int needPayFqNum);

        void setPaymentChannel(PaymentChannelEnum paymentChannel);

        /**
         * This overload also carries an fqNum value, which getFqNum later reports back.
         */
        void setPaymentChannel(PaymentChannelEnum paymentChannel, int fqNum);

        void setSourceFrom(String sourceFrom, String sourceId);

        void setCardName(String cardName);

        void pay();

        void destroy();

        /**
         * The result arrives either as a raw result string with a message, or through
         * handlePayResultNew with an already-decided boolean paymentEffect.
         */
        void handlePayResult(String payResult, String payMsg);

        void handlePayResultNew(boolean paymentEffect, String payMsg);

        PayTradeBean getPayTradeBean();

        TradeDetailBean getTradeDetailBean();

        PayPageTransferVO getPayPageTransferVO();

        int getFqNum();
    }

}
