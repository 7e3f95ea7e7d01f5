/*
 * Plain holder for one search keyword, its text and whether it is marked hot. The fields are
 * package-private and are also exposed through accessors.
 */
package com.dorrotor.base_lib.common.search.adapter;

public class SearchInitialItemBean {
    String text;
    boolean isHot;

    public SearchInitialItemBean(String text, boolean isHot) {
        this.text = text;
        this.isHot = isHot;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }
}
