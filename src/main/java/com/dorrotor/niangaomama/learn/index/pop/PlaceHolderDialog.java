/*
 * A pop-up chain step that shows an image dialog at most once per GetPlaceHolderRes. process()
 * shows it only when the response differs from the copy saved in UserPrefs, and otherwise passes
 * control on with passToNext(). showDialog() writes the shown response back to UserPrefs, so an
 * equal response is skipped on later runs.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.pop.PopChain;

/**
 * 占位弹窗
 */
public class PlaceHolderDialog extends PopChain {
    public Activity activity;
    /**
     * This is handed to the dialog when the dialog is constructed, so it must be set before
     * showDialog() runs to take effect.
     */
    public com.dorrotor.niangaomama.learn.index.PlaceHolderDialog.PlaceHolderDialogListener listener;

    public com.dorrotor.niangaomama.learn.index.PlaceHolderDialog dialog;
    public GetPlaceHolderRes placeHolderRes;

    public PlaceHolderDialog(Activity activity, GetPlaceHolderRes placeHolderRes) {
        this.activity = activity;
        this.placeHolderRes = placeHolderRes;
    }

    @Override
    public void process() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        GetPlaceHolderRes oldPlaceHolderRes = UserPrefs.getLearnPlaceHolder();

        // Any one of these skips the dialog: no response, isShow 0, equal by equals() to the last
        // shown response, or an empty image URL.
        if (placeHolderRes == null
                || placeHolderRes.getIsShow() == 0
                || placeHolderRes.equals(oldPlaceHolderRes)
                || TextUtils.isEmpty(placeHolderRes.getImgUrl())) {
            passToNext();
            return;
        }

        showDialog();
    }

    public final void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new com.dorrotor.niangaomama.learn.index.PlaceHolderDialog(activity,
                placeHolderRes.getId(),
                TextViewUtils.nullToEmpty(placeHolderRes.getImgUrl()),
                listener);
        dialog.show();
        //记录
        UserPrefs.setLearnPlaceHolder(placeHolderRes);
    }

    public void setPlaceHolderRes(GetPlaceHolderRes placeHolderRes) {
        this.placeHolderRes = placeHolderRes;
    }

    public void setOnPlaceHolderDialogListener(com.dorrotor.niangaomama.learn.index.PlaceHolderDialog.PlaceHolderDialogListener listener) {
        this.listener = listener;
    }
}
