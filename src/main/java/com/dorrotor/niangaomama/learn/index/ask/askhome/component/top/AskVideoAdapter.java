/*
 * Supplies the top vlayout section as a linear list of tag beans, where only the first entry can
 * appear as a video row. getItemViewType selects type 1 (AskVideoViewHolder) or type 0
 * (AskTagMatchViewHolder), onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the holder's class.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.top;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class AskVideoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AskListBean.TagBean> tags;

    public AskVideoAdapter(Context context, List<AskListBean.TagBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean is fetched for every position, but only position 0's bean is dereferenced
        // because of the short-circuit; a null there throws, while nulls elsewhere get type 0.
        AskListBean.TagBean tagBean = tags.get(position);
        int viewType = 0;
        // Example: entries [A with a content id, B, C] give types 1, 0, 0; if A's content id is
        // empty, all three are 0, and a content id on B never makes B a video.
        if (position == 0 && !TextUtils.isEmpty(tagBean.getContentId())) {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's class rather than the view type, so each holder type receives
        // the bean at its own position.
        if (holder instanceof AskVideoViewHolder){
            ((AskVideoViewHolder) holder).bind(tags.get(position));
        }else if (holder instanceof AskTagMatchViewHolder){
            ((AskTagMatchViewHolder) holder).bind(tags.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 falls through to the tag row layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.learn_component_ask_top_video_item, parent, false);
            return new AskVideoViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.learn_component_ask_top_tag_item, parent, false);
            return new AskTagMatchViewHolder(view);
        }
    }
}
