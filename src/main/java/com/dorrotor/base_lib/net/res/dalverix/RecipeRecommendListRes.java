/*
 * Models one page of recommended recipes as a list of items plus a total count. Each item carries
 * text, an image string, two tag lists and counters. The two tag element types have identical
 * fields but are separate classes, so a list of one cannot be assigned to the other. Wrapper types
 * are used throughout, so any field may be null to mark it absent, and callers must check for null
 * before unboxing.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class RecipeRecommendListRes {

    /**
     * One recommended recipe, in which every field except isCollect starts null.
     */
    @Keep
    public static final class RecipeRecommendListResItem {
        private String contentId;

        private String title;

        private String subTitle;

        private String headImages;

        private List<AgeTagsItem> ageTags;

        private List<TagsItem> tags;

        private Long collectionNum;

        private Long pageviewNum;

        private Long id;

        /**
         * Defaults to false, so an item whose collect state was never set reads as not collected
         * instead of null.
         */
        private Boolean isCollect = false;

        public final String getContentId() {
            return this.contentId;
        }

        public final void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public final String getHeadImages() {
            return this.headImages;
        }

        public final void setHeadImages(String headImages) {
            this.headImages = headImages;
        }

        public final List<AgeTagsItem> getAgeTags() {
            return this.ageTags;
        }

        public final void setAgeTags(List<AgeTagsItem> ageTags) {
            this.ageTags = ageTags;
        }

        public final List<TagsItem> getTags() {
            return this.tags;
        }

        public final void setTags(List<TagsItem> tags) {
            this.tags = tags;
        }

        /**
         * Counts are Long rather than long, so a missing value comes back as null instead of 0.
         */
        public final Long getCollectionNum() {
            return this.collectionNum;
        }

        public final void setCollectionNum(Long collectionNum) {
            this.collectionNum = collectionNum;
        }

        public final Long getPageviewNum() {
            return this.pageviewNum;
        }

        public final void setPageviewNum(Long pageviewNum) {
            this.pageviewNum = pageviewNum;
        }

        public final Long getId() {
            return this.id;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        /**
         * Returns the boxed value, so after setCollect(null) this returns null, and unboxing that
         * to boolean throws NullPointerException.
         */
        public final Boolean isCollect() {
            return this.isCollect;
        }

        public final void setCollect(Boolean collected) {
            this.isCollect = collected;
        }
    }

    /**
     * Used only as the element type of ageTags in this class.
     */
    @Keep
    public static final class AgeTagsItem {
        private Long id;

        private String tagName;

        private Long tagCategoryId;


        public final Long getId() {
            return this.id;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        public final String getTagName() {
            return this.tagName;
        }

        public final void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public final Long getTagCategoryId() {
            return this.tagCategoryId;
        }

        public final void setTagCategoryId(Long tagCategoryId) {
            this.tagCategoryId = tagCategoryId;
        }
    }

    /**
     * Element type of tags, whose fields match AgeTagsItem one for one.
     */
    @Keep
    public static final class TagsItem {

        private Long id;

        private String tagName;

        private Long tagCategoryId;


        public final Long getId() {
            return this.id;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        public final String getTagName() {
            return this.tagName;
        }

        public final void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public final Long getTagCategoryId() {
            return this.tagCategoryId;
        }

        public final void setTagCategoryId(Long tagCategoryId) {
            this.tagCategoryId = tagCategoryId;
        }
    }

    private List<RecipeRecommendListResItem> data;
    /**
     * totalNumber is stored apart from data, and the class keeps no rule linking it to
     * data.size().
     */
    private Integer totalNumber;

    public final List<RecipeRecommendListResItem> getData() {
        return this.data;
    }

    public final void setData(List<RecipeRecommendListResItem> data) {
        this.data = data;
    }


    /**
     * Returns an Integer, so null means no total was set, and unboxing it in that case throws.
     */
    public final Integer getTotalNumber() {
        return this.totalNumber;
    }

    public final void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }
}
