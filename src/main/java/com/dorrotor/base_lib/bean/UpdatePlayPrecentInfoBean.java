/*
 * Carries one float play percentage; an unset value reads as 0.0.
 */
package com.dorrotor.base_lib.bean;

/**
 * 上报播放进度的返回。
 */
public class UpdatePlayPrecentInfoBean {

    private float playPercent;

    public float getPlayPercent() {
        return playPercent;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }
}
