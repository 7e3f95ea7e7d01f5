/*
 * Plain data holder for one audio report: lifecycle state and description, audio id and title,
 * network speed, a real-time value, business type, and CPU and memory percentages, all as Strings.
 * Only the two lifecycle fields carry a Gson SerializedName, so they serialize as "state_name" and
 * "status_desc". The other fields keep their Java names, which mixes camelCase keys such as
 * "audioId" with snake_case keys such as "cpu_percent". Nothing is computed or checked here;
 * callers fill it through the setters.
 */
package com.dorrotor.base_lib.tracker.bean.video;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 类说明： 音频上报对象
 */
@Keep
public class AudioLogBean {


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
     * 音频id
     */
    private String audioId;


    /**
     * 音频网速
     */
    private String networkSpeed;
    /**
     * 实时
     */
    private String realTime;


    /**
     * 音频标题
     */
    private String audioTitle;

    /**
     * 当前业务类型
     */
    private String businessType;

    /**
     * No SerializedName here, so Gson uses the field names themselves as keys. These two stay
     * snake_case while the fields above are camelCase.
     */
    private String cpu_percent;
    private String memory_percent;

    public String getAudioId() {
        return audioId;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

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

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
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

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Uses the Java field names, not the JSON keys, so log text shows statusName where the
     * serialized form has state_name. A null field prints as null.
     */
    @Override
    public String toString() {
        return "AudioLogBean{" +
                "statusName='" + statusName + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", audioId='" + audioId + '\'' +
                ", networkSpeed='" + networkSpeed + '\'' +
                ", realTime='" + realTime + '\'' +
                ", audioTitle='" + audioTitle + '\'' +
                ", businessType='" + businessType + '\'' +
                ", cpu_percent='" + cpu_percent + '\'' +
                ", memory_percent='" + memory_percent + '\'' +
                '}';
    }
}
