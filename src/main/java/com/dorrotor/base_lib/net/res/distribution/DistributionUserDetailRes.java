/*
 * Carries one user's distribution profile as flat fields: identity and contact strings, a role id
 * and name, a superior id, a bind time, numeric totals named bonus, commission and sales, and four
 * count fields. There is no logic; each field has a getter and setter, and @Keep stops shrinking
 * from removing or renaming the class.
 */
package com.dorrotor.base_lib.net.res.distribution;

import androidx.annotation.Keep;

@Keep
public class DistributionUserDetailRes {

    /**
     * bindTime is a long whose unit the class does not fix; if unset, it reads as 0.
     */
    private long bindTime;
    /**
     * bonus, commission and sales are whole-number longs, and the class never sums, rounds or
     * converts them.
     */
    private long bonus;
    /**
     * The four count fields are separate longs; no total of them is kept or computed here.
     */
    private long channelPartnerNum;
    /**
     * channelType and roleId are bare int codes with no mapping in this class.
     */
    private int channelType;
    private String city;
    private long commission;
    private long consultantNum;
    private long consumerNum;
    private long goldConsultantNum;
    private String phone;
    /**
     * roleId and roleName are set separately and never checked against each other, so changing one
     * leaves the other as it was.
     */
    private int roleId;
    private String roleName;
    private long sales;
    /**
     * An unset superiorId reads as 0, so a 0 cannot by itself tell a zero that was sent from a
     * field that was never filled.
     */
    private long superiorId;
    private String userAvatar;
    private long userId;
    private String userName;
    private String wechat;

    public long getBindTime() {
        return bindTime;
    }

    public long getBonus() {
        return bonus;
    }

    public long getChannelPartnerNum() {
        return channelPartnerNum;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getCity() {
        return city;
    }

    public long getCommission() {
        return commission;
    }

    public long getConsultantNum() {
        return consultantNum;
    }

    public long getConsumerNum() {
        return consumerNum;
    }

    public long getGoldConsultantNum() {
        return goldConsultantNum;
    }

    public String getPhone() {
        return phone;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getSales() {
        return sales;
    }

    public long getSuperiorId() {
        return superiorId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWechat() {
        return wechat;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setBonus(long bonus) {
        this.bonus = bonus;
    }

    public void setChannelPartnerNum(long channelPartnerNum) {
        this.channelPartnerNum = channelPartnerNum;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommission(long commission) {
        this.commission = commission;
    }

    public void setConsultantNum(long consultantNum) {
        this.consultantNum = consultantNum;
    }

    public void setConsumerNum(long consumerNum) {
        this.consumerNum = consumerNum;
    }

    public void setGoldConsultantNum(long goldConsultantNum) {
        this.goldConsultantNum = goldConsultantNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public void setSuperiorId(long superiorId) {
        this.superiorId = superiorId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
