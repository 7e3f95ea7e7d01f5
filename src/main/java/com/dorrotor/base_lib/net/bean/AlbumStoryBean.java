/*
 * Plain data holder for one story entry, with eight private fields, a getter and setter for each,
 * and no logic. @Keep stops code shrinking from removing or renaming the class, so its field names
 * stay as declared.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class AlbumStoryBean {

    /**
     * contentId : 81909fa1-93ac-4e4d-8f40-d3a518926e1f
     * duration : 218
     * playNum : 105
     * sourceId : 223
     * storyFrontCover :
     * storyId : 30
     * storySubTitle : 更新
     * storyTitle : 儿歌编号2
     */

    private String contentId;
    /**
     * Held as a String even though the sample value 218 is numeric, so callers must parse it
     * before doing arithmetic.
     */
    private String duration;
    /**
     * Primitive int, so an unset play count reads as 0 rather than null.
     */
    private int playNum;
    /**
     * sourceId and storyId are primitive longs, so a missing id reads as 0; callers cannot tell
     * that apart from a real id of 0.
     */
    private long sourceId;
    /**
     * May be an empty string, as in the sample, so check for emptiness as well as null before
     * loading a cover.
     */
    private String storyFrontCover;
    private long storyId;
    private String storySubTitle;
    private String storyTitle;

    public String getContentId() {
        return contentId;
    }

    public String getDuration() {
        return duration;
    }

    public int getPlayNum() {
        return playNum;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getStoryFrontCover() {
        return storyFrontCover;
    }

    public long getStoryId() {
        return storyId;
    }

    public String getStorySubTitle() {
        return storySubTitle;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setStoryFrontCover(String storyFrontCover) {
        this.storyFrontCover = storyFrontCover;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setStorySubTitle(String storySubTitle) {
        this.storySubTitle = storySubTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }
}
