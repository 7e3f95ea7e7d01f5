/*
 * Reduces a mention target to a user id and name, converted from MentionUserInfoBean; a null bean
 * yields null, so converted lists may contain nulls.
 */
package app.comment3;

import com.dorrotor.base_lib.bean.MentionUserInfoBean;

public class MentionUser {

    public long userId;
    public String userName;

    public static MentionUser fromBean(MentionUserInfoBean bean) {
        if (bean == null) {
            return null;
        }
        MentionUser bizBean = new MentionUser();
        bizBean.setUserId(bean.getUserId());
        bizBean.setUserName(bean.getUserName());
        return bizBean;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
