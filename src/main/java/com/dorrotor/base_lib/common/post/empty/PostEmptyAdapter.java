/*
 * Supplies a vlayout DelegateAdapter with at most one row, an empty-state page. The caller creates
 * it with a type and toggles the row with setShowEmpty. For custom types the caller also fills
 * emptyText and emptyIconRes. onCreateViewHolder inflates the page, and onBindViewHolder picks its
 * text and icon from the type.
 */
package com.dorrotor.base_lib.common.post.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * @Description: 空页面
 */
public class PostEmptyAdapter extends DelegateAdapter.Adapter<PostEmptyViewHolder> {
    public final Context context;
    public boolean showEmpty;
    public int emptyType;
    public @DrawableRes
    int emptyIconRes;
    public String emptyText;

    public PostEmptyAdapter(Context context, int emptyType) {
        this.context = context;
        this.emptyType = emptyType;
    }

    @Override
    public int getItemCount() {
        // With zero rows the empty page takes no space in the combined list. When shown, the
        // single row is always bound at position 0.
        return showEmpty ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PostEmptyViewHolder holder, int position) {
        // Types 1, 2 and 3 each get a fixed description and the shared post-empty icon, and ignore
        // emptyText and emptyIconRes.
        if (emptyType == 1) {
            holder.setDesc("快说出你和宝宝的故事吧");
            holder.setIcon(ContextCompat.getDrawable(context, R.drawable.base_post_empty_icon));
        } else if (emptyType == 3) {
            holder.setDesc("麻麻还没有被加精的笔记~");
            holder.setIcon(ContextCompat.getDrawable(context, R.drawable.base_post_empty_icon));
        } else if (emptyType == 2) {
            holder.setDesc("麻麻还没有赞过其他文章哦~");
            holder.setIcon(ContextCompat.getDrawable(context, R.drawable.base_post_empty_icon));
        } else {
            // other types use the custom text and icon
            holder.setDesc(emptyText);
            // Any type outside 1 to 3 needs emptyIconRes set to a real drawable before binding.
            // emptyText may be null.
            holder.setIcon(ContextCompat.getDrawable(context, emptyIconRes));
        }
    }

    @NonNull
    @Override
    public PostEmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostEmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.base_common_post_empty_page, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Only stores the flag and does not notify the adapter, so the caller must refresh it before
     * the row appears or disappears.
     */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

}
