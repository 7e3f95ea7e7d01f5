/*
 * Carries one int appType fixed at construction; the no-argument constructor leaves it 0, with no
 * setter to change it.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QuerySyneTroByAppTypeReq {
    private int appType;

    public QuerySyneTroByAppTypeReq() {
    }

    public QuerySyneTroByAppTypeReq(int appType) {
        this.appType = appType;
    }

    public int getAppType() {
        return appType;
    }
}
