/*
 * Holds two boxed values, firstCategoryId and babyBirthStatus. Because they are Long and Integer
 * rather than primitives, each stays null, not zero, until its setter is called.
 */
package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class CategoryIndexReq {
    private Long firstCategoryId;
    private Integer babyBirthStatus;
    public Integer getBabyBirthStatus() {
        return babyBirthStatus;
    }
    public Long getFirstCategoryId() {
        return firstCategoryId;
    }
    public void setBabyBirthStatus(Integer babyBirthStatus) {
        this.babyBirthStatus = babyBirthStatus;
    }
    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }
}
