/*
 * Holds the numeric type and the terminal string for an ad request; both fields are public, so
 * code can read or change them directly as well as through the accessors.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class AdReq {
    public int type;
    public String terminal;

    public AdReq(int type, String terminal) {
        this.type = type;
        this.terminal = terminal;
    }

    public String getTerminal() {
        return terminal;
    }

    public int getType() {
        return type;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setType(int type) {
        this.type = type;
    }
}
