/*
 * Callbacks a payment-result screen raises for navigation, paying again, and opening a red packet.
 */
package mall.dorrotor.com.pay.result2;

import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;

public interface PayResultInteractionListener2 {

    void openMallPage();

    void openOrderPage();

    void againPay();

    void openRedPacket(QueryFissRedPacketRes queryFissRedPacketRes);
}
