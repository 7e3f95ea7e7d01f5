/*
 * Carries one needAll flag, fixed at construction; the no-argument constructor leaves it false,
 * and no setter exists.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class HomeIndexReq {
    private boolean needAll;

    public HomeIndexReq() {
    }

    public HomeIndexReq(boolean needAll) {
        this.needAll = needAll;
    }

    public boolean isNeedAll() {
        return needAll;
    }
}
