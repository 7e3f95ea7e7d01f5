/*
 * Request body for liking or unliking a subject: the constructor fixes the subject ID and action,
 * and onTrail and bizSymbol are optional extras set afterwards.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LikeCourseReq {
    private Long subjectId;

    //点赞或取消点赞操作
    private Integer action;

    /**
     * Defaults to 0, and bizSymbol defaults to null, when their setters are not called.
     */
    private int onTrail;
    private String bizSymbol;

    /**
     * Both arguments are boxed, so a null passes through unchanged.
     */
    public LikeCourseReq(Long subjectId, Integer action) {
        this.subjectId = subjectId;
        this.action = action;
    }

    public Integer getAction() {
        return action;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public int getOnTrail() {
        return onTrail;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setOnTrail(int onTrail) {
        this.onTrail = onTrail;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }
}
