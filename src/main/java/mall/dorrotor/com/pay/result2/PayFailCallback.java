/*
 * Receiver for red-packet display, retry, cancel and load-failure events from the screen.
 */
package mall.dorrotor.com.pay.result2;

import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;

public interface PayFailCallback {
    void showRedPacket(QueryFissRedPacketRes redPacketRes);

    void onRetry();
    void onCancel();

    void onLoadFailed();
}
