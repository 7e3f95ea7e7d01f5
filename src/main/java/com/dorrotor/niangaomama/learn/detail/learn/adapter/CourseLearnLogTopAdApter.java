/*
 * Supplies one header row that shows a sign-log count string in a vlayout DelegateAdapter list, or
 * no rows while hidden. The text is stored on the adapter and copied into the holder's TextView on
 * each bind.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * 签到日志头部计数视图适配器
 */
@SuppressLint("NotifyDataSetChanged")
public class CourseLearnLogTopAdApter extends DelegateAdapter.Adapter<CourseLearnLogTopAdViewHolder> {
    public final Context context;
    public boolean visible = true;
    /**
     * Shown as-is on bind, and stays "0" until setCountText is called.
     */
    public String countText = "0";

    public CourseLearnLogTopAdApter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Unlike the empty-state adapter, the count has no effect on whether the row appears.
        return visible ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CourseLearnLogTopAdViewHolder viewHolder, int position) {
        TextView countView = viewHolder.getCountView();
        countView.setText(countText);
    }

    @NonNull
    @Override
    public CourseLearnLogTopAdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.learn_course_sign_logs_top, viewGroup, false);
        return new CourseLearnLogTopAdViewHolder(rootView);
    }

    /**
     * 设置头部视是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;

        notifyDataSetChanged();
    }

    /**
     * 可见时，头部视图计数文案
     */
    public void setCountText(String countText) {
        // Only stores the text. It reaches the screen on the next bind, for example after
        // setVisible triggers a full refresh.
        this.countText = countText;
    }
}
