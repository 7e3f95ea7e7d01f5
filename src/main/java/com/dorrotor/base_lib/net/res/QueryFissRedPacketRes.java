/*
 * Holds one query result whose plain fields are stored as received and whose fissDefine JSON text
 * is turned into typed objects only when asked. getShareImg and getSharePrice both call
 * getFissDefineBean, which hands the text to JsonUtils.fromJson2 as a FissDefine, and then read
 * values from its ConfigMapBean. ConfigMapBean in turn parses its shareCouponsPackageLink string
 * into a list of ShareCouponsInfo. No parse result is cached, so each helper call parses the JSON
 * again, and no helper changes any field.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

@Keep
public class QueryFissRedPacketRes {

    private long couponLimitTime;
    private int defineId;
    private int assistNum;
    private int detailId;
    private int type;
    /**
     * Held as raw JSON text rather than an object; getFissDefineBean parses it on every call, so a
     * new string passed to the setter changes what the share helpers return on their next call.
     */
    private String fissDefine;
    private int needNum;
    private long startTime;
    private long endTime;
    /**
     * Read by isFissing (value 1) and isFissSuccess (value 2); any other value, such as the
     * default 0, makes both return false.
     */
    private int status;

    public long getCouponLimitTime() {
        return couponLimitTime;
    }

    public void setCouponLimitTime(long couponLimitTime) {
        this.couponLimitTime = couponLimitTime;
    }

    public int getDefineId() {
        return defineId;
    }

    public void setDefineId(int defineId) {
        this.defineId = defineId;
    }

    public int getAssistNum() {
        return assistNum;
    }

    public void setAssistNum(int assistNum) {
        this.assistNum = assistNum;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFissDefine() {
        return fissDefine;
    }

    public void setFissDefine(String fissDefine) {
        this.fissDefine = fissDefine;
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * At most one of isFissing and isFissSuccess can be true, because they test different values
     * of the same field.
     */
    public boolean isFissSuccess(){
        return status == 2;
    }

    //正在助力
    public boolean isFissing() {
        return status == 1;
    }

    //获取分享的内容
    public FissDefine getFissDefineBean(){
        // Returns whatever JsonUtils.fromJson2 produces for the stored text; both callers below
        // check the result for null before using it, and a new caller should do the same.
        return JsonUtils.fromJson2(getFissDefine(),FissDefine.class);
    }
    //获取助力的分享图片
    public String getShareImg(){
        // Calls getFissDefineBean up to three times, parsing the JSON each time; the checks
        // short-circuit left to right, so a null bean or a null configMap yields null before
        // getShareImage is reached. A configMap with no shareImage also yields null.
        return getFissDefineBean() != null && getFissDefineBean().getConfigMap() !=null ? getFissDefineBean().getConfigMap().getShareImage() : null;
    }
    //获取助力分享的金额
    public long getSharePrice(){
        // Starts at 0 and stays 0 unless the parse below succeeds.
        long price = 0;
        if(getFissDefineBean() != null) {
            try {
                // shareMoney must be a plain whole-number string: "300" gives 300, while "3.00",
                // an empty string, a null string or a null configMap throws inside the try.
                price = Long.parseLong(getFissDefineBean().getConfigMap().getShareMoney());
            } catch (Exception e) {
                // Every such exception is caught here and only printed, so the method returns 0
                // instead of failing; 0 therefore also stands for a missing or malformed amount.
                e.printStackTrace();
            }
        }
        return price;
    }

    /**
     * Typed form of the fissDefine JSON text, obtained only through getFissDefineBean; its fields
     * are filled by that parse, not by code in this class.
     */
    @Keep
    public static class FissDefine {

        private AssistConditionMapBean assistConditionMap;
        /**
         * Can be null after parsing; getShareImg tests for that, while getSharePrice relies on its
         * catch block instead.
         */
        private ConfigMapBean configMap;
        private long createdTime;
        private int defineId;
        private long endTime;
        private int isDelete;
        private int limitTime;
        private int needNum;
        private long startTime;
        private int status;
        private int type;
        private long updatedTime;
        private int version;

        public AssistConditionMapBean getAssistConditionMap() {
            return assistConditionMap;
        }

        public void setAssistConditionMap(AssistConditionMapBean assistConditionMap) {
            this.assistConditionMap = assistConditionMap;
        }

        public ConfigMapBean getConfigMap() {
            return configMap;
        }

        public void setConfigMap(ConfigMapBean configMap) {
            this.configMap = configMap;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public int getDefineId() {
            return defineId;
        }

        public void setDefineId(int defineId) {
            this.defineId = defineId;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public int getNeedNum() {
            return needNum;
        }

        public void setNeedNum(int needNum) {
            this.needNum = needNum;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(long updatedTime) {
            this.updatedTime = updatedTime;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
        /**
         * All three values are held as Strings, so any caller that needs a number must parse it,
         * as getSharePrice does for shareMoney.
         */
        @Keep
        public static class AssistConditionMapBean {

            private String assistDayGap;
            private String assistMaxNum;
            private String isBindPhone;

            public String getAssistDayGap() {
                return assistDayGap;
            }

            public void setAssistDayGap(String assistDayGap) {
                this.assistDayGap = assistDayGap;
            }

            public String getAssistMaxNum() {
                return assistMaxNum;
            }

            public void setAssistMaxNum(String assistMaxNum) {
                this.assistMaxNum = assistMaxNum;
            }

            public String getIsBindPhone() {
                return isBindPhone;
            }

            public void setIsBindPhone(String isBindPhone) {
                this.isBindPhone = isBindPhone;
            }
        }
        /**
         * Every value here is a String; of them, only shareImage, shareMoney and
         * shareCouponsPackageLink are read by helpers in this file.
         */
        @Keep
        public static class ConfigMapBean {

            private String assistCouponsPackageId;
            private String assistMoney;
            private String shareCouponsPackageId;
            private String shareCouponsPackageLink;
            private String shareCouponsConfig;
            private String shareImage;
            private String shareMoney;
            private String ruleConfigImage;
            private String assistPush;
            private String sharePush;
            private String newPageLink;
            private String newPageInValidLink;

            public String getAssistCouponsPackageId() {
                return assistCouponsPackageId;
            }

            public void setAssistCouponsPackageId(String assistCouponsPackageId) {
                this.assistCouponsPackageId = assistCouponsPackageId;
            }

            public String getAssistMoney() {
                return assistMoney;
            }

            public void setAssistMoney(String assistMoney) {
                this.assistMoney = assistMoney;
            }

            public String getShareCouponsPackageId() {
                return shareCouponsPackageId;
            }

            public void setShareCouponsPackageId(String shareCouponsPackageId) {
                this.shareCouponsPackageId = shareCouponsPackageId;
            }

            public String getShareCouponsPackageLink() {
                return shareCouponsPackageLink;
            }

            public void setShareCouponsPackageLink(String shareCouponsPackageLink) {
                this.shareCouponsPackageLink = shareCouponsPackageLink;
            }

            public String getShareCouponsConfig() {
                return shareCouponsConfig;
            }

            public void setShareCouponsConfig(String shareCouponsConfig) {
                this.shareCouponsConfig = shareCouponsConfig;
            }

            public String getShareImage() {
                return shareImage;
            }

            public void setShareImage(String shareImage) {
                this.shareImage = shareImage;
            }

            public String getShareMoney() {
                return shareMoney;
            }

            public void setShareMoney(String shareMoney) {
                this.shareMoney = shareMoney;
            }

            public String getRuleConfigImage() {
                return ruleConfigImage;
            }

            public void setRuleConfigImage(String ruleConfigImage) {
                this.ruleConfigImage = ruleConfigImage;
            }

            public String getAssistPush() {
                return assistPush;
            }

            public void setAssistPush(String assistPush) {
                this.assistPush = assistPush;
            }

            public String getSharePush() {
                return sharePush;
            }

            public void setSharePush(String sharePush) {
                this.sharePush = sharePush;
            }

            public String getNewPageLink() {
                return newPageLink;
            }

            public void setNewPageLink(String newPageLink) {
                this.newPageLink = newPageLink;
            }

            public String getNewPageInValidLink() {
                return newPageInValidLink;
            }

            public void setNewPageInValidLink(String newPageInValidLink) {
                this.newPageInValidLink = newPageInValidLink;
            }

            //获取分享出去的内容
            public List<ShareCouponsInfo> getShareInfoList() {
                // Parses shareCouponsPackageLink as a JSON list of ShareCouponsInfo with
                // JsonUtils.parseList; like the other helpers, it parses again on every call and
                // keeps no result.
                return JsonUtils.parseList(getShareCouponsPackageLink(),ShareCouponsInfo.class);
            }
        }
    }
    /**
     * Element type for getShareInfoList; it is declared on the outer class rather than inside
     * ConfigMapBean, so it is referenced as QueryFissRedPacketRes.ShareCouponsInfo.
     */
    @Keep
    public static class ShareCouponsInfo {

            private String image;
            private String paper;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPaper() {
                return paper;
            }

            public void setPaper(String paper) {
                this.paper = paper;
            }
        }

    @Override
    public String toString() {
        // Prints fissDefine as its raw JSON text in quotes rather than as the parsed bean, so
        // logging never triggers a parse.
        return "QueryFissRedPacketRes{" +
                "defineId=" + defineId +
                ", assistNum=" + assistNum +
                ", detailId=" + detailId +
                ", type=" + type +
                ", fissDefine='" + fissDefine + '\'' +
                ", needNum=" + needNum +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", status=" + status +
                '}';
    }
}
