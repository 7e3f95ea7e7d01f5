package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThemeListReq {
    private int arg0;
    private int parentThemeId;
    private int pageNum;
    private int pageSize;
    private int enterType;

    public ThemeListReq() {
    }

    public ThemeListReq(int arg0, int parentThemeId, int pageNum, int pageSize, int enterType) {
        this.arg0 = arg0;
        this.parentThemeId = parentThemeId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.enterType = enterType;
    }

    public int getArg0() {
        return arg0;
    }

    public int getParentThemeId() {
        return parentThemeId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getEnterType() {
        return enterType;
    }
}
