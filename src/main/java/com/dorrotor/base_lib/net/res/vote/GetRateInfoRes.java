/*
 * Holds rating information for one target identified by bizType, serverType and serverId, with a
 * list of RateItemListBean options each pairing an optionCode, a display optionName and a select
 * flag. The example above shows three options; the class itself sets no count or order on the
 * list.
 */
package com.dorrotor.base_lib.net.res.vote;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GetRateInfoRes {

    /**
     * bizType : 1
     * serverType : 203
     * serverId : 0
     * rateItemList : [{"optionCode":"nice","optionName":"赞！美味又营养，不用改配方！","select":true},{"optionCode":"normal","optionName":"一般般，能吃但容易偏食～","select":true},{"optionCode":"bad","optionName":"不好，后面要改改配方～","select":true}]
     */
    private int bizType;
    private int serverType;

    private long serverId;
    private List<RateItemListBean> rateItemList;

    public int getBizType() {
        return bizType;
    }

    public List<RateItemListBean> getRateItemList() {
        return rateItemList;
    }

    public long getServerId() {
        return serverId;
    }

    public int getServerType() {
        return serverType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setRateItemList(List<RateItemListBean> rateItemList) {
        this.rateItemList = rateItemList;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    @Keep
    public static class RateItemListBean {
        private String optionCode;
        private String optionName;
        private boolean select;

        /**
         * This is the only constructor, so the implicit no-argument constructor does not exist; a
         * new item starts with optionCode null and select false until their setters run.
         */
        public RateItemListBean(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionCode() {
            return optionCode;
        }

        public String getOptionName() {
            return optionName;
        }

        /**
         * Named getSelect rather than isSelect even though it returns a primitive boolean.
         */
        public boolean getSelect() {
            return select;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
