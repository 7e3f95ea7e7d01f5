/*
 * Carries one recipe entry for a feed item: its id, title, a head image string, a list of image
 * strings, a page view count and its text form. Accessors read and write the fields directly, and
 * getRecipeImagesList returns the stored list itself.
 */
package com.dorrotor.base_lib.net.feedstream.bean.fushi.recipe;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MicroFeedFuShiRecipeBean {

    private long recipeId;  // 辅食食谱ID
    private String recipeTitle;  // 辅食食谱标题
    private String recipeHeadImages;  // 首张辅食文章详情图
    private List<String> recipeImagesList; // 辅食食谱图片列表
    /**
     * pageview and pageviewStr are independent; setPageview leaves the text form as it was.
     */
    private long pageview;

    // 虚拟字段，由客户端处理
    private String pageviewStr;

    public long getPageview() {
        return pageview;
    }

    public String getPageviewStr() {
        return pageviewStr;
    }

    public String getRecipeHeadImages() {
        return recipeHeadImages;
    }

    public long getRecipeId() {
        return recipeId;
    }

    public List<String> getRecipeImagesList() {
        return recipeImagesList;
    }

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public void setPageview(long pageview) {
        this.pageview = pageview;
    }

    public void setPageviewStr(String pageviewStr) {
        this.pageviewStr = pageviewStr;
    }

    public void setRecipeHeadImages(String recipeHeadImages) {
        this.recipeHeadImages = recipeHeadImages;
    }

    public void setRecipeId(long recipeId) {
        this.recipeId = recipeId;
    }

    public void setRecipeImagesList(List<String> recipeImagesList) {
        this.recipeImagesList = recipeImagesList;
    }

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    @Override
    public String toString() {
        // Single-quotes each string field but not the list, and Java concatenation prints null as
        // null, so recipeId 12 with no title gives MicroFeedFuShiRecipeBean{recipeId=12,
        // recipeTitle='null', and so on.
        return "MicroFeedFuShiRecipeBean{" +
                "recipeId=" + recipeId +
                ", recipeTitle='" + recipeTitle + '\'' +
                ", recipeHeadImages='" + recipeHeadImages + '\'' +
                ", recipeImagesList=" + recipeImagesList +
                ", pageview=" + pageview +
                ", pageviewStr='" + pageviewStr + '\'' +
                '}';
    }
}
