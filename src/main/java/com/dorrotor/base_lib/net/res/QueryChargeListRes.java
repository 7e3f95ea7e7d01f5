package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryChargeListRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private int amount;
        private String recordTypeTitle;
        private long recordTime;
        private String orderNo;
        private int recordType;

        public int getAmount() {
            return amount;
        }

        public String getRecordTypeTitle() {
            return recordTypeTitle;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getRecordType() {
            return recordType;
        }
    }
}
