/*
 * Holds the detail of a single post as a serializable bean, made mostly of getter and setter pairs
 * over nullable wrapper fields and primitive fields. Two derived views read the topic fields.
 * getTopicListWithParentChildTopics merges topicInfoList and parentChildTopicList into a fresh
 * list. getContentBakWithParentChildTopics puts parent-child topic names in front of contentBak.
 * Both views only see what setters or deserialization have already stored, and neither one writes
 * back to any field.
 */
package com.dorrotor.base_lib.bean;

import android.text.TextUtils;

import com.dorrotor.base_lib.constant.PostCourseBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class is Serializable, every field object must also be serializable at runtime, or
 * Java serialization throws NotSerializableException when it reaches that field.
 */
public class PostDetailBean implements Serializable {

    /**
     * These are boxed types, so postId is null until set. Unboxing it into a long then throws
     * NullPointerException, unlike the primitive ids in PostItemBean.
     */
    private Long postId;
    private Long authorId;
    private String title;
    private String content;
    private String image;
    private String introduction;
    private String videoUrl;
    private String videoCoverUrl;
    private String videoId;
    /**
     * scrollImage and scrollTagImage are stored independently. Nothing in this class derives one
     * from the other or checks that their sizes match.
     */
    private List<String> scrollImage;
    private List<YouhaohuoImage> scrollTagImage;
    private List<PostImageTagInfo> tags;
    private List<PostImageTagInfo> columnList;
    /**
     * postType is boxed like postId, so an absent type reads as null rather than 0.
     */
    private Integer postType;
    /**
     * isLike is a primitive that defaults to false. The other flags (isTalent, isLight, isFollow,
     * isCollect) are Boolean and stay null until set.
     */
    private boolean isLike;
    private Boolean isTalent;
    private int likeNum;
    private Boolean isLight;
    private Boolean isFollow;
    private String babyHeadUrl; // 小孩头像
    private String babyName; // 小孩名字
    private String babyAgeDesc; // 小孩年龄
    private long babyId;
    private String authorName; // 作者名字
    private String authorIntro; // 作者介绍
    private String authorAvatar; // 作者图像
    private List<PostImageTagInfo> authorTag; // 作者标签
    private Integer authorTalentTagId;  //达人标签id
    private String authorTalentTagName;  //达人标签名称
    /**
     * createTime, lastUpdateTime and onlineTime are kept as text exactly as received; no method
     * here parses or compares them.
     */
    private String createTime;
    private String shareTitle;
    private String jumpUrl;
    private String shareImage;
    private String shareContent;
    private int commentNum;
    private int accessNum;
    /**
     * followStatus is an int kept separately from the isFollow Boolean. No method here keeps the
     * two consistent.
     */
    private int followStatus; // 关注状态
    private Boolean isCollect;
    private int ageStageId;
    private String ageStageName;

    /**
     * isbaby starts at 0 and changes only through setIsbaby. It is read as an int, not as a
     * boolean.
     */
    private int isbaby = 0;

    private String lastUpdateTime;
    /**
     * contentMd5 is stored as given. Nothing in this class computes it from content or checks it
     * against content.
     */
    private String contentMd5;
    private PostCourseBean earlyCourseDetail;

    private PostAlneFenBean alneFenDetail;

    // 发布时间
    private String onlineTime;

    private int hotCommentNum;

    //（圈子）@的用户信息
    private List<PostUserItem> mentionList;


    /**
     * Returns the stored reference itself, which may be null. Callers that need a non-null merged
     * list use getTopicListWithParentChildTopics.
     */
    public List<PostTopicItem> getTopicInfoList() {
        return topicInfoList;
    }

    public void setTopicInfoList(List<PostTopicItem> topicInfoList) {
        this.topicInfoList = topicInfoList;
    }

    //圈子  话题列表
    private List<PostTopicItem> topicInfoList;

    //圈子  父子话题列表
    private List<PostTopicItem> parentChildTopicList;

    /**
     * contentBak is the body text that getContentBakWithParentChildTopics reads. It is a field
     * separate from content, and no method here copies one into the other.
     */
    private String contentBak;
    private List<DalriZoRelatedGoods> goods;

    public String getContentBak() {
        return contentBak;
    }

    public void setContentBak(String contentBak) {
        this.contentBak = contentBak;
    }

    /**
     * Builds a new ArrayList on every call, with topicInfoList items first and
     * parentChildTopicList items after them. A list that is null or reported empty is skipped, so
     * the result is never null. Items are not de-duplicated, so an item in both lists appears
     * twice. For example, [A, B] and [C] give [A, B, C]. Changing the returned list does not
     * change either field, but its elements are the same objects.
     */
    public List<PostTopicItem> getTopicListWithParentChildTopics(){
        List<PostTopicItem> list = new ArrayList<>();
        if(!CollectionUtils.isCollectionEmpty(topicInfoList)){
            list.addAll(topicInfoList);
        }
        if(!CollectionUtils.isCollectionEmpty(parentChildTopicList)){
            list.addAll(parentChildTopicList);
        }
        return list;
    }


    public List<PostTopicItem> getParentChildTopicList(){
        return parentChildTopicList;
    }

    public void setParentChildTopicList(List<PostTopicItem> parentChildTopicList) {
        this.parentChildTopicList = parentChildTopicList;
    }

    // 把正文中尚未出现的父子话题以 " #话题 " 的形式加在正文前面
    public String getContentBakWithParentChildTopics(){
        // A null or empty contentBak returns "" before any topic is considered, so topics are
        // never returned on their own.
        if(TextUtils.isEmpty(contentBak)){
            return "";
        }
        try{
            StringBuilder builder = new StringBuilder();
            if(!CollectionUtils.isCollectionEmpty(parentChildTopicList)){
                for(PostTopicItem item : parentChildTopicList){
                    String name = item.getTopicName();
                    // The check is a plain substring test. A topic "Cat" is skipped when the body
                    // contains "#Cat" anywhere, including inside "#Catalog". Unnamed topics are
                    // skipped too.
                    if(TextUtils.isEmpty(name) || contentBak.contains("#" + name)){
                        continue;
                    }
                    // Each added topic is wrapped in spaces. With topics [Cat, Dog] and body "hi
                    // #Cat", Cat is skipped and the result is " #Dog hi". With two new topics A
                    // and B and body "x", the result is " #A  #B x".
                    builder.append(" #" + name + " ");
                }
            }
            return builder.append(contentBak).toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when an exception was caught inside the try, for example from a null
        // element in the list. The body is then returned without any topic prefix.
        return contentBak;
    }



    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }



    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * True only when videoUrl is non-null and non-empty. videoId and videoCoverUrl are not
     * considered.
     */
    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<String> getScrollImage() {
        return scrollImage;
    }

    public void setScrollImage(List<String> scrollImage) {
        this.scrollImage = scrollImage;
    }

    public List<YouhaohuoImage> getScrollTagImage() {
        return scrollTagImage;
    }

    public void setScrollTagImage(List<YouhaohuoImage> scrollTagImage) {
        this.scrollTagImage = scrollTagImage;
    }

    public List<PostImageTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<PostImageTagInfo> tags) {
        this.tags = tags;
    }

    public Integer getPostType() {
        return postType;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    /**
     * isLike and getLike read the same primitive field. getLike autoboxes it, so it never returns
     * null.
     */
    public boolean isLike() {
        return isLike;
    }

    public Boolean getLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * This overload auto-unboxes its argument, so passing null throws NullPointerException instead
     * of clearing the flag.
     */
    public void setLike(Boolean like) {
        isLike = like;
    }

    /**
     * Unlike getLike, these Boolean getters return null when the value was never set.
     */
    public Boolean getTalent() {
        return isTalent;
    }

    public void setTalent(Boolean talent) {
        isTalent = talent;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public Boolean getLight() {
        return isLight;
    }

    public void setLight(Boolean light) {
        isLight = light;
    }

    public Boolean getFollow() {
        return isFollow;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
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

    public String getBabyAgeDesc() {
        return babyAgeDesc;
    }

    public void setBabyAgeDesc(String babyAgeDesc) {
        this.babyAgeDesc = babyAgeDesc;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIntro() {
        return authorIntro;
    }

    public void setAuthorIntro(String authorIntro) {
        this.authorIntro = authorIntro;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public List<PostImageTagInfo> getAuthorTag() {
        return authorTag;
    }

    public void setAuthorTag(List<PostImageTagInfo> authorTag) {
        this.authorTag = authorTag;
    }

    public Integer getAuthorTalentTagId() {
        return authorTalentTagId;
    }

    public void setAuthorTalentTagId(Integer authorTalentTagId) {
        this.authorTalentTagId = authorTalentTagId;
    }

    public String getAuthorTalentTagName() {
        return authorTalentTagName;
    }

    public void setAuthorTalentTagName(String authorTalentTagName) {
        this.authorTalentTagName = authorTalentTagName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(int accessNum) {
        this.accessNum = accessNum;
    }

    public int getAgeStageId() {
        return ageStageId;
    }

    public void setAgeStageId(int ageStageId) {
        this.ageStageId = ageStageId;
    }

    public String getAgeStageName() {
        return ageStageName;
    }

    public void setAgeStageName(String ageStageName) {
        this.ageStageName = ageStageName;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    /**
     * Returns the raw int; the class attaches no meaning to particular values.
     */
    public int getIsbaby() {
        return isbaby;
    }

    public void setIsbaby(int isbaby) {
        this.isbaby = isbaby;
    }



    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<PostImageTagInfo> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<PostImageTagInfo> columnList) {
        this.columnList = columnList;
    }

    public PostCourseBean getEarlyCourseDetail() {
        return earlyCourseDetail;
    }

    public void setEarlyCourseDetail(PostCourseBean earlyCourseDetail) {
    }


    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public Boolean getCollect() {
        return isCollect;
    }

    public void setCollect(Boolean collect) {
        isCollect = collect;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public PostAlneFenBean getAlneFenDetail() {
        return alneFenDetail;
    }

    public void setAlneFenDetail(PostAlneFenBean alneFenDetail) {
        this.alneFenDetail = alneFenDetail;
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

    public int getHotCommentNum() {
        return hotCommentNum;
    }

    public void setHotCommentNum(int hotCommentNum) {
        this.hotCommentNum = hotCommentNum;
    }



    public List<PostUserItem> getMentionList() {
        return mentionList;
    }

    public void setMentionList(List<PostUserItem> mentionList) {
        this.mentionList = mentionList;
    }

    /**
     * Returns the stored list reference, which may be null. Callers must check before iterating.
     */
    public List<DalriZoRelatedGoods> getGoods(){
        return goods;
    }

    public void setGoods(List<DalriZoRelatedGoods> goods){
        this.goods = goods;
    }
}
