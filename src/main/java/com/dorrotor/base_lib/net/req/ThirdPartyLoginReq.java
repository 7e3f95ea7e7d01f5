package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThirdPartyLoginReq {
    private String appid;
    private String code;
    private String terminal;
    private String type;

    public ThirdPartyLoginReq() {
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setType(String type) {
        this.type = type;
    }
}
