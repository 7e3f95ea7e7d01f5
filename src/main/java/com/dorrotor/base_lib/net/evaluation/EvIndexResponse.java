/*
 * Holds the evaluation index: an int range flag plus the list of per-phase EvHistoryReport
 * entries, which nest EvResultListBean reports. It is Serializable.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class EvIndexResponse implements Serializable {

	private int isEvaluationRange;
	/**
	 * 发育历史
	 */
	private List<EvHistoryReport> historyList;

	public List<EvHistoryReport> getHistoryList() {
		return historyList;
	}

	public int getIsEvaluationRange() {
		return isEvaluationRange;
	}

	public void setHistoryList(List<EvHistoryReport> historyList) {
		this.historyList = historyList;
	}

	public void setIsEvaluationRange(int isEvaluationRange) {
		this.isEvaluationRange = isEvaluationRange;
	}
}
