/*
 * Runs the trial home placeholder layer as a one-link chain. startPop creates the link on first
 * use or refreshes its data, applies the latest listener, clears any next link and checks it.
 * Setters must run before startPop, which reads their values.
 */
package com.dorrotor.niangaomama.learn.index;

import android.app.Activity;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.niangaomama.learn.index.pop.PlaceHolderPopChain;

/**
 * 浮层管理类
 */
public class LearnTrialHomePopHelper {
    private Activity activity;
    //浮层
    private PlaceHolderPopChain placeHolderPopChain;

    /**
     * Read only in startPop; null if the setter was not called first.
     */
    private GetPlaceHolderRes placeHolderBean;

    private LearnHomePlaceHolderDialog.OnPlaceHolderDialogListener mOnPlaceHolderDialogListener;

    public LearnTrialHomePopHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * 设置浮层数据data
     *
     * @param placeHolderBean
     */
    public void setPlaceHolderBean(GetPlaceHolderRes placeHolderBean) {
        this.placeHolderBean = placeHolderBean;
    }

    /***
     * 设置浮层点击监听回调
     * @param onPlaceHolderDialogListener
     */
    public void setOnPlaceHolderDialogListener(LearnHomePlaceHolderDialog.OnPlaceHolderDialogListener onPlaceHolderDialogListener) {
        this.mOnPlaceHolderDialogListener = onPlaceHolderDialogListener;
    }

    /***
     * 开始执行
     */
    public void startPop() {
        //浮层
        if (placeHolderPopChain == null) {
            placeHolderPopChain = new PlaceHolderPopChain(activity, placeHolderBean);
        } else {
            placeHolderPopChain.setPlaceHolderBean(placeHolderBean);
        }
        placeHolderPopChain.setOnPlaceHolderDialogListener(mOnPlaceHolderDialogListener);
        // Cleared explicitly so nothing runs after the placeholder layer in this chain.
        placeHolderPopChain.setNextPop(null);
        placeHolderPopChain.checkPop();
    }


}
