/*
 * Holds the title, exchange-button and card views of the recommendation block, looked up by id
 * once, when the holder is built. MicroKnowledgeRecommendAdapter sets the title and exchange views
 * directly and fills each card through MicroKnowledgeRecommendCardVH.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgerecommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroKnowledgeRecommendVH extends RecyclerView.ViewHolder {
    public ImageView ivTitle;
    public TextView tvTitle;
    public LinearLayout llExchange;
    public TextView tvExchange;
    public ImageView ivExchange;
    /**
     * Exactly three slots, matching the minimum list size the adapter requires before it shows the
     * block.
     */
    public LinearLayout[] card = new LinearLayout[3];

    public MicroKnowledgeRecommendVH(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ivTitle = itemView.findViewById(R.id.iv_title);
        tvTitle = itemView.findViewById(R.id.tv_title);
        llExchange = itemView.findViewById(R.id.ll_exchange);
        tvExchange = itemView.findViewById(R.id.tv_exchange);
        ivExchange = itemView.findViewById(R.id.iv_exchange);

        card[0] = itemView.findViewById(R.id.card_1);
        card[1] = itemView.findViewById(R.id.card_2);
        card[2] = itemView.findViewById(R.id.card_3);
    }

}
