/*
 * Holds one click on a video page element: the element name, page name and title, and video id,
 * all strings that stay null until set.
 */
package com.dorrotor.base_lib.tracker.bean.video;

/**
 * 视频页元素点击埋点。
 */
public class VideoElementClick {

    private String elementName;
    private String pageName;
    private String pageTitle;
    private String videoId;

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
