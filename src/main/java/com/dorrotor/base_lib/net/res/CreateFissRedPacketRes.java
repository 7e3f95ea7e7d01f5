/*
 * Adds a detail flag to everything QueryFissRedPacketRes carries. The flag is initialized to -1,
 * so a new instance reads -1 rather than Java's default 0.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class CreateFissRedPacketRes extends QueryFissRedPacketRes {
    /**
     * 详情接口
     */
    private int detailFlag = -1;


    public int getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }
}
