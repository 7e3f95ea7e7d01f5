/*
 * Shows the operation placeholder popup on its own, outside the full popup chain. One popup
 * instance is kept per controller: it is created on the first call and updated with the current
 * response on later calls. The response and listener should be set before showPlaceHolder, because
 * that is when they are handed to the popup.
 */
package com.dorrotor.niangaomama.learn.index;

import android.app.Activity;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;

public class PlaceHolderController {

    public GetPlaceHolderRes placeHolderResponse;
    public com.dorrotor.niangaomama.learn.index.pop.PlaceHolderDialog placeHolderPop;

    public Activity activity;

    public PlaceHolderController(Activity activity) {
        this.activity = activity;
    }

    public void setPlaceHolderResponse(GetPlaceHolderRes placeHolderResponse) {
        this.placeHolderResponse = placeHolderResponse;
    }

    public void showPlaceHolder() {

        if (placeHolderPop == null) {
            placeHolderPop = new com.dorrotor.niangaomama.learn.index.pop.PlaceHolderDialog(activity, placeHolderResponse);
        }else {
            placeHolderPop.setPlaceHolderRes(placeHolderResponse);
        }
        //运营占位弹窗动画结束回调
        placeHolderPop.setOnPlaceHolderDialogListener(dialogListener);

        // No next element is linked, unlike PopManager, which chains further popups after this
        // one.
        placeHolderPop.setNext(null);
        placeHolderPop.process();
    }


    public PlaceHolderDialog.PlaceHolderDialogListener dialogListener;

    public void setOnPlaceHolderDialogListener(PlaceHolderDialog.PlaceHolderDialogListener listener) {
        this.dialogListener = listener;
    }
}
