/*
 * Carries a user id and the qudao string, fixed at construction; the no-arg form leaves them 0 and
 * null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class BindDeviceInfoReq {
    private long userId;
    private String qudao;

    public BindDeviceInfoReq() {
    }

    public BindDeviceInfoReq(long userId, String qudao) {
        this.userId = userId;
        this.qudao = qudao;
    }

    public long getUserId() {
        return userId;
    }

    public String getQudao() {
        return qudao;
    }
}
