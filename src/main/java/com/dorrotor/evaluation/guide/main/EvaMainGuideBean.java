/*
 * Serializable holder for a baby's id, name, age text and period, with plain getters and setters.
 * @Keep stops code shrinking from removing or renaming the class, so serialized instances keep
 * matching these fields.
 */
package com.dorrotor.evaluation.guide.main;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EvaMainGuideBean implements Serializable {

    private String mBabyAge;
    private long mBabyId;
    private String mBabyName;
    private String mPeriod;

    public String getBabyAge() {
        return mBabyAge;
    }

    public long getBabyId() {
        return mBabyId;
    }

    public String getBabyName() {
        return mBabyName;
    }

    public String getPeriod() {
        return mPeriod;
    }

    public void setBabyAge(String babyAge) {
        mBabyAge = babyAge;
    }

    public void setBabyId(long babyId) {
        mBabyId = babyId;
    }

    public void setBabyName(String babyName) {
        mBabyName = babyName;
    }

    public void setPeriod(String period) {
        mPeriod = period;
    }
}
