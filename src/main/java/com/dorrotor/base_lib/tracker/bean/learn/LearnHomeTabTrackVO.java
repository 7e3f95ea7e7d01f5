/*
 * Tracking bean whose setters take int type codes. The setters store them as strings from
 * LearnHomePageType.format and LearnHomeTabType.format, so the getters and Gson output under
 * page_type and tab_name hold those formatted strings.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

import com.google.gson.annotations.SerializedName;
import com.dorrotor.base_lib.constant.LearnHomePageType;
import com.dorrotor.base_lib.constant.LearnHomeTabType;

public class LearnHomeTabTrackVO {
    @SerializedName("page_type")
    private String pageType;

    @SerializedName("tab_name")
    private String tagName;



    public String getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = LearnHomePageType.format(pageType);
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(int tagType) {
        this.tagName = LearnHomeTabType.format(tagType);
    }


}
