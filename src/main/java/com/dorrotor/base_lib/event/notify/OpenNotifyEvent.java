/*
 * Event carrying one type string chosen by the sender; the class itself never checks the value.
 */
package com.dorrotor.base_lib.event.notify;

/**
 * 从系统设置页返回后，通知权限请求的类型。
 */
public class OpenNotifyEvent {

    private String type;

    public OpenNotifyEvent(String type) {

    this.type = type;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
