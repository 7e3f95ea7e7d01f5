/*
 * Reply holding a category id and its integer status, with getters only.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class NextCategoryBean {
    private int status;

    private long categoryId;

    public long getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }
}
