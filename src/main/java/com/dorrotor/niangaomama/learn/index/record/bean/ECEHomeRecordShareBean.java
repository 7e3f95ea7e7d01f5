/*
 * Holds two day counters, consecutive and total, as plain mutable ints with getters and setters,
 * and @Keep keeps the class and its members through code shrinking.
 */
package com.dorrotor.niangaomama.learn.index.record.bean;

import androidx.annotation.Keep;

@Keep
public final class ECEHomeRecordShareBean {
    public final int getConsecutiveDays() {
        return consecutiveDays;
    }

    public final int getTotalDays() {
        return totalDays;
    }

    public final void setConsecutiveDays(int i) {
        consecutiveDays = i;
    }

    public final void setTotalDays(int i) {
        totalDays = i;
    }

    private int consecutiveDays;
    private int totalDays;
}
