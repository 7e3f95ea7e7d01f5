/*
 * Holds a remaining count and a status int; the empty constructor leaves both at 0, the
 * two-argument one sets them, and nothing changes them afterwards.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class GetCourseSeckillInfoRes {
    private int leftNum;
    private int status;

    public GetCourseSeckillInfoRes() {
    }

    public GetCourseSeckillInfoRes(int leftNum, int status) {
        this.leftNum = leftNum;
        this.status = status;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getStatus() {
        return status;
    }
}
