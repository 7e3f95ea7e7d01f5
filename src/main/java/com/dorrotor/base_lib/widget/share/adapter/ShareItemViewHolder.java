/*
 * Holds the icon and label views of one share grid cell, found once by id, and fills them from a
 * StringIntPair whose int is a drawable resource and whose text is the label. It also declares the
 * callback ShareDelegateAdapter uses to report the tapped channel key.
 */
package com.dorrotor.base_lib.widget.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringIntPair;

import com.ralvavan.niangaomama.R;

public class ShareItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView desc;

    public ShareItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_dialog_share_icon);
        desc = itemView.findViewById(R.id.tv_dialog_share_desc);
    }

    public void bind(StringIntPair item)
    {
        // A null pair returns early, so a recycled holder keeps what it showed before.
        if (item == null)
        {
            return;
        }

        //根据分享渠道【朋友圈,微信】设置对应的图片
        icon.setImageResource(item.getValue());
        //根据分享渠道【朋友圈,微信】设置对应的描述
        desc.setText(item.getText());
    }

    public interface ShareClickListener {
        void onShareItemClick(String shareType);
    }
}
