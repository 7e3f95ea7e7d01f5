/*
 * Shows a promotion dialog whose content depends on the supplied promotion response: either a
 * failure message built from the invite and current day counts, or an image. Each case sets its
 * own flag in app preferences. setPromotionData must be called before the dialog is created,
 * because onCreate inflates the layout and initViews reads the response and counts at once.
 * Tapping either the message panel or the image opens the sign-promotion route and closes the
 * dialog, while the close icon only dismisses it.
 */
package com.dorrotor.niangaomama.learn.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.ralvavan.niangaomama.R;

public class ThreeHundredDaysDialog extends Dialog {

    public ImageView failImage;
    public TextView failText;
    public View failRoot;
    public CurrentPromotionResponse currentPromotionResponse;
    /**
     * Must be non-null when the join status is 5, because initViews unboxes it for the
     * greater-than-zero check.
     */
    public Integer inviteDays;
    public Integer currentDays=0;

    public ThreeHundredDaysDialog(@NonNull Context context) {
        super(context);
    }

    public final void initViews() {
        failText=findViewById(R.id.fail_tv);
        failRoot=findViewById(R.id.fail_root);
        failImage=findViewById(R.id.iv_pic);
        // Status 5 is checked first; if inviteDays is not positive, neither view's visibility is
        // changed here.
        if(currentPromotionResponse.getThreeHundredDaysActivityJoinStatus()==5){ // 活动失败
            if(inviteDays>0){
                // The message uses inviteDays twice and currentDays once, for example 300 and 120.
                String showText="很遗憾，您参加的"+inviteDays+"天陪娃计划 已累计完成"+currentDays+"天，未达到"+inviteDays+"天,活动失败了哦！";
                failText.setText(showText);
                failRoot.setVisibility(View.VISIBLE);
                failImage.setVisibility(View.GONE);
                AppPreferences.setFail300LearnHome(true);
            }
        }
        else if(currentPromotionResponse.getIndexLocationFlag()==1){
            failRoot.setVisibility(View.GONE);
            failImage.setVisibility(View.VISIBLE);
            AppPreferences.setCanStart300LearnHome(true);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreeHundredDaysDialog.this.dismiss();
            }
        });
        // The image and the failure panel open the same route with the same arguments before
        // dismissing.
        failImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnRouter.buildSignPromotion(2,true).navigation();
                ThreeHundredDaysDialog.this.dismiss();
            }
        });
        failRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnRouter.buildSignPromotion(2,true).navigation();
                ThreeHundredDaysDialog.this.dismiss();
            }
        });
    }

    /**
     * Returns this for chaining, as in new ThreeHundredDaysDialog(ctx).setPromotionData(res, 300,
     * 120).show().
     */
    public ThreeHundredDaysDialog setPromotionData(CurrentPromotionResponse promotionData,Integer inviteDays,Integer currentDays){
        this.currentPromotionResponse=promotionData;
        this.inviteDays=inviteDays;
        this.currentDays=currentDays;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_300back_dialog);
        // Unlike the name dialog, an outside tap closes this one.
        setCanceledOnTouchOutside(true);
        initViews();
        // A transparent window background lets only the layout's own shape show, without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
