/*
 * Holds one top-level comment as a flat, mutable model built from a KnowledgeCommentBean by
 * fromBean. fromBean copies the scalar fields, converts each mention through MentionUser.fromBean,
 * and copies any replied-to comment into a new ReplyComment with its own converted mentions. Every
 * field is public and all but floor have setters, so callers may edit the result freely after
 * conversion. Equality depends on commentId alone, so list lookups match a reloaded copy of the
 * same comment. floor and viewType are never taken from the source bean.
 */
package app.comment3;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.KnowledgeReplyCommentBean;
import com.dorrotor.base_lib.bean.MentionUserInfoBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFloor {

    public boolean buy;
    public String comment;
    public long commentId;
    public String createTime;
    public long goodsId;
    public boolean hot;
    /**
     * Read and written through isLike and setLike, and printed as like by toString; fromBean fills
     * it from the source bean's isLike.
     */
    public boolean liked;
    public long likeNum;
    /**
     * Stays null when CollectionUtils reports the source mention list empty. Otherwise it is a new
     * list in source order, and each null source entry becomes a null element because
     * MentionUser.fromBean returns null for it.
     */
    public List<MentionUser> mentionList;
    /**
     * Null when the source comment had no reply; otherwise a separate ReplyComment holding copied
     * values and a newly built mention list.
     */
    public ReplyComment replyComment;
    public long replyNum;
    public int status;
    public boolean talent;
    public boolean top;
    public long userId;
    public String userName;
    public String userAvatar;
    /**
     * Defaults to 102; fromBean does not touch it, so only setViewType or a direct write changes
     * it.
     */
    public int viewType = 102;

    /**
     * Not assigned by fromBean and has no setter, so it stays 0 until a caller writes the field
     * directly; toString prints it.
     */
    public int floor;

    /**
     * The bean must be non-null because its getters are called at once. The reply is null-checked
     * and the mention lists go through the CollectionUtils emptiness check, so a comment with
     * neither converts with those fields left null.
     */
    public static CommentFloor fromBean(KnowledgeCommentBean bean) {
        CommentFloor bizBean = new CommentFloor();
        bizBean.setBuy(bean.isBuy());
        bizBean.setComment(bean.getComment());
        bizBean.setCommentId(bean.getCommentId());
        bizBean.setCreateTime(bean.getCreateTime());
        bizBean.setGoodsId(bean.getGoodsId());
        bizBean.setHot(bean.isHot());
        bizBean.setLike(bean.isLike());
        bizBean.setLikeNum(bean.getLikeNum());
        bizBean.setTalent(bean.isTalent());
        bizBean.setTop(bean.isTop());
        KnowledgeReplyCommentBean replyComment = bean.getReplyComment();
        List<MentionUserInfoBean> mentionList = bean.getMentionList();
        if (!CollectionUtils.isCollectionEmpty(mentionList)) {
            ArrayList<MentionUser> mentionUsers = new ArrayList<>();
            for (MentionUserInfoBean userInfoBean : mentionList) {
                mentionUsers.add(MentionUser.fromBean(userInfoBean));
            }
            bizBean.setMentionList(mentionUsers);
        }
        // Only eight fields of the reply are carried over: comment, hot, commentId, buy, status,
        // userId, userName and the converted mentions.
        if (replyComment != null) {
            ReplyComment replyComment1 = new ReplyComment();
            replyComment1.setComment(replyComment.getComment());
            replyComment1.setHot(replyComment.isHot());
            replyComment1.setCommentId(replyComment.getCommentId());
            replyComment1.setBuy(replyComment.isBuy());
            replyComment1.setStatus(replyComment.getStatus());
            replyComment1.setUserId(replyComment.getUserId());
            replyComment1.setUserName(replyComment.getUserName());
            List<MentionUserInfoBean> mentionList1 = replyComment.getMentionList();
            // Uses the same emptiness rule as the top-level mentions: an empty source list leaves
            // the reply's mentionList null rather than an empty list.
            if (!CollectionUtils.isCollectionEmpty(mentionList1)) {
                ArrayList<MentionUser> mentionUsers1 = new ArrayList<>();
                for (MentionUserInfoBean userInfoBean1 : mentionList1) {
                    mentionUsers1.add(MentionUser.fromBean(userInfoBean1));
                }
                replyComment1.setMentionList(mentionUsers1);
            }
            bizBean.setReplyComment(replyComment1);
        }
        bizBean.setReplyNum(bean.getReplyNum());
        bizBean.setStatus(bean.getStatus());
        bizBean.setUserAvatar(bean.getUserAvatar());
        bizBean.setUserId(bean.getUserId());
        bizBean.setUserName(bean.getUserName());
        return bizBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Two floors are equal when their commentIds match, whatever else differs. For example, a
     * floor with commentId 42 and likeNum 3 equals a reloaded one with commentId 42 and likeNum 5.
     * Null or any non-CommentFloor falls through to Object identity and is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CommentFloor) {
            CommentFloor item = (CommentFloor) o;
            return getCommentId() == item.getCommentId();
        }
        return super.equals(o);
    }

    public long getLikeNum() {
        return likeNum;
    }

    public ReplyComment getReplyComment() {
        return replyComment;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isLike() {
        return liked;
    }

    public boolean isTalent() {
        return talent;
    }

    public boolean isTop() {
        return top;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Prints every field, with the nested reply and mention objects in their default string form.
     */
    @Override
    public String toString() {
        return "CCommentFloorBean{" +
                "like=" + liked +
                ", commentId=" + commentId +
                ", comment='" + comment + '\'' +
                ", userId=" + userId +
                ", buy=" + buy +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", goodsId=" + goodsId +
                ", talent=" + talent +
                ", top=" + top +
                ", floor=" + floor +
                ", likeNum=" + likeNum +
                ", replyNum=" + replyNum +
                ", status=" + status +
                ", isHot=" + hot +
                ", mentionList=" + mentionList +
                ", createTime='" + createTime + '\'' +
                ", replyComment=" + replyComment +
                ", viewType=" + viewType +
                '}';
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setLike(boolean like) {
        this.liked = like;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setMentionList(List<MentionUser> mentionList) {
        this.mentionList = mentionList;
    }

    public void setReplyComment(ReplyComment replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }
}
