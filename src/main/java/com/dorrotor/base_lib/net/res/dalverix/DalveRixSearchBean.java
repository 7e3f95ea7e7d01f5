/*
 * Carries one search result: content and numeric ids, title, subtitle and image strings, view and
 * collection counts, request tracking strings, and two lists, tags and ageTags, that share the
 * nested TagsBean type. Each accessor reads or writes a single field with no validation. @Keep
 * keeps the outer and nested classes and their member names from being stripped or renamed by code
 * shrinking.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DalveRixSearchBean {


    /**
     * contentId : string
     * id : 31
     * title : string
     * headImages : string
     * subTitle : string
     * requestId : string
     * opsRequestMisc : string
     * tags : [{"categoryId":1,"tagId":156,"tagName":"string"}]
     * ageTags : [{"categoryId":1,"tagId":156,"tagName":"string"}]
     * isCollection : false
     */

    private String contentId;
    private long id;
    private String title;
    private String headImages;
    private String subTitle;
    private long pageview;
    private String requestId;
    private String opsRequestMisc;
    /**
     * isCollection and collection are separate fields: the boolean is read by isCollection() and
     * the long by getCollection(), so the accessor must be chosen by the value type wanted.
     */
    private boolean isCollection;
    private List<TagsBean> tags;
    private List<TagsBean> ageTags;
    private long collection;

    public List<TagsBean> getAgeTags() {
        return ageTags;
    }

    public long getCollection() {
        return collection;
    }

    public String getContentId() {
        return contentId;
    }

    public String getHeadImages() {
        return headImages;
    }

    public long getId() {
        return id;
    }

    public String getOpsRequestMisc() {
        return opsRequestMisc;
    }

    public long getPageview() {
        return pageview;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setAgeTags(List<TagsBean> ageTags) {
        this.ageTags = ageTags;
    }

    /**
     * This overload writes the boolean isCollection, not the long collection; setCollection(true)
     * flips the flag and leaves the count untouched.
     */
    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setHeadImages(String headImages) {
        this.headImages = headImages;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpsRequestMisc(String opsRequestMisc) {
        this.opsRequestMisc = opsRequestMisc;
    }

    public void setPageview(long pageview) {
        this.pageview = pageview;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shares its name with the boolean setter, so Java picks by argument type: setCollection(5)
     * widens the int to long and lands here, changing only the count, while isCollection() keeps
     * returning its previous value.
     */
    public void setCollection(long collection) {
        this.collection = collection;
    }

    @Keep
    public static class TagsBean {
        private long categoryId;
        private long tagId;
        private String tagName;

        public long getCategoryId() {
            return categoryId;
        }

        public long getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
