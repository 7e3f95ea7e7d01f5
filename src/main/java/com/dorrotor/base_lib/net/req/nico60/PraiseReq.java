/*
 * Collects a like flag for a target identified by serverId and serverType, with courseSymbol and
 * commentUserId alongside. Each field is set one by one through setters after the implicit no-arg
 * constructor.
 */
package com.dorrotor.base_lib.net.req.nico60;

import androidx.annotation.Keep;

@Keep
public class PraiseReq {
    private boolean isLike;
    private String courseSymbol;
    private long serverId;
    /**
     * Starts at 6, so an object whose setServerType is never called keeps 6 rather than 0.
     */
    private long serverType = 6;
    private long commentUserId;

    public long getCommentUserId() {
        return commentUserId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public long getServerId() {
        return serverId;
    }

    public long getServerType() {
        return serverType;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCommentUserId(long commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServerType(long serverType) {
        this.serverType = serverType;
    }
}
