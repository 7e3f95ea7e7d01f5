/*
 * Mutable wrapper of one charge string, null until setCharge is called.
 */
package com.dorrotor.base_lib.service.pingpp.charge;

/**
 * Ping++ 下单返回的 charge 对象（JSON 文本）。
 */
public class PingPayChargeVO {

    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
