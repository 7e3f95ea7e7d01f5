/*
 * Holds one baby-care course item: ids for the item, its course, outline, node and the next
 * source, titles, duration, type, like state, progress and a play percentage. Two getters do more
 * than return a field: getFrontCover swaps an empty cover for a fixed image, and
 * getPlayPercentFloat turns the percentage text into a fraction that is zeroed near either end.
 * All other accessors store and return values unchanged.
 */
package com.dorrotor.base_lib.net.res.learn;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class BabyCareCourseDetailRes {

    /**
     * contentId (string): 内容id ,
     * detailId (string): detail_id ,
     * duration (string): 时长 ,
     * nextSourceId (integer): next_source_id ,
     * sourceId (integer): source_id ,
     * title (string): 标题 ,
     * subTitle (string): 副标题 ,
     * sourceType (integer): 类型 ,
     * playPercent (string): 播放百分比 ,
     * frontCover (string): 如果是音频、妙事 返回数据
     */
    private String detailId;
    private String contentId;
    private String duration;
    private long nextSourceId;
    private long sourceId;
    private String title;
    private String subTitle;
    private int sourceType;
    private String playPercent;
    private String frontCover;

    private int like; //1喜欢 2不喜欢

    private long courseId;

    private String outlineId;

    private String tag;

    private int progress;

    private long nodeId;

    public String getContentId() {
        return contentId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrontCover() {
        // TextUtils.isEmpty is true for both null and "", so either one yields the built-in image
        // and callers never get an empty cover.
        if(TextUtils.isEmpty(frontCover)){
            return "https://static-images.example/33b003094564dd0b6ddd43989c110b1e-w1024_h1024.jpg?-w1024_h1024";
        }
        return frontCover;
    }

    public int getLike() {
        return like;
    }

    public long getNextSourceId() {
        return nextSourceId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getPlayPercent() {
        return playPercent;
    }

    /**
     * For example, "45%" gives 0.45, "0.3" gives 0.3 because text without a percent sign is taken
     * as a fraction already, "3%" gives 0.03 and is then zeroed, and "50" gives 50 and is zeroed
     * too.
     */
    public float getPlayPercentFloat() {
        float per = 0f;
        try {
            // The null check comes first so endsWith is never called on null; a null value drops
            // to the else branch instead.
            if (playPercent != null && playPercent.endsWith("%")) {
                per = Float.parseFloat(playPercent.replace("%", "")) / 100;
            } else {
                // A null playPercent reaches here and Float.parseFloat throws, so the catch below
                // leaves the result at 0.
                per = Float.parseFloat(playPercent);
            }
            // Values under 0.05 or over 0.95 both read as 0, so near-start and near-end positions
            // count as no progress.
            if (per < 0.05 || per > 0.95) {
                per = 0f;
            }

        } catch (Exception e) {

            // Parse failures only print the stack trace; per keeps its initial 0, so the method
            // never throws for bad text.
            e.printStackTrace();
        }

        return per;
    }

    public int getProgress() {
        return progress;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setNextSourceId(long nextSourceId) {
        this.nextSourceId = nextSourceId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public void setPlayPercent(String playPercent) {
        this.playPercent = playPercent;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
