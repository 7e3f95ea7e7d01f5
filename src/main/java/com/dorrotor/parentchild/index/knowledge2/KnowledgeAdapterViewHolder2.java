/*
 * Binds one CourseItem to a knowledge row. A group header is shown for the first item of a
 * classification. Title, subtitle and cover go to KnowledgeNodeItemView, along with either a free
 * or a paid price block. The row's click logs a position-based tracking event and opens the course
 * through RouterPostcards.
 */
package com.dorrotor.parentchild.index.knowledge2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.course.classroom.CourseItem;

import app.exposure2.Tracker;

public class KnowledgeAdapterViewHolder2 extends RecyclerView.ViewHolder {
    public View headerView;
    public TextView headerTitleView;
    public KnowledgeNodeItemView nodeItemView;

    public CourseItem item;

    public KnowledgeAdapterViewHolder2(View itemView) {
        super(itemView);
        headerView = itemView.findViewById(R.id.parentchild_component_knowledge_item_header);
        headerTitleView = itemView.findViewById(R.id.parentchild_component_knowledge_header_title);
        nodeItemView = itemView.findViewById(R.id.knowledge_node_item);
    }

    public void bind(CourseItem item, int position) {
        // Only items flagged isFirst show the classification header, which groups consecutive rows
        // under one title.
        headerView.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        headerTitleView.setText(TextViewUtils.nullToEmpty(item.getClassifyName()));

        // Stored in a field so the click listener reads the item bound most recently, not the one
        // captured when the listener was created.
        this.item = item;

        nodeItemView.setIconPath(item.getCourseCover());
        nodeItemView.setTitle(item.getCourseTitle());
        nodeItemView.setDesc(item.getCourseSubTitle());

        long amount = item.getAmount();
        // A non-positive amount falls back to the original price. For example, amount 0 with
        // originalPrice 1990 shows the formatted 1990.
        if (amount <= 0) {
            amount = item.getOriginalPrice();
        }

        // Exactly one of the two price containers is visible. The computed amount is shown only in
        // the paid branch.
        if (item.isFree()) {
            nodeItemView.setFreeContainerVisible(true);
            nodeItemView.setUnfreeContainerVisible(false);
            nodeItemView.setFreeSubscribe(item.getSubscribersStr());
        } else {
            nodeItemView.setFreeContainerVisible(false);
            nodeItemView.setUnfreeContainerVisible(true);
            nodeItemView.setUnFreePrice(AmountFormatter.formatAmountWithCommas(amount));
            nodeItemView.setUnFreeSubscribe(item.getSubscribersStr());
        }

        // A new listener replaces the old one on every bind, so recycled rows never keep a stale
        // handler.
        nodeItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Even when there is no item, the click is still reported to the auto-tracker
                // before returning.
                if (KnowledgeAdapterViewHolder2.this.item == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The index is one-based: position 0 gives "坑位1", so position is the adapter
                // position passed to bind.
                Tracker.PageTracker.trackElementClickByIndex("亲子课堂-" + KnowledgeAdapterViewHolder2.this.item.getClassifyName() + "-坑位" + (position + 1), 1);
                RouterPostcards.navigateKnowledgeByTypeDefault(
                        KnowledgeAdapterViewHolder2.this.item.getCourseType(),
                        KnowledgeAdapterViewHolder2.this.item.getSourceType(),
                        KnowledgeAdapterViewHolder2.this.item.getCourseId(),
                        ""
                ).navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
