/*
 * Wraps one page of latest-purchase items and a total count; each item extends the shared course
 * base and adds learn counts, a period count, a duration and a relation id.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LatestPurchaseRes {
    @Keep
    public static final class ListBean extends ICourseItemBean {
        private String subTitle;

        /**
         * Returned as-is by buildRelationId, so a missing relationId yields null.
         */
        private Long relationId;

        private Long periods;

        /**
         * Both learn counters start at 0L, but their setters accept null, so callers still need a
         * null check.
         */
        private Long notLearnNum = 0L;

        private Long hasLearnNum = 0L;

        private String duration;

        public final String getSubTitle() {
            return subTitle;
        }

        public final void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public final Long getRelationId() {
            return relationId;
        }

        public final void setRelationId(Long relationId) {
            this.relationId = relationId;
        }

        public final Long getPeriods() {
            return periods;
        }

        public final void setPeriods(Long periods) {
            this.periods = periods;
        }

        public final Long getNotLearnNum() {
            return notLearnNum;
        }

        public final void setNotLearnNum(Long notLearnNum) {
            this.notLearnNum = notLearnNum;
        }

        public final Long getHasLearnNum() {
            return hasLearnNum;
        }

        public final void setHasLearnNum(Long hasLearnNum) {
            this.hasLearnNum = hasLearnNum;
        }

        public final String getDuration() {
            return duration;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        @Override
        public Long buildRelationId() {
            return relationId;
        }

        @Override
        public String buildUrl() {
            // A null cache is replaced by an empty string and stored, so this never returns null
            // and repeated calls return the same instance.
            if (buildUrlInner == null) {
                buildUrlInner = "";
            }
            return buildUrlInner;
        }

        /**
         * Has no setter, so within the shown accessors only buildUrl ever assigns it.
         */
        private String buildUrlInner;
    }

    private List<ListBean> list;

    /**
     * Boxed Long, null when absent; it is a separate count and is not derived from the size of
     * list.
     */
    private Long totalNumber;

    public final List<ListBean> getList() {
        return list;
    }

    public final void setList(List<ListBean> list) {
        this.list = list;
    }

    public final Long getTotalNumber() {
        return totalNumber;
    }

    public final void setTotalNumber(Long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
