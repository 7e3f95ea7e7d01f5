/*
 * Holds the WeChat Pay fields of one charge as plain strings that are filled through setters and
 * read back through getters. The bean does no checking, so any field left unset reads back as
 * null.
 */
package com.dorrotor.base_lib.service.wx.pay;

/**
 * 微信支付参数：收银台从支付凭证填入，WXService 组装 PayReq 时读取
 * （partnerId 即商户号 mchId，packageValue 即 packageStr，sign 即 paySign）。
 */
public class WXPayChargeVO {

    private String appId;
    private String mchId;
    private String nonceStr;
    private String packageStr;
    private String prePayId;
    private String signType;
    private String timeStamp;
    private String tradeId;
    private String paySign;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }

    public String getMchId() { return mchId; }
    public void setMchId(String mchId) { this.mchId = mchId; }
    /**
     * Alias getters share a field with their primary getter and have no setter of their own;
     * getPrepayId and getPrePayId likewise both read prePayId.
     */
    public String getPartnerId() { return mchId; }

    public String getNonceStr() { return nonceStr; }
    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }

    public String getPackageStr() { return packageStr; }
    public void setPackageStr(String packageStr) { this.packageStr = packageStr; }
    public String getPackageValue() { return packageStr; }

    public String getPrePayId() { return prePayId; }
    public void setPrePayId(String prePayId) { this.prePayId = prePayId; }
    public String getPrepayId() { return prePayId; }

    public String getSignType() { return signType; }
    public void setSignType(String signType) { this.signType = signType; }

    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }

    public String getTradeId() { return tradeId; }
    public void setTradeId(String tradeId) { this.tradeId = tradeId; }

    public String getPaySign() { return paySign; }
    public void setPaySign(String paySign) { this.paySign = paySign; }
    public String getSign() { return paySign; }
}
