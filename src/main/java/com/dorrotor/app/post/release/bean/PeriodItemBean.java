/*
 * Plain mutable holder for one period option: an integer code, a description and a selection flag,
 * with getters and setters only.
 */
package com.dorrotor.app.post.release.bean;

import androidx.annotation.Keep;

/**
 * Keeps the class and member names when code is shrunk.
 */
@Keep
public class PeriodItemBean {

    private boolean mIsSelected;
    private int mPeriodCode;
    private String mPeriodDesc;

    public int getPeriodCode() {
        return mPeriodCode;
    }

    public String getPeriodDesc() {
        return mPeriodDesc;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setPeriodCode(int mPeriodCode) {
        this.mPeriodCode = mPeriodCode;
    }

    public void setPeriodDesc(String mPeriodDesc) {
        this.mPeriodDesc = mPeriodDesc;
    }

    public void setSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }
}
