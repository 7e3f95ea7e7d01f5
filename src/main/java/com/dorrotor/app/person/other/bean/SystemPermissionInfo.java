/*
 * Holds one permission entry: a title, a description URL, the permission strings to request, an
 * optional settings-page action, and a granted flag that chooses the status label. The fields are
 * plain mutable state with getters and setters. Nothing here requests or checks the permission, so
 * callers must call setGrant after doing the check themselves.
 */
package com.dorrotor.app.person.other.bean;

import androidx.annotation.Keep;

@Keep
public class SystemPermissionInfo {
    private String permissionTitle;
    private String permissionDescUrl;

    /**
     * The same array reference is stored and returned, so changes a caller makes to the array are
     * seen through this object.
     */
    private String[] permissionRequest;
    /**
     * Null when the three-argument constructor is used, so callers of getSettingPageAction must
     * handle null.
     */
    private Runnable settingPageAction;
    /**
     * Starts false, so getStatusText returns the second label until setGrant(true) is called.
     */
    private boolean grant;

    public SystemPermissionInfo(String permissionTitle,
                                String permissionDescUrl,
                                String[] permissionRequest) {
        this(permissionTitle, permissionDescUrl, permissionRequest, null);
    }

    public SystemPermissionInfo(String permissionTitle,
                                String permissionDescUrl,
                                String[] permissionRequest,
                                Runnable settingPageAction) {
        this.permissionTitle = permissionTitle;
        this.permissionDescUrl = permissionDescUrl;
        this.permissionRequest = permissionRequest;
        this.settingPageAction = settingPageAction;
    }

    public String getPermissionDescUrl() {
        return permissionDescUrl;
    }

    public String[] getPermissionRequest() {
        return permissionRequest;
    }

    public String getPermissionTitle() {
        return permissionTitle;
    }

    public Runnable getSettingPageAction() {
        return settingPageAction;
    }

    public boolean isGrant() {
        return grant;
    }

    public void setGrant(boolean grant) {
        this.grant = grant;
    }

    public String getStatusText(){
        return grant ? "已开启" : "去设置";
    }

    public void setPermissionDescUrl(String permissionDescUrl) {
        this.permissionDescUrl = permissionDescUrl;
    }

    public void setPermissionRequest(String[] permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    public void setPermissionTitle(String permissionTitle) {
        this.permissionTitle = permissionTitle;
    }

    public void setSettingPageAction(Runnable settingPageAction) {
        this.settingPageAction = settingPageAction;
    }
}
