/*
 * Wraps a list of DataBean rows, each with an int amount, a record type code and its title, a
 * record time and an order number.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class QueryChargeListRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * recordTime is a string, not a number, so any sorting or date arithmetic on it needs parsing
     * first.
     */
    @Keep
    public static class DataBean {
        private int amount;
        private String recordTypeTitle;
        private String recordTime;
        private String orderNo;
        private int recordType;

        public int getAmount() {
            return amount;
        }

        public String getRecordTypeTitle() {
            return recordTypeTitle;
        }

        public String getRecordTime() {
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
