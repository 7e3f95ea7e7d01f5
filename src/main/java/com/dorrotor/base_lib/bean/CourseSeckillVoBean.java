/*
 * Seckill record whose fields are all boxed types, so any of them can be null when absent.
 */
package com.dorrotor.base_lib.bean;

/**
 * 课程秒杀活动信息（status 0 未开始）。
 */
public class CourseSeckillVoBean {

    private Long id;
    /**
     * A caller comparing status or leftNum to an int literal unboxes them and throws
     * NullPointerException when the value is null.
     */
    private Integer status;
    private Long seckillPrice;
    private Integer leftNum;
    /**
     * startTime and endTime are stored as given, and nothing here orders or checks them against
     * each other.
     */
    private Long startTime;
    private Long endTime;
    private String backgroundImage;
    private String backgroundUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(Long seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public Integer getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(Integer leftNum) {
        this.leftNum = leftNum;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }
}
