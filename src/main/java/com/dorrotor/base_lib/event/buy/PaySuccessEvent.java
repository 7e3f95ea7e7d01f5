/*
 * Carries the data of a finished payment: a type, a course id, a column relative id, a free flag
 * and an optional TradeDetailBean. The two boolean queries delegate to the bean and fall back to
 * false when it is absent. The primitive fields read as 0 or false until they are set.
 */
package com.dorrotor.base_lib.event.buy;

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;

public class PaySuccessEvent {
    /**
     * Package-private and possibly null. Only the two queries below guard against null.
     */
    TradeDetailBean tradeDetailBean;
    private int mType;

    private long mCourseId;

    private long mColumnRelativeId;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public TradeDetailBean getTradeDetailBean() {
        return tradeDetailBean;
    }

    public void setTradeDetailBean(TradeDetailBean tradeDetailBean) {
        this.tradeDetailBean = tradeDetailBean;
    }

    //课程是否为尝鲜课
    public boolean isPelroRiaTrade() {
        // With no bean set this returns false instead of throwing, so it can be called before
        // setTradeDetailBean.
        if (tradeDetailBean != null) {
            return tradeDetailBean.isPelroRiaTrade();
        }
        return false;
    }

    //课程是否为系列课
    public boolean isAlneFen() {
        // Same fallback as above: false when no bean is attached.
        if (tradeDetailBean != null) {
            return tradeDetailBean.isAlneFen();
        }
        return false;
    }

    public long getCourseId() {
        return mCourseId;
    }

    public void setCourseId(long courseId) {
        mCourseId = courseId;
    }

    public long getColumnRelativeId() {
        return mColumnRelativeId;
    }

    public void setColumnRelativeId(long columnRelativeId) {
        mColumnRelativeId = columnRelativeId;
    }

    /**
     * Declared after the accessors and defaults to false until setFree is called.
     */
    private boolean isFree;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
