/*
 * One comment with its author, text, like state and target article, plus an optional nested reply.
 * Every field is set independently through its setter. The class keeps no relation between like
 * and likeNum, or between the comment and its reply.
 */
package com.dorrotor.base_lib.bean;

/**
 * 文章/帖子评论。
 */
public class CommentBean {

    private long commentId;
    private long userId;
    private String userName;
    private String userAvatar;
    /**
     * talent defaults to false when unset.
     */
    private boolean talent;
    private String comment;
    private String createTime;
    /**
     * Toggling like does not change likeNum, so a caller updating one must update the other
     * itself.
     */
    private boolean like;
    private int likeNum;
    /**
     * articleId and articleType together name the commented item, and both default to 0 when
     * unset.
     */
    private long articleId;
    private int articleType;
    /**
     * Null unless set, which callers must handle before reading the nested reply.
     */
    private ReplyCommentBean replyComment;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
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

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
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

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public ReplyCommentBean getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(ReplyCommentBean replyComment) {
        this.replyComment = replyComment;
    }
}
