/*
 * Read-only wrapper around a list of classroom DataBean groups; the explicit no-arg constructor
 * leaves that list null until it is filled.
 */
package com.dorrotor.base_lib.net.res.parentchild.classrommlist;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ParentChildClassRoomListRes {
    private List<DataBean> data;

    public ParentChildClassRoomListRes() {
    }

    public List<DataBean> getData() {
        return data;
    }
}
