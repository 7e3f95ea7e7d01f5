/*
 * Holds the description and icon views of the empty-state page, looked up once in the constructor,
 * and lets the adapter set both. A description is passed through TextViewUtils.nullToEmpty before
 * it reaches the TextView.
 */
package com.dorrotor.base_lib.common.post.empty;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class PostEmptyViewHolder extends RecyclerView.ViewHolder {
    public TextView descView;
    public ImageView iconView;

    public PostEmptyViewHolder(View itemView) {
        super(itemView);

        initViews();
    }

    public final void initViews() {
        descView = itemView.findViewById(R.id.tv_empty_desc);
        iconView = itemView.findViewById(R.id.iv_empty_icon);
    }

    public void setDesc(String desc) {
        descView.setText(TextViewUtils.nullToEmpty(desc));
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }
}
