/*
 * Bundles share data for a poster page: title, description, app id, data URL, path, link, a cover
 * image list and tracking parameters, each with plain accessors. It implements Serializable, so
 * Java serialization writes every field, including coverList and trackParams.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.jsbridge.bean.TrackParams;
import java.io.Serializable;
import java.util.List;

/**
 * 分销任务海报页的参数。
 */
public class ShareDistTaskParams implements Serializable {

    private String title;
    private String desc;
    private String appId;
    private String dataUrl;
    private String path;
    private String link;
    /**
     * When serialized, the list object itself must be serializable, which holds for ArrayList but
     * not for every List implementation.
     */
    private List<String> coverList;
    /**
     * A non-null TrackParams is written along with this object. Serialization fails with
     * NotSerializableException if its class is not serializable.
     */
    private TrackParams trackParams;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    public TrackParams getTrackParams() {
        return trackParams;
    }

    public void setTrackParams(TrackParams trackParams) {
        this.trackParams = trackParams;
    }
}
