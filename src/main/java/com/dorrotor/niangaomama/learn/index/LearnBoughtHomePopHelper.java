/*
 * Builds and runs the bought-home popup chain: write address, guide mask, placeholder layer, then
 * the activity popup. Data and the placeholder listener come in through setters, and startPop
 * reads them all, so the setters must run first. Each startPop reuses existing chain links and
 * only refreshes their data. It then relinks them in a fixed order and starts checking from the
 * head.
 */
package com.dorrotor.niangaomama.learn.index;

import android.app.Activity;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.niangaomama.learn.index.pop.Activity300PopChain;
import com.dorrotor.niangaomama.learn.index.pop.GuideMaskPopChain;
import com.dorrotor.niangaomama.learn.index.pop.PlaceHolderPopChain;
import com.dorrotor.niangaomama.learn.index.pop.WriteAddressPopChain;

public class LearnBoughtHomePopHelper {
    private Activity activity;

    //写地址弹框
    private WriteAddressPopChain writeAddressPopChain;
    //引导蒙层
    private GuideMaskPopChain guideMaskPopChain;
    //浮层
    private PlaceHolderPopChain placeHolderPopChain;
    private Activity300PopChain activity300PopChain;

    private LearnIndexResponse viewData;
    /**
     * Package-private, like the next two fields; all three are read only by startPop.
     */
    GetPlaceHolderRes placeHolderBean;
    CurrentPromotionResponse userActivityData;
    LearnHomePlaceHolderDialog.OnPlaceHolderDialogListener onPlaceHolderDialogListener;

    public LearnBoughtHomePopHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置首页数据
     * @param viewData
     */
    public void setViewData(LearnIndexResponse viewData) {
        this.viewData = viewData;
    }

    /**
     * 设置浮层数据data
     * @param placeHolderBean
     */
    public void setPlaceHolderBean(GetPlaceHolderRes placeHolderBean) {
        this.placeHolderBean = placeHolderBean;
    }

    /**
     * 设置用户返利活动信息
     * @param userActivityData
     */
    public void setUserActivityData(CurrentPromotionResponse userActivityData) {
        this.userActivityData = userActivityData;
    }

    /***
     * 设置浮层点击监听回调
     * @param onPlaceHolderDialogListener
     */
    public void setOnPlaceHolderDialogListener(LearnHomePlaceHolderDialog.OnPlaceHolderDialogListener onPlaceHolderDialogListener) {
        this.onPlaceHolderDialogListener = onPlaceHolderDialogListener;
    }

    /***
     * 开始执行
     */
    public void startPop() {
        //写地址
        if (writeAddressPopChain == null) {
            // The first call creates the link; later calls keep it and only refresh its data, as
            // the other three branches do.
            writeAddressPopChain = new WriteAddressPopChain(activity, viewData);
        } else {
            writeAddressPopChain.setViewData(viewData);
        }
        //引导蒙层
        if (guideMaskPopChain == null) {
            guideMaskPopChain = new GuideMaskPopChain(activity, viewData, userActivityData);
        } else {
            guideMaskPopChain.setViewData(viewData);
            guideMaskPopChain.setUserActivityData(userActivityData);
        }
        //浮层
        if (placeHolderPopChain == null) {
            placeHolderPopChain = new PlaceHolderPopChain(activity, placeHolderBean);
        } else {
            placeHolderPopChain.setPlaceHolderBean(placeHolderBean);
        }
        // Set on every call, so the most recent listener reaches the placeholder link even when it
        // is reused.
        placeHolderPopChain.setOnPlaceHolderDialogListener(onPlaceHolderDialogListener);
        //活动弹框
        if (activity300PopChain == null) {
            activity300PopChain = new Activity300PopChain(activity, userActivityData);
        } else {
            activity300PopChain.setPromotion(userActivityData);
        }

        // Links are rewired on each call so the order stays write address, guide mask,
        // placeholder, activity popup.
        writeAddressPopChain.setNextPop(guideMaskPopChain);
        guideMaskPopChain.setNextPop(placeHolderPopChain);
        placeHolderPopChain.setNextPop(activity300PopChain);

        // Only the head link is triggered directly here.
        writeAddressPopChain.checkPop();
    }


    /***
     * 取消顶层弹框 写地址弹框
     */
    public void dismissWriteAddressDialog() {
        // Does nothing if startPop has never run, since the link is created there.
        if (writeAddressPopChain != null) {
            writeAddressPopChain.dismissWriteAddressDialog();
        }
    }
}
