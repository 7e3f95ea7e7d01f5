/*
 * Alert dialog whose left and right buttons close the dialog before notifying the builder's
 * listener, while the middle button only notifies its single listener and leaves the dialog open.
 */
package com.dorrotor.base_lib.widget;

import android.view.View;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * function: 点击左右按钮时先关闭再回调的弹窗
 */
public class NormalClickDismissAlertDialog extends NormalAlertDialog{

    public NormalClickDismissAlertDialog(Builder mBuilder) {
        super(mBuilder);
    }

    @Override
    public void onClick(View v) {
        // Left and right clicks do nothing, not even dismiss, when the builder has no click
        // listener, and dismiss is called before the callback runs.
        if(v.getId() == R.id.dialog_normal_leftbtn && mBuilder.getOnclickListener() != null){
            dismiss();
            mBuilder.getOnclickListener().clickLeftButton(this, mLeftBtn);
        }else if(v.getId() == R.id.dialog_normal_rightbtn && mBuilder.getOnclickListener() != null){
            dismiss();
            mBuilder.getOnclickListener().clickRightButton(this, mRightBtn);
        } else if(v.getId() == R.id.dialog_normal_midbtn ){
            if (mBuilder.getSingleListener() != null)
                mBuilder.getSingleListener().onClick(mSingleBtn);
        }
        // Click tracking runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
