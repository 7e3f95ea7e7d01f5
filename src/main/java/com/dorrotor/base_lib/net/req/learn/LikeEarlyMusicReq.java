/*
 * Request body for liking or unliking an early-music item, identified by course ID and resource
 * ID; the constructor sets all three values, and setters can replace them.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LikeEarlyMusicReq {

    private Long courseId;
    private  Long relaId;

    //点赞或取消点赞操作
    private  Integer action;

    /**
     * Any of the three boxed arguments may be null; none is checked here.
     */
    public LikeEarlyMusicReq(Long courseId,Long relaId, Integer action) {
        this.courseId = courseId;
        this.relaId = relaId;
        this.action = action;
    }

    public Integer getAction() {
        return action;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getRelaId() {
        return relaId;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }
}
