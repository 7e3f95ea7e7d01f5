/*
 * Immutable theme list request with type, parent theme id, paging and enterType, all set by the
 * five-argument constructor and read through getters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThemeListReq {
    private int type;
    private long parentThemeId;
    private int pageNumber;
    private int pageSize;
    private int enterType;

    public ThemeListReq() {
    }

    /**
     * Four of the five arguments are ints, so type, pageNumber, pageSize and enterType can be
     * swapped without a compile error.
     */
    public ThemeListReq(int type, long parentThemeId, int pageNumber, int pageSize, int enterType) {
        this.type = type;
        this.parentThemeId = parentThemeId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.enterType = enterType;
    }

    public int getType() {
        return type;
    }

    public long getParentThemeId() {
        return parentThemeId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getEnterType() {
        return enterType;
    }
}
