package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.niangaomama.learn.detail.learn.adapter.widget.CourseRelativeView;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * 相关课程推荐适配器
 */
@SuppressLint("NotifyDataSetChanged")
public class CourseLearnRelativeAdapter extends DelegateAdapter.Adapter<CourseLearnRelativeViewHolder> {
    /**
     * Exposes the whole recommendation strip as a single row; the horizontal list inside it holds
     * the individual courses.
     */
    public final LayoutInflater inflater;

    public boolean visible = true;

    public List<CourseRelativeItemBean> courseList;

    public OnRelativeItemClickListener clickListener = null;

    public CourseLearnRelativeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One row when visible and the list holds at least one course, otherwise none. Three
        // courses still give 1 row.
        if (visible && CollectionUtils.sizeOf(courseList) >= 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CourseLearnRelativeViewHolder viewHolder, int position) {
        CourseRelativeView relativeView = viewHolder.getRelativeView();
        // Hands the current list reference to the view and redraws it, so a list passed to
        // setCourseList after creation appears once the row is rebound.
        relativeView.setRelativeCourseList(courseList);
        relativeView.refreshAdapter();
    }

    @NonNull
    @Override
    public CourseLearnRelativeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CourseRelativeView relativeView = (CourseRelativeView) inflater.inflate(R.layout.learn_course_relative, viewGroup, false);
        // The list reference is handed over when the view is created. A later setCourseList
        // reaches an existing view when the row is rebound.
        relativeView.setRelativeCourseList(courseList);

        // The listener is installed only if one is set before the view is created. Setting one
        // afterwards does not attach it to existing views.
        if (clickListener != null) {
            // Reads clickListener at click time, so replacing the listener takes effect on the
            // next click.
            relativeView.setClickListener((position, courseId) -> CourseLearnRelativeAdapter.this.dispatchItemClick(position, courseId));
        }

        return new CourseLearnRelativeViewHolder(relativeView);
    }

    /**
     * 相关课程分发点击事件
     */
    private void dispatchItemClick(int position, long courseId) {
        // clickListener is non-null here, since the forwarding lambda is only installed when it
        // was set.
        clickListener.onItemClick(position, courseId);
    }

    /**
     * 设置相关课程列表数据
     *
     * @param courseList 相关课程列表数据
     */
    public void setCourseList(List<CourseRelativeItemBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * 设置相关课程是否可见
     *
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;

        notifyDataSetChanged();
    }

    /**
     * 设置相关课程项目点击事件
     *
     * @param clickListener 相关课程项目点击事件
     */
    public void setOnItemClickListener(OnRelativeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnRelativeItemClickListener {
        /**
         * 触发条件
         * <p>点击当前 item 时</p>
         *
         * @param position 点击的 item 的 position
         * @param courseId 相关课程 Id
         */
        void onItemClick(int position, long courseId);
    }
}
