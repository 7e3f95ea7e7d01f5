/*
 * Holds references to the views of one course row, looked up by id once when the holder is built,
 * so binding code can set text and images directly.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroKnowledgeVH extends RecyclerView.ViewHolder {


    public TextView tvHeader;
    public ImageView ivFrontCover;
    public TextView tvName;
    public TextView tvSubtitle;
    public TextView tvLabel;
    public TextView tvSubscribers;
    public TextView tvPrice;

    public MicroKnowledgeVH(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Runs from the constructor, so every field is set before the first bind. An id that is absent
     * from the inflated layout leaves its field null.
     */
    public final void initViews() {
        tvHeader = itemView.findViewById(R.id.tv_header);
        ivFrontCover = itemView.findViewById(R.id.iv_frontcover);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        tvSubscribers = itemView.findViewById(R.id.tv_subscribers);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvLabel = itemView.findViewById(R.id.tv_label);
    }
}
