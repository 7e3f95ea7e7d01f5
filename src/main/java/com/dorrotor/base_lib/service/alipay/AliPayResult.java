/*
 * Copies three known entries from a raw result map into read-only fields, which toString prints
 * together.
 */
package com.dorrotor.base_lib.service.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 payV2 返回结果（resultStatus 为 9000 表示成功）。
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        // Keys are compared exactly. Any other key is ignored, and a missing key leaves its field
        // null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // For example, status "9000" with an empty memo and result prints
        // resultStatus={9000};memo={};result={}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
