/*
 * Supplies one fixed placeholder row to a vlayout DelegateAdapter when a flag is set, and no rows
 * otherwise. setShowEmpty stores the flag and refreshes the section, after which getItemCount
 * reports one or zero. The row is inflated from a static layout, so binding has nothing to fill
 * in.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class TrialEmptyAdapter extends DelegateAdapter.Adapter<TrialEmptyViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public boolean showEmpty = false;

    public TrialEmptyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Left empty because the placeholder layout has no data to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull TrialEmptyViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public TrialEmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.learn_trial_course_empty, parent, false);
        return new TrialEmptyViewHolder(view);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        // A full refresh is needed because the count switches between 0 and 1, and the parent must
        // query it again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return showEmpty ? 1 : 0;
    }
}
