/*
 * Plain data holder for one page record: an id, a title, an app type code, the page content as a
 * single string, a system time and a background colour. Each field has a matching getter and
 * setter with no checks. Nothing here parses pageData or checks the colour format, so both are
 * kept exactly as set.
 */
package com.dorrotor.base_lib.bean;

/**
 * 微页面信息。
 */
public class SyneTroVo {

    private long id;
    private String title;
    private int appType;
    private String pageData;
    private long systemTime;
    private String backgroundColor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getPageData() {
        return pageData;
    }

    public void setPageData(String pageData) {
        this.pageData = pageData;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
