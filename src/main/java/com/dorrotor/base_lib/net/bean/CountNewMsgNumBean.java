/*
 * Holds six unread counters for different message kinds, one int each with a getter and setter and
 * no logic. Any counter absent from the source stays at 0.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class CountNewMsgNumBean {

    /**
     * commentNum : 0
     * feedNum : 0
     * followNum : 0
     * likeNum : 0
     * noticeNum : 0
     * notifyNum : 22
     */

    private int commentNum;
    /**
     * All counters are primitive ints, so a missing value and a real zero both read as 0; callers
     * summing a badge total add them directly without null checks.
     */
    private int feedNum;
    private int followNum;
    private int likeNum;
    private int noticeNum;
    private int notifyNum;

    public int getCommentNum() {
        return commentNum;
    }

    public int getFeedNum() {
        return feedNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setNotifyNum(int notifyNum) {
        this.notifyNum = notifyNum;
    }
}
