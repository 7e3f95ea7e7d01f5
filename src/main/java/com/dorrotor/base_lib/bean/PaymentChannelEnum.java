/*
 * Lists the payment channels, each pairing a lowercase code with a display description, and looks
 * them up by exact, case-sensitive code match. findByChannel returns the constant or null, and
 * isValid reports whether one exists.
 */
package com.dorrotor.base_lib.bean;

import androidx.annotation.NonNull;

/**
 * 支付渠道枚举
 */
public enum PaymentChannelEnum {

    /**
     * 微信app 支付
     */
    WX("wx", "微信"),
    /**
     * 花呗分期支付
     */
    Hb_fq("hb_fq", "花呗分期"),

    /**
     * 支付宝App支付
     */
    Alipay("alipay", "支付宝"),
    /**
     * This lone semicolon ends the constant list, so new constants go above it.
     */
    ;

    private final String channel;
    private final String desc;

    PaymentChannelEnum(String channel, String desc) {
        this.channel = channel;
        this.desc = desc;
    }

    public static PaymentChannelEnum findByChannel(String channel) {
        if (channel == null) {
            return null;
        }
        for (PaymentChannelEnum paymentChannel : values()) {
            if (channel.equals(paymentChannel.getChannel()))
                return paymentChannel;
        }
        return null;
    }

    public static boolean isValid(String channel) {
        if (channel != null) {
            for (PaymentChannelEnum paymentChannel : values()) {
                if (channel.equals(paymentChannel.getChannel()))
                    return true;
            }
        }
        return false;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the code, e.g. "hb_fq" for Hb_fq, so string concatenation shows the code while
        // name() still gives the constant name.
        return channel;
    }

}
