/*
 * Shows one comment-count row as a vlayout section. The row appears only while visible is true and
 * count is above zero, and binding passes count to the holder. setCount and setVisible only store
 * values, so the list must be refreshed elsewhere to show a change.
 */
package com.dorrotor.base_lib.common.component.comment.amount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class CCommentAmountAdapter extends DelegateAdapter.Adapter<CCommentAmountViewHolder> {
    public final Context context;
    public boolean visible = true;
    public int count;

    public CCommentAmountAdapter(Context context) {
        this.context = context;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getItemCount() {
        // A zero or negative count hides the row even while visible is true.
        return visible && count > 0 ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onBindViewHolder(CCommentAmountViewHolder holder, int position) {
        // count is widened to long for the holder, which shows it in parentheses.
        holder.bindCount(count);
    }

    @NonNull
    @Override
    public CCommentAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_component_comment_amount, parent,false);
        return new CCommentAmountViewHolder(view);
    }
}
