package com.dorrotor.niangaomama.learn.index.v2.home;

/**
 * Posted after the listening index loads: how many sign-in logs the user has, with the label of
 * the whole count.
 */
public class HistoryCountEvent {

    private final long count;
    private String label;

    public HistoryCountEvent(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
