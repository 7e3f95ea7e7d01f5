/*
 * Holds a goods id fixed at construction and a course id that is set afterwards.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class WeekBookNodeListReq {
    /**
     * courseId has a setter but no constructor argument, so it is 0 until setCourseId runs.
     */
    private long courseId;
    private long goodsId;

    public WeekBookNodeListReq() {
    }

    public WeekBookNodeListReq(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getGoodsId() {
        return goodsId;
    }
}
