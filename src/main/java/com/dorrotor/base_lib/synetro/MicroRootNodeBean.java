/*
 * Holds exposure-tracking values for a micro page root node: a content value, a form preset to a
 * fixed whole-component label, and a user group name that is "" unless it is passed to the
 * constructor or a setter.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

import app.url.UrlProvider;

@Keep
public class MicroRootNodeBean implements UrlProvider {

    private String exposureContent;
    private String exposureForm = "组件整体曝光";
    private String userGroupName = "";

    public MicroRootNodeBean() {
    }

    public MicroRootNodeBean(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    @Override
    public String buildUrl() {
        // Returns null rather than "", so any code that uses this object as a UrlProvider gets a
        // null link.
        return null;
    }

    public String getExposureContent() {
        return exposureContent;
    }

    public String getExposureForm() {
        return exposureForm;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setExposureContent(String exposureContent) {
        this.exposureContent = exposureContent;
    }

    public void setExposureForm(String exposureForm) {
        this.exposureForm = exposureForm;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }
}
