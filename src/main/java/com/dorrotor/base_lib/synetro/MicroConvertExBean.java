/*
 * Holds one content item: id, resource type, title, image, free flag, algoId, a ready-made URL,
 * business line, user group name and a second-level index. Through UrlProvider it hands out the
 * stored URL string as it is; nothing here builds or checks that string.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

import app.url.UrlProvider;

@Keep
public class MicroConvertExBean implements UrlProvider {
    public MicroConvertExBean() {

    }

    /**
     * Sets only id and title. Every other field keeps its default of null or 0, so buildUrl()
     * returns null until setBuildUrl is called.
     */
    public MicroConvertExBean(String id, String title){
        this.id = id;
        this.title = title;
    }

    private String id;

    private String resourceType;

    private String title;

    private String image;

    private String isFree;

    /**
     * A primitive long that is 0 when unset.
     */
    private long    algoId;

    private String buildUrl;

    private String businessLine;

    private String userGroupName;
    /**
     * 内容中心（日历） 第二层 index
     */
    private int microComponentSecondSindex;

    /**
     * Returns the same field as getBuildUrl, so setBuildUrl changes what UrlProvider callers
     * receive.
     */
    @Override
    public String buildUrl() {
        return buildUrl;
    }

    public long getAlgoId() {
        return algoId;
    }

    public void setAlgoId(long algoId) {
        this.algoId = algoId;
    }

    public String getBuildUrl() {
        return buildUrl;
    }

    public void setBuildUrl(String buildUrl) {
        this.buildUrl = buildUrl;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    /**
     * Defaults to 0 when never set, which is the same value as an index set to 0.
     */
    public int getMicroComponentSecondSindex() {
        return microComponentSecondSindex;
    }

    public void setMicroComponentSecondSindex(int microComponentSecondSindex) {
        this.microComponentSecondSindex = microComponentSecondSindex;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }
}
