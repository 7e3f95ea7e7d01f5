/*
 * @Keep protects this holder from shrinking and renaming, so its two fields, a long amount and an
 * int flag, keep their names.
 */
package com.dorrotor.base_lib.net.res.distribution;

import androidx.annotation.Keep;

@Keep
public class DistributionReckonRes {
    //待结算佣金
    private long reckonAmount;
    private int seeFlag;

    public long getReckonAmount() {
        return reckonAmount;
    }

    public int getSeeFlag() {
        return seeFlag;
    }

    public void setReckonAmount(long reckonAmount) {
        this.reckonAmount = reckonAmount;
    }

    public void setSeeFlag(int seeFlag) {
        this.seeFlag = seeFlag;
    }
}
