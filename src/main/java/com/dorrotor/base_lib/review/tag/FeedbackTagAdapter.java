/*
 * Feeds feedback tag cells to a vlayout DelegateAdapter as a two-column grid. setRateItems
 * rebuilds the list: one tag entry per rate item, then one custom entry, then a padding entry if
 * the count is odd. Each entry keeps its own selection, and getItems exposes the live list. Each
 * view holder created here forwards its clicks to the CustomClickListener, split into tag clicks
 * and custom-tag changes.
 */
package com.dorrotor.base_lib.review.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTagAdapter extends DelegateAdapter.Adapter<FeedbackTagViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<FeedbackTagItemBean> items = new ArrayList<>();
    public CustomClickListener customClickListener;

    public FeedbackTagAdapter(Context context) {
        // Keeps the application context instead of the one passed in, and builds the inflater from
        // it.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, with a 4dp gap converted to pixels.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setGap(ScreenUtils.intDpToPx(4));
        return layoutHelper;
    }

    public void setCustomClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public List<FeedbackTagItemBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackTagViewHolder holder, int position) {
        // Binding sets the content first, then the spacer side, which depends only on the
        // position.
        holder.bind(items.get(position));
        holder.updateMargin(position);
    }

    @NonNull
    @Override
    public FeedbackTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the layout's root view to be a FeedbackItemView; any other root throws
        // ClassCastException.
        FeedbackTagViewHolder tagViewHolder = new FeedbackTagViewHolder((FeedbackItemView) inflater.inflate(R.layout.base_activity_course_down_vote_tag, parent, false));
        tagViewHolder.setCustomItemClickListener(new FeedbackTagViewHolder.ItemClickListener() {
            @Override
            public void onItemSelectionChanged(boolean isCustomTag, boolean selected) {
                // With no listener set, a click still toggles the cell but is not reported.
                if (FeedbackTagAdapter.this.customClickListener != null) {
                    if (isCustomTag) {
                        FeedbackTagAdapter.this.customClickListener.onCustomTagChanged(selected);
                    } else {
                        FeedbackTagAdapter.this.customClickListener.onTagClicked();
                    }
                }
            }
        });
        return tagViewHolder;
    }

    public void setRateItems(List<GetRateInfoRes.RateItemListBean> rateItems) {
        items.clear();
        // A null or empty list yields only the custom entry plus one padding entry. With 2 rate
        // items: 2 tags + custom = 3, which is odd, so a padding entry makes 4. With 3 rate items:
        // 3 + 1 = 4, so no padding is added.
        if (rateItems != null && rateItems.size() >= 1) {
            for (GetRateInfoRes.RateItemListBean bean : rateItems) {
                FeedbackTagItemBean tagItemBean = new FeedbackTagItemBean(FeedbackTagItemBean.TYPE_TAG, bean);
                items.add(tagItemBean);
            }
        }

        FeedbackTagItemBean customTag = new FeedbackTagItemBean(FeedbackTagItemBean.TYPE_CUSTOM, null);
        items.add(customTag);

        if (items.size() % 2 != 0) {
            FeedbackTagItemBean nullTag = new FeedbackTagItemBean(FeedbackTagItemBean.TYPE_NULL, null);
            items.add(nullTag);
        }
        // Every entry is a new bean with selection false, so earlier selections are dropped by the
        // full refresh.
        notifyDataSetChanged();
    }

    public interface CustomClickListener {
        void onTagClicked();
        void onCustomTagChanged(boolean selected);
    }
}
