/*
 * Holds the detail of one course: titles, prices, purchase state, display flags, app identity, a
 * member price, and lists of covers, header URLs and courses. It is Serializable, and toString is
 * its only method besides the accessors.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

public class PreCourseDetailBean implements Serializable {

    /**
     * courseId is a long, but topicId and courseNodeId are ints, so callers moving values between
     * them must keep the width in mind.
     */
    private long courseId;
    private String title;
    private String subtitle;
    /**
     * hasFree is an int code, not a boolean, so callers decide what each value means.
     */
    private int hasFree;
    /**
     * Both prices are long integers, and nothing here fixes their unit or checks that salePrice
     * does not exceed originalPrice.
     */
    private long salePrice;
    private long originalPrice;
    /**
     * The subscriber count arrives as a ready-made string, not a number, so no arithmetic can be
     * done on it.
     */
    private String subscribersStr;
    /**
     * detailId and outlineId are strings, while courseId is numeric.
     */
    private String detailId;
    private String outlineId;



    private String orderNo;
    /**
     * Defaults to false, so a bean that has not been filled in reads as not bought.
     */
    private boolean isBuy;
    private int bizType;
    private int topicId;
    private int courseNodeId;
    /**
     * displayAddress and displayGiftPackage stay false until they are set.
     */
    private boolean displayAddress;
    private String appId;
    private boolean displayGiftPackage;
    private String appName;
    /**
     * Stays null until set, so callers must check it before reading from it.
     */
    private MemberPrice memberPrice;
    /**
     * The three lists stay null until set, and each getter returns the stored list itself, so a
     * caller's edits show up in this bean.
     */
    private List<FrontCoverListBean> frontCoverList;
    private List<String> headerUrls;
    private List<CourseListBean> courseList;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getBizType() {
        return bizType;
    }

    public long getCourseId() {
        return courseId;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public int getCourseNodeId() {
        return courseNodeId;
    }

    public String getDetailId() {
        return detailId;
    }

    public List<FrontCoverListBean> getFrontCoverList() {
        return frontCoverList;
    }

    public int getHasFree() {
        return hasFree;
    }

    public List<String> getHeaderUrls() {
        return headerUrls;
    }

    public MemberPrice getMemberPrice() {
        return memberPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isDisplayAddress() {
        return displayAddress;
    }

    public boolean isDisplayGiftPackage() {
        return displayGiftPackage;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Writes the isBuy field, and the accessor pair is setBuy and isBuy.
     */
    public void setBuy(boolean buy) {
        this.isBuy = buy;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setCourseNodeId(int courseNodeId) {
        this.courseNodeId = courseNodeId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDisplayAddress(boolean displayAddress) {
        this.displayAddress = displayAddress;
    }

    public void setDisplayGiftPackage(boolean displayGiftPackage) {
        this.displayGiftPackage = displayGiftPackage;
    }

    public void setFrontCoverList(List<FrontCoverListBean> frontCoverList) {
        this.frontCoverList = frontCoverList;
    }

    public void setHasFree(int hasFree) {
        this.hasFree = hasFree;
    }

    public void setHeaderUrls(List<String> headerUrls) {
        this.headerUrls = headerUrls;
    }

    public void setMemberPrice(MemberPrice memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setSubscribersStr(String subscribersStr) {
        this.subscribersStr = subscribersStr;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // Prints most fields on one line, with the nested lists and memberPrice going through
        // their own toString and nulls printing as "null". orderNo and displayGiftPackage are not
        // included.
        return "PreCourseDetailBean{" + "courseId=" + courseId + ", title='" + title + '\'' + ", subtitle='" + subtitle + '\'' + ", hasFree=" + hasFree + ", salePrice=" + salePrice + ", originalPrice=" + originalPrice + ", subscribersStr='" + subscribersStr + '\'' + ", detailId='" + detailId + '\'' + ", outlineId='" + outlineId + '\'' + ", isBuy=" + isBuy + ", bizType=" + bizType + ", topicId=" + topicId + ", frontCoverList=" + frontCoverList + ", headerUrls=" + headerUrls + ", courseList=" + courseList + ", courseNodeId=" + courseNodeId + ", displayAddress=" + displayAddress + ", appId='" + appId + '\'' + ", appName='" + appName + '\'' + ", memberPrice=" + memberPrice + '}';
    }
}
