package com.dorrotor.base_lib.net.res.parentchild;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RecommendStoryListBean {
    private List<Object> dataList;

    public List<Object> getDataList() {
        return dataList;
    }
}
