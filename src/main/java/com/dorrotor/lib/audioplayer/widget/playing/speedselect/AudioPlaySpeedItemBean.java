/*
 * Holds one playback speed option: the numeric rate, the label shown for it, and a selection flag
 * that the row view reads to decide whether to show its state icon.
 */
package com.dorrotor.lib.audioplayer.widget.playing.speedselect;

import androidx.annotation.Keep;

@Keep
public class AudioPlaySpeedItemBean {

    private float mItemValue;
    private String mItemNotice;
    /**
     * The constructor does not set this flag, so a new option starts unselected until
     * setSelected(true) is called.
     */
    private boolean mIsSelected;

    public AudioPlaySpeedItemBean(float aItemValue, String aItemNotice) {
        mItemValue = aItemValue;
        mItemNotice = aItemNotice;
    }

    public String getItemNotice() {
        return mItemNotice;
    }

    public float getItemValue() {
        return mItemValue;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
