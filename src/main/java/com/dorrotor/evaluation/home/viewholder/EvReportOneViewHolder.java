/*
 * Binds a report that has a single evaluation entry as a collapsible card. The card has a shaded
 * header with the month age and a count label. When expanded, it also shows a radar of five scores
 * above a pager of per-dimension results with page pointers. The adapter decides which card is
 * expanded and passes that into bindReport. Clicking a collapsed card asks the SelectionListener
 * to select it, while clicking an expanded one collapses it locally. The holder is also the
 * callback for both the radar and the pager, and each handler moves the other widget to the given
 * index.
 */
package com.dorrotor.evaluation.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaluationResult;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.evaluation.widget.EvViewPagerGroup;
import com.dorrotor.evaluation.widget.RadarGroupClickableView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import callback.CountChangeListener;
import callback.IndexChangeListener;
import app.selection.SelectionListener;

public class EvReportOneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, IndexChangeListener,
        CountChangeListener {
    /**
     * Normally the adapter; onClick asks it to select this row.
     */
    public final SelectionListener listener;

    public final RelativeLayout rootCard;

    public final LinearLayout topLayout;
    public final TextView ageView;
    public final TextView numView;
    public final ImageView arrowView;

    public final RadarGroupClickableView radarView;
    public final View bottomCard;
    public final EvViewPagerGroup viewPager;
    public final LinearLayout pointersLayout;

   /**
    * Mirrors the state last applied by setExpanded, whether that came from bindReport or a click.
    */
   public boolean expanded;

    public EvReportOneViewHolder(View itemView, SelectionListener listener) {
        super(itemView);
        this.listener = listener;

        rootCard = itemView.findViewById(R.id.root_card);

        topLayout = itemView.findViewById(R.id.ll_report_top);
        ageView = itemView.findViewById(R.id.tv_report_age);
        numView = itemView.findViewById(R.id.tv_report_num);
        arrowView = itemView.findViewById(R.id.iv_report_arrow);

        radarView = itemView.findViewById(R.id.radar_report_bottom);
        bottomCard = itemView.findViewById(R.id.card_report_bottom);
        viewPager = itemView.findViewById(R.id.viewpagers);
        pointersLayout = itemView.findViewById(R.id.pointers_report_bottom);

        setClickListeners();
    }

    @Override
    public void onIndexChanged(int index) {
        // Moves the pager to the page matching an index reported back to this holder.
        viewPager.setCurrentItem(index);
    }

    public void bindReport(int position, EvHistoryReport report, boolean expanded, boolean isLast) {
        if (report == null) {
            return;
        }
        // Expansion and shade are applied before any data check, so a recycled holder takes this
        // row's state even if a check below returns early. position is the report index and only
        // picks the shade.
        setExpanded(expanded);
        applyColorScheme(position);

        ageView.setText(report.getMonthAgeStr());

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootCard.getLayoutParams();
        Context context = itemView.getContext();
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
        // With no entries, the card keeps only its header text.
        if (reportList == null || reportList.isEmpty()) {
            return;
        }
        numView.setText("1个测评报告");
        EvResultListBean reportEntry = reportList.get(0);
        if (reportEntry == null) {
            return;
        }

        // Five scores in a fixed order: sports, action, cognize, language, sociality. The radar
        // and the pager both receive this same list.
        List<Integer> scores = new ArrayList<>(5);
        scores.add(reportEntry.getSportsScore());
        scores.add(reportEntry.getActionScore());
        scores.add(reportEntry.getCognizeScore());
        scores.add(reportEntry.getLanguageScore());
        scores.add(reportEntry.getSocialityScore());

        radarView.setData(scores, this, 12);

        List<EvaluationResult> resultList = reportEntry.getResult();
        // The pager needs exactly five results, one per dimension. Any other count hides the pager
        // card and pointers, even on an expanded card.
        if (resultList == null || resultList.isEmpty() || resultList.size() != 5) {
            bottomCard.setVisibility(View.GONE);
            pointersLayout.setVisibility(View.GONE);
            return;
        }
        viewPager.setDataAndPointers(resultList, scores, pointersLayout, this);
    }

    public final void setClickListeners() {
        numView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
    }

    /**
     * Toggles the radar, pager card and pointers together and flips the arrow between up and down.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            radarView.setVisibility(View.VISIBLE);
            bottomCard.setVisibility(View.VISIBLE);
            pointersLayout.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.base_arrow_up_white);
        } else {
            radarView.setVisibility(View.GONE);
            bottomCard.setVisibility(View.GONE);
            pointersLayout.setVisibility(View.GONE);
            arrowView.setImageResource(R.drawable.base_arrow_down_white);
        }
    }

    public final void applyColorScheme(int position) {
        // position % 4 cycles through four shades, so report indexes 1 and 5 share the same header
        // background and radar highlight.
        topLayout.setBackgroundResource(ColorUtils2.shadeDrawables[position % 4]);
        radarView.setSelectedColor(ColorUtils2.shadeColors[position % 4]);
    }

    @Override
    public void onCountChanged(int index) {
        // Highlights the radar button matching an index reported back to this holder.
        radarView.setSelectButton(index);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A collapsed card passes its layout position to the listener; that position counts the
        // header row and so matches selectedPosition. An expanded card collapses itself without
        // telling the listener, so selectedPosition still names this row and a later full rebind
        // binds it expanded again.
        if (v.getId() == R.id.tv_report_num || v.getId() == R.id.iv_report_arrow) {
            if (listener != null && !expanded) {
                listener.onSelected(getLayoutPosition());
            }
            if(expanded){
                setExpanded(false);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
