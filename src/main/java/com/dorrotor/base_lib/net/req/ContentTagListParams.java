/*
 * Queries content tags by type, name and hot flag, with paging. Every constructor calls
 * initTagCategoryIds as its last step, so each new instance holds its own mutable list of the
 * category ids 5, 10 and 11. setTagCategoryIds replaces that list as a whole rather than adding to
 * it.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ContentTagListParams {

    // 默认查询分类 5、10、11
    private List<Integer> tagCategoryIds;

    private Integer tagType;

    private String tagName;

    // 是否热门
    private boolean hotTag;

    /**
     * pageSize and pageNumber are boxed, so a constructor or setter can leave either one null.
     */
    private Integer pageSize;

    private Integer pageNumber;

    public ContentTagListParams() {
        initTagCategoryIds();
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<Integer> getTagCategoryIds() {
        return tagCategoryIds;
    }

    public String getTagName() {
        return tagName;
    }

    public Integer getTagType() {
        return tagType;
    }

    public boolean isHotTag() {
        return hotTag;
    }

    public void setHotTag(boolean hotTag) {
        this.hotTag = hotTag;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTagCategoryIds(List<Integer> tagCategoryIds) {
        this.tagCategoryIds = tagCategoryIds;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    /**
     * This form leaves tagName null.
     */
    public ContentTagListParams(Integer tagType, boolean hotTag, Integer pageSize, Integer pageNumber) {
        this.tagType = tagType;
        this.hotTag = hotTag;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        initTagCategoryIds();
    }

    public ContentTagListParams(Integer tagType, String tagName, boolean hotTag, Integer pageSize, Integer pageNumber) {
        this.tagType = tagType;
        this.tagName = tagName;
        this.hotTag = hotTag;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        initTagCategoryIds();
    }

    /**
     * Creates a new ArrayList on every call, so two instances built by the constructors never
     * share one list, and adding to or removing from the list that getTagCategoryIds returns
     * changes only that instance.
     */
    private void initTagCategoryIds() {
        tagCategoryIds = new ArrayList<>();
        tagCategoryIds.add(5);
        tagCategoryIds.add(10);
        tagCategoryIds.add(11);
    }
}
