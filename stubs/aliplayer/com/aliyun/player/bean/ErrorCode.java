// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (an error's code).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
