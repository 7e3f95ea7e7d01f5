/*
 * Holds one record as plain mutable state: identifiers (bizType, serverId, categoryId), display
 * text and image strings, and serverType, with one getter and one setter per field and no logic
 * between them. @Keep stops code shrinking from removing or renaming the class and its members, so
 * field and accessor names stay exactly as written.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

@Keep
public class CollectKnow {

    /**
     * 老的维基  右侧显示分类标题
     */
    public static final int OLD_WIKI = 1;

    /**
     * 新的维基  右侧显示分类主题+分类名称
     */
    public static final int NEW_WIKI = 8;


    /**
      * bizType : 48
      * serverId : 142
      * categoryId : 61
      * title : string
      * bookName : string
      * frontCover : string
     */
    private int bizType;
    /**
     * The ids are longs and bizType and serverType are ints, so any of them left unset reads back
     * as 0, and any unset string reads back as null.
     */
    private long serverId;
    private long categoryId;
    private String title;
    private String bookName;
    private String bookFrontCover;
    private String frontCover;
    private String firstTextContent;
    /**
     * 相当于是否新版维基
     */
    private int serverType;

    public int getBizType() {
        return bizType;
    }

    public String getBookFrontCover() {
        return bookFrontCover;
    }

    public String getBookName() {
        return bookName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getFirstTextContent() {
        return firstTextContent;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getServerId() {
        return serverId;
    }

    /**
     * Neither OLD_WIKI nor NEW_WIKI is read by any method in this class; this getter returns the
     * stored value unchanged, with no check that it matches either constant.
     */
    public int getServerType() {
        return serverType;
    }

    public String getTitle() {
        return title;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBookFrontCover(String bookFrontCover) {
        this.bookFrontCover = bookFrontCover;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setFirstTextContent(String firstTextContent) {
        this.firstTextContent = firstTextContent;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
