/*
 * Holds a baby id and a birth status for a request that sets the user's baby info, built empty or
 * from both values.
 */
package com.dorrotor.base_lib.net.req.birthstatus;

import androidx.annotation.Keep;

@Keep
public class SetUserBabyInfoReq {
	
	/**
	 * Both fields are boxed, so after the no-argument constructor they stay null until set.
	 */
	private Integer birthStatus;
	private Long babyId;

	public SetUserBabyInfoReq() {
	}

    public Long getBabyId() {
        return babyId;
    }

    public Integer getBirthStatus() {
        return birthStatus;
    }

    public void setBabyId(Long babyId) {
        this.babyId = babyId;
    }

    public void setBirthStatus(Integer birthStatus) {
        this.birthStatus = birthStatus;
    }

    public SetUserBabyInfoReq(Integer birthStatus, Long babyId) {
        this.birthStatus = birthStatus;
        this.babyId = babyId;
    }
}
