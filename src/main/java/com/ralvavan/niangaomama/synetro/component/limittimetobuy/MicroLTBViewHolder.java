/*
 * Holds the views of the flash-sale block that contains a nested goods RecyclerView, a countdown
 * and a tab indicator with its container. bindViews resolves them once from the constructor, and
 * any id missing from the layout leaves that field null.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.MicroLTBCountDownView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 限时购ViewHolder
 */
public class MicroLTBViewHolder extends RecyclerView.ViewHolder {

    //RecyclerView
    public RecyclerView recyclerView;
    public LinearLayout indicatorContainer;
    public MagicIndicator magicIndicator;
    public MicroLTBCountDownView countDownView;

    public MicroLTBViewHolder(View itemView) {
        super(itemView);

        bindViews();
    }

    /**
     * Public and final, so calling it again simply repeats the same lookups on the same itemView.
     */
    public final void bindViews() {
        recyclerView = itemView.findViewById(R.id.rv_base_micro_recyclerview);
        countDownView = itemView.findViewById(R.id.countdown);
        indicatorContainer = itemView.findViewById(R.id.ll_indicator_container);
        magicIndicator = itemView.findViewById(R.id.indicator);
    }
}
