/*
 * Holds one int type code, set through its setter and 0 until then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CreateFissRedPacketReq {
    private int type;

    public CreateFissRedPacketReq() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
