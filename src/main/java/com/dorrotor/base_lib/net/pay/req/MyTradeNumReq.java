package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class MyTradeNumReq {
    private String arg0;

    public MyTradeNumReq() {
    }

    public MyTradeNumReq(String arg0) {
        this.arg0 = arg0;
    }

    public String getArg0() {
        return arg0;
    }
}
