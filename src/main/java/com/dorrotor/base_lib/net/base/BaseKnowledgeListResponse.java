package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import java.util.List;

@Keep
public class BaseKnowledgeListResponse {
    private List<KnowledgeConciseBean> data;
    private int pageNumber;
    private int pageSize;
    private int totalNumber;

    public List<KnowledgeConciseBean> getData() {
        return data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
