/*
 * Holds one evaluation report: five int scores, a feature text, int flags, a submit day, baby id
 * and info, and a list of EvaluationResult entries. Each of those entries carries its own
 * EvaluationSolution list. Plain getters and setters expose every field. The fields id,
 * evaluationId and unStart are declared after the methods.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class EvResultListBean implements Serializable {

	/**
	 * Scores are stored as received, with no range check or derived totals.
	 */
	private int socialityScore;
	/**
	 * 总体评价特征文字
	 */
	private String feature;
	/**
	 * 动作执行力
	 */
	private int actionScore;

	/**
	 * Both flags are held as int rather than boolean, and this class attaches no meaning to their
	 * values.
	 */
	private int isMaxReportNum;

	private int isEvaluationRange;

	private int languageScore;
	/**
	 * 是否是最新报告
	 */
	private boolean lasted;

	private int fromType;

	private String submitDay;

	private int cognizeScore;

	/**
	 * Java serialization of this object walks into these nested results and their solution lists.
	 */
	private List<EvaluationResult> result;

	/**
	 * 粗大动作
	 */
	private int sportsScore;

	/**
	 * Java serialization of a report whose babyInfo is non-null also needs EvaBabyInfo to be
	 * Serializable.
	 */
	private EvaBabyInfo babyInfo;
	private long babyId;

	/**
	 * As in EvHistoryReport, field-based mapping sees isCurrentAgePhase while the bean property is
	 * currentAgePhase.
	 */
	private boolean isCurrentAgePhase;//是否为当前年龄段

	public int getActionScore() {
		return actionScore;
	}

	public long getBabyId() {
		return babyId;
	}

	public EvaBabyInfo getBabyInfo() {
		return babyInfo;
	}

	public int getCognizeScore() {
		return cognizeScore;
	}

	/**
	 * This reads the long field declared near the end of the class.
	 */
	public long getEvaluationId() {
		return evaluationId;
	}

	public String getFeature() {
		return feature;
	}

	public int getFromType() {
		return fromType;
	}

	public long getId() {
		return id;
	}

	public int getIsEvaluationRange() {
		return isEvaluationRange;
	}

	public int getIsMaxReportNum() {
		return isMaxReportNum;
	}

	public int getLanguageScore() {
		return languageScore;
	}

	public List<EvaluationResult> getResult() {
		return result;
	}

	public int getSocialityScore() {
		return socialityScore;
	}

	public int getSportsScore() {
		return sportsScore;
	}

	public String getSubmitDay() {
		return submitDay;
	}

	public boolean isCurrentAgePhase() {
		return isCurrentAgePhase;
	}

	public boolean isLasted() {
		return lasted;
	}

	public boolean isUnStart() {
		return unStart;
	}

	public void setActionScore(int actionScore) {
		this.actionScore = actionScore;
	}

	public void setBabyId(long babyId) {
		this.babyId = babyId;
	}

	public void setBabyInfo(EvaBabyInfo babyInfo) {
		this.babyInfo = babyInfo;
	}

	public void setCognizeScore(int cognizeScore) {
		this.cognizeScore = cognizeScore;
	}

	public void setCurrentAgePhase(boolean currentAgePhase) {
		isCurrentAgePhase = currentAgePhase;
	}

	public void setEvaluationId(long evaluationId) {
		this.evaluationId = evaluationId;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsEvaluationRange(int isEvaluationRange) {
		this.isEvaluationRange = isEvaluationRange;
	}

	public void setIsMaxReportNum(int isMaxReportNum) {
		this.isMaxReportNum = isMaxReportNum;
	}

	public void setLanguageScore(int languageScore) {
		this.languageScore = languageScore;
	}

	public void setLasted(boolean lasted) {
		this.lasted = lasted;
	}

	public void setResult(List<EvaluationResult> result) {
		this.result = result;
	}

	public void setSocialityScore(int socialityScore) {
		this.socialityScore = socialityScore;
	}

	public void setSportsScore(int sportsScore) {
		this.sportsScore = sportsScore;
	}

	public void setSubmitDay(String submitDay) {
		this.submitDay = submitDay;
	}

	public void setUnStart(boolean unStart) {
		this.unStart = unStart;
	}

	/**
	 * 评估的id
	 */
	private long id;
	/**
	 * Java allows field declarations anywhere in the class body, so the accessors above already
	 * use this field.
	 */
	private long evaluationId;

	/**
	 * 是否是未开始
	 */
	private boolean unStart;

}
