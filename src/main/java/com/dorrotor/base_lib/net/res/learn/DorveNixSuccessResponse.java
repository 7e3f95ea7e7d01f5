/*
 * Holds three int flags; each starts at 0 and changes only through its setter. Nothing here turns
 * a value into a boolean, so callers decide what each number means.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

/**
 * 分享成功，返回的数据
 */
@Keep
public class DorveNixSuccessResponse {
    private int isSign;
    private int isShare;
    private int isComplete;

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
