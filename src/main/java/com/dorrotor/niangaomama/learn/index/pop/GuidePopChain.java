/*
 * Shows one of two onboarding overlays on the learn home screen to paying members, using views
 * looked up from the activity in the constructor. The first overlay appears until the tips flag is
 * stored. After that, the second appears when the promotion's ThreeHundredDaysActivityJoinStatus
 * is 1 and it has float text. Tapping an overlay hides it and stores its flag, which later process
 * calls and Activity300PopChain read.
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
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.pop.PopChain;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GuidePopChain extends PopChain {
    public Activity activity;
    public RelativeLayout guide2Layout;
    public TextView guideText;
    public ImageView guideImage;
    public RelativeLayout homeGuideLayout;
    public LearnIndexResponse indexResponse;
    public CurrentPromotionResponse promotion;
    public GuidePopChain(Activity activity, LearnIndexResponse indexResponse, CurrentPromotionResponse promotion){
        this.activity = activity;
        this.indexResponse = indexResponse;
        this.promotion = promotion;
        // The activity's layout must contain these ids; the views are cached for the life of this
        // step.
        homeGuideLayout = (RelativeLayout) activity.findViewById(R.id.rl_guide_learn_home);
        guideImage = (ImageView) activity.findViewById(R.id.guide1);
        guide2Layout = (RelativeLayout) activity.findViewById(R.id.guide2);
        guideText = (TextView) activity.findViewById(R.id.tv_guide2);
    }

    @Override
    public void process() {
        // While an overlay is visible, the step returns without passToNext, so the chain does not
        // advance from this call.
        if(isGuideShowing()){
            return;
        }
        // Any isBuy value other than 1 counts as a non-member and skips both guides.
        boolean isMember = indexResponse.getIsBuy() == 1;
        if(!isMember){
            passToNext();
            return;
        }
        boolean isGuide1LearnHome = AppPreferences.isTipsLearnHome();
        boolean isGuide2LearnHome = AppPreferences.isGuide300LearnHome();
        boolean can300Activity = promotion != null && promotion.getThreeHundredDaysActivityJoinStatus() == 1 && !TextUtils.isEmpty(promotion.getFloatText());
        if(!isGuide1LearnHome){
            showFirstGuide();
        }else if(!isGuide2LearnHome && can300Activity){
            showSecondGuide();
        }else{
            passToNext();
        }
    }

    public final void showFirstGuide(){
        homeGuideLayout.setVisibility(View.VISIBLE);
        guideImage.setVisibility(View.VISIBLE);
        guide2Layout.setVisibility(View.GONE);
        // The tap only hides the overlay and stores the flag; it does not call passToNext, so the
        // next step is not reached from the tap.
        homeGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                homeGuideLayout.setVisibility(View.GONE);
                AppPreferences.setTipsLearnHome(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    public final void showSecondGuide(){
        homeGuideLayout.setVisibility(View.VISIBLE);
        guideImage.setVisibility(View.GONE);
        guide2Layout.setVisibility(View.VISIBLE);
        // When called from process, promotion is non-null and has float text, because
        // can300Activity checked both.
        guideText.setText(promotion.getFloatText());
        homeGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                homeGuideLayout.setVisibility(View.GONE);
                AppPreferences.setGuide300LearnHome(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final boolean isGuideShowing() {
        // Visibility of the shared outer layout means that either guide is being shown.
        return homeGuideLayout.getVisibility() ==  View.VISIBLE;
    }

    public void setPromotion(CurrentPromotionResponse promotion) {
        this.promotion = promotion;
    }

    public void setIndexResponse(LearnIndexResponse indexResponse) {
        this.indexResponse = indexResponse;
    }
}
