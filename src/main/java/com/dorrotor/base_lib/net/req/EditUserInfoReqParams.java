package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EditUserInfoReqParams {
    private String userName;
    private String userAvatar;
    private String introduction;

    public EditUserInfoReqParams() {
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
