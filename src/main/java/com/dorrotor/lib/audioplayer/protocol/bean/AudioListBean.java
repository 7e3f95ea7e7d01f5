/*
 * Holds one course's audio playlist plus the course-level metadata shown with it, and carries it
 * through Java serialization or an Android Parcel. The AudioBean items live in data, and
 * findAudioBean looks an item up there after first checking the list's own courseId. The bizType
 * predicates reuse AudioBean's codes, so a list and its items classify the same way when their
 * codes agree. Parcelling nests each item through AudioBean's own format via its CREATOR.
 */
package com.dorrotor.lib.audioplayer.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 音频播放列表
 */
@Keep
public class AudioListBean implements Serializable, Parcelable {

    /**
     * Leaves data null until setData is called; findAudioBean iterates data directly, so a list
     * must be set first.
     */
    public AudioListBean() {
    }


    /**
     * 课程ID
     */
    private long courseId;

    /**
     * 课程 类目 id
     */
    private long categoryId;

    /**
     * 课程名字
     */
    private String name;

    /**
     * 封面图
     */
    private String frontCover;

    /**
     * 课程业务线 1-知识 5-免费知识 10-跟读
     */
    private int bizType;

    /**
     * 业务线扩展 1-baby 4-半月书 10-Nico电台
     */
    private int bizTypeExpand1;


    /**
     * writeTypedList and createTypedArrayList carry this list with a length prefix, and a null
     * list reads back as null.
     */
    private List<AudioBean> data;


    /**
     * Stored as given, unlike AudioBean.getCourseTitle, which builds a title from tag and name.
     */
    private String courseTitle;

    /**
     * 跟读课程副标题
     */
    private String courseSubTitle;

    /**
     * 是否来自 首页的列表
     */
    private boolean isFromHomeFeed;
    /**
     * 频道id
     */
    private long subjectId;

    /**
     * 在当前课程中按 contentId 查找音频，type 不参与匹配
     */
    public AudioBean findAudioBean(long courseId, String contentId, int type) {
        // A courseId mismatch returns null before the list is touched, e.g. asking for course 8 on
        // a list of course 7 finds nothing even if that contentId is present.
        if (this.getCourseId() != courseId) {
            return null;
        }
        List<AudioBean> list = this.getData();
        // Linear scan returning the first item whose contentId equals the argument; with
        // duplicates the earlier one wins. The contentId argument must be non-null since equals is
        // called on it, while an item with a null contentId simply does not match.
        for (AudioBean audioBean : list) {
            if (contentId.equals(audioBean.getContentId())) {
                return audioBean;
            }
        }
        return null;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBizTypeExpand1() {
        return bizTypeExpand1;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public List<AudioBean> getData() {
        return data;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getName() {
        return name;
    }

    public long getSubjectId() {
        return subjectId;
    }

    /**
     * The sub-type checks combine bizType 5 with bizTypeExpand1 codes 1, 10 and 4, the same codes
     * AudioBean uses.
     */
    public boolean isChildCare() {
        return isFreeKnowledge() && bizTypeExpand1 == 1;
    }

    public boolean isFollowRead() {
        return bizType == 10;
    }

    public boolean isFreeKnowledge() {
        return bizType == 5;
    }

    public boolean isFromHomeFeed() {
        return isFromHomeFeed;
    }

    public boolean isKnowledge() {
        return bizType == 1;
    }

    public boolean isNicoRadio() {
        return isFreeKnowledge() && bizTypeExpand1 == 10;
    }

    public boolean isWeekbook() {
        return isFreeKnowledge() && bizTypeExpand1 == 4;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBizTypeExpand1(int bizTypeExpand1) {
        this.bizTypeExpand1 = bizTypeExpand1;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setData(List<AudioBean> data) {
        this.data = data;
    }

    public void setFromHomeFeed(boolean fromHomeFeed) {
        isFromHomeFeed = fromHomeFeed;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String toString() {
        // Shows only a subset of the fields; data prints each AudioBean through its own toString.
        return "AudioListBean{" +
                "courseId=" + courseId +
                ", name='" + name + '\'' +
                ", frontCover='" + frontCover + '\'' +
                ", bizTypeExpand1=" + bizTypeExpand1 +
                ", data=" + data +
                ", isFromHomeFeed=" + isFromHomeFeed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order that the Parcel constructor must mirror field for field.
        dest.writeLong(this.courseId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.name);
        dest.writeString(this.frontCover);
        dest.writeInt(this.bizType);
        dest.writeInt(this.bizTypeExpand1);
        // Each item is written with AudioBean.writeToParcel and no class name, so the reader must
        // supply AudioBean.CREATOR.
        dest.writeTypedList(this.data);
        dest.writeString(this.courseTitle);
        dest.writeString(this.courseSubTitle);
        dest.writeByte(this.isFromHomeFeed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.subjectId);
    }

    public AudioListBean(Parcel in) {
        this.courseId = in.readLong();
        this.categoryId = in.readLong();
        this.name = in.readString();
        this.frontCover = in.readString();
        this.bizType = in.readInt();
        this.bizTypeExpand1 = in.readInt();
        this.data = in.createTypedArrayList(AudioBean.CREATOR);
        this.courseTitle = in.readString();
        this.courseSubTitle = in.readString();
        // Tests == 1 where the other classes test nonzero; both agree because only 1 or 0 is
        // written.
        this.isFromHomeFeed = in.readByte() == 1;
        this.subjectId = in.readLong();
    }

    public static final Parcelable.Creator<AudioListBean> CREATOR = new Parcelable.Creator<AudioListBean>() {
        @Override
        public AudioListBean createFromParcel(Parcel source) {
            return new AudioListBean(source);
        }

        @Override
        public AudioListBean[] newArray(int size) {
            return new AudioListBean[size];
        }
    };
}
