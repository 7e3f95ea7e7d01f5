/*
 * Displays related courses in a horizontal RecyclerView inside a LinearLayout. The inner list and
 * its adapter are set up in onFinishInflate, so the view works only when inflated from XML that
 * contains that RecyclerView id. Callers hand in a list reference with setRelativeCourseList and
 * then call refreshAdapter to redraw. The inner adapter reads that field directly, so the caller
 * and the view share the list. Item clicks go to the OnCourseClickListener, if one is set, with
 * the bound position and course id.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

import media.glide.ImageLoader;

public class CourseRelativeView extends LinearLayout {
    public final Context hostContext;
    public final LayoutInflater inflater;

    /**
     * Read directly by the inner adapter on every count and bind, so it must be non-null before
     * the inner list lays out.
     */
    public List<CourseRelativeItemBean> courseList;

    /**
     * Null until onFinishInflate runs, and refreshAdapter depends on it.
     */
    public RelativeCourseAdapter adapter;

    /**
     * Read at click time rather than bind time, so a listener set later still receives clicks on
     * rows already bound.
     */
    public OnCourseClickListener clickListener;

    public CourseRelativeView(Context context) {
        this(context, null);
    }

    public CourseRelativeView(Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor with a defStyleAttr of -1.
        this(context, attrs, -1);
    }

    public CourseRelativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.hostContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter() {
        // Redraws every item from the current courseList. Call it after setRelativeCourseList,
        // because that setter does not notify.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        RecyclerView recyclerView = findViewById(R.id.learn_course_relative_container);
        // Uses a horizontal, non-reversed layout, so courses scroll sideways in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RelativeCourseAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setClickListener(OnCourseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRelativeCourseList(List<CourseRelativeItemBean> courseList) {
        this.courseList = courseList;
    }

    public class RelativeCourseAdapter extends RecyclerView.Adapter<RelativeCourseAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            // An empty list yields no items. A list must already be set, because there is no null
            // check here.
            return courseList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            final CourseRelativeItemBean itemData = courseList.get(position);
            if (null == itemData) {
                // A null entry clears this holder's click handler and content, then returns early.
                viewHolder.rootView.setOnClickListener(null);
                viewHolder.coverImage.setImageDrawable(null);
                viewHolder.nameText.setText("");
                viewHolder.videoTag.setVisibility(INVISIBLE);
                return;
            }

            viewHolder.rootView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (null == clickListener) {
                        return;
                    }
                    // Reports the position captured at bind time, together with the course id of
                    // the entry bound to this holder.
                    clickListener.onItemClick(position, itemData.getCourseId());
                }
            });

            ImageLoader.with(hostContext).load(itemData.getCoursePreviewImgPath())
                    .into(viewHolder.coverImage);
            // The name goes through TextViewUtils.nullToEmpty before it is shown.
            viewHolder.nameText.setText(TextViewUtils.nullToEmpty(itemData.getCourseName()));
            // INVISIBLE rather than GONE keeps the tag's space in the item layout whether or not
            // the course has video.
            viewHolder.videoTag.setVisibility(itemData.isContainVideo() ? VISIBLE : INVISIBLE);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = inflater.inflate(R.layout.learn_course_learn_relative_item, viewGroup, false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView nameText;
            public ImageView coverImage;
            public ImageView videoTag;

            public ViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                this.nameText = itemView.findViewById(R.id.learn_course_learn_relative_item_name);
                this.coverImage = rootView.findViewById(R.id.learn_course_learn_relative_item_cover);
                this.videoTag = rootView.findViewById(R.id.iv_video_cover);
            }
        }
    }

    public interface OnCourseClickListener {
        /**
         * 回调点击事件
         *
         * @param position 点击项目位置
         * @param courseId 点击项目对应的课程Id
         */
        void onItemClick(int position, long courseId);
    }
}
