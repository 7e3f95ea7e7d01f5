/*
 * Read-only result holder: an id, the name of a payment SDK and a credential map of untyped
 * values, plus a nested type with one set of SDK call fields. No field has a setter or
 * constructor, so each value keeps its default unless filled from outside these methods.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ChargeBean {
    private String id;

    private String paySdk;
    /**
     * Entries are typed Object, so each read needs a cast; getCredential hands back this same map,
     * so a change made through it changes this bean.
     */
    private Map<String, Object> credential;

    public String getPaySdk() {
        return paySdk;
    }

    public Map<String, Object> getCredential() {
        return credential;
    }

    @Keep
    public static class SDKChargeBean {
        private String paySign;
        private String appId;
        private long mchId;
        private String nonceStr;
        private String packageStr;
        private long prePayId;
        private int signType;
        private String timeStamp;
        private long tradeId;

        public String getPaySign() {
            return paySign;
        }

        public String getAppId() {
            return appId;
        }

        public long getMchId() {
            return mchId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public long getPrePayId() {
            return prePayId;
        }

        public int getSignType() {
            return signType;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public long getTradeId() {
            return tradeId;
        }
    }

    public String getId() {
        return id;
    }
}
