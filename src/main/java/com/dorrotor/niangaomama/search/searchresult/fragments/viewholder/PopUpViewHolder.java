/*
 * Holds a row that shows a total count and a sort-type control. Taps on the sort control are
 * passed to a listener supplied from outside, and each tap is reported to the analytics
 * auto-tracker.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.listener.OnViewClickListener;

/*
 * Description: 筛选视图
 * Path: com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.PopUpViewHolder
 */
public class PopUpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View sortTypeLayout;
    public TextView totalNumText;
    public TextView sortTypeText;

    public OnViewClickListener callback;

    public PopUpViewHolder(View itemView) {
        super(itemView);
        sortTypeLayout = itemView.findViewById(R.id.ll_sort_type);
        totalNumText = itemView.findViewById(R.id.tv_total_num);
        sortTypeText = itemView.findViewById(R.id.tv_sort_type);
    }

    /**
     * Click handling is registered only here, so onClick cannot fire before callback is set.
     * Calling this again swaps the callback the next tap reaches.
     */
    public void setListener(OnViewClickListener callback) {
        this.callback = callback;

        sortTypeLayout.setOnClickListener(this);

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener gets the stored sort layout, not the clicked view v. The analytics call
        // below runs for every click, whether or not the id matched.
        if(v.getId() == R.id.ll_sort_type) {
            callback.onClick(sortTypeLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
