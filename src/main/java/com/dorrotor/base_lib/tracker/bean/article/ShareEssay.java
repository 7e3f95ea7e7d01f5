/*
 * Extends BaseEssayBean with share data: the URL and position as public fields, and like count,
 * comment count and share method as private ones. All five also have getters and setters.
 */
package com.dorrotor.base_lib.tracker.bean.article;

import androidx.annotation.Keep;

@Keep
public class ShareEssay extends BaseEssayBean {

    public String share_url;

    public String position;


    /**
     * The counts default to 0 and share_method to null when their setters are never called.
     */
    private long like_num;
    private long comment_num;
    /** 分享平台 */
    private String share_method;

    public long getComment_num() {
        return comment_num;
    }

    public long getLike_num() {
        return like_num;
    }

    public String getPosition() {
        return position;
    }

    public String getShare_method() {
        return share_method;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setComment_num(long comment_num) {
        this.comment_num = comment_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
