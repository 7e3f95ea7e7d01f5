/*
 * One grid entry: its type, the rate item behind it (null for custom and padding entries), and a
 * selection flag that the view holder toggles on click. @Keep stops shrinking tools from removing
 * or renaming the class.
 */
package com.dorrotor.base_lib.review.tag;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;

@Keep
public class FeedbackTagItemBean {

    public static final int TYPE_NULL = 1;//不展示
    public static final int TYPE_TAG = 2;//标签
    public static final int TYPE_CUSTOM = 3;//自定义

    private int mType;
    private GetRateInfoRes.RateItemListBean mItemBean;
    private boolean mIsSelected = false;

    public FeedbackTagItemBean(int type, GetRateInfoRes.RateItemListBean bean) {
        this.mType = type;
        this.mItemBean = bean;
    }

    public GetRateInfoRes.RateItemListBean getItemBean() {
        return mItemBean;
    }

    public int getType() {
        return mType;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }
}
