/*
 * A request body holding a single relaId. No no-arg constructor is declared, so every instance
 * must be given one.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class EarlyMusicRelatedCourseReq {

    private long relaId;

    public EarlyMusicRelatedCourseReq (long relaId){
        this.relaId = relaId;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }
}
