/*
 * Binds one FeedbackTagItemBean to a FeedbackItemView and handles clicks on it. A click toggles
 * the bean's selection, repaints the view, and reports the change to ItemClickListener, marked as
 * custom or not. updateMargin chooses which side's spacer to show from the cell's column.
 */
package com.dorrotor.base_lib.review.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedbackTagViewHolder extends RecyclerView.ViewHolder {


    public FeedbackItemView tagView;
    public FeedbackTagItemBean item;
    public ItemClickListener clickListener;


    public FeedbackTagViewHolder(FeedbackItemView itemView) {
        super(itemView);
        tagView = itemView;
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented

            public void onClick(View v) {
                // Padding cells ignore clicks entirely; only the analytics call below still runs.
                if (item.getType() != FeedbackTagItemBean.TYPE_NULL) {
                    item.setSelected(!item.isSelected());
                    tagView.setSelectState(item.getType(), item.isSelected());

                    if (item.getType() == FeedbackTagItemBean.TYPE_CUSTOM) {
                        if (FeedbackTagViewHolder.this.clickListener != null) {
                            FeedbackTagViewHolder.this.clickListener.onItemSelectionChanged(true, item.isSelected());
                        }
                    } else if (item.getType() == FeedbackTagItemBean.TYPE_TAG) {
                        if (FeedbackTagViewHolder.this.clickListener != null) {
                            FeedbackTagViewHolder.this.clickListener.onItemSelectionChanged(false, item.isSelected());
                        }
                    }
                }
                // Sends the click to Sensors Data autotrack for every click, including clicks on
                // padding cells.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    public void bind(FeedbackTagItemBean item) {
        this.item = item;
        // A type outside the three constants leaves the view unchanged.
        int type = item.getType();
        if (type == FeedbackTagItemBean.TYPE_NULL) {
            tagView.setTagName("");
            tagView.setSelectState(FeedbackTagItemBean.TYPE_NULL, false);
        } else if (type == FeedbackTagItemBean.TYPE_TAG) {
            // Tag entries always carry a rate item when built by setRateItems, so getItemBean is
            // non-null here.
            tagView.setTagName(item.getItemBean().getOptionName());
            tagView.setSelectState(FeedbackTagItemBean.TYPE_TAG, item.isSelected());
        } else if (type == FeedbackTagItemBean.TYPE_CUSTOM) {
            tagView.setTagName("我有话说...");
            tagView.setSelectState(FeedbackTagItemBean.TYPE_CUSTOM, item.isSelected());
        }
    }

    public void updateMargin(int position) {
        int rowNum = 2;

        // With two columns this is true for even positions. Position 0 gives 1 % 2 = 1, so the
        // left spacer shows; position 1 gives 2 % 2 = 0, so the right spacer shows.
        if ((position + 1) % rowNum == (rowNum - 1)) {
            tagView.setMarginSide(true);
        } else {
            tagView.setMarginSide(false);
        }
    }

    public void setCustomItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemSelectionChanged(boolean isCustomTag, boolean selected);
    }
}
