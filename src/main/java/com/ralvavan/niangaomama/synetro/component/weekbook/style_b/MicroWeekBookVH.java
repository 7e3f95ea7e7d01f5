/*
 * Holds the weekly-book row's more button, pile layout and guide container. They are looked up
 * once from the inflated layout, so each adapter bind fills them without repeated lookups.
 */
package com.ralvavan.niangaomama.synetro.component.weekbook.style_b;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.weekbook.style_b.pile_layout.PileLayout6;
import com.ralvavan.niangaomama.widget.MicroGuideView;

public class MicroWeekBookVH extends RecyclerView.ViewHolder {

    public View moreButton;
    public PileLayout6 pileLayout;
    public MicroGuideView guideContainer;

    public MicroWeekBookVH(View itemView) {
        super(itemView);
        moreButton = itemView.findViewById(R.id.iv_more);
        pileLayout = itemView.findViewById(R.id.pileLayout);
        guideContainer = itemView.findViewById(R.id.guide_container);
    }

}
