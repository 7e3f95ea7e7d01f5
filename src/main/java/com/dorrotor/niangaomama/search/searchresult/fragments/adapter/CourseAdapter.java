/*
 * Shows a list of course items as one single-column section of a vlayout DelegateAdapter. The
 * caller hands in the list through setListData. Each bind passes the item and its position to
 * CourseViewHolder and tells the holder whether this is the last row, so that row's bottom line
 * can be handled differently. Until a list is set, the section reports zero items.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.CourseViewHolder;

import java.util.List;

public class CourseAdapter extends DelegateAdapter.Adapter<CourseViewHolder> {

    /**
     * Held by reference, as given to setListData, and null until then.
     */
    private List<CourseItemBean> contents;

    private Context context;

    public CourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item_course, parent, false);
        return new CourseViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseItemBean itemBean = contents.get(position);
        holder.bindItemData(itemBean, position);
        holder.setLineBottomHideOrVisible(contents != null && position == contents.size() - 1);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }


    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setListData(List<CourseItemBean> contents) {
        // Only swaps the reference and sends no notify call, so the caller has to refresh the
        // adapter afterwards for rows to redraw.
        this.contents = contents;
    }
}
