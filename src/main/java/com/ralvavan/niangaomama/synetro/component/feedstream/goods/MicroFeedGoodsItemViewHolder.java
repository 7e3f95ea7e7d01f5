/*
 * A view holder for one goods card. It resolves the card's image, name, price, line price and sold
 * count views once, so that binding can reuse them.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MicroFeedGoodsItemViewHolder extends RecyclerView.ViewHolder {
    public RCImageView goodsImage;

    public EmojiconTextView goodsName;

    public TextView price;
    public TextView linePrice;
    public TextView soldCount;

    /**
     * The ids must exist in the layout inflated by MicroFeedGoodsItemAdapter. If an id is missing,
     * findViewById returns null and the matching field stays null.
     */
    public MicroFeedGoodsItemViewHolder(@NonNull View itemView) {
        super(itemView);
        goodsImage = (RCImageView) itemView.findViewById(R.id.iv_goods);
        goodsName = itemView.findViewById(R.id.tv_goods_name);
        price = itemView.findViewById(R.id.tv_price);
        linePrice = itemView.findViewById(R.id.tv_line_price);
        soldCount = itemView.findViewById(R.id.tv_sold_count);
    }
}
