/*
 * Callbacks the cashier presenter drives on its screen: the loading layer, the payment time-limit
 * tip and timeout text, the channel list and its selection, the fq amount, toasts and error
 * dialogs. finishWithResult returns the outcome to the caller and can close the page. getActivity
 * exposes the host Activity.
 */
package mall.dorrotor.com.pay.cashier;

import android.app.Activity;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.PaymentChannelEnum;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;

import java.util.ArrayList;

public interface PayCashierView extends BabyInfoView {

    void showLoading();

    void hideLoading19();

    void showPayTimeout();

    void openOrderDetail();

    void showFqAmount(Long amount);

    void showTip(String tips);

    void setTipVisible(boolean needTimeText);

    Activity getActivity();

    void setAgreementChecked(boolean checked);

    void showToast26(String msg);

    void finishWithResult(PayPageTransferVO vo, boolean close);

    void dismissLoading();

    void showErrorDialog(String errMsg);

    void setChannels(ArrayList<PayChannelBean> channels);

    void selectChannel(PaymentChannelEnum payChannelEnum);

}
