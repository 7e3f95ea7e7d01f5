/*
 * Shows the question-detail header as one row in a vlayout list and passes the stored detail to
 * the holder on each bind.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.ralvavan.niangaomama.R;

public class AskDetailHeadAdapter extends DelegateAdapter.Adapter<AskDetailHeadVH> {
    public Context context;

    public QueryAskDetailBean detail;

    public AskDetailHeadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setDetail supplies a non-null detail, so nothing is bound
        // while the data is missing.
        return detail == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull AskDetailHeadVH holder, int position) {
        holder.bind(detail);
    }

    /**
     * Only stores the value; the caller must refresh the adapter for the row to appear or update.
     */
    public void setDetail(QueryAskDetailBean detail) {
        this.detail = detail;
    }

    @NonNull
    @Override
    public AskDetailHeadVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_ask_detail_head, null);
        return new AskDetailHeadVH(view);
    }
}
