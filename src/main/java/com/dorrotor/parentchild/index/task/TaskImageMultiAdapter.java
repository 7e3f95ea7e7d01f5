/*
 * 任务练习步骤（图片）：列出一个任务的各个图片步骤，每行加载封面图，显示步骤说明和从 1 开始的序号。任务在构造时固定，条目数取自它的封面列表，任务为 null 时为 0。点击封面时，如已设置
 * TaskCallback listener，就把任务和行位置回调给它，并将点击记录到 Sensors Data 埋点。
 */
package com.dorrotor.parentchild.index.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.garrorex.ImageLoadUtils;
import app.parentchild.TaskCallback;

/**
 * 任务-练习步骤(图片)-Adapter
 */
public class TaskImageMultiAdapter
                extends RecyclerView.Adapter<TaskImageMultiAdapter.ImageViewHolder> {

    public Context                          context;
    public ParentChildTaskIndexBean.TaskBean task;
    public TaskCallback listener;

    public TaskImageMultiAdapter(Context context, ParentChildTaskIndexBean.TaskBean task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public int getItemCount() {
        return task != null ? ListUtils.sizeOf(task.getFrontCoverList()) : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder viewHolder, int position) {
        // Any exception while reading the step, such as a missing list or an index out of range,
        // is printed and treated like a null step.
        ParentChildTaskIndexBean.TaskBean.FrontCoverBean step = null;
        try {
            step = task.getFrontCoverList().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null step hides the row but keeps its slot in the count; a later valid bind sets it
        // visible again, which recycled holders need.
        if (step == null) {
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        }

        viewHolder.itemView.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImage(viewHolder.coverView, step.getFrontCover());
        viewHolder.stepView.setText(TextViewUtils.nullToEmpty(step.getDetail()));
        // The number is 1-based: position 0 shows 1 and position 2 shows 3.
        viewHolder.indexView.setText(String.valueOf(position + 1));

        // listener is read at click time, so a setListener call after binding still takes effect,
        // while position is the value captured at bind time.
        viewHolder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskSelected(task, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.parentchild_layout_task_item_image_multi, viewGroup, false);
        return new ImageViewHolder(itemView);
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView stepView;
        public TextView indexView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.iv_step);
            this.stepView = itemView.findViewById(R.id.tv_step);
            this.indexView = itemView.findViewById(R.id.tv_index);
        }
    }
}
