package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListFollowers {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
