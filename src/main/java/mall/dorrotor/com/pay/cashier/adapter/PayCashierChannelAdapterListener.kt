/*
 * Callbacks an adapter uses to report the chosen PaymentChannelEnum and a changed fqNum value.
 */
package mall.dorrotor.com.pay.cashier.adapter

import com.dorrotor.base_lib.bean.PaymentChannelEnum

interface PayCashierChannelAdapterListener {
    fun setPaymentChannel(paymentChannelEnum: PaymentChannelEnum);
    fun onFqSelectionChanged(fqNum: Int);
}
