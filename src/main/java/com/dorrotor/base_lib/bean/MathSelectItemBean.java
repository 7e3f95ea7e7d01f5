/*
 * Carries one selectable math course level, with its course, node and topic ids, background image,
 * display switches and business type, and makes it Parcelable for passing between Android
 * components. writeToParcel and the Parcel constructor are the two halves of one format. They must
 * handle the fields in the same order and with the same widths, or every value after the first
 * mismatch is read from the wrong bytes.
 */
package com.dorrotor.base_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MathSelectItemBean implements Parcelable {

    /**
     * orderNo is declared first but is written and read after the two display flags, so its place
     * in the parcel follows writeToParcel, not declaration order.
     */
    private long orderNo;
    private int mLevel;
    private long mCourseId;
    private long mCourseNodeId;
    private long mTopicId;
    private String mBgUrl;
    private boolean mShowAddress; //是否显示收货地址
    private boolean mShowGiftPackage; //是否显示礼包
    private int mBizType;
    //含数学套装赠送的数学课程
    private boolean mMathGive;

    public String getBgUrl() {
        return mBgUrl;
    }

    public int getBizType() {
        return mBizType;
    }

    public long getCourseId() {
        return mCourseId;
    }

    public long getCourseNodeId() {
        return mCourseNodeId;
    }

    public int getLevel() {
        return mLevel;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public boolean isMathGive() {
        return mMathGive;
    }

    public boolean isShowAddress() {
        return mShowAddress;
    }

    public boolean isShowGiftPackage() {
        return mShowGiftPackage;
    }

    public void setBgUrl(String bgUrl) {
        mBgUrl = bgUrl;
    }

    public void setBizType(int bizType) {
        mBizType = bizType;
    }

    public void setCourseId(long courseId) {
        mCourseId = courseId;
    }

    public void setCourseNodeId(long courseNodeId) {
        mCourseNodeId = courseNodeId;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setMathGive(boolean mathGive) {
        mMathGive = mathGive;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setShowAddress(boolean showAddress) {
        mShowAddress = showAddress;
    }

    public void setShowGiftPackage(boolean showGiftPackage) {
        mShowGiftPackage = showGiftPackage;
    }

    public void setTopicId(long topicId) {
        mTopicId = topicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in a fixed order: level, the three ids, background URL, the two display
     * flags, orderNo, bizType and the math-give flag. A new field must be added at the same
     * position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mLevel);
        dest.writeLong(this.mCourseId);
        dest.writeLong(this.mCourseNodeId);
        dest.writeLong(this.mTopicId);
        dest.writeString(this.mBgUrl);
        // Each boolean goes out as a single byte, 1 for true and 0 for false, matching the
        // readByte() != 0 test in the constructor.
        dest.writeByte(this.mShowAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowGiftPackage ? (byte) 1 : (byte) 0);
        dest.writeLong(this.orderNo);
        dest.writeInt(this.mBizType);
        dest.writeByte(this.mMathGive ? (byte) 1 : (byte) 0);
    }

    public MathSelectItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, e.g. the fifth read is the background URL
     * string and the eighth is orderNo.
     */
    public MathSelectItemBean(Parcel in) {
        this.mLevel = in.readInt();
        this.mCourseId = in.readLong();
        this.mCourseNodeId = in.readLong();
        this.mTopicId = in.readLong();
        this.mBgUrl = in.readString();
        this.mShowAddress = in.readByte() != 0;
        this.mShowGiftPackage = in.readByte() != 0;
        this.orderNo = in.readLong();
        this.mBizType = in.readInt();
        this.mMathGive = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MathSelectItemBean> CREATOR = new Parcelable.Creator<MathSelectItemBean>() {
        @Override
        public MathSelectItemBean createFromParcel(Parcel source) {
            return new MathSelectItemBean(source);
        }

        @Override
        public MathSelectItemBean[] newArray(int size) {
            return new MathSelectItemBean[size];
        }
    };
}
