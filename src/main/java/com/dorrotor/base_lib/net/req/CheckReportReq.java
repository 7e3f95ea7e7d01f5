/*
 * Holds the inputs of a report check: an id named alneFenId, an array of course ids, and a
 * business symbol and type. All of them are set through setters, since the class has only the
 * implicit default constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CheckReportReq {
    private long alneFenId;
    /**
     * The setter stores the caller's array reference, so later changes to that array also show up
     * in this request.
     */
    private long[] courseIds;
    private String bizSymbol;
    private int bizType;

    public String getBizSymbol() {
        return bizSymbol;
    }

    public int getBizType() {
        return bizType;
    }

    public long[] getCourseIds() {
        return courseIds;
    }

    public long getAlneFenId() {
        return alneFenId;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCourseIds(long[] courseIds) {
        this.courseIds = courseIds;
    }

    public void setAlneFenId(long alneFenId) {
        this.alneFenId = alneFenId;
    }
}
