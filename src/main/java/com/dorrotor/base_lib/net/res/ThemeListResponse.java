/*
 * Holds a list of ParentingThemeBean and a boxed Integer total, which is null rather than 0 when
 * never set, so unboxing it can throw.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.ParentingThemeBean;

import java.util.ArrayList;

@Keep
public class ThemeListResponse {
    private Integer totalNumber;
    private ArrayList<ParentingThemeBean> data;

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public ArrayList<ParentingThemeBean> getData() {
        return data;
    }
}
