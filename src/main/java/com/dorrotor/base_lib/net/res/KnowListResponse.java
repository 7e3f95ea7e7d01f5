/*
 * Holds a list of KnowTagBean and an int total; both fields are public, so callers can read or
 * assign them directly as well as through the getters.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.KnowTagBean;
import java.util.List;

@Keep
public class KnowListResponse {
    public List<KnowTagBean> data;
    public int totalNumber;

    public List<KnowTagBean> getData() {
        return data;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
