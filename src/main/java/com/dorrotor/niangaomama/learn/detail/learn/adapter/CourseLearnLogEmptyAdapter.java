/*
 * Supplies a single empty-state row to a vlayout DelegateAdapter list. The row is shown only while
 * it is enabled and the stored sign-log count is zero or less, and its view holder fills it with a
 * fixed notice string.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

@SuppressLint("NotifyDataSetChanged")
public class CourseLearnLogEmptyAdapter extends DelegateAdapter.Adapter<CourseLearnLogEmptyViewHolder> {
    /**
     * Used only to get a LayoutInflater when the row view is created.
     */
    public final Context context;
    public int signLogCount = 0;
    public boolean emptyVisible = true;

    public CourseLearnLogEmptyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returns 1 only when both conditions hold. For example, emptyVisible true with
        // signLogCount 3 gives 0, while a count of 0 or a negative count gives 1.
        return emptyVisible && signLogCount <= 0 ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CourseLearnLogEmptyViewHolder viewHolder, int position) {
        viewHolder.bindNoticeText(R.string.learn_course_empty_sign_log_notice);
    }

    @NonNull
    @Override
    public CourseLearnLogEmptyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.learn_course_learn_no_sign_log, viewGroup, false);
        return new CourseLearnLogEmptyViewHolder(rootView);
    }

    /**
     * 将签到日志数量设置为属性
     */
    public void setSignLogCount(int signLogCount) {
        // There is no notify here, so a new count changes getItemCount only after the next
        // refresh, such as a call to setEmptyVisible.
        this.signLogCount = signLogCount;
    }

    /**
     * 设置是否可见【不改变是否有日志属性】
     */
    public void setEmptyVisible(boolean visible) {
        this.emptyVisible = visible;
        notifyDataSetChanged();
    }

}
