/*
 * Wraps a topic-head item binding in a RecyclerView row. Taps on its sortType view go to a
 * caller-supplied OnViewClickListener when the tapped id is R.id.ll_sort_type, and
 * binding.sortType, not the tapped view, is passed on. Every click, matched or not, is then
 * reported to SensorsDataAutoTrackHelper.
 */
package com.dorrotor.niangaomama.parenting.theme.list.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.parenting.databinding.ParentingComponentTopicHeadItemBinding;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.listener.OnViewClickListener;

public class NormalViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ParentingComponentTopicHeadItemBinding binding;

    public OnViewClickListener listener;

    public NormalViewViewHolder(ParentingComponentTopicHeadItemBinding binding) {
        super(binding.getRoot());
        this.binding =  binding;
    }

    /**
     * This is the only place the holder registers itself on sortType, so taps reach onClick only
     * after bind runs. Binding again replaces the stored listener.
     */
    public void bind(OnViewClickListener listener) {
        this.listener = listener;
        binding.sortType.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_sort_type) {
            listener.onClick(binding.sortType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
