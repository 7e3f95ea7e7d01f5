/*
 * Binds a report that carries two evaluation entries side by side. Each side gets a radar, a
 * submit-day label, five round score views and a button that opens that entry's full report. A
 * column of trend icons compares the two entries dimension by dimension. Expanding and collapsing
 * follow the one-report card, with the adapter's SelectionListener choosing the expanded row. The
 * two entries stored by bindReport are kept in fields so that the report buttons open the ids of
 * the row being shown.
 */
package com.dorrotor.evaluation.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.evaluation.widget.ColorFulSocreViewRound;
import com.dorrotor.evaluation.widget.RadarView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.selection.SelectionListener;

public class EvReportTwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Used to convert dp margins and to resolve shade color resources into color ints.
     */
    public final Context context;
    public final SelectionListener listener;

    public final RelativeLayout rootCard;

    public final LinearLayout topLayout;
    public final TextView ageView;
    public final TextView numView;
    public final ImageView arrowView;

    /**
     * Left column widgets, filled from the first entry of the report list.
     */
    public final RadarView radarView1;
    public final TextView ageView1;
    public final ColorFulSocreViewRound leftScore1;
    public final ColorFulSocreViewRound leftScore2;
    public final ColorFulSocreViewRound leftScore3;
    public final ColorFulSocreViewRound leftScore4;
    public final ColorFulSocreViewRound leftScore5;
    public final TextView bottomView1;

    /**
     * Right column widgets, filled from the second entry.
     */
    public final RadarView radarView2;
    public final TextView ageView2;
    public final ColorFulSocreViewRound rightScore1;
    public final ColorFulSocreViewRound rightScore2;
    public final ColorFulSocreViewRound rightScore3;
    public final ColorFulSocreViewRound rightScore4;
    public final ColorFulSocreViewRound rightScore5;
    public final TextView bottomView2;

    /**
     * Trend icons in the same dimension order as the score lists, so icon i compares score i of
     * both entries.
     */
    public final List<ImageView> trendViews;
    public final View twoReportLayout;
    public final RelativeLayout bottomLayout;

    public boolean expanded;
    /**
     * Set by bindReport and read by onClick to choose which report id to open.
     */
    public EvResultListBean firstReport = null;
    public EvResultListBean secondReport = null;//第二份报告

    public EvReportTwoViewHolder(Context context, View itemView, SelectionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;

        rootCard = itemView.findViewById(R.id.root_card);

        topLayout = itemView.findViewById(R.id.ll_report_top);
        radarView1 = itemView.findViewById(R.id.radar_view1);
        ageView1 = itemView.findViewById(R.id.radar_tv_age1);
        bottomView1 = itemView.findViewById(R.id.radar_botton1);

        leftScore1 = itemView.findViewById(R.id.left_socre1);
        leftScore2 = itemView.findViewById(R.id.left_socre2);
        leftScore3 = itemView.findViewById(R.id.left_socre3);
        leftScore4 = itemView.findViewById(R.id.left_socre4);
        leftScore5 = itemView.findViewById(R.id.left_socre5);

        radarView2 = itemView.findViewById(R.id.radar_view2);
        ageView2 = itemView.findViewById(R.id.radar_tv_age2);
        bottomView2 = itemView.findViewById(R.id.radar_botton2);

        rightScore1 = itemView.findViewById(R.id.right_socre1);
        rightScore2 = itemView.findViewById(R.id.right_socre2);
        rightScore3 = itemView.findViewById(R.id.right_socre3);
        rightScore4 = itemView.findViewById(R.id.right_socre4);
        rightScore5 = itemView.findViewById(R.id.right_socre5);

        ImageView trendView1 = itemView.findViewById(R.id.trend1);
        ImageView trendView2 = itemView.findViewById(R.id.trend2);
        ImageView trendView3 = itemView.findViewById(R.id.trend3);
        ImageView trendView4 = itemView.findViewById(R.id.trend4);
        ImageView trendView5 = itemView.findViewById(R.id.trend5);
        // Order matters: trendViews.get(i) is paired with score i, and the scores run sports,
        // action, cognize, language, sociality.
        trendViews = new ArrayList<>(5);
        trendViews.add(trendView1);
        trendViews.add(trendView2);
        trendViews.add(trendView3);
        trendViews.add(trendView4);
        trendViews.add(trendView5);

        ageView = itemView.findViewById(R.id.tv_report_age);
        numView = itemView.findViewById(R.id.tv_report_num);
        arrowView = itemView.findViewById(R.id.iv_report_arrow);
        twoReportLayout = itemView.findViewById(R.id.ll_report_two);
        bottomLayout = itemView.findViewById(R.id.rl_report_bottom);

        setClickListeners();
    }

    public void bindReport(int position, EvHistoryReport report, boolean expanded, boolean isLast) {
        if (report == null) {
            return;
        }

        // Expansion and shade are applied before any data check, so a recycled holder reflects
        // this row's state even if the method returns early below. position is the report index
        // and only picks the shade.
        setExpanded(expanded);
        applyColorScheme(position);

        ageView.setText(report.getMonthAgeStr());

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootCard.getLayoutParams();
        // The last card gets a 60 dp bottom margin and every other card gets none. Both branches
        // set all four margins because holders are reused across positions.
        if (isLast) {
            layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(context, 15), ScreenUtils.intDpToPxWithContext(context, 0),
                    ScreenUtils.intDpToPxWithContext(context, 15), ScreenUtils.intDpToPxWithContext(context, 60));
        } else {
            layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(context, 15), ScreenUtils.intDpToPxWithContext(context, 0),
                    ScreenUtils.intDpToPxWithContext(context, 15), ScreenUtils.intDpToPxWithContext(context, 0));
        }

        List<EvResultListBean> reportList = report.getReportList();
        // At least two entries are needed; anything past the second is not shown.
        if (reportList == null || reportList.size() <= 1) {
            return;
        }

        numView.setText("2个测评报告");
        firstReport = reportList.get(0);
        secondReport = reportList.get(1);

        // Stays null when the first entry is null, which skips the left widgets and the trend
        // comparison.
        List<Integer> scores1 = null;
        if (firstReport != null) {
            scores1 = new ArrayList<>(5);
            scores1.add(firstReport.getSportsScore());
            scores1.add(firstReport.getActionScore());
            scores1.add(firstReport.getCognizeScore());
            scores1.add(firstReport.getLanguageScore());
            scores1.add(firstReport.getSocialityScore());

            radarView1.setData(scores1, true, true, false);
            ageView1.setText(firstReport.getSubmitDay());
            // Left score views get false and right ones get true as the second argument, each in
            // the five-dimension order.
            leftScore1.setSocre(scores1.get(0), false);
            leftScore2.setSocre(scores1.get(1), false);
            leftScore3.setSocre(scores1.get(2), false);
            leftScore4.setSocre(scores1.get(3), false);
            leftScore5.setSocre(scores1.get(4), false);
        }

        // Stays null when the second entry is null, which skips the right widgets and the trend
        // comparison.
        List<Integer> scores2 = null;
        if (secondReport != null) {
            scores2 = new ArrayList<>(5);
            scores2.add(secondReport.getSportsScore());
            scores2.add(secondReport.getActionScore());
            scores2.add(secondReport.getCognizeScore());
            scores2.add(secondReport.getLanguageScore());
            scores2.add(secondReport.getSocialityScore());

            radarView2.setData(scores2, true, true, false);
            ageView2.setText(secondReport.getSubmitDay());
            rightScore1.setSocre(scores2.get(0), true);
            rightScore2.setSocre(scores2.get(1), true);
            rightScore3.setSocre(scores2.get(2), true);
            rightScore4.setSocre(scores2.get(3), true);
            rightScore5.setSocre(scores2.get(4), true);
        }

        // Runs only when both entries exist, and compares the first entry's score with the
        // second's at each index. Example: sports 80 then 90 gives the up icon, 90 then 80 gives
        // the down icon, and equal scores give the same icon.
        if (scores1 != null && scores2 != null && scores1.size() == 5) {
            for (int i = 0; i < scores1.size(); i++) {
                int socre1 = scores1.get(i);
                int socre2 = scores2.get(i);
                if (socre1 > socre2) {
                    trendViews.get(i).setImageResource(R.drawable.evaluation_score_down);
                } else if (socre1 == socre2) {
                    trendViews.get(i).setImageResource(R.drawable.evaluation_score_same);
                } else {
                    trendViews.get(i).setImageResource(R.drawable.evaluation_score_up);
                }
            }
        }
    }

    public final void setClickListeners() {
        numView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        // The two report buttons share this listener with the header controls; onClick tells them
        // apart by view id.
        bottomView1.setOnClickListener(this);
        bottomView2.setOnClickListener(this);
    }

    /**
     * Only the two-column area and the bottom area toggle; the header with age, count and arrow
     * stays visible in both states.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            twoReportLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.base_arrow_up_white);
        } else {
            twoReportLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            arrowView.setImageResource(R.drawable.base_arrow_down_white);
        }
    }

    public final void applyColorScheme(int position) {
        // position % 4 cycles through four shades, so report indexes 0, 4 and 8 share one.
        // shadeColors entries are resolved as color resources through the context.
        topLayout.setBackgroundResource(ColorUtils2.shadeDrawables[position % 4]);
        bottomView1.setTextColor(ContextCompat.getColor(context, ColorUtils2.shadeColors[position % 4]));
        bottomView2.setTextColor(ContextCompat.getColor(context, ColorUtils2.shadeColors[position % 4]));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A collapsed card passes its layout position, which counts the header row like
        // selectedPosition, and the adapter then rebinds it expanded. An expanded card collapses
        // itself without calling the listener.
        if (v.getId() == R.id.tv_report_num || v.getId() == R.id.iv_report_arrow) {
            if (listener != null && !expanded) {
                listener.onSelected(getLayoutPosition());
            }
            if(expanded){
                setExpanded(false);
            }

        } else if (v.getId() == R.id.radar_botton1) {
            // Opens the detail report for the left entry's id through the router; nothing happens
            // until a bind has stored an entry.
            if (firstReport != null) {
                EvaluationRouter.buildReport(firstReport.getId()).navigation();
            }

        } else if (v.getId() == R.id.radar_botton2) {
            // Same as the left button, but for the second entry's id.
            if (secondReport != null) {
                EvaluationRouter.buildReport(secondReport.getId()).navigation();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
