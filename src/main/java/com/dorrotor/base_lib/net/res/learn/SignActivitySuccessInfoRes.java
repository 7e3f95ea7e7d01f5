/*
 * Holds one string, alipayNo, which callers can read and also overwrite through the setter.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class SignActivitySuccessInfoRes {
    private String alipayNo;

    public String getAlipayNo() {
        return alipayNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }
}
