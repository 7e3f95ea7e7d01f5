/*
 * Describes one lesson in a course outline. It holds ids linking it to its goods and content, a
 * display name, a tag, a type code, duration text, play progress and several access flags. Each
 * member is a plain getter and setter pair with no checks.
 */
package com.dorrotor.base_lib.bean;

/**
 * 知识课程目录中的一节（播放进度 0~1）。
 */
public class KnowledgeConciseBean {

    private long id;
    private long goodsId;
    /**
     * contentId is a string while id and goodsId are long; they are separate identifiers.
     */
    private String contentId;
    private String name;
    private String tag;
    private int type;
    /**
     * duration is a preformatted string, and no arithmetic is done on it here.
     */
    private String duration;
    /**
     * The setter does not clamp, so a value outside 0 to 1 is stored as given. A half-played
     * lesson holds 0.5f.
     */
    private float playPercent;
    /**
     * All four flags default to false when never set, and none is derived from another in this
     * class.
     */
    private boolean audio;
    private boolean buy;
    private boolean tryFlag;
    private boolean playFree;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isTryFlag() {
        return tryFlag;
    }

    public void setTryFlag(boolean tryFlag) {
        this.tryFlag = tryFlag;
    }

    public boolean isPlayFree() {
        return playFree;
    }

    public void setPlayFree(boolean playFree) {
        this.playFree = playFree;
    }
}
