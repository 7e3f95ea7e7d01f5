/*
 * Holds a course symbol and a lore id. No constructor is declared, so callers fill both through
 * setters, and loreId reads 0 until set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryAskDetailReq {
    private String courseSymbol;
    private long loreId;

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public long getLoreId() {
        return loreId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setLoreId(long loreId) {
        this.loreId = loreId;
    }
}
