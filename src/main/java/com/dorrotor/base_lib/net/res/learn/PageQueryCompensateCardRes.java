/*
 * Holds a page of card records in data, while the rest of the response comes from
 * SuccessVoidResponse, which this class extends. Each CardBean is a flat record with plain getters
 * and setters and no checks.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.SuccessVoidResponse;

import java.util.List;

@Keep
public class PageQueryCompensateCardRes extends SuccessVoidResponse {
    /**
     * Null until setData is called; getData hands back this same list, so edits made through it
     * change what this object holds.
     */
    private List<CardBean> data;

    public List<CardBean> getData() {
        return data;
    }

    public void setData(List<CardBean> data) {
        this.data = data;
    }

    @Keep
    public static class CardBean {
        private int id;
        private String cardName;
        private String cardRemark;
        private int cardStatus;
        /**
         * The two bounds are stored as given, and nothing here checks that the start comes before
         * the end.
         */
        private long validStartTime;
        private long validEndTime;

        public String getCardName() {
            return cardName;
        }

        public String getCardRemark() {
            return cardRemark;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public int getId() {
            return id;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public long getValidStartTime() {
            return validStartTime;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardRemark(String cardRemark) {
            this.cardRemark = cardRemark;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValidEndTime(long validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setValidStartTime(long validStartTime) {
            this.validStartTime = validStartTime;
        }
    }
}
