/*
 * Holds one subject id, which is 0 until setSubjectId is called.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class SubjectPreviewReq {
    private long subjectId;

    public SubjectPreviewReq() {
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }
}
