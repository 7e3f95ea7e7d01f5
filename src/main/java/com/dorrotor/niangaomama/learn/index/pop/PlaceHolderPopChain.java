/*
 * Shows the learn home placeholder image dialog as one link of the pop-up chain, at most once per
 * distinct placeholder. checkPop compares placeHolderBean with the last copy saved through
 * LoginUtils. A new, visible placeholder with an image URL opens the dialog and is saved, while
 * anything else passes to the next link without a dialog.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.niangaomama.learn.index.LearnHomePlaceHolderDialog;
import com.ralvavan.niangaomama.pop.AbstractPopChain;

/**
 * 占位图弹出
 */
public class PlaceHolderPopChain extends AbstractPopChain {

    private Activity activity;

    private GetPlaceHolderRes placeHolderBean;
    /**
     * Holds the last dialog that was built. A non-null value does not mean the dialog is still
     * showing.
     */
    LearnHomePlaceHolderDialog placeHolderDialog;

    LearnHomePlaceHolderDialog.OnPlaceHolderDialogListener onPlaceHolderDialogListener;

    public PlaceHolderPopChain(Activity activity, GetPlaceHolderRes placeHolderBean){
        this.activity = activity;
        this.placeHolderBean = placeHolderBean;
    }

    public void setPlaceHolderBean(GetPlaceHolderRes placeHolderBean) {
        this.placeHolderBean = placeHolderBean;
    }

    /**
     * Must be set before checkPop opens the dialog, because the listener is handed over only when
     * the dialog is constructed.
     */
    public void setOnPlaceHolderDialogListener(LearnHomePlaceHolderDialog.OnPlaceHolderDialogListener onPlaceHolderDialogListener) {
        this.onPlaceHolderDialogListener = onPlaceHolderDialogListener;
    }

    @Override
    public void checkPop() {
        if (placeHolderDialog != null && placeHolderDialog.isShowing()){
            return;
        }

        GetPlaceHolderRes learnPlaceHolder = LoginUtils.getLearnPlaceHolder();
        // Skips when there is no data, isShow is 0, the data equals the saved copy (so it was
        // already shown), or the image URL is empty.
        if (placeHolderBean == null || placeHolderBean.getIsShow() == 0 || placeHolderBean.equals(learnPlaceHolder) || TextUtils.isEmpty(placeHolderBean.getImgUrl())){
            executeNext();
        }else {
            openPlaceHolderDialog();
        }
    }

    private void openPlaceHolderDialog() {

        if (placeHolderDialog != null && placeHolderDialog.isShowing()) {
            placeHolderDialog.dismiss();
        }
        placeHolderDialog = new LearnHomePlaceHolderDialog(activity,placeHolderBean.getId(), StringUtils.notNullToString(placeHolderBean.getImgUrl()),onPlaceHolderDialogListener);
        placeHolderDialog.show();
        // The placeholder is saved as soon as the dialog is shown, so it counts as seen even if
        // the user never interacts with it.
        LoginUtils.saveLearnPlaceHolder(placeHolderBean);
    }
}
