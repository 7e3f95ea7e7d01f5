/*
 * Holds one micro page's data: id, title, description, app type, a time value, colours, share text
 * and image, plus two component lists. The lists stay as Gson JsonObject entries rather than typed
 * beans. Whoever consumes an entry reads or converts it.
 */
package com.dorrotor.base_lib.bean;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * 微页面数据：组件列表与楼层。
 */
public class SyneTroDataVo {

    private long id;
    private String title;
    private String des;
    private int appType;
    /**
     * systemTime is a raw long stored unchanged, and this class does not set its unit.
     */
    private long systemTime;
    /**
     * backgroundColor and defaultBackgroundColor are stored separately; this class does not use
     * one as a fallback for the other.
     */
    private String backgroundColor;
    private String defaultBackgroundColor;
    private String shareTitle;
    private String shareImage;
    private List<JsonObject> list;
    /**
     * storeyList is a second JsonObject list, independent of list; either may be null when unset.
     */
    private List<JsonObject> storeyList;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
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

    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public List<JsonObject> getList() {
        return list;
    }

    public void setList(List<JsonObject> list) {
        this.list = list;
    }

    public List<JsonObject> getStoreyList() {
        return storeyList;
    }

    public void setStoreyList(List<JsonObject> storeyList) {
        this.storeyList = storeyList;
    }
}
