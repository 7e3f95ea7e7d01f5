/*
 * Holds the values for one share: a name text, cover and avatar links, a record count, post and
 * user ids, and extra content text, all read and written through final accessors on a final class.
 * Every field is a boxed or reference type, so any value never set reads null rather than 0.
 */
package com.dorrotor.base_lib.jsbridge.bean;

public final class LearnLogShareBean {
    private String nameText;
    private String frontCover;
    private String avatarURL;
    /**
     * Integer rather than int: unboxing getRecordNum into an int when it was never set throws
     * NullPointerException, and the same holds for the Long ids.
     */
    private Integer recordNum;
    private Long postID;
    private Long userID;
    private String contentAttText;

    public final String getNameText() {
        return this.nameText;
    }

    public final void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public final String getFrontCover() {
        return this.frontCover;
    }

    public final void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public final String getAvatarURL() {
        return this.avatarURL;
    }

    public final void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public final Integer getRecordNum() {
        return this.recordNum;
    }

    public final void setRecordNum(Integer recordNum) {
        this.recordNum = recordNum;
    }

    public final Long getPostID() {
        return this.postID;
    }

    public final void setPostID(Long postID) {
        this.postID = postID;
    }

    public final Long getUserID() {
        return this.userID;
    }

    public final void setUserID(Long userID) {
        this.userID = userID;
    }

    public final String getContentAttText() {
        return this.contentAttText;
    }

    public final void setContentAttText(String contentAttText) {
        this.contentAttText = contentAttText;
    }
}
