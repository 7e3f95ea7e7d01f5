/*
 * Holder for AI list items that adds the price-row views bindPriceViews works on. They are looked
 * up in initViews after the parent's views. A view whose id is missing from the inflated column
 * layout stays null, which is why some uses are null-checked.
 */
package com.ralvavan.niangaomama.synetro.component.action_ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionRecyclerViewHolderV2;

public class MicroActionListAdapterAIViewHolder extends MicroActionRecyclerViewHolderV2 {
    public TextView normalPriceView;
    public TextView priceView2;
    public TextView groupPriceLabel;
    public TextView priceLabel;
    /**
     * Root ConstraintLayout whose constraints bindPriceViews clones and rewrites for each bind.
     */
    public ConstraintLayout rootLayout;
    public ImageView priceIcon;
    public ImageView memberIcon;

    public MicroActionListAdapterAIViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        normalPriceView = itemView.findViewById(R.id.tv_normal_price);
        priceView2 = itemView.findViewById(R.id.tv_price);
        rootLayout = itemView.findViewById(R.id.root);
        priceIcon = itemView.findViewById(R.id.price_icon);
        memberIcon = itemView.findViewById(R.id.iv_member_icon);
        groupPriceLabel = itemView.findViewById(R.id.group_price_label);
        priceLabel = itemView.findViewById(R.id.price_label);
    }
}
