/*
 * Carries the common fields of a component bean, which BaseMicroActionListLoadMoreBean extends:
 * ids, type strings, a row count, a tracking alias and floor index, a test id and status, and
 * guide text with its key. Each field is public and also has a getter and setter pair, so both
 * paths read and write the same value.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

@Keep
public class BaseMicroComponentBean {
    /**
     * Both ids are primitive longs, so an id that was never set reads as 0 rather than null.
     */
    public long syneTroDataId;
    public long syneTroId;
    public String type;
    /**
     * 小视图类型
     */
    public String videoType;
    /**
     * A primitive int that is 0 when unset; no range is checked here.
     */
    public int showRows;
    public String _t;

    /** 后台组件名称 */
    public String componentNameAlias;

    /**
     * 跟踪每个楼层的性能
     */
    public String trackerAlias;

    /**
     * 楼层在首页的楼层
     */
    public int trackFloorIndex;

    /**
     * AB实验
     */
    public String testId;
    public String testStatus;

    /**
     * 引导文案
     */
    public String guideText;

    /**
     * 处理引导文案的key
     */
    public String guideTextKey;

    public String getComponentNameAlias() {
        return componentNameAlias;
    }

    public void setComponentNameAlias(String componentNameAlias) {
        this.componentNameAlias = componentNameAlias;
    }

    public String getTrackerAlias() {
        return trackerAlias;
    }

    public void setTrackerAlias(String trackerAlias) {
        this.trackerAlias = trackerAlias;
    }

    /**
     * Defaults to 0, which cannot be told apart from an index deliberately set to 0.
     */
    public int getTrackFloorIndex() {
        return trackFloorIndex;
    }

    public void setTrackFloorIndex(int trackFloorIndex) {
        this.trackFloorIndex = trackFloorIndex;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getGuideTextKey() {
        return guideTextKey;
    }

    public void setGuideTextKey(String guideTextKey) {
        this.guideTextKey = guideTextKey;
    }

    public long getSyneTroDataId() {
        return syneTroDataId;
    }

    public void setSyneTroDataId(long syneTroDataId) {
        this.syneTroDataId = syneTroDataId;
    }

    public long getSyneTroId() {
        return syneTroId;
    }

    public void setSyneTroId(long syneTroId) {
        this.syneTroId = syneTroId;
    }

    public int getShowRows() {
        return showRows;
    }

    public void setShowRows(int showRows) {
        this.showRows = showRows;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessor names follow the field name as written, underscore included.
     */
    public String get_t() {
        return this._t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
