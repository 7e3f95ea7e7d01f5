/*
 * Immutable holder of one type string, set once in the constructor and read through its getter.
 */
package com.dorrotor.base_lib.jsbridge.bean;

/**
 * 每日签到分享成功时发给 H5 的消息体。
 */
public class DailySignShareSuccessBean {

    private String type;

    public DailySignShareSuccessBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
