/*
 * Holds three ids, category, course and relation, that name one course relation for a detail
 * request.
 */
package com.dorrotor.base_lib.net.req.box;

import androidx.annotation.Keep;

@Keep
public class GetCourseRelaDetailReq {

	/**
	 * All three ids are primitives and read as 0 until set.
	 */
	private long categoryId;
	private long courseId;
	private long relaId;

	public long getCategoryId() {
		return categoryId;
	}

	public long getCourseId() {
		return courseId;
	}

	public long getRelaId() {
		return relaId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public void setRelaId(long relaId) {
		this.relaId = relaId;
	}

}
