/*
 * Confirmation dialog shown after a reward is taken; rewardType picks both the hint text and where
 * the "look" button leads. Type 1 points to the coupon list web page, type 2 to the trade list,
 * and type 3 to purchased courses. For type 2, isShipped decides between a shipping notice and a
 * prompt to set an address. Texts are picked in onCreate, so isShipped and the message fields must
 * be set before the dialog is first shown.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.niangaomama.learn.databinding.LearnDialogRewardTakeSuccessBinding;

import app.config.ApiUrls;

import click.ThrottledClickListener;

public class RewardTakeSuccessDialog extends Dialog {
    /**
     * Only the values 1, 2 and 3 pick texts and a target. For any other value the tip texts stay
     * as set from outside (null by default), and the look button only closes the dialog.
     */
    public final int rewardType;
    public  String message ;
    public String subMessage;
    /**
     * Defaults to true, so a type 2 dialog shows the shipping notice unless this is cleared before
     * onCreate runs.
     */
    public boolean isShipped = true;

    public RewardTakeSuccessDialog(@NonNull Context context, int rewardType) {
        super(context);
        this.rewardType = rewardType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LearnDialogRewardTakeSuccessBinding bind = LearnDialogRewardTakeSuccessBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        setCanceledOnTouchOutside(true);
        // The transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Type 1 never assigns subMessage, so it stays null unless set from outside and the second
        // tip is hidden. Type 3 sets it to empty, which hides it too.
        if (1 == rewardType) {
            message = "在 个人中心-优惠券 中查看";
            bind.tvLook.setText("去查看");
        } else if (2 == rewardType) {
            // With isShipped false, the same three texts switch to asking for an address, and the
            // button reads "去设置" instead of "去查看".
            message = isShipped ? "礼品将在48小时内发出" : "您尚未设置收货地址";
            subMessage = isShipped ? "在 早教盒子订单列表 中查看物流" : "在 早教盒子订单列表 中设置地址";
            bind.tvLook.setText(isShipped ? "去查看" : "去设置");
        } else if (3 == rewardType) {
            message = "在 个人中心-已购课程 中查看";
            subMessage = "";
            bind.tvLook.setText("去查看");
        }

        bind.tvTip1.setText(message);
        bind.tvTip2.setText(subMessage);
        // A null or empty subMessage hides the second line completely (GONE), so it takes no
        // space.
        bind.tvTip2.setVisibility(TextUtils.isEmpty(subMessage) ? View.GONE : View.VISIBLE);

        bind.tvOk.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(android.view.View v) {
                dismiss();
            }
        });
        bind.tvLook.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(android.view.View v) {

                // Closes the dialog before navigating, so it is already gone when the user comes
                // back.
                dismiss();

                if (1 == rewardType) {
                    // The coupon list is a web page at the base API URL with "coupons-list"
                    // appended.
                    PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "coupons-list")
                            .navigation(getContext());
                } else if (2 == rewardType) {
                    LearnRouter.buildTrade(1)
                            .navigation(getContext());
                } else if (3 == rewardType) {
                    RouterPostcards.navigateNewPurHome().navigation(getContext());
                }
            }
        });
    }
}
