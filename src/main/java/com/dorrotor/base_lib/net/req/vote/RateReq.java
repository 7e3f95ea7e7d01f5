/*
 * Gathers a rating: type codes for the rated content, the rating kind, a star level, free text, a
 * picture string, a list of chosen options and optional contact details. Every field is a boxed
 * type, a String or a List, so each is null until its setter runs, and the class has only the
 * implicit no-arg constructor. Options are carried as RateItemBean entries, each pairing a code
 * with a display name.
 */
package com.dorrotor.base_lib.net.req.vote;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RateReq {
    private Integer bizType;//Integer	是	老版:1/广告:2/微课:3/口号:5/食谱:6	来源内容类型
    private Integer callBack;//Integer	是	是否回拨0不需要回拨 1 需要回拨	是否回拨
    private String rateContent;//String	是		评分内容
    private List<RateItemBean> rateItemList;//Array [Object]    是		评分内容集合
    private String ratePicture;//String	是		图片json 数组

    private Integer rateType;//Integer	是	0 喜欢,1 不喜欢,2 有收获,3 没收获
    private Long serverId;//Long	是		来源内容 id
    private String serverTitle;//	String	是			来源内容名称
    private Integer serverType;// Integer	是		来源内容子类型 (食材包：0，知识点课：2001，食谱课:2003)
    /**
     * Like the fields above, these three have no default and read null until set.
     */
    private Integer starLevel;
    private String userContact;
    private String userName;

    public Integer getBizType() {
        return bizType;
    }

    public Integer getCallBack() {
        return callBack;
    }

    public String getRateContent() {
        return rateContent;
    }

    /**
     * Returns the held list itself, so changes made through the returned list alter this object's
     * items.
     */
    public List<RateItemBean> getRateItemList() {
        return rateItemList;
    }

    public String getRatePicture() {
        return ratePicture;
    }

    public Integer getRateType() {
        return rateType;
    }

    public Long getServerId() {
        return serverId;
    }

    public String getServerTitle() {
        return serverTitle;
    }

    public Integer getServerType() {
        return serverType;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getUserName() {
        return userName;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setCallBack(Integer callBack) {
        this.callBack = callBack;
    }

    public void setRateContent(String rateContent) {
        this.rateContent = rateContent;
    }

    /**
     * Stores the caller's list reference without copying it; a null argument sets the items back
     * to null.
     */
    public void setRateItemList(List<RateItemBean> rateItemBean) {
        this.rateItemList = rateItemBean;
    }

    public void setRatePicture(String ratePicture) {
        this.ratePicture = ratePicture;
    }

    public void setRateType(Integer rateType) {
        this.rateType = rateType;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setServerTitle(String serverTitle) {
        this.serverTitle = serverTitle;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Keep
    public static class RateItemBean {
        private String optionCode;//String	是		点赞code
        private String optionName;//String	是		点赞名称

        public String getOptionCode() {
            return optionCode;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
}
