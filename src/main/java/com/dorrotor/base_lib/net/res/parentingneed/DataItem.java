/*
 * Read-only page of DataSubItem posts. Its int total count is held apart from the list, so it need
 * not equal the list's size.
 */
package com.dorrotor.base_lib.net.res.parentingneed;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DataItem {
    private int totalNumber;
    private List<DataSubItem> data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<DataSubItem> getData() {
        return data;
    }
}
