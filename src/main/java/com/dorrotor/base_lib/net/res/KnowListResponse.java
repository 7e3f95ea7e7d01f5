package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.KnowTagBean;
import java.util.List;

@Keep
public class KnowListResponse {
    private List<KnowTagBean> data;
    private int totalNumber;

    public List<KnowTagBean> getData() {
        return data;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
