/*
 * Carries one course comment with its author, text, flags, counters, an optional quoted reply and
 * the users it mentions. The quoted reply is a KnowledgeReplyCommentBean, and it keeps its own
 * list of MentionUserInfoBean. So mentions in the comment and mentions in the quoted reply are
 * read separately. All members are plain getter and setter pairs, and nothing is computed or
 * cross-checked.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * 知识课程评论。
 */
public class KnowledgeCommentBean {

    private long commentId;
    private long goodsId;
    private long userId;
    private String userName;
    private String userAvatar;
    private String comment;
    /**
     * createTime is kept as a string and never parsed here, so ordering or formatting by time is
     * up to the caller.
     */
    private String createTime;
    private boolean buy;
    private boolean hot;
    private boolean top;
    private boolean talent;
    /**
     * like and likeNum are set independently: setLike does not change likeNum. Toggling a like
     * therefore needs both setters, for example false/10 becomes true/11.
     */
    private boolean like;
    private int likeNum;
    /**
     * replyNum is a stored count, not derived from replyComment, which holds at most one quoted
     * comment.
     */
    private int replyNum;
    private int status;
    /**
     * Null when the comment quotes nothing, so callers check it before reading its fields.
     */
    private KnowledgeReplyCommentBean replyComment;
    /**
     * May be null or empty, and no de-duplication of users is done.
     */
    private List<MentionUserInfoBean> mentionList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public KnowledgeReplyCommentBean getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(KnowledgeReplyCommentBean replyComment) {
        this.replyComment = replyComment;
    }

    public List<MentionUserInfoBean> getMentionList() {
        return mentionList;
    }

    public void setMentionList(List<MentionUserInfoBean> mentionList) {
        this.mentionList = mentionList;
    }
}
