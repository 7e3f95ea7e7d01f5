/*
 * Wraps a list of MathSelectItemBean entries so the whole selection can cross Android component
 * boundaries as a Parcelable. The list is written with writeList and rebuilt with readArrayList
 * using MathSelectItemBean's class loader, so each element is recreated as that type.
 */
package com.dorrotor.base_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MathLevelSelectBean implements Parcelable {

    /**
     * Starts empty, so a new bean returns an empty list rather than null until a list is set; the
     * Parcel constructor replaces it with the list read back.
     */
    private ArrayList<MathSelectItemBean> mItemBeanList = new ArrayList<>();

    public ArrayList<MathSelectItemBean> getItemBeanList() {
        return mItemBeanList;
    }

    public void setItemBeanList(ArrayList<MathSelectItemBean> itemBeanList) {
        mItemBeanList = itemBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mItemBeanList);
    }

    public MathLevelSelectBean() {
    }

    public MathLevelSelectBean(Parcel in) {
        this.mItemBeanList = in.readArrayList(MathSelectItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MathLevelSelectBean> CREATOR = new Parcelable.Creator<MathLevelSelectBean>() {
        @Override
        public MathLevelSelectBean createFromParcel(Parcel source) {
            return new MathLevelSelectBean(source);
        }

        @Override
        public MathLevelSelectBean[] newArray(int size) {
            return new MathLevelSelectBean[size];
        }
    };
}
