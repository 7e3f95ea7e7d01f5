/*
 * Request body holding a baby ID for fetching evaluation courses; the constructor requires it,
 * though setBabyId can replace it later.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class GetEvaluationCourseListReq {


    public GetEvaluationCourseListReq(long babyId) {
        this.babyId = babyId;
    }

    private long babyId;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}
