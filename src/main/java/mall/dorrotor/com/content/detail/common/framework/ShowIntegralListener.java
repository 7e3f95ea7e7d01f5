/*
 * Callback that shows an integral view given a value and two display flags.
 */
package mall.dorrotor.com.content.detail.common.framework;

public interface ShowIntegralListener {
    void showIntegralView(long firstVal, boolean showBubble, boolean isSendGift);
}
