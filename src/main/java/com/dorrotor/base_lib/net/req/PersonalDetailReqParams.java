/*
 * Holds the current user id, a follow value and a birth status, all boxed so each can stay null
 * until set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PersonalDetailReqParams {
    private Long currentUserId;
    private Long follow;
    private Integer birthStatus;

    public PersonalDetailReqParams() {
    }

    /**
     * Leaves birthStatus null; set it through setBirthStatus if the request needs it.
     */
    public PersonalDetailReqParams(Long currentUserId, Long follow) {
        this.currentUserId = currentUserId;
        this.follow = follow;
    }

    public Integer getBirthStatus() {
        return birthStatus;
    }

    public Long getCurrentUserId() {
        return currentUserId;
    }

    public Long getFollow() {
        return follow;
    }

    public void setBirthStatus(Integer birthStatus) {
        this.birthStatus = birthStatus;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setFollow(Long follow) {
        this.follow = follow;
    }
}
