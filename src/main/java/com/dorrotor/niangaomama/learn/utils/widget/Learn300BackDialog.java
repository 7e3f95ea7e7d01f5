/*
 * Shows a popup about the companion plan: either a failure message with the days completed or a
 * start picture, and sets a preference flag for whichever of the two it shows. setData must be
 * called before the dialog is created, because initView, run from onCreate, reads the response and
 * the counts it stored. Tapping either content view opens the sign-promotion screen and closes the
 * dialog, while the close icon only closes it.
 */
package com.dorrotor.niangaomama.learn.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class Learn300BackDialog extends Dialog {

    private TextView failtv;
    private View failRoot;
    private ImageView ivPic;
    private CurrentPromotionResponse userActivity;
    /**
     * Must be filled in through setData before onCreate, since initView unboxes it in a numeric
     * comparison.
     */
    private Integer activityCycle = null;
    private Integer totalDays = 0;

    public Learn300BackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_300back_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        failtv = findViewById(R.id.fail_tv);
        failRoot = findViewById(R.id.fail_root);
        ivPic = findViewById(R.id.iv_pic);
        // Join status 5 is the failure case; any other status goes to the start-picture branch.
        if (this.userActivity.getThreeHundredDaysActivityJoinStatus() == 5) {// 失败
            // A cycle of zero or less changes nothing; for example, cycle 300 with 120 total days
            // gives a message that 120 days were completed, short of 300, and the plan failed.
            if (this.activityCycle > 0) {
                String str = "很遗憾，您参加的" + activityCycle + "天陪娃计划 已累计完成" + totalDays + "天，未达到" + activityCycle + "天,活动失败了哦！";
                failtv.setText(str);
                failRoot.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                //显示了 陪娃计划失败框 保存标志不显示了
                SharePreferenceUtils.setLearnHomeTips300Fail(true);
            }
        } else {
            // Only location flag 1 shows the start picture and sets its flag; other values leave
            // both views as the layout defines them.
            if (this.userActivity.getIndexLocationFlag() == 1) {
                failRoot.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                //显示了 陪娃计划开始活动 保存标志不显示了
                SharePreferenceUtils.setLearnHomeTips300Start(true);
            }
        }

        // 关闭按钮
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture and the failure panel open the same screen with the same arguments,
                // 2 and true, and then close the dialog.
                ARouterEx.Learn.skipToSignPromotionActivity(2, true).navigation();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        failRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterEx.Learn.skipToSignPromotionActivity(2, true).navigation();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns this so it can be chained before show(); it only stores values, so calling it after
     * onCreate does not change the text already shown.
     */
    public Learn300BackDialog setData(CurrentPromotionResponse userActivity, Integer activityCycle, Integer totalNum) {
        this.userActivity = userActivity;
        this.activityCycle = activityCycle;
        this.totalDays = totalNum;
        return this;
    }

}
