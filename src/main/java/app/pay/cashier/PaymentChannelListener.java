/*
 * Receives a chosen payment channel, either as a list position or as its enum value.
 */
package app.pay.cashier;

import com.dorrotor.base_lib.bean.PaymentChannelEnum;

public interface PaymentChannelListener {
    void selectIndex(int position);
    void selectChannel(PaymentChannelEnum channel);
}
