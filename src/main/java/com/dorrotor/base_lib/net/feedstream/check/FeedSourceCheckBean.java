/*
 * Carries two flags, tryFlag and buy, read through isTryFlag and isBuy; both stay false until a
 * setter assigns them.
 */
package com.dorrotor.base_lib.net.feedstream.check;

import androidx.annotation.Keep;

@Keep
public class FeedSourceCheckBean {

    private boolean tryFlag;
    private boolean buy;

    public boolean isBuy() {
        return buy;
    }

    public boolean isTryFlag() {
        return tryFlag;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setTryFlag(boolean tryFlag) {
        this.tryFlag = tryFlag;
    }
}
