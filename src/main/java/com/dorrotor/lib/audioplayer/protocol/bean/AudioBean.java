/*
 * Holds the metadata for one playable audio item and lets it be carried both by Java serialization
 * and by Android Parcel. Identity is narrow: equals and hashCode look only at courseId, bizType,
 * relationId, contentId and monthPhase, so items that differ in name, cover or progress still
 * count as the same. The is… predicates classify the item by its bizType and bizTypeExpand1 codes,
 * most of them requiring bizType 5 first. Display helpers derive a title and a tag label from tag
 * and name. writeToParcel and the Parcel constructor define one fixed field order that both must
 * follow.
 */
package com.dorrotor.lib.audioplayer.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.TextViewUtils;

import java.io.Serializable;

/**
 * 单个音频信息
 */
@Keep
public class AudioBean implements Serializable, Parcelable {

    /**
     * Leaves monthPhase at its initializer value -1 and every other field at its Java default (0,
     * false or null).
     */
    public AudioBean() {
    }

    /**
     * 所属课程 id
     */
    private long    courseId;
    /**
     * 所属课程 类目 id
     */
    private long    categoryId;
    /**
     * 课程父目录名字
     */
    private String  parentName;
    /**
     * 业务线 1-知识 5-免费知识 10-跟读 11-扩展业务
     */
    private int     bizType;
    /**
     * 业务线扩展 1-baby 4-半月书 5-育儿频道 6-音乐类 10-Nico电台 (bizType == 5 的子类型）
     * 10001,亲子任务
     * 10002,睡前故事
     * 10003,课程音频内容
     */
    private int     bizTypeExpand1;
    /**
     * 个数 0: 单 1：多
     */
    private int     type;
    /**
     * 关联 id
     */
    private long relationId;
    /**
     * sourceId 对应后台请求所对应的 id
     */
    private long    sourceId;
    /**
     * 内容id
     */
    private String  contentId;
    /**
     * 名字
     */
    private String  name;
    /**
     * 课程副标题
     */
    private String  subtitle;
    /**
     * 跟读课程副标题
     */
    private String courseSubTitle;
    /**
     * 封面图
     */
    private String  frontCover;
    /**
     * 播放的tag
     */
    private String  tag;
    /**
     * 音频时长
     */
    private String  duration;
    /**
     * 上新时间
     */
    private long    publishDate;
    /**
     * 创建时间
     */
    private long    createTime;
    /**
     * 更新时间
     */
    private long    updateTime;
    /**
     * 播放百分比
     */
    private float   playPercent;
    /**
     * 月阶段，默认 -1
     */
    private int     monthPhase = -1;
    /**
     * 课程分类
     */
    private String  categoryName;
    /**
     * 是否可以 免费
     */
    private boolean isPlayFree;

    /**
     * 歌词
     */
    private String lyricOss;

    /**
     * 频道id
     */
    private long subjectId;

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; null or any non-AudioBean fails the instanceof test
        // and is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioBean)) {
            return false;
        }
        AudioBean tmp = (AudioBean) obj;
        // Only these five fields decide equality, and hashCode mixes the same five, so the two
        // stay consistent; e.g. two beans with courseId 7, bizType 1, relationId 0, contentId "a"
        // and monthPhase -1 are equal whatever their names or playPercent.
        if (this.courseId != tmp.courseId) {
            return false;
        }
        if (this.bizType != tmp.bizType) {
            return false;
        }
        if (this.relationId != tmp.relationId) {
            return false;
        }
        // Null-aware comparison: two null contentIds match, while null against a non-null value
        // does not.
        if (this.contentId != null
                ? !this.contentId.equals(tmp.contentId)
                : tmp.contentId != null) {
            return false;
        }
        if (this.monthPhase != tmp.monthPhase) {
            return false;
        }
        return true;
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

    public String getCategoryName() {
        return categoryName;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    /**
     * Builds the shown title as tag + " | " + name when tag is non-empty, e.g. tag "试听" and name
     * "Lesson 1" give "试听 | Lesson 1"; with a null or empty tag it returns name unchanged, which
     * may itself be null.
     */
    public String getCourseTitle() {
        try {
            if (TextUtils.isEmpty(tag)) {
                return name;
            } else {
                return tag + " | " + name;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return TextViewUtils.nullToEmpty(name);
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getLyricOss() {
        return lyricOss;
    }

    public int getMonthPhase() {
        return monthPhase;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public long getRelationId() {
        return relationId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    /**
     * 获取播放的tag
     * 标签显示，1，无标签情况显示“正式”
     * 2，课程标签存在显示“试听”，“试看”。
     */
    public String getTagType() {
        // Only the exact strings 试听 and 试看 pass through; any other tag, e.g. "VIP", maps to 正式
        // just like a null or empty tag.
        if (TextUtils.isEmpty(tag)) {
            return "正式";
        } else {
            if (TextUtils.equals("试听", tag)) {
                return tag;
            } else if (TextUtils.equals("试看", tag)) {
                return tag;
            } else {
                return "正式";
            }
        }
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash over the equals fields; each long is folded to an int by
        // XORing its high and low 32 bits, and a null contentId contributes 0.
        int result = (int) (courseId ^ (courseId >>> 32));
        result = 31 * result + bizType;
        result = 31 * result + (int) (relationId ^ (relationId >>> 32));
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        result = 31 * result + monthPhase;
        return result;
    }

    /**
     * bizType 5 together with sub-code 1; the free-knowledge sub-type checks below follow the same
     * pattern with their own sub-code.
     */
    public boolean isChildCare() {
        return isFreeKnowledge() && bizTypeExpand1 == 1;
    }

    /**
     * bizType 10 alone, the same code AudioListBean.isFollowRead checks.
     */
    public boolean isFolowRead() {
        return bizType == 10;
    }

    public boolean isFreeKnowledge() {
        return bizType == 5;
    }

    /**
     * bizType 1 alone; bizTypeExpand1 is not consulted.
     */
    public boolean isKnowledge() {
        return bizType == 1;
    }

    /**
     * Unlike the neighbouring sub-type checks, this one tests only bizTypeExpand1 == 10003 and
     * ignores bizType.
     */
    public boolean isLearnCourseModuleAudio() {
        return bizTypeExpand1 == 10003;
    }

    /**
     * Requires bizType 11 and sub-code 11, not the free-knowledge bizType 5.
     */
    public boolean isLearnEarlyBabyCare() {
        return isLearnExtends() && bizTypeExpand1 == 11;
    }

    public boolean isLearnExtends() {
        return bizType == 11;
    }

    public boolean isLearnMusic() {
        return isFreeKnowledge() && bizTypeExpand1 == 6;
    }

    public boolean isNicoRadio() {
        return isFreeKnowledge() && bizTypeExpand1 == 10;
    }

    public boolean isParentchildTask() {
        return isFreeKnowledge() && bizTypeExpand1 == 10001;
    }

    public boolean isParentingChannel() {
        return isFreeKnowledge() && bizTypeExpand1 == 5;
    }

    public boolean isPlayFree() {
        return isPlayFree;
    }

    public boolean isSleepStory() {
        return isFreeKnowledge() && bizTypeExpand1 == 10002;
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setLyricOss(String lyricOss) {
        this.lyricOss = lyricOss;
    }

    public void setMonthPhase(int monthPhase) {
        this.monthPhase = monthPhase;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPlayFree(boolean playFree) {
        isPlayFree = playFree;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Lists every field for logging; AudioChangeEvent.toString embeds this output.
        return "AudioBean{" +
                "courseId=" + courseId +
                ", categoryId=" + categoryId +
                ", parentName='" + parentName + '\'' +
                ", bizType=" + bizType +
                ", bizTypeExpand1=" + bizTypeExpand1 +
                ", type=" + type +
                ", relationId=" + relationId +
                ", sourceId=" + sourceId +
                ", contentId='" + contentId + '\'' +
                ", name='" + name + '\'' +
                ", monthPhase=" + monthPhase +
                ", lyricOss='" + lyricOss + '\'' +
                ", subjectId=" + subjectId +
                ", subtitle='" + subtitle + '\'' +
                ", courseSubTitle='" + courseSubTitle + '\'' +
                ", frontCover='" + frontCover + '\'' +
                ", tag='" + tag + '\'' +
                ", duration='" + duration + '\'' +
                ", publishDate=" + publishDate +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", playPercent=" + playPercent +
                ", categoryName='" + categoryName + '\'' +
                ", isPlayFree=" + isPlayFree +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // courseId goes through writeValue, which writes a type tag before the long, so the
        // constructor must read it back with readValue rather than readLong.
        dest.writeValue(this.courseId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.parentName);
        dest.writeInt(this.bizType);
        // bizTypeExpand1 is written here and again after frontCover; the constructor reads both
        // slots at the same positions, and the value from the second read is the one that remains.
        dest.writeInt(this.bizTypeExpand1);
        dest.writeLong(this.relationId);
        dest.writeLong(this.sourceId);
        dest.writeString(this.contentId);
        dest.writeString(this.name);
        dest.writeString(this.subtitle);
        dest.writeString(this.courseSubTitle);
        dest.writeString(this.frontCover);
        dest.writeInt(this.bizTypeExpand1);
        dest.writeInt(this.type);
        dest.writeString(this.tag);
        dest.writeString(this.duration);
        dest.writeLong(this.publishDate);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeFloat(this.playPercent);
        dest.writeString(this.categoryName);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isPlayFree ? (byte) 1 : (byte) 0);
        dest.writeString(this.lyricOss);
        dest.writeLong(this.subjectId);
        dest.writeInt(this.monthPhase);
    }

    /**
     * Must read in exactly the order writeToParcel writes; field initializers such as monthPhase =
     * -1 run first and are then overwritten by the parcel values.
     */
    public AudioBean(Parcel in) {
        // readValue returns the boxed Long written by writeValue, which the cast and auto-unboxing
        // turn back into the primitive.
        this.courseId = (Long) in.readValue(Long.class.getClassLoader());
        this.categoryId = in.readLong();
        this.parentName = in.readString();
        this.bizType = in.readInt();
        this.bizTypeExpand1 = in.readInt();
        this.relationId = in.readLong();
        this.sourceId = in.readLong();
        this.contentId = in.readString();
        this.name = in.readString();
        this.subtitle = in.readString();
        this.courseSubTitle = in.readString();
        this.frontCover = in.readString();
        this.bizTypeExpand1 = in.readInt();
        this.type = in.readInt();
        this.tag = in.readString();
        this.duration = in.readString();
        this.publishDate = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.playPercent = in.readFloat();
        this.categoryName = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written for isPlayFree.
        this.isPlayFree = in.readByte() != 0;
        this.lyricOss = in.readString();
        this.subjectId = in.readLong();
        this.monthPhase = in.readInt();
    }

    /**
     * AudioListBean passes this to createTypedArrayList, and readParcelable in AudioChangeEvent
     * finds it through the class loader; both rebuild items through the Parcel constructor.
     */
    public static final Parcelable.Creator<AudioBean> CREATOR = new Parcelable.Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel source) {
            return new AudioBean(source);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };
}
