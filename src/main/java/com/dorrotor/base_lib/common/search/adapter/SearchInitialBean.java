/*
 * Holds one group of the search list: a title, a flag for whether a clear action is shown, and the
 * group's keyword entries. It only stores values. The no-argument constructor starts with an empty
 * items list, while the three-argument constructor and setItems store the given list reference as
 * is.
 */
package com.dorrotor.base_lib.common.search.adapter;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.common.adapter.BaseBean;

import java.util.ArrayList;
import java.util.List;

import app.search.adapter.HistoryKeyword;

/**
 * 搜索列表的话，每一组一块的bean
 */

@Keep
public class SearchInitialBean extends BaseBean {

    private String title;
    private boolean showClear;
    /**
     * Public as well as reachable through getter and setter, so callers can read, change or
     * replace it directly.
     */
    public List<HistoryKeyword> items = new ArrayList<>();

    public SearchInitialBean() {
    }

    public List<HistoryKeyword> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowClear() {
        return showClear;
    }

    public void setItems(List<HistoryKeyword> items) {
        this.items = items;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SearchInitialBean(String title, boolean showClear, List<HistoryKeyword> items) {
        this.title = title;
        this.showClear = showClear;
        this.items = items;
    }
}
