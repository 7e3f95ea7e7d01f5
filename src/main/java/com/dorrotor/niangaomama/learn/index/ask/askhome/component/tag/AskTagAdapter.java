/*
 * Supplies a vlayout DelegateAdapter section that lays out a list of tag beans in a two-column
 * grid. It inflates one item layout per entry and hands each non-null bean to AskTagViewHolder.
 * The layout helper is created lazily and reused, so its dp margins are converted with the
 * constructor's context only once.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class AskTagAdapter extends DelegateAdapter.Adapter<AskTagViewHolder> {

    public GridLayoutHelper layoutHelper;
    public final Context context;
    public final List<AskListBean.TagBean> tags;

    public AskTagAdapter(Context context, List<AskListBean.TagBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never reached and its tags.get
        // calls never see a null list.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is cached, so repeated calls return the same instance and the same margins.
        if (layoutHelper == null) {
            layoutHelper = new GridLayoutHelper(2); // 两列布局
            // Margins are given in the order left, top, right, bottom and converted from dp to
            // pixels; for example, 16dp at density 2.0 becomes 32px.
            layoutHelper.setMargin(ScreenUtils.intDpToPxWithContext(context, 16), ScreenUtils.intDpToPxWithContext(context, 4)
                    , ScreenUtils.intDpToPxWithContext(context, 5), 0);
            // With auto-expand off, each cell keeps a single column's width even when the last row
            // is not full.
            layoutHelper.setAutoExpand(false);
        }
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull AskTagViewHolder holder, int position) {
        // Null entries are not bound, and their holder is hidden so it shows nothing from a previous item.
        if (tags.get(position) != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bind(tags.get(position));
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public AskTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AskTagViewHolder(inflater.inflate(R.layout.learn_component_ask_tag_item, parent, false));
    }
}
