/*
 * Holds one SKU line: an id, a count, a package id and a code. The numbers are boxed Long values
 * that stay null until set, so a caller that unboxes getId, getNum or getPackageId must check for
 * null first.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

@Keep
public class Sku {

    private Long id;
    private Long num;
    private Long packageId;
    private String skuCode;

    public Long getId() {
        return id;
    }

    public Long getNum() {
        return num;
    }

    public Long getPackageId() {
        return packageId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
