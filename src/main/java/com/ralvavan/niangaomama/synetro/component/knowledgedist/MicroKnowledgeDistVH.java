/*
 * Holds the views of one distribution course row, looking each one up by id once, when the holder
 * is built. MicroKnowledgeListDistAdapter inflates the row layout, wraps it in this holder and
 * writes these public fields directly in onBindViewHolder.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgedist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroKnowledgeDistVH extends RecyclerView.ViewHolder {
    //课程封面
    public ImageView ivFrontCover;
    //课程标题
    public TextView tvName;
    //标签
    public TextView tvLabel;
    //订阅人数
    public TextView tvSubscribers;
    //价格
    public TextView tvPrice;
    //推广赚
    public LinearLayout llReckon;
    /**
     * Text inside llReckon; the adapter shows or hides llReckon as a whole and only writes the
     * text here.
     */
    public TextView tvReckon;

    public MicroKnowledgeDistVH(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ivFrontCover = itemView.findViewById(R.id.iv_frontcover);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSubscribers = itemView.findViewById(R.id.tv_subscribers);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvLabel = itemView.findViewById(R.id.tv_label);
        llReckon = itemView.findViewById(R.id.ll_reckon);
        tvReckon = itemView.findViewById(R.id.tv_reckon);
    }

}
