package com.dorrotor.base_lib.net.req.dalverix;

import androidx.annotation.Keep;

@Keep
public class SolidFoodsHomeReq {

    /**
     * bizType is null until set, and dalveRixType starts at 1 (age-grouped, per the note below)
     * unless replaced.
     */
    private Integer bizType;    //是	老版:1/广告:2/微课:3/口号:5/食谱:6	接口类型，1:老版接口(时间轴)，2:广告位，3:微课，5:口号，6:食谱
    //	是	0: 时间轴,1:分龄,3:排行榜	0: 食材时间轴,1:分龄,3:排行榜
    private Integer dalveRixType = 1;

    public Integer getBizType() {
        return bizType;
    }

    public Integer getDalveRixType() {
        return dalveRixType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setDalveRixType(Integer dalveRixType) {
        this.dalveRixType = dalveRixType;
    }

}
