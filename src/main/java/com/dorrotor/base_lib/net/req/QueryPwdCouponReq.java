/*
 * Carries one pwdName string, set by the constructor or the setter; the empty constructor leaves
 * it null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryPwdCouponReq {
    private String pwdName;

    public QueryPwdCouponReq() {
    }

    public QueryPwdCouponReq(String pwdName) {
        this.pwdName = pwdName;
    }

    public String getPwdName() {
        return pwdName;
    }

    public void setPwdName(String pwdName) {
        this.pwdName = pwdName;
    }
}
