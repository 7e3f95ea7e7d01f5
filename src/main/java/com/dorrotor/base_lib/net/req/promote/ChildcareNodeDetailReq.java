/*
 * Bundles relaId and sourceId, both required by the only constructor, with a courseSymbol preset
 * to "childcare" that its setter can still replace. Both ids are boxed, so null may be passed in
 * and is stored as given.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class ChildcareNodeDetailReq {
    private String courseSymbol = "childcare";
    private Long relaId;
    private Long sourceId;

    public ChildcareNodeDetailReq(Long relaId, Long sourceId) {
        this.relaId = relaId;
        this.sourceId = sourceId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public Long getRelaId() {
        return relaId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }
}
