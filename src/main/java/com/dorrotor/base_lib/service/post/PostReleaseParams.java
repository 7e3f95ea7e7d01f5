/*
 * Describes one post to release and launches the screen that edits it. A Builder fills the fields,
 * and the constructor turns a bizType of zero or below into 1. post, seriesPost and learnSignPost
 * each store this object in PostReleaseManager before navigating with ARouter, so the opened
 * screen can read it back through PostReleaseManager.getCurrentParams. The bizType checks tell
 * which kind of post it is. The image helpers read, copy and trim postImageList, and the tag
 * helper flattens tag names across all images.
 */
package com.dorrotor.base_lib.service.post;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.PostVideo;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoInfo;
import com.dorrotor.base_lib.utils.ARouterUtilsKt;
import com.dorrotor.base_lib.utils.ImageRouter;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.SeriesPostRouteUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import post.PostCallback;

@Keep
public class PostReleaseParams {
    /**
     * Set through Builder.alneFen or setAlneFenBean, otherwise null; this class only stores it and
     * returns it.
     */
    private PostAlneFenParams alneFenBean;

    private String parentchildTitle;
    public PostRelatedCurseBean postRelatedCurseBean;
    public List<PostTopicItem> parentChildTopicList;


    /**
     * 1 社区晒单
     * 2 学习晒单
     * 3 亲子晒单
     * 4 系列课晒单
     * 5 育儿记录
     */
    public int bizType;
    public boolean popSelectPicture = false;

    public long periodId;

    /**
     * Public fields like this one can be written directly, bypassing the setters; the constructor
     * copies them from the Builder with no defaulting, except for bizType.
     */
    public long postId;
    public int postType;
    public int learnSignType;
    public String postTitle;

    public String postContent;
    /**
     * May be null until getPostImageList creates it; the other image helpers treat null as empty.
     */
    public List<PostImage> postImageList; //图片列表
    /**
     * Not in the Builder, so it starts false and changes only through setConfirmBtnClick.
     */
    private boolean confirmBtnClick;
    public PostVideo postVideo;

    /**
     * userList, goodsList and topicList are never created lazily, so their getters may return
     * null.
     */
    public List<PostUserItem> userList; //@ 人
    public List<PostGoodsItem> goodsList; //关联商品
    public List<PostTopicItem> topicList;//关联话题
    public long subjectId;
    public long courseId;
    public String courseTitle;
    public String ability;

    //晒单回调
    private PostCallback postCallback;

    public long getPeriodId() {
        return periodId;
    }

    public PostCallback getPostCallback() {
        return postCallback;
    }

    public void setPeriodId(long periodId) {
        this.periodId = periodId;
    }

    public void setPostCallback(PostCallback postCallback) {
        this.postCallback = postCallback;
    }

    public int getLearnSignType() {
        return learnSignType;
    }

    public void setLearnSignType(int learnSignType) {
        this.learnSignType = learnSignType;
    }

    public int getBizType() {
        return bizType;
    }

    public boolean isPopSelectPicture() {
        return popSelectPicture;
    }

    public void setPopSelectPicture(boolean popSelectPicture) {
        this.popSelectPicture = popSelectPicture;
    }

    public boolean isConfirmBtnClick() {
        return confirmBtnClick;
    }

    public void setConfirmBtnClick(boolean confirmBtnClick) {
        this.confirmBtnClick = confirmBtnClick;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    /**
     * Creates and stores an empty ArrayList when the list is null, so items a caller adds to the
     * returned list stay in this object. hasPostImage and copyPostImages do not create it.
     */
    public List<PostImage> getPostImageList() {
        if (postImageList == null)
            postImageList = new ArrayList<>();
        return postImageList;
    }

    /**
     * Returns a new ArrayList holding the same PostImage objects. Adding or removing items on the
     * copy leaves postImageList unchanged, but edits to a PostImage show in both lists. A null or
     * empty source gives an empty list.
     */
    public ArrayList<PostImage> copyPostImages() {
        ArrayList<PostImage> list = new ArrayList<>();
        if (!ListUtils.isCollectionEmpty(this.postImageList)) {
            list.addAll(this.postImageList);
        }
        return list;
    }

    /**
     * Uses List.removeAll, so every occurrence of a matching element is removed. For example, [a,
     * b, a] minus [a] leaves [b]. When imageList or postImageList is empty, the method returns
     * without changing anything.
     */
    public void deleteImageList(List<PostImage> imageList) {
        if (ListUtils.isCollectionEmpty(imageList)) {
            return;
        }
        if (ListUtils.isCollectionEmpty(postImageList)) {
            return;
        }
        postImageList.removeAll(imageList);
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show here.
     */
    public void setPostImageList(List<PostImage> postImageList) {
        this.postImageList = postImageList;
    }

    public boolean hasPostImage() {
        return !ListUtils.isCollectionEmpty(postImageList);
    }

    /**
     * 获取第一张图的图片地址
     */
    public String getPostCoverOssUrl() {
        // An exception while reading the first image, such as a null element, is logged through
        // NLog, and the method then falls through to null. Callers therefore get null both when
        // there are no images and when reading fails.
        try {
            if (ListUtils.isCollectionEmpty(postImageList) == false) {
                PostImage postImage = postImageList.get(0);
                return postImage.getOssUrl();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    /**
     * 获取所有的 Image 的 tag
     */
    public Set<String> getPostImageTags() {
        // A HashSet keeps each tag name once and keeps no order. For example, images tagged {x, y}
        // and {y} give {x, y}. A null tag name adds null to the set.
        Set<String> tagSet = new HashSet<>();
        try {
            if (ListUtils.isCollectionEmpty(postImageList)) {
                return tagSet;
            }
            // Walks each image, then each image's tag groups, then each group's entries, skipping
            // empty levels. An exception at any point is logged, and the names gathered up to then
            // are still returned.
            for (PostImage postImage : postImageList) {
                List<YouhaohuoImageTag> imageTags = postImage.getImageTag();
                if (ListUtils.isCollectionEmpty(imageTags)) {
                    continue;
                }
                for (YouhaohuoImageTag imageTag : imageTags) {
                    if (ListUtils.isCollectionEmpty(imageTag.getTag())) {
                        continue;
                    }
                    for (DalriZoInfo tagInfo : imageTag.getTag()) {
                        String tagName = tagInfo.getTagName();
                        tagSet.add(tagName);
                    }
                }

            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return tagSet;
    }

    /**
     * Copies Builder fields by reference, so lists and the callback are shared with the Builder.
     * Two objects built from one Builder hold the same list instances.
     */
    private PostReleaseParams(Builder builder) {
        bizType = builder.bizType;
        // A bizType of 0 or below becomes 1, the community kind, so new Builder().build() gives
        // isPostCommunity() true. Values above 5 are kept as given, and then none of the isPost
        // checks is true.
        if (bizType <= 0)
            bizType = 1;
        popSelectPicture = builder.popSelectPicture;
        periodId = builder.periodId;
        postId = builder.postId;
        postType = builder.postType;
        postTitle = builder.postTitle;
        postContent = builder.postContent;
        postImageList = builder.postImageList;
        userList = builder.userList;
        goodsList = builder.goodsList;
        topicList = builder.topicList;
        parentChildTopicList = builder.parentChildTopicList;
        subjectId = builder.subjectId;
        courseId = builder.courseId;
        postRelatedCurseBean = builder.postRelatedCurseBean;
        parentchildTitle = builder.parentchildTitle;
        ability = builder.ability;
        courseTitle = builder.courseTitle;
        learnSignType = builder.learnSignType;
        alneFenBean = builder.alneFenBean;
        postVideo = builder.postVideo;
        postCallback = builder.postCallback;
    }

    public boolean hasPostVideo() {
        return postVideo != null;
    }

    /**
     * 是否为学习晒单
     */
    public boolean isPostLearn() {
        return bizType == 2;
    }

    /**
     * 是否为系列课晒单
     */
    public boolean isPostAlneFen() {
        return bizType == 4;
    }

    /**
     * Each check compares bizType with one code from the list on the field. setBizType skips the
     * constructor's defaulting, so setBizType(0) leaves every check false.
     */
    public boolean isPostCommunity() {
        return bizType == 1;
    }

    public boolean isPostParentChild() {
        return bizType == 3;
    }

    public boolean isPostChildEducationRecord() {
        return bizType == 5;
    }

    /**
     * Stores this object as PostReleaseManager's current params before navigating to
     * ImageRouter.releaseContent(). This method puts nothing on the Postcard, so the opened screen
     * must read the params through the manager, and storing after navigation could expose old or
     * default params. It returns true without checking the navigation.
     */
    public boolean post() {
        PostReleaseManager.getInstance().clear();
        PostReleaseManager.getInstance().setReleaseParams(this);
        ImageRouter.releaseContent().navigation();
        return true;
    }

    /**
     * Same store-then-navigate order as post, but the route comes from
     * SeriesPostRouteUtils.seriesPost().
     */
    public boolean seriesPost() {
        PostReleaseManager.getInstance().clear();
        PostReleaseManager.getInstance().setReleaseParams(this);
        Postcard postcard = SeriesPostRouteUtils.seriesPost();
        postcard.navigation();
        return true;
    }

    /**
     * Opens the same route through ARouterUtilsKt.navigateForResult with the caller's Activity and
     * ActivityResultLauncher, so that launcher can receive the screen's result; the last argument
     * is passed as null.
     */
    public boolean seriesPost(Activity activity, ActivityResultLauncher<Intent> intentActivityResultLauncher) {
        PostReleaseManager.getInstance().clear();
        PostReleaseManager.getInstance().setReleaseParams(this);
        Postcard postcard = SeriesPostRouteUtils.seriesPost();
        ARouterUtilsKt.navigateForResult(postcard, activity, intentActivityResultLauncher, null);
        return true;
    }

    public PostAlneFenParams getAlneFenBean() {
        return alneFenBean;
    }

    public void setAlneFenBean(PostAlneFenParams alneFenBean) {
        this.alneFenBean = alneFenBean;
    }

    /**
     * Stores this object, then navigates to the Postcard from ImageRouter.learn(learnSignType), so
     * the route depends on that value, which is 0 unless set.
     */
    public boolean learnSignPost() {
        PostReleaseManager.getInstance().clear();
        PostReleaseManager.getInstance().setReleaseParams(this);
        Postcard postcard = ImageRouter.learn(getLearnSignType());
        postcard.navigation();
        return true;
    }

    public String getParentchildTitle() {
        return parentchildTitle;
    }

    public void setParentchildTitle(String parentchildTitle) {
        this.parentchildTitle = parentchildTitle;
    }

    public List<PostUserItem> getUserList() {
        return userList;
    }

    public void setUserList(List<PostUserItem> userList) {
        this.userList = userList;
    }

    public List<PostGoodsItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PostGoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public List<PostTopicItem> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<PostTopicItem> topicList) {
        this.topicList = topicList;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public PostRelatedCurseBean getPostRelatedCurseBean() {
        return postRelatedCurseBean;
    }

    public void setPostRelatedCurseBean(PostRelatedCurseBean postRelatedCurseBean) {
        this.postRelatedCurseBean = postRelatedCurseBean;
    }

    public List<PostTopicItem> getParentChildTopicList() {
        return parentChildTopicList;
    }

    public void setParentChildTopicList(List<PostTopicItem> parentChildTopicList) {
        this.parentChildTopicList = parentChildTopicList;
    }

    public PostVideo getPostVideo() {
        return postVideo;
    }

    public void setPostVideo(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    /**
     * Every field starts at its Java default (0, false or null) and is passed on unchanged, except
     * bizType, which the constructor raises to 1 when it is 0 or below. Some fields are public and
     * can be assigned without the fluent methods.
     */
    @Keep
    public static final class Builder {
        private boolean popSelectPicture = false;
        private int bizType;
        private long periodId;
        private long postId;
        private int postType;
        private String postTitle;
        private String postContent;
        private List<PostImage> postImageList; //图片列表
        private List<PostUserItem> userList; //@ 人
        private List<PostGoodsItem> goodsList; //关联商品
        private List<PostTopicItem> topicList;//关联话题
        public List<PostTopicItem> parentChildTopicList;
        private long subjectId;
        private long courseId;
        private PostRelatedCurseBean postRelatedCurseBean;
        private String parentchildTitle;
        public String courseTitle;
        public String ability;
        public int learnSignType;
        private PostAlneFenParams alneFenBean;
        private PostVideo postVideo;
        public PostCallback postCallback;


        public Builder() {
        }

        public Builder parentchildTitle(String val) {
            parentchildTitle = val;
            return this;
        }

        public Builder postCallback(PostCallback val) {
            postCallback = val;
            return this;
        }

        public Builder popSelectPicture(boolean val) {
            popSelectPicture = val;
            return this;
        }

        public Builder bizType(int val) {
            bizType = val;
            return this;
        }

        public Builder periodId(long val) {
            periodId = val;
            return this;
        }

        public Builder postId(long val) {
            postId = val;
            return this;
        }

        public Builder postType(int val) {
            postType = val;
            return this;
        }

        public Builder postTitle(String val) {
            postTitle = val;
            return this;
        }

        public Builder postContent(String val) {
            postContent = val;
            return this;
        }

        /**
         * Keeps the caller's list reference, so image helpers on the built object, such as
         * deleteImageList, edit that same list.
         */
        public Builder postImageList(List<PostImage> val) {
            postImageList = val;

            return this;
        }

        public Builder userList(List<PostUserItem> val) {
            userList = val;
            return this;
        }

        public Builder goodsList(List<PostGoodsItem> val) {
            goodsList = val;
            return this;
        }

        public Builder topicList(List<PostTopicItem> val) {
            topicList = val;
            return this;
        }

        public Builder parentChildTopicList(List<PostTopicItem> val) {
            parentChildTopicList = val;
            return this;
        }

        public Builder subjectId(long val) {
            subjectId = val;
            return this;
        }

        public Builder postRelatedCurseBean(PostRelatedCurseBean val) {
            postRelatedCurseBean = val;
            return this;
        }

        public Builder courseId(long val) {
            courseId = val;
            return this;
        }

        public Builder courseTitle(String val) {
            courseTitle = val;
            return this;
        }

        public Builder ability(String val) {
            ability = val;
            return this;
        }

        /**
         * learnSignPost reads this to choose the route passed to ImageRouter.learn.
         */
        public Builder learnSignType(int learnSignType) {
            this.learnSignType = learnSignType;
            return this;
        }

        public Builder alneFen(PostAlneFenParams alneFenBean) {
            this.alneFenBean = alneFenBean;
            return this;
        }

        public Builder postVideo(PostVideo postVideo) {
            this.postVideo = postVideo;
            return this;
        }

        /**
         * Validates nothing; only bizType is adjusted, in the constructor.
         */
        public PostReleaseParams build() {
            return new PostReleaseParams(this);
        }
    }
}
