/*
 * Holds the views of one social activity card. The constructor finds the sub-views and wires two
 * clicks: the "view all" area opens the activity list route and records tracking events, and a tap
 * on the card's top text opens the bound activity's target URL as a web route. bindData must run
 * before that top click can work, because the click reads the bean stored there.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.social;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.dorrotor.niangaomama.learn.social.widget.SocialActivityItemView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracker.EarlyEducationTracker;

public class SocialActivityViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout viewAllLayout;
    public TextView titleView;
    public TextView descView;
    public SocialActivityItemView activityView;
    public SocialCommonActivityBean activityBean;
    public SocialActivityViewHolder(View view) {
        super(view);
        viewAllLayout = view.findViewById(R.id.learn_trial_course_social_activity_view_all);
        titleView = view.findViewById(R.id.learn_trial_course_social_activity_view_title);
        descView = view.findViewById(R.id.learn_trial_course_social_activity_view_desc);
        activityView = view.findViewById(R.id.learn_trial_course_social_activity_view_activity);

        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigation runs first; both tracking calls follow it in the same click.
                LearnRouter.buildSocialActivityList().navigation();
                EarlyEducationTracker.INSTANCE.trackElementClick(false, "线下社交课-全部活动");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //点击活动上文字路由
        activityView.setTopClickListener(new SocialActivityItemView.TopClickListener() {
            @Override
            public void onTopClick() {
                // Reads the bean saved by the latest bindData, so a tap always targets the
                // activity currently shown.
                PostcardRouter.buildEncodedWebRoute(activityBean.getTargetUrl()).navigation();
            }
        });
    }

    public void bindData(int total, SocialCommonActivityBean bean) {
        // The entry appears only when more than one activity exists. For example, total 1 hides it
        // and total 5 shows it. GONE also removes its space.
        viewAllLayout.setVisibility((total > 1) ? View.VISIBLE : View.GONE);
        activityBean = bean;
        activityView.bindData(bean);
    }

    public void setTexts(String title, String desc) {
        // Only the two texts change here; visibility is not altered.
        titleView.setText(title);
        descView.setText(desc);
    }
}
