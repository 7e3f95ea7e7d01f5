/*
 * Holds one public flag, which stays false unless the caller assigns it.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KonwAgeReq {

    /**
     * 是否需要宝宝当前月龄
     */
    public boolean  needCurrentAgeCode;
}
