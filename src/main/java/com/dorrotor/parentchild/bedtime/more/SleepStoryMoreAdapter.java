/*
 * Supplies the single "see more" row below the album list as its own vlayout section. The row
 * exists only while showLoadMore is true and expanded is false, so it disappears once expanded. A
 * tap does not change any state here; it passes the opposite of the current expanded flag to the
 * ToggleListener, and state changes only when setExpanded or setShowLoadMore is called.
 */
package com.dorrotor.parentchild.bedtime.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.callback4.ToggleListener;

import app.exposure2.Tracker;

public class SleepStoryMoreAdapter extends DelegateAdapter.Adapter<SleepStoryMoreViewHolder> {

    public Context context;
    public boolean expanded;
    public boolean showLoadMore;
    public ToggleListener listener;

    public SleepStoryMoreAdapter(Context context, ToggleListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With showLoadMore true and expanded false the count is 1; every other combination gives
        // 0.
        if (!showLoadMore) {
            return 0;
        }
        if (expanded) {
            return 0;
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull SleepStoryMoreViewHolder holder, int position) {
        holder.loadMoreView.setText(expanded ? "收起" : "查看更多");
        holder.loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads expanded at tap time rather than bind time, so the requested state
                // reflects the flag's current value.
                listener.onToggled(!expanded);
                Tracker.pageTracker.trackElementClickByIndex("故事专辑-查看更多", 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public @NonNull
    SleepStoryMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_item_sleepstory_more, parent, false);
        return new SleepStoryMoreViewHolder(view);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // Skips the refresh when the flag is unchanged, whereas setExpanded always refreshes.
        if (this.showLoadMore == showLoadMore) {
            return;
        }
        this.showLoadMore = showLoadMore;
        notifyDataSetChanged();
    }
}
