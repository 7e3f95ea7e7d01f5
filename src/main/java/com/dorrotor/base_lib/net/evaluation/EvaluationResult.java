/*
 * Holds one evaluation result entry: an int type, analysis text, an evaluation id and a list of
 * recommended EvaluationSolution courses. It is Serializable, as is its list element type.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class EvaluationResult implements Serializable {

	/**
	 * The type is an int code, and this class gives it no interpretation.
	 */
	private int type;
	/**
	 * 成长分析
	 */
	private String analyse;

	private long evaluationId;

	/**
	 * 推荐课程集合
	 */
	private List<EvaluationSolution> solutionList;

	public String getAnalyse() {
		return analyse;
	}

	public long getEvaluationId() {
		return evaluationId;
	}

	public List<EvaluationSolution> getSolutionList() {
		return solutionList;
	}

	public int getType() {
		return type;
	}

	public void setAnalyse(String analyse) {
		this.analyse = analyse;
	}

	public void setEvaluationId(long evaluationId) {
		this.evaluationId = evaluationId;
	}

	public void setSolutionList(List<EvaluationSolution> solutionList) {
		this.solutionList = solutionList;
	}

	public void setType(int type) {
		this.type = type;
	}
}
