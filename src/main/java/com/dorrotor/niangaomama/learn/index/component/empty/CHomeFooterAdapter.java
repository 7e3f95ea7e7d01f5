/*
 * A vlayout delegate adapter that adds exactly one footer row, inflated from the phase-course
 * footer layout and placed with a linear layout helper. Binding does nothing because the footer
 * carries no data.
 */
package com.dorrotor.niangaomama.learn.index.component.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class CHomeFooterAdapter extends DelegateAdapter.Adapter<CHomeFooterVH> {

    public Context context;

    public CHomeFooterAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public CHomeFooterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.learn_component_phase_course_footer, parent, false);
        return new CHomeFooterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CHomeFooterVH holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 1, so the footer row is present whenever this adapter is added,
        // whatever the other adapters hold.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the constant view type 3, so the single row is always created by
        // onCreateViewHolder as a footer holder.
        return 3;
    }
}
