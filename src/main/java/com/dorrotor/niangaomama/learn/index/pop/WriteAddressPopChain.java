/*
 * Prompts the user to fill in a delivery address as one link of the pop-up chain. checkPop reads
 * three flags from viewData. For a buyer whose identity is 1 and whose address is not written, it
 * shows a dialog and stops; otherwise it calls executeNext. The dialog's button opens the address
 * editor for a result, and the host can close the dialog through dismissWriteAddressDialog.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;
import android.app.Dialog;

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.widget.dialog.DialogStyle1;
import com.ralvavan.niangaomama.pop.AbstractPopChain;

public class WriteAddressPopChain extends AbstractPopChain {


    protected Activity activity;
    protected LearnIndexResponse viewData;
    /**
     * Kept across checks so the chain can tell whether the prompt is already on screen.
     */
    private Dialog writeAddressDialog;

    public WriteAddressPopChain(final Activity activity, LearnIndexResponse viewData) {
        this.activity = activity;
        this.viewData = viewData;
    }

    public void setViewData(LearnIndexResponse viewData) {
        this.viewData = viewData;
    }

    @Override
    public void checkPop() {
        // An open prompt stops a repeated check from stacking a second dialog or advancing the
        // chain.
        if (isOpenWriteAddressDialog()) {
            return;
        }

        // viewData must be non-null. Each flag counts as true only when its value is exactly 1.
        boolean isBuyCourse = viewData.getIsBuy() == 1 ? true : false;
        boolean isPregnant = viewData.getIdentity() == 1 ? true : false;
        boolean isWriteAddress = viewData.getIsWrite() == 1 ? true : false;

        if (isBuyCourse && !isWriteAddress && isPregnant) {
            //未填写收货地址时显示弹窗，文案固定
            openWriteAddressDialog();
        } else {
            executeNext();
        }
    }

    /**
     * 地址填写提示弹窗
     */
    private void openWriteAddressDialog() {
        // For a destroyed activity nothing is shown, and the chain is not advanced either.
        if (ActivityUtils.isDestroy(activity)) {
            return;
        }

        if (writeAddressDialog != null && writeAddressDialog.isShowing()) {
            writeAddressDialog.dismiss();
        }

        writeAddressDialog = new DialogStyle1.Builder(activity)
                .setConfirmDesc("您还没有填写早教盒子收货地址，我们无法给您发货")
                .setHasIcon(false)
                .setDesc("设置收货地址")
                .setWindowHeight(168)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnDialogListener(new DialogStyle1.OnDialogListener() {
                    @Override
                    public void click() {
                        // Passes address id 0 to the editor, and request code 1 starts it for a
                        // result that the activity can receive.
                        ARouterEx.Learn.skipToEditAddress(0L)
                                .navigation(activity, 1);
                    }

                    // Dismissal takes no action and does not advance the chain.
                    @Override
                    public void dismiss() {
                    }
                })
                .build();
        writeAddressDialog.show();
    }

    /**
     * 地址填写提示弹窗是否正在显示
     */
    private boolean isOpenWriteAddressDialog() {
        if (writeAddressDialog != null) {
            return writeAddressDialog.isShowing();
        }

        return false;
    }

    /**
     * Does nothing when no dialog was built or the dialog is already hidden.
     */
    public void dismissWriteAddressDialog() {
        if (writeAddressDialog != null && writeAddressDialog.isShowing()) {
            writeAddressDialog.dismiss();
        }
    }
}
