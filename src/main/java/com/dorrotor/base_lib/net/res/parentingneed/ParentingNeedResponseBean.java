/*
 * Read-only wrapper whose one field holds a DataItem, null until filled.
 */
package com.dorrotor.base_lib.net.res.parentingneed;

import androidx.annotation.Keep;

@Keep
public class ParentingNeedResponseBean {
    private DataItem data;


    public DataItem getData() {
        return data;
    }
}
