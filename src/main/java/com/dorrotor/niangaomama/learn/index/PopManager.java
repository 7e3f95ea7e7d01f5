/*
 * Builds and runs a chain of home-page popups in a fixed order: address prompt, then guide chain,
 * then operation placeholder, then the Activity300 chain. Data arrives through the setters first.
 * On the first call, showPopChain creates each element from that data; on later calls it pushes
 * the new data into the existing instances. It then relinks the chain and starts it from the
 * address prompt. showIndexPop only dismisses an address prompt that already exists.
 */
package com.dorrotor.niangaomama.learn.index;

import android.app.Activity;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.niangaomama.learn.index.pop.Activity300PopChain;
import com.dorrotor.niangaomama.learn.index.pop.GuidePopChain;
import com.dorrotor.niangaomama.learn.index.pop.AddressPromptDialog;

public class PopManager {

    public GetPlaceHolderRes placeHolderResponse;
    public com.dorrotor.niangaomama.learn.index.pop.PlaceHolderDialog placeHolderPop;

    public CurrentPromotionResponse promotionResponse;
    public LearnIndexResponse indexResponse;

    public Activity activity;

    public PopManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Kept across calls so repeated showPopChain calls reuse the same popups instead of creating
     * new ones.
     */
    public AddressPromptDialog indexPop;
    public GuidePopChain promotionPop;
    public Activity300PopChain popChain;

    public void showIndexPop() {
        if (indexPop != null) {
            indexPop.dismissDialog();
        }
    }

    public void setPlaceHolderResponse(GetPlaceHolderRes placeHolderResponse) {
        this.placeHolderResponse = placeHolderResponse;
    }

    public void setPromotionResponse(CurrentPromotionResponse promotionResponse) {
        this.promotionResponse = promotionResponse;
    }

    public void setIndexResponse(LearnIndexResponse indexResponse) {
        this.indexResponse = indexResponse;
    }

    public void showPopChain() {


        if (indexPop == null) {
            indexPop = new AddressPromptDialog(activity, indexResponse);
        }else {
            indexPop.setLearnIndex(indexResponse);
        }

        if (promotionPop == null) {
            promotionPop = new GuidePopChain(activity, indexResponse, promotionResponse);
        }else {
            promotionPop.setIndexResponse(indexResponse);
            promotionPop.setPromotion(promotionResponse);
        }

        if (placeHolderPop == null) {
            placeHolderPop = new com.dorrotor.niangaomama.learn.index.pop.PlaceHolderDialog(activity, placeHolderResponse);
        }else {
            placeHolderPop.setPlaceHolderRes(placeHolderResponse);
        }
        //运营占位弹窗动画结束回调
        placeHolderPop.setOnPlaceHolderDialogListener(dialogListener);


        if (popChain == null) {
            popChain = new Activity300PopChain(activity, promotionResponse);
        }else {
            popChain.setPromotion(promotionResponse);
        }

        // The links are rebuilt on every call, and only the first element is started; the later
        // popups run only when the chain passes control to them.
        indexPop.setNext(promotionPop);
        promotionPop.setNext(placeHolderPop);
        placeHolderPop.setNext(popChain);
        indexPop.process();
    }


    /**
     * The callback for the placeholder popup's actions and close animation; it is null until set.
     */
    public PlaceHolderDialog.PlaceHolderDialogListener dialogListener;

    public void setOnPlaceHolderDialogListener(PlaceHolderDialog.PlaceHolderDialogListener listener) {
        this.dialogListener = listener;
    }
}
