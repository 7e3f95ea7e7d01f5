/*
 * Takes relaId and sourceId in its only constructor and presets courseSymbol to
 * "mom_radio_station", which setCourseSymbol may overwrite. The ids are Long, so null is accepted
 * and kept, and there is no no-arg constructor.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class NicoRadioDetailReq {
    private String courseSymbol = "mom_radio_station";
    private Long relaId;
    private Long sourceId;

    public NicoRadioDetailReq(Long relaId, Long sourceId) {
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
