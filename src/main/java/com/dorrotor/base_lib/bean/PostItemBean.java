/*
 * Serializable bean for a post as shown in a list item, holding ids, author and baby display
 * fields, counters, flags and media fields through getter and setter pairs. Unlike PostDetailBean,
 * it keeps ids, type and flags as primitives, so absent values read as 0 or false rather than
 * null. The isLight and isTalent fields each have two accessor pairs, setLight/setIsLight and
 * isLight/isIsLight, and both pairs read and write the same field, so they can never disagree.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

public class PostItemBean implements Serializable {

    /**
     * requestId and opsRequestMisc are stored and returned as given; nothing in this class reads
     * them.
     */
    private String requestId;
    private String opsRequestMisc;
    /**
     * These are primitive ids, so a post with no id reads as 0L, not null.
     */
    private long postId;
    private int postType;
    private long authorId;
    private String authorName;
    private String authorAvatar;
    private String babyAgeDesc;
    private String babyHeadUrl;
    private String babyName;
    /**
     * Primitive flags default to false, so "not set" and "false" cannot be told apart.
     */
    private boolean isLight;
    private boolean isTalent;
    private String createTime;
    private String lastUpdateTime;
    private String onlineTime;
    private int likeNum;
    private int medalNums;
    private int commentNum;
    /**
     * accessNum is a long, while likeNum, medalNums and commentNum are ints, so its setter and
     * getter take and return long.
     */
    private long accessNum;
    private boolean isLike;
    private int playDay;
    private boolean isGoods;
    private String title;
    private String introduction;
    private String image;
    private List<String> scrollImage;
    private String videoId;
    private String videoCoverUrl;
    /**
     * columnList and tags share the ColumnListBean element type but are separate fields. Neither
     * is derived from the other.
     */
    private List<ColumnListBean> columnList;
    /**
     * courseInfo is held as a plain string, and no method here parses it.
     */
    private String courseInfo;

    public String getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * allContent is declared below its accessors. Field order does not affect how the getters and
     * setters behave.
     */
    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    private String allContent;

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    /**
     * 标签列表
     */
    private List<ColumnListBean> tags;
    /**
     * totalNumber is stored as text rather than a number, so callers must parse it themselves.
     * Nothing here checks its format.
     */
    private String totalNumber;

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOpsRequestMisc() {
        return opsRequestMisc;
    }

    public void setOpsRequestMisc(String opsRequestMisc) {
        this.opsRequestMisc = opsRequestMisc;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getBabyAgeDesc() {
        return babyAgeDesc;
    }

    public void setBabyAgeDesc(String babyAgeDesc) {
        this.babyAgeDesc = babyAgeDesc;
    }

    public String getBabyHeadUrl() {
        return babyHeadUrl;
    }

    public void setBabyHeadUrl(String babyHeadUrl) {
        this.babyHeadUrl = babyHeadUrl;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    public boolean isTalent() {
        return isTalent;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getMedalNums() {
        return medalNums;
    }

    public void setMedalNums(int medalNums) {
        this.medalNums = medalNums;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(long accessNum) {
        this.accessNum = accessNum;
    }

    /**
     * The flag is primitive and defaults to false until setLike is called.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getPlayDay() {
        return playDay;
    }

    public void setPlayDay(int playDay) {
        this.playDay = playDay;
    }

    /**
     * isGoods and setGoods work on a boolean flag here, whereas PostDetailBean's setGoods takes a
     * list of goods. Code moving data between the two beans must not mix them up.
     */
    public boolean isGoods() {
        return isGoods;
    }

    public void setGoods(boolean goods) {
        isGoods = goods;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list reference, which may be null.
     */
    public List<String> getScrollImage() {
        return scrollImage;
    }

    public void setScrollImage(List<String> scrollImage) {
        this.scrollImage = scrollImage;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    /**
     * Returns the same reference that setTags stored, or null when no tags were set.
     */
    public List<ColumnListBean> getTags() {
        return tags;
    }

    public void setTags(List<ColumnListBean> tags) {
        this.tags = tags;
    }

    /**
     * setIsLight and setLight both write the one isLight field, so whichever is called last wins.
     */
    public void setIsLight(boolean light) {
        isLight = light;
    }

    /**
     * setIsTalent writes the same field as setTalent.
     */
    public void setIsTalent(boolean talent) {
        isTalent = talent;
    }

    /**
     * isIsLight returns the same value as isLight.
     */
    public boolean isIsLight() {
        return isLight;
    }

    /**
     * isIsTalent returns the same value as isTalent.
     */
    public boolean isIsTalent() {
        return isTalent;
    }
}
