/*
 * One box topic with its purchase and display flags and the categories under it. Each field has a
 * one-line getter and setter and no checks. The category list and each item's status are read as
 * given. Nothing here derives buy or learn from the items or the other way round.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * 盒子分类（数学盒子等）：课程分类列表及购买、学习状态。
 */
public class BoxCategoryListBean {

    /**
     * Primitive fields default to 0 or false when unset, so a missing flag reads the same as
     * false.
     */
    private long topicId;
    private String orderNo;
    private int levelType;
    private boolean buy;
    private boolean learn;
    private boolean displayAddress;
    private boolean displayGiftPackage;
    /**
     * May be null as well as empty, so callers iterating it need a null check first.
     */
    private List<CategoryItemBean> categoryList;

    public long getTopicId() { return topicId; }
    public void setTopicId(long topicId) { this.topicId = topicId; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public int getLevelType() { return levelType; }
    public void setLevelType(int levelType) { this.levelType = levelType; }
    public boolean isBuy() { return buy; }
    public void setBuy(boolean buy) { this.buy = buy; }
    public boolean isLearn() { return learn; }
    public void setLearn(boolean learn) { this.learn = learn; }
    public boolean isDisplayAddress() { return displayAddress; }
    public void setDisplayAddress(boolean displayAddress) { this.displayAddress = displayAddress; }
    public boolean isDisplayGiftPackage() { return displayGiftPackage; }
    public void setDisplayGiftPackage(boolean displayGiftPackage) { this.displayGiftPackage = displayGiftPackage; }
    public List<CategoryItemBean> getCategoryList() { return categoryList; }
    public void setCategoryList(List<CategoryItemBean> categoryList) { this.categoryList = categoryList; }

    /** 分类项；status：2 可解锁，3 已解锁。 */
    public static class CategoryItemBean {
        /**
         * categoryId defaults to 0 when unset, which is indistinguishable here from a real id 0.
         */
        private long categoryId;
        private String categoryName;
        /**
         * Any status outside the values in the class comment is kept as is, since the setter does
         * not check it.
         */
        private int status;
        /**
         * tryOut is a separate flag and is not derived from status.
         */
        private boolean tryOut;

        public long getCategoryId() { return categoryId; }
        public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
        public String getCategoryName() { return categoryName; }
        public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public boolean isTryOut() { return tryOut; }
        public void setTryOut(boolean tryOut) { this.tryOut = tryOut; }
    }
}
