/*
 * Extends BaseEssayBean with two private strings, the commenting user's name and id, reached only
 * through the getter and setter pairs; both stay null until set.
 */
package com.dorrotor.base_lib.tracker.bean.article;

import androidx.annotation.Keep;

@Keep
public class CommentEssay extends BaseEssayBean {

    private String user_name_comment;
    private String userid_comment;

    public String getUser_name_comment() {
        return user_name_comment;
    }

    public String getUserid_comment() {
        return userid_comment;
    }

    public void setUser_name_comment(String user_name_comment) {
        this.user_name_comment = user_name_comment;
    }

    public void setUserid_comment(String userid_comment) {
        this.userid_comment = userid_comment;
    }
}
