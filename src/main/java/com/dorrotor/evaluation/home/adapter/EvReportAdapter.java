/*
 * Feeds one vlayout DelegateAdapter section with a baby-info header followed by one row per
 * history report, stacked by a LinearLayoutHelper. Row 0 always holds the header, and report i
 * sits at row i + 1. Each report row uses a one-report or a two-report card depending on how many
 * entries its report list has. The adapter passes itself to the report holders as their
 * SelectionListener. A click on a collapsed card comes back through onSelected, which records the
 * row, smooth-scrolls to it and rebinds every row so that only that row binds expanded.
 */
package com.dorrotor.evaluation.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.evaluation.home.EvaluationHomePresenter;
import com.dorrotor.evaluation.home.viewholder.EvBabyInfoViewHolder;
import com.dorrotor.evaluation.home.viewholder.EvReportOneViewHolder;
import com.dorrotor.evaluation.home.viewholder.EvReportTwoViewHolder;
import com.ralvavan.niangaomama.R;

import java.util.List;

import app.selection.SelectionListener;

public class EvReportAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements SelectionListener {
    public final Context context;
    public final VirtualLayoutManager layoutManager;
    public final EvaluationHomePresenter presenter;
    /**
     * View type ids: 0 is the header row, while 1 and 2 are chosen by how many entries a report
     * carries.
     */
    public final int viewTypeBabyInfo = 0;
    public final int viewTypeOneReport = 1;
    public final int viewTypeTwoReport = 2;
    public EvaBabyInfo babyInfo;
    public boolean babyChangeEnabled;
    public List<EvHistoryReport> reports;
    public LinearSmoothScroller smoothScroller;
    /**
     * Adapter position of the row bound expanded. Row 0 is the header, so the default of 1 opens
     * the first report card. Only onSelected changes it.
     */
    public int selectedPosition = 1;

    public EvReportAdapter(Context context, VirtualLayoutManager layoutManager, EvaluationHomePresenter presenter) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.presenter = presenter;
        createSmoothScroller();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so a null list still yields the header alone; three
        // reports give four rows.
        return reports != null ? reports.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A report row gets the two-report card when its list has more than one entry. A null,
        // empty or single-entry list falls back to the one-report card, e.g. 3 entries give type 2
        // and 1 entry gives type 1.
        if (reports != null && reports.size() > 0 && position > 0) {
            List<?> reportList = reports.get(position - 1).getReportList();
            return reportList != null && reportList.size() > 1 ? viewTypeTwoReport : viewTypeOneReport;
        }
        return viewTypeBabyInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Report rows read reports[position - 1]. A row is last when position equals the list
        // size, e.g. with 3 reports, row 3 gets the extra bottom margin.
        if (holder instanceof EvBabyInfoViewHolder) {
            ((EvBabyInfoViewHolder) holder).bindBabyInfo(babyInfo, babyChangeEnabled);
        } else if (holder instanceof EvReportOneViewHolder) {
            ((EvReportOneViewHolder) holder).bindReport(position - 1, reports.get(position - 1),
                    position == selectedPosition, position == reports.size());
        } else if (holder instanceof EvReportTwoViewHolder) {
            ((EvReportTwoViewHolder) holder).bindReport(position - 1, reports.get(position - 1),
                    position == selectedPosition, position == reports.size());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeBabyInfo) {
            View view = LayoutInflater.from(context).inflate(R.layout.evaluation_home_item_babyinfo, parent, false);
            return new EvBabyInfoViewHolder(view, presenter);
        } else if (viewType == viewTypeOneReport) {
            View view = LayoutInflater.from(context).inflate(R.layout.evaluation_home_item_one_report, parent, false);
            return new EvReportOneViewHolder(view, this);
        } else if (viewType == viewTypeTwoReport) {
            View view = LayoutInflater.from(context).inflate(R.layout.evaluation_home_item_two_report, parent, false);
            return new EvReportTwoViewHolder(context, view, this);
        }
        return new EvReportOneViewHolder(new View(context), this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelected(int position) {
        if (layoutManager != null) {
            selectedPosition = position;
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
            notifyDataSetChanged();
        }
    }

    public final void createSmoothScroller() {
        // A single scroller is built once in the constructor and reused for every selection; only
        // its target position changes.
        smoothScroller = new LinearSmoothScroller(context) {
            private final float MILLISECONDS_PER_INCH = 0.03f;

            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                float density = context.getResources().getDisplayMetrics().density;
                float dpiRatio = MILLISECONDS_PER_INCH * density / displayMetrics.density;
                return dpiRatio;
            }
        };
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReports(List<EvHistoryReport> reports) {
        // Replaces the list and rebinds everything; selectedPosition is kept, so the same row
        // index stays expanded.
        this.reports = reports;
        notifyDataSetChanged();
    }

    /**
     * Only stores the values; the header shows them at its next bind, for example after setReports
     * or onSelected refreshes all rows.
     */
    public void setBabyInfo(EvaBabyInfo babyInfo, boolean changeEnabled) {
        this.babyInfo = babyInfo;
        this.babyChangeEnabled = changeEnabled;
    }
}
