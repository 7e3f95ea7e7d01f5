/*
 * Read-only wrapper around an ArrayList of SleepStoryBean entries; the list is null when nothing
 * filled it.
 */
package com.dorrotor.base_lib.net.res.parentchild;

import androidx.annotation.Keep;

import java.util.ArrayList;

import java.util.List;

@Keep
public class RecommendStoryListBean {
    private ArrayList<SleepStoryBean> dataList;

    public ArrayList<SleepStoryBean> getDataList() {
        return dataList;
    }
}
