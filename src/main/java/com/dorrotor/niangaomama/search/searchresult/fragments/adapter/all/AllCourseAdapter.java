/*
 * Builds the course section of the combined search results as a vlayout linear block that shows at
 * most one row. The list, its section index and the context are fixed at construction. Binding
 * passes the item, the index and the row position to AllCourseViewHolder.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter.all;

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
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllCourseViewHolder;

import java.util.List;

public class AllCourseAdapter extends DelegateAdapter.Adapter<AllCourseViewHolder> {

    private List<CourseItemBean> contents;

    private Context context;
    /**
     * Section index passed to the holder on every bind, together with the row position.
     */
    private int index;

    public AllCourseAdapter(Context context, List<CourseItemBean> contents, int index) {
        this.context = context;
        this.contents = contents;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public AllCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_course, parent, false);
        return new AllCourseViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull AllCourseViewHolder holder, int position) {
        // Position can only be 0 here, since the count never exceeds one.
        CourseItemBean itemBean = contents.get(position);
        holder.bindItemData(itemBean, index, position);
    }

    @Override
    public int getItemCount() {
        // Only the first course is shown: one row when the list has items and none when it is null
        // or empty, e.g. a list of 5 gives 1.
        return contents == null || contents.size() == 0 ? 0 : 1;
    }


    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }


}
