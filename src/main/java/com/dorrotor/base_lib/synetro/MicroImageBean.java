/*
 * Describes one image item of a micro page and turns its type and data into a link. buildUrl
 * chooses a route by the exact, case-sensitive type string: the link types return data unchanged,
 * and the other known types append data to ApiUrls.baseUrl() after a fixed path. Apart from
 * buildUrl and toString, the class only stores values; data and type are also public, so buildUrl
 * sees direct writes to them.
 */
package com.dorrotor.base_lib.synetro;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.url.UrlProvider;

import app.config.ApiUrls;

@Keep
public class MicroImageBean implements UrlProvider {

    private String image;
    private int syneTroDataId;
    public String data;
    private String title;
    private String title1;
    private String title2;
    public String type;
    private String linkDesc;
    private String bgcolor;
    private String wxappLink;
    private String wxappId;
    private String userGroupName;
    private int itemWidth;
    /**
     * 卡片边框色
     */
    private String borderColor;
    //Icon颜色
    private String iconColor;

    public MicroImageBean() {
    }

    /**
     * Starts from an empty string and assigns it only at the end of a branch, so an empty or
     * unknown type, or any exception inside the try, yields "". For example, type GOODS with data
     * "123" gives baseUrl() + "goods/123". A null data is not checked: ACTIVEGOODS then throws on
     * startsWith and returns "", LINK returns null, and the path types join the text "null".
     */
    @Override
    public String buildUrl() {
        String url = "";
        try {
            // TextUtils.isEmpty counts both null and "" as empty, so either one returns before any
            // branch runs.
            if (TextUtils.isEmpty(type)) {
                return url;
            }
            if (TextUtils.equals("LINK", type) || TextUtils.equals("DUIBALINK", type)) {
                url = data;
            } else if (TextUtils.equals("ACTIVEGOODS", type)) {
                // strips the leading slash from the stored data itself
                if (data.startsWith("/")) {
                    // Only one slash is removed per call, and the field keeps the result, so "//x"
                    // becomes "/x" on the first call and "x" on the second, and the built URL
                    // changes between the two calls.
                    data = data.substring(1);
                }
                url = ApiUrls.baseUrl() + data;
            } else if (TextUtils.equals("GOODS", type)) {
                // The remaining branches differ only in the path placed between baseUrl() and
                // data; for example, KNOWLEDGE with "9" gives baseUrl() + "knowledge/detail/9".
                url = ApiUrls.baseUrl() + "goods/" + data  ;
            }
            else if (TextUtils.equals("COUPON", type)) {
                url = ApiUrls.baseUrl() + "coupons/" + data  ;
            }
            else if (TextUtils.equals("COUPONPACK", type)) {
                url = ApiUrls.baseUrl() + "couponpacks/" + data  ;
            }
            else if (TextUtils.equals("KNOWLEDGE", type)) {
                url = ApiUrls.baseUrl() + "knowledge/detail/" + data  ;
            }
            else if (TextUtils.equals("POST", type)) {
                url = ApiUrls.baseUrl() + "app/postshare/" + data  ;
            }
            else if (TextUtils.equals("TOPIC", type)) {
                url = ApiUrls.baseUrl() + "app/topiclist/" + data  ;
            }
            else if (TextUtils.equals("PAGE", type)) {
                url = ApiUrls.baseUrl() + "page/" + data  ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getData() {
        return data;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getImage() {
        return image;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public int getSyneTroDataId() {
        return syneTroDataId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getType() {
        return type;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public String getWxappId() {
        return wxappId;
    }

    public String getWxappLink() {
        return wxappLink;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public void setSyneTroDataId(int syneTroDataId) {
        this.syneTroDataId = syneTroDataId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public void setWxappId(String wxappId) {
        this.wxappId = wxappId;
    }

    public void setWxappLink(String wxappLink) {
        this.wxappLink = wxappLink;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, with unset ones shown as null. It only reads fields and never calls
        // buildUrl, so it leaves data unchanged.
        return "MicroImageBean{" +
                "image='" + image + '\'' +
                ", syneTroDataId=" + syneTroDataId +
                ", data='" + data + '\'' +
                ", title='" + title + '\'' +
                ", title1='" + title1 + '\'' +
                ", title2='" + title2 + '\'' +
                ", type='" + type + '\'' +
                ", linkDesc='" + linkDesc + '\'' +
                ", bgcolor='" + bgcolor + '\'' +
                ", wxappLink='" + wxappLink + '\'' +
                ", wxappId='" + wxappId + '\'' +
                ", userGroupName='" + userGroupName + '\'' +
                ", itemWidth=" + itemWidth +
                ", borderColor='" + borderColor + '\'' +
                ", iconColor='" + iconColor + '\'' +
                '}';
    }
}
