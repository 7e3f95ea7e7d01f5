/*
 * Finds the four image views of the block by id once per holder. The adapter sizes, loads and
 * wires them on each bind.
 */
package com.ralvavan.niangaomama.synetro.component.oneaddthree;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.ralvavan.niangaomama.R;

public class MicroOneAddThreeViewHolder extends RecyclerView.ViewHolder {

    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    public ImageView photo4;

    private MicroImageBean microImageBean1;
    private MicroImageBean microImageBean2;
    private MicroImageBean microImageBean3;
    private MicroImageBean microImageBean4;

    public MicroOneAddThreeViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * photo1 to photo4 are found in this order and match list indices 0 to 3 in the adapter.
     */
    private void initView() {
        photo1 = itemView.findViewById(R.id.iv_base_micro_oneaddthree_photo1);
        photo2 = itemView.findViewById(R.id.iv_base_micro_oneaddthree_photo2);
        photo3 = itemView.findViewById(R.id.iv_base_micro_oneaddthree_photo3);
        photo4 = itemView.findViewById(R.id.iv_base_micro_oneaddthree_photo4);
    }

}
