/*
 * Immutable holder of a page's id, title and type, all set once in the constructor.
 */
package com.dorrotor.base_lib.exposure.bean;

import androidx.annotation.Keep;

@Keep
public class ExPageBean {

    /**
     * Values for pageType: a micro page is 0 and a native page is 1. The constructor accepts any
     * int without checking it.
     */
    public static final int PAGE_TYPE_MICRO = 0;
    public static final int PAGE_TYPE_NATIVE = 1;

    private String id;
    private String title;
    /* 页面类型：
    * 微页面
    * 原生页面
     */
    private int pageType;

    public ExPageBean(String id, String title, int pageType) {
        this.id = id;
        this.title = title;
        this.pageType = pageType;
    }

    public String getId() {
        return id;
    }

    public int getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }
}
