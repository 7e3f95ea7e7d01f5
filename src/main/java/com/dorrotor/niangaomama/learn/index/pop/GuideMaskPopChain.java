/*
 * Decides, as one link of a pop-up chain, whether to show a full-screen guide mask on the learn
 * home screen and which of its two pages to show. checkPop reads the purchase flag from viewData,
 * the stored "tips shown" flags, and the activity fields of userActivityData. It then either shows
 * one mask page and stops, or calls executeNext to hand over to the next link. Both pages share
 * the rlGuide container. Tapping it hides the mask and saves the matching flag but does not call
 * executeNext, and a mask left untapped shows again on a later check.
 */
package com.dorrotor.niangaomama.learn.index.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.pop.AbstractPopChain;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GuideMaskPopChain extends AbstractPopChain {

    protected Activity activity;
    protected LearnIndexResponse viewData;
    protected CurrentPromotionResponse userActivityData;
    public RelativeLayout rlGuide;
    private ImageView guide1;
    private RelativeLayout guide2;
    private TextView tvGuide2;



    public GuideMaskPopChain(final Activity activity, LearnIndexResponse viewData, CurrentPromotionResponse userActivityData){
        this.activity = activity;
        this.viewData = viewData;

        this.userActivityData = userActivityData;

        // These views come from the activity's layout, so its content view must already be set and
        // contain these ids when the chain is built.
        rlGuide = activity.findViewById(R.id.rl_guide_learn_home);
        guide1 = activity.findViewById(R.id.guide1);
        guide2 = activity.findViewById(R.id.guide2);
        tvGuide2 = activity.findViewById(R.id.tv_guide2);
    }

    /**
     * These setters let the host refresh the data and run checkPop again without rebuilding the
     * chain.
     */
    public void setViewData(LearnIndexResponse viewData) {
        this.viewData = viewData;
    }

    public void setUserActivityData(CurrentPromotionResponse userActivityData) {
        this.userActivityData = userActivityData;
    }

    @Override
    public void checkPop() {
        // While either mask page is visible, a repeated check neither redraws it nor advances the
        // chain.
        if (isShowHomeGuide()) {
            return;
        }

        // viewData must be non-null here. A user whose isBuy is anything other than 1 always
        // passes straight to the next link.
        boolean isBuyCourse = viewData.getIsBuy() == 1;
        if (isBuyCourse){
            boolean showedLearnHomeTips = SharePreferenceUtils.isShowedLearnHomeTips();
            boolean showedLearnHomeTips300 = SharePreferenceUtils.isShowedLearnHomeTips300();

            boolean isShowedHomeTips = false;
            // The second page needs a join status of 1 and some float text, because that text
            // becomes the page's label.
            if (userActivityData != null && userActivityData.getThreeHundredDaysActivityJoinStatus() == 1
                    && (!TextUtils.isEmpty(userActivityData.getFloatText()))){
                isShowedHomeTips = true;
            }

            // The first page wins whenever its flag is unset. The second page appears only after
            // the first has been dismissed and while its own flag is still unset. Example: first
            // flag true, second flag false, status 1 with text gives page 2; the same with status
            // 0 goes to the next link.
            if (!showedLearnHomeTips){
                //第一次，只有进之前没有提示过的情况下显示新手引导遮罩
                showGuideMask1();
            }else if (showedLearnHomeTips && !showedLearnHomeTips300 && isShowedHomeTips) {
                showGuideMask2();
            } else {
                executeNext();
            }
        }else {
            executeNext();
        }

    }

    /**
     * 显示第一个引导遮罩
     */
    private void showGuideMask1(){
        rlGuide.setVisibility(View.VISIBLE);
        guide1.setVisibility(View.VISIBLE);
        guide2.setVisibility(View.GONE);


        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuide.setVisibility(View.GONE);
                // The flag is saved on tap, not on show, so this page stays due until the user
                // taps it.
                SharePreferenceUtils.setShowedLearnHomeTips(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 显示第二个引导遮罩
     */
    private void showGuideMask2(){
        rlGuide.setVisibility(View.VISIBLE);
        guide1.setVisibility(View.GONE);
        guide2.setVisibility(View.VISIBLE);
        // checkPop reaches this only when userActivityData is non-null and has non-empty float
        // text.
        tvGuide2.setText(userActivityData.getFloatText());

        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuide.setVisibility(View.GONE);
                SharePreferenceUtils.setShowedLearnHomeTips300(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 判断遮罩是否显示
     */
    private boolean isShowHomeGuide() {
        if (rlGuide.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}
