package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class AddFeedbackReqParams {
    private String arg0;
    private String content;
    private String arg2;
    private String arg3;

    public AddFeedbackReqParams() {
    }

    public AddFeedbackReqParams(String arg0, String content, String arg2, String arg3) {
        this.arg0 = arg0;
        this.content = content;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public String getArg0() {
        return arg0;
    }

    public String getContent() {
        return content;
    }

    public String getArg2() {
        return arg2;
    }

    public String getArg3() {
        return arg3;
    }
}
