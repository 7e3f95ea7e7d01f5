/*
 * Serializable carrier of the orderInfo string accepted by IAliPayService.pay and
 * IPayService.payByAli.
 */
package com.dorrotor.base_lib.service.alipay.charge;

import java.io.Serializable;

public class AliPayChargeVO implements Serializable {
    public String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
