/*
 * Carries a single recommendTime string, which is public and is also exposed through a getter and
 * setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MathboxRecommendReq {
    public String recommendTime;

    /**
     * The string is stored as given, with no format check.
     */
    public MathboxRecommendReq(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }
}
