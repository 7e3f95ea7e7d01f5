/*
 * Holds a user's avatar, QR code, base image, scan count and finish flag, and implements
 * Parcelable so it can be passed between Android components. A Parcel is read back by position, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The platform
 * calls CREATOR to rebuild instances.
 */
package com.dorrotor.base_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFissionBean implements Parcelable {
    /**
     * head : 头像
     * qrcode : https://www.baidu.com
     * scanNum : 1
     * isFinish : false
     */

    private String head;
    private String qrcode;
    private String baseImage;
    private int scanNum;
    private boolean isFinish;

    /**
     * Empty constructor for building an instance field by field, while the Parcel constructor
     * rebuilds one from a parcel.
     */
    public UserFissionBean() {
    }

    public String getBaseImage() {
        return baseImage;
    }

    public String getHead() {
        return head;
    }

    /**
     * Named getIsFinish rather than isFinish, which pairs it with setIsFinish.
     */
    public boolean getIsFinish() {
        return isFinish;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setBaseImage(String baseImage) {
        this.baseImage = baseImage;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    @Override
    public String toString() {
        return "UserFissionBean{" + "head='" + head + '\'' + ", qrcode='" + qrcode + '\'' + ", baseImage='" + baseImage + '\'' + ", scanNum=" + scanNum + ", isFinish=" + isFinish + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is head, qrcode, baseImage, scanNum, isFinish. Adding or moving a field
        // means changing the Parcel constructor the same way, or every later value is read into
        // the wrong field.
        dest.writeString(this.head);
        dest.writeString(this.qrcode);
        dest.writeString(this.baseImage);
        dest.writeInt(this.scanNum);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
    }

    public UserFissionBean(Parcel in) {
        this.head = in.readString();
        this.qrcode = in.readString();
        this.baseImage = in.readString();
        this.scanNum = in.readInt();
        // Any non-zero byte reads back as true.
        this.isFinish = in.readByte() != 0;
    }

    public static final Creator<UserFissionBean> CREATOR = new Creator<UserFissionBean>() {
        @Override
        public UserFissionBean createFromParcel(Parcel source) {
            return new UserFissionBean(source);
        }

        @Override
        public UserFissionBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new UserFissionBean[size];
        }
    };
}
