/*
 * Pairs a numeric type, fixed at construction, with a label that stays null until setLabel is
 * called.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

public class LearnTag {
    public int type;
    public String label;

    public LearnTag(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
