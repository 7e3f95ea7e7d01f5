package com.dorrotor.niangaomama.learn.index.v2.home;

/**
 * Posted after the trial course page loads: how many sign-in logs the user has, and the text of
 * the whole count.
 */
public class LearnTrialRecordCountEvent {

    private final long signLogNum;
    private String signLogAll;

    public LearnTrialRecordCountEvent(long signLogNum) {
        this.signLogNum = signLogNum;
    }

    public long getSignLogNum() {
        return signLogNum;
    }

    public String getSignLogAll() {
        return signLogAll;
    }

    public void setSignLogAll(String signLogAll) {
        this.signLogAll = signLogAll;
    }
}
