/*
 * Holds one page of ongoing group buys: a list of ProgressingGroupBuyItem entries plus page
 * number, page size and total count. Each item carries two ids, the leader's head image and name,
 * group-size and joined counts, and a remaining-time value. All members are plain accessors, and
 * nothing computes paging or checks counts.
 */
package com.dorrotor.base_lib.bean;

import java.util.List;

/**
 * 进行中的拼团列表。
 */
public class ProgressingGroupBuy {

    /**
     * May be null or empty; this class does not tie its length to pageSize or totalNumber.
     */
    private List<ProgressingGroupBuyItem> data;
    private int pageNumber;
    private int pageSize;
    private int totalNumber;

    public static class ProgressingGroupBuyItem {

        /**
         * defineId and groupBuyId are separate long ids, and nothing here links one to the other.
         */
        private long defineId;
        private long groupBuyId;
        private String leaderHead;
        private String leaderName;
        private int groupNum;
        /**
         * joinNum is not bounded by groupNum here.
         */
        private int joinNum;
        /**
         * remainTime is a stored long that does not change over time, so any countdown must be
         * driven by the caller.
         */
        private long remainTime;

        public long getDefineId() {
            return defineId;
        }

        public void setDefineId(long defineId) {
            this.defineId = defineId;
        }

        public long getGroupBuyId() {
            return groupBuyId;
        }

        public void setGroupBuyId(long groupBuyId) {
            this.groupBuyId = groupBuyId;
        }

        public String getLeaderHead() {
            return leaderHead;
        }

        public void setLeaderHead(String leaderHead) {
            this.leaderHead = leaderHead;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }


    public List<ProgressingGroupBuyItem> getData() {
        return data;
    }

    public void setData(List<ProgressingGroupBuyItem> data) {
        this.data = data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
