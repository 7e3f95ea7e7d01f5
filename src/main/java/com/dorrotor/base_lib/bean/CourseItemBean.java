/*
 * Search result entry whose fields are public and mostly read directly. Only id, name and
 * courseDetailUrl also have accessors. The four price objects are separate references that may
 * each be null, so a caller must check each one before reading its values.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.net.res.search.SearchAllLimitedTimeSale;
import com.dorrotor.base_lib.net.res.search.SearchCourseSeckillVO;
import com.dorrotor.base_lib.net.res.search.SearchGroupBuyDetailVO;
import com.dorrotor.base_lib.net.res.search.SearchMemberPriceVO;

/**
 * 搜索结果中的课程条目（bizType 决定跳转）。
 */
public class CourseItemBean {

    public long id;
    public String name;
    public String subtitle;
    public String frontCover;
    public int bizType;
    public String weightValue;
    /**
     * isBuy is a boolean while isFree, status and isEnd are ints. The three ints are stored as
     * received and not mapped to booleans here.
     */
    public boolean isBuy;
    public int isFree;
    public int status;
    public long amount;
    public long originalPrice;
    public int type;
    public int sourceType;
    public int isEnd;
    public long periods;
    public long subscribers;
    /**
     * Each of these four price objects is independent, and any of them may be null.
     */
    public SearchMemberPriceVO memberPrice;
    public SearchGroupBuyDetailVO groupBuyDetail;
    public SearchCourseSeckillVO courseSeckill;
    public SearchAllLimitedTimeSale limitedTimeSale;
    public String courseDetailUrl;
    /**
     * Kept under its name as it stands, imageUrL, next to frontCover and squareFrontCover.
     */
    public String imageUrL;
    public String squareFrontCover;
    public String requestId;
    public String opsRequestMisc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseDetailUrl() {
        return courseDetailUrl;
    }

    public void setCourseDetailUrl(String courseDetailUrl) {
        this.courseDetailUrl = courseDetailUrl;
    }
}
