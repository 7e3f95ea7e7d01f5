/*
 * A step in a chain of pop-ups that asks the user to set a shipping address. process() reads three
 * flags from learnIndex, each compared with 1, and either shows an address prompt dialog or hands
 * control to the next step with passToNext(). The dialog's action button opens the address page. A
 * repeated process() call while the prompt is still on screen returns without moving the chain on.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;
import android.app.Dialog;

import app.dialog2.UpperLimitAuditionDialog;

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.ralvavan.niangaomama.pop.PopChain;

public class AddressPromptDialog extends PopChain {
    public Activity activity;
    public Dialog dialog;
    public LearnIndexResponse learnIndex;

    public AddressPromptDialog(Activity activity, LearnIndexResponse learnIndex) {
        this.activity = activity;
        this.learnIndex = learnIndex;
    }

    @Override
    public void process() {
        // If the prompt from an earlier call is still showing, this returns without calling
        // passToNext(), so the chain stays at this step.
        if (isDialogShowing()){
            return;
        }

        boolean isBuy = learnIndex.getIsBuy() == 1;
        boolean isIdentityWrite = learnIndex.getIdentity() == 1;
        boolean isWrite = learnIndex.getIsWrite() == 1;

        // The prompt appears only for isBuy 1, identity 1 and isWrite 0. For example, isWrite 1 or
        // isBuy 0 falls through to passToNext(). When the prompt is shown, this method does not
        // call passToNext().
        if (isBuy && !isWrite && isIdentityWrite ) {
            showAddressDialog();
        } else {
            passToNext();
        }
    }

    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final boolean isDialogShowing(){
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public final void showAddressDialog() {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            return;
        }

        // Dismissing first keeps a single prompt on screen, because the field is then overwritten
        // with the new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new UpperLimitAuditionDialog.Builder(activity)
                .setTitleText("您还没有填写早教盒子收货地址，我们无法给您发货")
                .setShowIcon(false)
                .setIntroText("设置收货地址")
                .setHeightDp(168)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setListener(new UpperLimitAuditionDialog.ButtonListener() {
                    @Override
                    public void dismiss() {}

                    @Override
                    public void onAction() {
                        // Opens the address route with 0L as its argument and passes the activity
                        // and 1 to navigation(). The dismiss callback above does nothing.
                        LearnRouter.buildEducationAddressByTrade(0L).navigation(activity,1);
                    }
                }).build();
        dialog.show();
    }

    public void setLearnIndex(LearnIndexResponse learnIndex) {
        this.learnIndex = learnIndex;
    }
}
