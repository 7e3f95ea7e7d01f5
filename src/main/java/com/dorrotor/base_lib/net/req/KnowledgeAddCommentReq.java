/*
 * Mutable request holding a comment text with goods, user and sub-item ids, all set through
 * setters after the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KnowledgeAddCommentReq {
    private String comment;
    /**
     * The three id fields are primitives, so any id that is never set goes out as 0 rather than
     * being absent.
     */
    private long goodsId;
    private long userId;
    private long subItemId;

    public KnowledgeAddCommentReq() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }
}
