/*
 * Holds one recommended solution: int type, score type, video and status codes, advice text, an
 * evaluation id, a course id, name and cover, a duration, and a source id. It is Serializable, and
 * every field has a getter and a setter.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EvaluationSolution implements Serializable {

	private int type;

	private int scoreType;

	/**
	 * containsVideo is an int rather than a boolean, and its values are not interpreted here.
	 */
	private int containsVideo;

	private int status;

	/**
	 * 成长建议
	 */
	private String detail;

	private long evaluationId;

	/**
	 * 推荐课程的id
	 */
	private long solutionCourseId;

	/**
	 * 推荐课程的名称
	 */
	private String solutionCourseName;

	/**
	 * 课程封面图
	 */
	private String frontCover;

	/**
	 * 课程时长
	 */
	private String duration;

	/**
	 * sourceId is a separate long from solutionCourseId. This class links the two in no way.
	 */
	private long sourceId;

	public String getDetail() {
		return detail;
	}

	public long getEvaluationId() {
		return evaluationId;
	}

	public String getFrontCover() {
		return frontCover;
	}

	public int getScoreType() {
		return scoreType;
	}

	public long getSolutionCourseId() {
		return solutionCourseId;
	}

	public String getSolutionCourseName() {
		return solutionCourseName;
	}

	public long getSourceId() {
		return sourceId;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setEvaluationId(long evaluationId) {
		this.evaluationId = evaluationId;
	}

	public void setFrontCover(String frontCover) {
		this.frontCover = frontCover;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	public void setSolutionCourseId(long solutionCourseId) {
		this.solutionCourseId = solutionCourseId;
	}

	public void setSolutionCourseName(String solutionCourseName) {
		this.solutionCourseName = solutionCourseName;
	}

	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

    /**
     * Duration is a String, so no arithmetic or unit conversion is done on it here.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getContainsVideo() {
        return containsVideo;
    }

    public void setContainsVideo(int containsVideo) {
        this.containsVideo = containsVideo;
    }
}
