/*
 * Holds the detail fields of one node, including an audio value and a video value, each paired
 * with its own duration string. Plain getters and setters expose every field without checks.
 * Counts such as page views and praises are kept as text, and the two flags are primitive booleans
 * that default to false. toString writes every field in name=value form. Unlike the classes in
 * HomeLoreRes, this class is not Serializable.
 */
package com.dorrotor.base_lib.net.res.parent_channel;

import androidx.annotation.Keep;

@Keep
public class NodeDetailRes {

    /**
     * nodeId, bizType and onSaleTime are primitives and read as 0 when they have never been set.
     */
    private long nodeId;

    private int bizType;

    private long onSaleTime;

    private String title;

    private String frontCover;

    private String introduction;

    private String detailId;

    /**
     * pageviewNum and praiseNum are Strings, so they are returned exactly as stored, with no
     * parsing or arithmetic in this class.
     */
    private String pageviewNum;

    private String praiseNum;

    private String childRearingAudio;

    private String childRearingVideo;

    /**
     * The flags are read through isPraised() and isCollect() but written through setPraised and
     * setCollect, so the setter names drop the field's "is" prefix.
     */
    private boolean isPraised;

    private boolean isCollect;

    /**
     * Each duration is a separate String from its media value, and nothing here checks that a
     * duration is present when the matching media value is.
     */
    private String childRearingAudioDuration;

    private String childRearingVideoDuration;

    private String subTitle;

    public int getBizType() {
        return bizType;
    }

    public String getChildRearingAudio() {
        return childRearingAudio;
    }

    public String getChildRearingAudioDuration() {
        return childRearingAudioDuration;
    }

    public String getChildRearingVideo() {
        return childRearingVideo;
    }

    public String getChildRearingVideoDuration() {
        return childRearingVideoDuration;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getNodeId() {
        return nodeId;
    }

    public long getOnSaleTime() {
        return onSaleTime;
    }

    public String getPageviewNum() {
        return pageviewNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setChildRearingAudio(String childRearingAudio) {
        this.childRearingAudio = childRearingAudio;
    }

    public void setChildRearingAudioDuration(String childRearingAudioDuration) {
        this.childRearingAudioDuration = childRearingAudioDuration;
    }

    public void setChildRearingVideo(String childRearingVideo) {
        this.childRearingVideo = childRearingVideo;
    }

    public void setChildRearingVideoDuration(String childRearingVideoDuration) {
        this.childRearingVideoDuration = childRearingVideoDuration;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setOnSaleTime(long onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public void setPageviewNum(String pageviewNum) {
        this.pageviewNum = pageviewNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes all sixteen fields in declaration order, wrapping each String in single quotes so
     * that a null one prints as 'null', while numbers and booleans print bare; for example, a null
     * title appears as title='null'.
     */
    @Override
    public String toString() {
        return "NodeDetailRes{" +
                "nodeId=" + nodeId +
                ", bizType=" + bizType +
                ", onSaleTime=" + onSaleTime +
                ", title='" + title + '\'' +
                ", frontCover='" + frontCover + '\'' +
                ", introduction='" + introduction + '\'' +
                ", detailId='" + detailId + '\'' +
                ", pageviewNum='" + pageviewNum + '\'' +
                ", praiseNum='" + praiseNum + '\'' +
                ", childRearingAudio='" + childRearingAudio + '\'' +
                ", childRearingVideo='" + childRearingVideo + '\'' +
                ", isPraised=" + isPraised +
                ", isCollect=" + isCollect +
                ", childRearingAudioDuration='" + childRearingAudioDuration + '\'' +
                ", childRearingVideoDuration='" + childRearingVideoDuration + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
