/*
 * Feeds a list of SignLogBean entries into a vlayout DelegateAdapter section as vertically stacked
 * rows, each drawn by a CSignLogsItemVH that gets this adapter's two callbacks. The visible flag
 * can hide the whole section without dropping the stored list.
 */
package com.dorrotor.niangaomama.learn.index.record.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.learn.progress.LearnProgressListener;
import common.callback.StringListCallback;

public class CSignLogsItemAdapter extends DelegateAdapter.Adapter<CSignLogsItemVH> {
    public final Context context;
    public final LearnProgressListener callback;
    public final StringListCallback picCallback;
    public ArrayList<SignLogBean> signLogs;
    public boolean visible = true;
    public boolean highlighted;

    public CSignLogsItemAdapter(Context context, LearnProgressListener callback, StringListCallback picCallback) {
        this(context, false, callback, picCallback);
    }

    /**
     * The highlighted flag only changes how newly created rows look, so it has to be set before
     * any row is created.
     */
    public CSignLogsItemAdapter(Context context, boolean highlighted, LearnProgressListener callback, StringListCallback picCallback) {
        this.context = context;
        this.callback = callback;
        this.picCallback = picCallback;
        if (highlighted) {
            this.highlighted = true;
        }
    }

    @Override
    public int getItemCount() {
        // A hidden section or a list that was never set reports zero rows, so onBindViewHolder is
        // never asked to read from a null list.
        if (visible && signLogs != null) {
            return signLogs.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(CSignLogsItemVH holder, int position) {
        holder.bind(signLogs.get(position));
    }

    @NonNull
    @Override
    public CSignLogsItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.learn_component_learn_sign_log_item, parent, false);
        // Each row is given a white background as it is created; rows already created keep their
        // look.
        if (highlighted) {
            item.setBackgroundResource(R.color.base_FFFFFF);
        }
        return new CSignLogsItemVH(item, callback, picCallback);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public ArrayList<SignLogBean> getSignLogs() {
        return signLogs;
    }

    /**
     * Storing the list does not notify the adapter, so the caller must trigger a refresh for the
     * new rows to show.
     */
    public void setSignLogs(ArrayList<SignLogBean> signLogs) {
        this.signLogs = signLogs;
    }

    /**
     * The list is kept while hidden, so calling setVisible(true) shows the same rows again.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }
}
