/*
 * Request body with a user id, a course id and an app key. The three-argument constructor is the
 * only way to set them, since there are no setters.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class MathGameTokenReq {
    private long userId;
    private long courseId;
    private String appKey;

    public MathGameTokenReq() {
    }

    public MathGameTokenReq(long userId, long courseId, String appKey) {
        this.userId = userId;
        this.courseId = courseId;
        this.appKey = appKey;
    }

    public long getUserId() {
        return userId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getAppKey() {
        return appKey;
    }
}
