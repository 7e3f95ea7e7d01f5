/*
 * Holds the views of the single goods-card row: the top cover image, the bottom background strip,
 * and the RecyclerView with its rounded parent.
 */
package com.ralvavan.niangaomama.synetro.component.goodscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;

/**
 * 微页面 - 商品卡（列表组件）
 */
public class MicroGoodsCardVH extends RecyclerView.ViewHolder {

    public LinearLayout llBg;
    public ImageView ivBgTop;
    public ImageView ivBgBottom;

    /**
     * The adapter casts its layout params to FrameLayout.LayoutParams, so it must sit directly
     * inside a FrameLayout.
     */
    public RCRelativeLayout rvParent;
    public RecyclerView rv;

    public MicroGoodsCardVH(View view) {
        super(view);
        llBg = view.findViewById(R.id.ll_bg);
        ivBgTop = view.findViewById(R.id.iv_bg_top);
        ivBgBottom = view.findViewById(R.id.iv_bg_bottom);

        rvParent = view.findViewById(R.id.rrl_rv_parent);
        rv = view.findViewById(R.id.rv);
    }
}
