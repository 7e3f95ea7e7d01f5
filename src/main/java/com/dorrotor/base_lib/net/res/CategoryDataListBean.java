/*
 * Holds a total count and a list of ReadcategoryListBean items; only the list can be replaced,
 * through setData.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CategoryDataListBean {

    /**
     * totalNumber has no setter and is not tied to data.size(), so the two can differ.
     */
    private int totalNumber;
    private List<ReadcategoryListBean> data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<ReadcategoryListBean> getData() {
        return data;
    }

    public void setData(List<ReadcategoryListBean> data) {
        this.data = data;
    }
}
