/*
 * Carries a study-day count and a new-user flag, both boxed.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

@Keep
public final class GetStudyDaysRes {

    private Integer studyDays;

    private Boolean isNew;

    public final Integer getStudyDays() {
        return studyDays;
    }

    public final void setStudyDays(Integer studyDays) {
        this.studyDays = studyDays;

    }

    /**
     * 是否新用户.
     */
    public final Boolean isNew() {
        // Returns the boxed value, so unboxing a null here in a condition throws
        // NullPointerException.
        return isNew;
    }

    public final void setNew(Boolean aNew) {
        isNew = aNew;
    }
}
