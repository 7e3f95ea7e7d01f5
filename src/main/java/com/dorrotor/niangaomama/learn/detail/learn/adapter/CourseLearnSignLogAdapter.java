/*
 * Contributes a one-row section to a vlayout DelegateAdapter, placed with a LinearLayoutHelper. It
 * reports a count of one and binds nothing. Its view holder is an inner class, so each holder
 * belongs to an adapter instance.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class CourseLearnSignLogAdapter extends DelegateAdapter.Adapter<CourseLearnSignLogAdapter.SignLogViewHolder> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(SignLogViewHolder holder, int position) {

    }

    @Override
    public SignLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public class SignLogViewHolder extends RecyclerView.ViewHolder {
        protected SignLogViewHolder() {
            super(null);
        }
    }
}
