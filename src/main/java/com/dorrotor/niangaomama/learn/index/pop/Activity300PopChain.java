/*
 * Decides whether the home screen shows a ThreeHundredDaysDialog, reading flags from
 * AppPreferences and the current promotion. It acts only after both home guides have been
 * dismissed, and GuidePopChain stores those flags when its overlays are tapped. Depending on the
 * promotion's join status and location flag, it either shows the dialog straight from the
 * promotion, fetches the user's activity state first, or hands control to the next step.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;
import com.dorrotor.base_lib.net.res.learn.UserActivityStateResponse;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.niangaomama.learn.utils.widget.ThreeHundredDaysDialog;
import com.ralvavan.niangaomama.pop.PopChain;

import api.LearnApi;

import io.reactivex.disposables.Disposable;

/**
 * Pop-chain step for the 300-day activity dialog. Every branch that shows no dialog passes to the
 * next step, unless the activity has finished by the time the state arrives. When a dialog is
 * shown, passToNext is not called here.
 */
public class Activity300PopChain extends PopChain {
    public Activity activity;
    /**
     * Kept so that a dialog still showing is dismissed before a new one replaces it, leaving at
     * most one dialog from this step on screen.
     */
    public ThreeHundredDaysDialog dialog;
    public CurrentPromotionResponse promotion;
    public Activity300PopChain(Activity activity, CurrentPromotionResponse promotion){
        this.activity = activity;
        this.promotion = promotion;
    }
    @Override
    public void process() {
        boolean isTipsLearnHome = AppPreferences.isTipsLearnHome();
        boolean isGuide2LearnHome = AppPreferences.isGuide300LearnHome();
        // A null promotion, or either guide flag still false, skips this step entirely.
        if(isTipsLearnHome && isGuide2LearnHome && promotion != null){
            // Join status 5 needs the server state for the cycle and day counts, unless the fail
            // flag is set. Location flag 1 shows the dialog with no counts, unless the can-start
            // flag is set.
            if(promotion.getThreeHundredDaysActivityJoinStatus() == 5){
                if(!AppPreferences.isFail300LearnHome()){
                    fetchActivityState();
                }else{
                    passToNext();
                }
            }else if(promotion.getIndexLocationFlag() == 1){
                if(!AppPreferences.isCanStart300LearnHome()){
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    dialog = new ThreeHundredDaysDialog(activity).setPromotionData(promotion, null, null);
                    dialog.show();
                }else{
                    passToNext();
                }
            }else{
                passToNext();
            }
        }else{
            passToNext();
        }
    }

    public void setPromotion(CurrentPromotionResponse promotion) {
        this.promotion = promotion;
    }

    public final void fetchActivityState() {
        LearnApi.getInstance().getSignUserList(2)
                .subscribe(new HttpRxObserver<UserActivityStateResponse>("getUserStateInCurrentActivity") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                        proceedOnError(Activity300PopChain.this);
                    }

                    @Override
                    public void onValue(UserActivityStateResponse response) {
                        // A missing or finishing activity returns without showing a dialog or
                        // calling passToNext.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (response != null) {
                            showActivityDialog(response);
                        }else{
                            proceedOnEmpty(Activity300PopChain.this);
                        }
                    }
                });
    }

    private static void proceedOnEmpty(Activity300PopChain controller) {
        controller.passToNext();
    }

    private static void proceedOnError(Activity300PopChain controller) {
        controller.passToNext();
    }
    public void showActivityDialog(UserActivityStateResponse userActivityStateResponse){
        // Passes to the next step when the state lacks a user activity, has a cycle of 0 or less,
        // or has no task statistics; for example, a cycle of 0 passes on.
        if(userActivityStateResponse.getUserActivity() == null || userActivityStateResponse.getUserActivity().getActivityCycle()<= 0 || userActivityStateResponse.getTaskStatistics() == null){
            passToNext();
            return;
        }
        if(dialog!= null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Unlike the location-flag branch, this dialog gets the activity cycle and the total days
        // from the fetched statistics.
        dialog = new ThreeHundredDaysDialog(activity).setPromotionData(promotion, userActivityStateResponse.getUserActivity().getActivityCycle(), userActivityStateResponse.getTaskStatistics().getTotalDays());
        dialog.show();
    }
}
