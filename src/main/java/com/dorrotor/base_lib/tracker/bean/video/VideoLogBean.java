/*
 * Plain data holder for one video report: lifecycle state and description, video id and title,
 * network speed, a real-time value, resolution, business type, and CPU and memory percentages, all
 * as Strings. Only the two lifecycle fields have Gson SerializedName names, "state_name" and
 * "status_desc". Every other key comes from the Java field name, so the JSON mixes camelCase and
 * snake_case keys. Nothing is validated or derived, and every value is read and written only
 * through the plain getters and setters.
 */
package com.dorrotor.base_lib.tracker.bean.video;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoLogBean {


    /**
     * 生命周期状态
     */
    @SerializedName("state_name")
    private String statusName;

    /**
     * 生命周期状态描述
     */
    @SerializedName("status_desc")
    private String statusDesc;
    /**
     * 视频id
     */
    private String videoId;
    /**
     * 视频网速
     */
    private String networkSpeed;
    /**
     * 实时
     */
    private String realTime;
    /**
     * 视频分辨率
     */
    private String resolutionRatio;
    /**
     * 视频标题
     */
    private String videoTitle;
    /**
     * 当前业务类型
     */
    private String businessType;


    /**
     * Without SerializedName, Gson writes these two under their snake_case field names, next to
     * camelCase keys such as "videoId". Renaming a field changes its JSON key.
     */
    private String cpu_percent;
    private String memory_percent;

    public String getBusinessType() {
        return businessType;
    }

    public String getCpu_percent() {
        return cpu_percent;
    }

    public String getMemory_percent() {
        return memory_percent;
    }

    public String getNetworkSpeed() {
        return networkSpeed;
    }

    public String getRealTime() {
        return realTime;
    }

    public String getResolutionRatio() {
        return resolutionRatio;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCpu_percent(String cpu_percent) {
        this.cpu_percent = cpu_percent;
    }

    public void setMemory_percent(String memory_percent) {
        this.memory_percent = memory_percent;
    }

    public void setNetworkSpeed(String networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public void setResolutionRatio(String resolutionRatio) {
        this.resolutionRatio = resolutionRatio;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Prints the Java field names, not the serialized keys, so statusName appears here although
     * Gson writes it as state_name. Unset fields print as null.
     */
    @Override
    public String toString() {
        return "VideoLogBean{" +
                "statusName='" + statusName + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", videoId='" + videoId + '\'' +
                ", networkSpeed='" + networkSpeed + '\'' +
                ", realTime='" + realTime + '\'' +
                ", resolutionRatio='" + resolutionRatio + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", businessType='" + businessType + '\'' +
                ", cpu_percent='" + cpu_percent + '\'' +
                ", memory_percent='" + memory_percent + '\'' +
                '}';
    }
}
