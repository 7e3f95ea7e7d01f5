package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.live.im.LiveCustomTextMsgBean;

@Keep
public class LiveMsgData {
    private String subType;
    private LiveCustomTextMsgBean content;

    public LiveMsgData() {
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public LiveCustomTextMsgBean getContent() {
        return content;
    }

    public void setContent(LiveCustomTextMsgBean content) {
        this.content = content;
    }
}
