/*
 * Wraps an ArrayList of FollowerBean under data; getData returns the field itself, which is null
 * if it was never filled.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.util.ArrayList;

import java.util.List;

@Keep
public class ListFollowers {
    private ArrayList<FollowerBean> data;

    public ArrayList<FollowerBean> getData() {
        return data;
    }
}
