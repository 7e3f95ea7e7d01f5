/*
 * Operations PayCashierActivity calls on its presenter: the activity calls the setters for
 * installment, source and card name before init, and it forwards confirmPay, selectChannel and
 * selectInstallment from user actions. The getters feed the exit dialog, the channel selection and
 * the result Intent.
 */
package mall.dorrotor.com.pay.cashier;

import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PaymentChannelEnum;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;

public interface PayCashierPresenterContract {
    void init();

    PayTradeBean getPayTradeBean();

    int getFqNum();

    PayPageTransferVO getTransferVo();

    void setInstallment(PaymentChannelEnum paymentChannelEnum, int fqNum);

    void selectInstallment(PaymentChannelEnum payChannelEnum, int i);

    void confirmPay();

    void refreshPayStatus();

    void setCardName(String cardId);

    void setSourceInfo(String sourceFrom, String page);

    void destroy();

    TradeDetailBean getTradeDetail();

    void selectChannel(PaymentChannelEnum pce);
}
