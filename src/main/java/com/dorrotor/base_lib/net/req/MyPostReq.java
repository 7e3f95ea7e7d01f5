/*
 * Paging request for a user's posts that also carries a follow id and a light flag; the
 * constructor fills paging and user id, and setters can change every field afterwards.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MyPostReq {
    private long userId;
    private long follow;
    private int pageNumber;
    private int pageSize;
    private boolean light;

    public MyPostReq() {
    }

    /**
     * Takes the user id last even though it is the first field; follow stays 0 and light stays
     * false until set.
     */
    public MyPostReq(int pageNumber, int pageSize, long userId) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFollow() {
        return follow;
    }

    public void setFollow(long follow) {
        this.follow = follow;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean getLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }
}
