/*
 * Request body for checking a game token. It carries a user id, a course id, an app key and the
 * token, and is filled either through the four-argument constructor or through setters after the
 * no-argument constructor.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class CheckMathGameTokenReq {

    /**
     * appKey : xxx.xxx.xxx
     * courseId :
     * gameToken : xxxxxxxxxxxxxxx
     * userId :
     */
    private String appKey;//xxx.xxx.xxx

    /**
     * courseId and userId are primitive longs, so leaving either unset sends 0 rather than
     * omitting it.
     */
    private long courseId;
    private String gameToken;
    private long userId;

    /**
     * Leaves both longs at 0 and both strings null; the setters must fill them before use.
     */
    public CheckMathGameTokenReq() {
    }

    /**
     * The parameter order is userId, courseId, appKey, gameToken, which differs from the field
     * order. Both ids are longs, so swapping them still compiles but silently sends wrong values.
     */
    public CheckMathGameTokenReq(long userId, long courseId, String appKey, String gameToken) {
        this.userId = userId;
        this.courseId = courseId;
        this.appKey = appKey;
        this.gameToken = gameToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getGameToken() {
        return gameToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
