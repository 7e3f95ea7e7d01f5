/*
 * Holds one mentioned user for comment floors and converts the shared MentionUserInfoBean into
 * this form.
 */
package com.dorrotor.base_lib.common.component.comment.floor.bean;

import com.dorrotor.base_lib.bean.MentionUserInfoBean;

/**
 * 评论楼层中 @ 到的用户。
 */
public class CMentionUserInfoBean {

    private long userId;
    private String userName;

    /**
     * Always returns a new object. A null input yields one with userId 0 and userName null, so
     * callers never get null back.
     */
    public static CMentionUserInfoBean format(MentionUserInfoBean bean) {
        CMentionUserInfoBean result = new CMentionUserInfoBean();
        if (bean != null) {
            result.userId = bean.getUserId();
            result.userName = bean.getUserName();
        }
        return result;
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
}
