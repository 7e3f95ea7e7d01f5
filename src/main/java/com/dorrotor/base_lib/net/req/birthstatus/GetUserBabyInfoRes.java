/*
 * Holds a list of baby records and the id of the currently selected baby, read and written through
 * plain accessors.
 */
package com.dorrotor.base_lib.net.req.birthstatus;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.util.List;

@Keep
public class GetUserBabyInfoRes {
	
	private List<BabyInfo> babyList;
	/**
	 * A primitive long, so it reads as 0 when never set, not null.
	 */
	private long currentBabyId;

	/**
	 * Returns the stored list itself, so changes made through it are seen by this object.
	 */
	public List<BabyInfo> getBabyList() {
		return babyList;
	}

	public long getCurrentBabyId() {
		return currentBabyId;
	}

	public void setBabyList(List<BabyInfo> babyList) {
		this.babyList = babyList;
	}

	public void setCurrentBabyId(long currentBabyId) {
		this.currentBabyId = currentBabyId;
	}
}
