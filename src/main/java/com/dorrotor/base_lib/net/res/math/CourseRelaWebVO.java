/*
 * Plain mutable holder for one content item linked to a course, with ids tying it to the course, a
 * source and a category. It also holds titles, a cover image, long timestamps, a try-out flag, a
 * purchase flag, a status and the name and URL of a source game. There is no logic in the class,
 * and every field except status starts at its Java default until a setter runs.
 */
package com.dorrotor.base_lib.net.res.math;

import androidx.annotation.Keep;

@Keep
public class CourseRelaWebVO {

	private static final long serialVersionUID = 1L;

	/**
	 * ID
	 */
	private long relaId;

	/**
	 * 课程ID
	 */
	private long courseId;

	/**
	 * 內容ID
	 */
	private String contentId;

	/**
	 * 来源ID
	 */
	private long sourceId;

	/**
	 * 来源类型
	 */
	private int type;

	/**
	 * 是否试看 是true 否false
	 */
	private boolean tryOut;

	/**
	 * 副标题
	 */
	private String subTitle;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 创建时间
	 */
	private long createTime;

	/**
	 * 更新时间
	 */
	private long updateTime;

	/**
	 * 发布时间
	 */
	private long publishlong;

	/**
	 * 状态
	 */
	private int status = 2;

	/**
	 * 封面图
	 */
	private String frontCover;

	/**
	 * 详情ID
	 */
	private String detailId;

	/**
	 * 来源游戏url地址
	 */
	private String sourceGameUrl;

	/**
	 * 来源游戏名称
	 */
	private String sourceGameName;

	/**
	 * 类目ID
	 */
	private long categoryId;

	/**
	 * 是否购买
	 */
	private boolean isBuy;

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * The field is named isBuy, but its accessor pair isBuy/setBuy describes a boolean property
	 * called buy under JavaBeans naming, so matching by field name and matching by accessor name
	 * give different keys.
	 */
	public boolean isBuy() {
		return isBuy;
	}

	public void setBuy(boolean buy) {
		isBuy = buy;
	}

	public long getRelaId() {
		return relaId;
	}

	public void setRelaId(long relaId) {
		this.relaId = relaId;
	}

	public long getCourseId() {
		return courseId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public long getSourceId() {
		return sourceId;
	}

	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isTryOut() {
		return tryOut;
	}

	public void setTryOut(boolean tryOut) {
		this.tryOut = tryOut;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * createTime, updateTime and publishlong are raw longs with no unit or zone fixed here, and 0
	 * stands both for "unset" and for a literal zero.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getPublishlong() {
		return publishlong;
	}

	public void setPublishlong(long publishlong) {
		this.publishlong = publishlong;
	}

	/**
	 * Returns 2 when setStatus was never called, because the field initializer sets that default;
	 * a result of 0 therefore means 0 was set explicitly.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFrontCover() {
		return frontCover;
	}

	public void setFrontCover(String frontCover) {
		this.frontCover = frontCover;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getSourceGameUrl() {
		return sourceGameUrl;
	}

	public void setSourceGameUrl(String sourceGameUrl) {
		this.sourceGameUrl = sourceGameUrl;
	}

	public String getSourceGameName() {
		return sourceGameName;
	}

	public void setSourceGameName(String sourceGameName) {
		this.sourceGameName = sourceGameName;
	}

	/**
	 * contentId is a String, as is detailId, while relaId, courseId and sourceId are longs, so
	 * comparing contentId with those ids numerically requires parsing it first.
	 */
	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

}
