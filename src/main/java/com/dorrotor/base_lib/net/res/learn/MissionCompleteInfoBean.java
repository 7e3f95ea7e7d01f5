/*
 * Holds six int day counters: a consecutive and a total count for each of sign, share, and
 * sign-and-share, each 0 until set. The class only stores them and derives none from another.
 * Nothing checks that a consecutive count stays at or below its total, or that the combined counts
 * fit within the single ones.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class MissionCompleteInfoBean {

    /**
     * The combined pair is set on its own; setting the sign or share counters doesn't change it.
     */
    private int signAndShareConsecutiveDays;
    private int signAndShareTotalDays;
    private int shareConsecutiveDays;
    private int shareTotalDays;
    private int signConsecutiveDays;
    private int signTotalDays;

    public int getSignAndShareConsecutiveDays() {
        return signAndShareConsecutiveDays;
    }

    public void setSignAndShareConsecutiveDays(int signAndShareConsecutiveDays) {
        this.signAndShareConsecutiveDays = signAndShareConsecutiveDays;
    }

    public int getSignAndShareTotalDays() {
        return signAndShareTotalDays;
    }

    public void setSignAndShareTotalDays(int signAndShareTotalDays) {
        this.signAndShareTotalDays = signAndShareTotalDays;
    }

    public int getShareConsecutiveDays() {
        return shareConsecutiveDays;
    }

    public void setShareConsecutiveDays(int shareConsecutiveDays) {
        this.shareConsecutiveDays = shareConsecutiveDays;
    }

    public int getShareTotalDays() {
        return shareTotalDays;
    }

    public void setShareTotalDays(int shareTotalDays) {
        this.shareTotalDays = shareTotalDays;
    }

    public int getSignConsecutiveDays() {
        return signConsecutiveDays;
    }

    public void setSignConsecutiveDays(int signConsecutiveDays) {
        this.signConsecutiveDays = signConsecutiveDays;
    }

    public int getSignTotalDays() {
        return signTotalDays;
    }

    public void setSignTotalDays(int signTotalDays) {
        this.signTotalDays = signTotalDays;
    }
}
