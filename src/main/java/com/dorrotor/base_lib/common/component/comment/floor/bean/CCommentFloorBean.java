/*
 * A display model for one comment floor, built from a KnowledgeCommentBean by format. format
 * copies the scalar fields, converts mention lists item by item with CMentionUserInfoBean.format,
 * and builds a CReplyCommentBean for any quoted reply. viewType lets one list mix data rows with
 * rows of the empty type; it defaults to data. equals matches on commentId alone, so an updated
 * copy of a comment counts as the same item.
 */
package com.dorrotor.base_lib.common.component.comment.floor.bean;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.KnowledgeReplyCommentBean;
import com.dorrotor.base_lib.bean.MentionUserInfoBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CCommentFloorBean {

    /**
     * These are the two row kinds. format always leaves viewType at VIEW_TYPE_DATA, so
     * VIEW_TYPE_EMPTY appears only through setViewType.
     */
    public static final int VIEW_TYPE_EMPTY = 101;
    public static final int VIEW_TYPE_DATA = 102;


    private boolean like;
    private long commentId;
    private String comment;
    private long userId;
    private boolean buy;
    private String userName;
    private String userAvatar;
    private long goodsId;
    private boolean talent;
    private boolean top;
    /**
     * format never sets this field, so it stays 0 unless setFloor is called.
     */
    private int floor;
    private long likeNum;
    private long replyNum;
    /**
     * The status is copied unchanged from the source bean, so its meanings come from there.
     */
    private int status;
    private boolean isHot;
    /**
     * This is null when CollectionUtils reports the source mention list as empty. Otherwise it is
     * a new list of converted entries.
     */
    private List<CMentionUserInfoBean> mentionList;

    private String createTime;
    /**
     * This stays null when the source comment has no reply attached.
     */
    private CReplyCommentBean replyComment;
    private int viewType = VIEW_TYPE_DATA;

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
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

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }

    public List<CMentionUserInfoBean> getMentionList() {
        return mentionList;
    }

    public void setMentionList(List<CMentionUserInfoBean> mentionList) {
        this.mentionList = mentionList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public CReplyCommentBean getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(CReplyCommentBean replyComment) {
        this.replyComment = replyComment;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "CCommentFloorBean{" +
                "like=" + like +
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
                ", isHot=" + isHot +
                ", mentionList=" + mentionList +
                ", createTime='" + createTime + '\'' +
                ", replyComment=" + replyComment +
                ", viewType=" + viewType +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also rules out null, so the cast below cannot fail.
        if(obj != null && obj instanceof CCommentFloorBean){
            CCommentFloorBean bean = ((CCommentFloorBean ) obj);
            // Example: two beans with commentId 5 but like counts 3 and 4 are equal. A list
            // indexOf on the new copy therefore finds the old row.
            if(this.getCommentId() == bean.getCommentId()){
                return true;
            }
        }
        // Any other object falls back to Object identity.
        return super.equals(obj);
    }

    /**
     * The argument must be non-null because its getters are called straight away. The result is a
     * new, independent bean; floor and viewType keep their defaults.
     */
    public static CCommentFloorBean format(KnowledgeCommentBean knowledgeCommentBean) {

        CCommentFloorBean cCommentFloorBean = new CCommentFloorBean();
        cCommentFloorBean.setBuy(knowledgeCommentBean.isBuy());
        cCommentFloorBean.setComment(knowledgeCommentBean.getComment());
        cCommentFloorBean.setCommentId(knowledgeCommentBean.getCommentId());
        cCommentFloorBean.setCreateTime(knowledgeCommentBean.getCreateTime());
        cCommentFloorBean.setGoodsId(knowledgeCommentBean.getGoodsId());
        cCommentFloorBean.setHot(knowledgeCommentBean.isHot());
        cCommentFloorBean.setLike(knowledgeCommentBean.isLike());
        cCommentFloorBean.setLikeNum(knowledgeCommentBean.getLikeNum());
        cCommentFloorBean.setTalent(knowledgeCommentBean.isTalent());
        cCommentFloorBean.setTop(knowledgeCommentBean.isTop());

        // The reply is read here but only converted after the mention list. Neither step depends
        // on the other.
        KnowledgeReplyCommentBean knowledgeReplyCommentBean = knowledgeCommentBean.getReplyComment();
        List<MentionUserInfoBean> mentionUserInfoBeanList = knowledgeCommentBean.getMentionList();
        if (!CollectionUtils.isEmpty(mentionUserInfoBeanList)) {
            // A fresh list holds the converted copies, so the result never aliases the source
            // list.
            ArrayList<CMentionUserInfoBean> cMentionUserInfoBeanArrayList = new ArrayList<>();
            for (MentionUserInfoBean mentionUserInfoBean : mentionUserInfoBeanList) {
                cMentionUserInfoBeanArrayList.add(CMentionUserInfoBean.format(mentionUserInfoBean));
            }
            cCommentFloorBean.setMentionList(cMentionUserInfoBeanArrayList);
        }

        if (knowledgeReplyCommentBean != null) {
            // Only comment, hot, id, buy, status, user id, user name and mentions are copied into
            // the reply. Its other fields keep their defaults.
            CReplyCommentBean cReplyCommentBean = new CReplyCommentBean();
            cReplyCommentBean.setComment(knowledgeReplyCommentBean.getComment());
            cReplyCommentBean.setHot(knowledgeReplyCommentBean.isHot());
            cReplyCommentBean.setCommentId(knowledgeReplyCommentBean.getCommentId());
            cReplyCommentBean.setBuy(knowledgeReplyCommentBean.isBuy());
            cReplyCommentBean.setStatus(knowledgeReplyCommentBean.getStatus());
            cReplyCommentBean.setUserId(knowledgeReplyCommentBean.getUserId());
            cReplyCommentBean.setUserName(knowledgeReplyCommentBean.getUserName());
            List<MentionUserInfoBean> mentionUserInfoBeans = knowledgeReplyCommentBean.getMentionList();
            // Reply mentions follow the same rule as the top-level list: an empty source list
            // leaves the reply's mention list unset.
            if (!CollectionUtils.isEmpty(mentionUserInfoBeans)) {
                ArrayList<CMentionUserInfoBean> cMentionUserInfoBeanReply = new ArrayList<>();
                for (MentionUserInfoBean mentionUserInfoBean : mentionUserInfoBeans) {
                    cMentionUserInfoBeanReply.add(CMentionUserInfoBean.format(mentionUserInfoBean));
                }
                cReplyCommentBean.setMentionList(cMentionUserInfoBeanReply);
            }
            cCommentFloorBean.setReplyComment(cReplyCommentBean);
        }
        // The remaining counters and author fields are copied last. Their order does not matter,
        // since each setter touches only its own field.
        cCommentFloorBean.setReplyNum(knowledgeCommentBean.getReplyNum());
        cCommentFloorBean.setStatus(knowledgeCommentBean.getStatus());
        cCommentFloorBean.setUserAvatar(knowledgeCommentBean.getUserAvatar());
        cCommentFloorBean.setUserId(knowledgeCommentBean.getUserId());
        cCommentFloorBean.setUserName(knowledgeCommentBean.getUserName());
        return cCommentFloorBean;
    }
}
