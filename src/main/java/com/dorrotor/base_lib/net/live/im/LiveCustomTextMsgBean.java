/*
 * Text message payload with five string fields; only nickName, text and headPic have setters.
 */
package com.dorrotor.base_lib.net.live.im;

import androidx.annotation.Keep;

@Keep
public class LiveCustomTextMsgBean {
    private String nickName;
    private String text;
    private String headPic;
    private String avatar;
    private String content;

    public LiveCustomTextMsgBean() {
    }

    /**
     * Sets nickName, avatar and content but leaves text and headPic null. Since avatar and content
     * have no setters, this constructor and reflection are the only ways to fill them.
     */
    public LiveCustomTextMsgBean(String nickName, String avatar, String content) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
