/*
 * Carries one subject id set only by the constructor, because there is no setter, so the no-arg
 * form leaves it 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class UserOpenActivityReq {
    private long subjectId;

    public UserOpenActivityReq() {
    }

    public UserOpenActivityReq(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getSubjectId() {
        return subjectId;
    }
}
