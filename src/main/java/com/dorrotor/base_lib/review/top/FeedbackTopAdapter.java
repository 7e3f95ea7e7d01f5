/*
 * Supplies a single header row to the vlayout DelegateAdapter, laid out by a linear helper. It
 * inflates a fixed layout and binds nothing to it, so the row shows only what the layout itself
 * defines.
 */
package com.dorrotor.base_lib.review.top;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class FeedbackTopAdapter extends DelegateAdapter.Adapter<FeedbackTopViewHolder> {

    public Context context;
    public LayoutInflater inflater;

    public FeedbackTopAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, with no dependence on any data.
        return 1;
    }

    /**
     * Left empty: the header has no per-position data to apply.
     */
    @Override
    public void onBindViewHolder(@NonNull FeedbackTopViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public FeedbackTopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =  inflater.inflate(R.layout.base_activity_course_down_vote_top, parent, false);
        return new FeedbackTopViewHolder(itemView);
    }
}
