/*
 * Holds the result of binding an authorized-login account to a phone account. It keeps the merged
 * master account's token, ID, name and avatar, the ID and name of each account that went in, and a
 * credit value and phone numbers. The key list above omits creditValue, phone, refType and
 * originalPhone, although the class declares them the same way. The only logic is refType, which
 * isMerge and isRelated compare against fixed strings. @Keep stops shrinking tools from removing
 * or renaming these fields and accessors.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

/**
 * "authLoginUserId": 0,
 * "authLoginUserNickName": "string",
 * "masterToken": "string",
 * "masterUserHeadUrl": "string",
 * "masterUserId": 0,
 * "masterUserNickName": "string",
 * "phoneUserId": 0,
 * "phoneUserNickName": "string"
 */
@Keep
public class BindResultRes {

    /**
     * 微信登录的用户ID
     */
    private long authLoginUserId;
    /**
     * 微信登录用户名
     */
    private String authLoginUserNickName;
    /**
     * 学习币
     */
    private int creditValue;
    /**
     * 合并后返回的token
     */
    private String masterToken;
    /**
     * 合并后返回的主账户头像
     */
    private String masterUserHeadUrl;
    /**
     * 合并后返回的主账户ID
     */
    private long masterUserId;
    /**
     * 合并后返回的主账户用户名
     */
    private String masterUserNickName;

    /**
     * 手机号
     */
    private String phone;
    /**
     * 手机号登录被合并的用户ID
     */
    private long phoneUserId;
    /**
     * 手机号登录被合并的用户名
     */
    private String phoneUserNickName;

    /**
     * Raw kind of binding result, read through isMerge and isRelated. A value other than the two
     * they test is stored as is but counts as neither.
     */
    private String refType;

    /**
     * 除了要求外的原手机号
     */
    private String originalPhone;

    /**
     * The three user IDs are long while creditValue is an int, so IDs beyond int range still fit.
     */
    public long getAuthLoginUserId() {
        return authLoginUserId;
    }

    public String getAuthLoginUserNickName() {
        return authLoginUserNickName;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public String getMasterToken() {
        return masterToken;
    }

    public String getMasterUserHeadUrl() {
        return masterUserHeadUrl;
    }

    public long getMasterUserId() {
        return masterUserId;
    }

    public String getMasterUserNickName() {
        return masterUserNickName;
    }

    public String getOriginalPhone() {
        return originalPhone;
    }

    public String getPhone() {
        return phone;
    }

    public long getPhoneUserId() {
        return phoneUserId;
    }

    public String getPhoneUserNickName() {
        return phoneUserNickName;
    }

    public String getRefType() {
        return refType;
    }

    /**
     * The constant is on the left, so a null refType gives false instead of throwing. The match is
     * exact and case-sensitive, so "Merge" also gives false.
     */
    public boolean isMerge(){
        return "merge".equals(refType);
    }

    /**
     * Same exact-match check as isMerge, against "relate". Because refType holds one string, the
     * two can never both be true, but both are false when refType is null or anything else.
     */
    public boolean isRelated(){
        return "relate".equals(refType);
    }

    public void setAuthLoginUserId(long authLoginUserId) {
        this.authLoginUserId = authLoginUserId;
    }

    public void setAuthLoginUserNickName(String authLoginUserNickName) {
        this.authLoginUserNickName = authLoginUserNickName;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }

    public void setMasterToken(String masterToken) {
        this.masterToken = masterToken;
    }

    public void setMasterUserHeadUrl(String masterUserHeadUrl) {
        this.masterUserHeadUrl = masterUserHeadUrl;
    }

    public void setMasterUserId(long masterUserId) {
        this.masterUserId = masterUserId;
    }

    public void setMasterUserNickName(String masterUserNickName) {
        this.masterUserNickName = masterUserNickName;
    }

    public void setOriginalPhone(String originalPhone) {
        this.originalPhone = originalPhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneUserId(long phoneUserId) {
        this.phoneUserId = phoneUserId;
    }

    public void setPhoneUserNickName(String phoneUserNickName) {
        this.phoneUserNickName = phoneUserNickName;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }
}
