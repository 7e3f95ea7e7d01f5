/*
 * Groups one age phase's evaluation reports under an int evaluation id and a month-age label, with
 * a flag marking the current phase. It is Serializable, and its list elements are
 * EvResultListBean, which is Serializable too.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 一个阶段的发育历史对象
 */
@Keep
public class EvHistoryReport implements Serializable {

    private int evaluationId;

    private String monthAgeStr;

    /**
     * The field keeps its is prefix while the accessors are isCurrentAgePhase and
     * setCurrentAgePhase. Field-based mapping therefore sees the name isCurrentAgePhase, and
     * bean-property mapping sees currentAgePhase.
     */
    private boolean isCurrentAgePhase;//是否为当前年龄段

    private List<EvResultListBean> reportList;

    public int getEvaluationId() {
        return evaluationId;
    }

    public String getMonthAgeStr() {
        return monthAgeStr;
    }

    public List<EvResultListBean> getReportList() {
        return reportList;
    }

    public boolean isCurrentAgePhase() {
        return isCurrentAgePhase;
    }

    public void setCurrentAgePhase(boolean currentAgePhase) {
        isCurrentAgePhase = currentAgePhase;
    }

    public void setEvaluationId(int evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setMonthAgeStr(String monthAgeStr) {
        this.monthAgeStr = monthAgeStr;
    }

    public void setReportList(List<EvResultListBean> reportList) {
        this.reportList = reportList;
    }
}
