/*
 * Holds the container that the distribution adapter hides or shows as a whole, and the image whose
 * drawable it swaps between the two banner variants.
 */
package com.ralvavan.niangaomama.synetro.component.distcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroDistCenterVH extends RecyclerView.ViewHolder {

    public ImageView ivDist;
    public RelativeLayout rlContainer;

    public MicroDistCenterVH(View itemView) {
        super(itemView);

        ivDist = itemView.findViewById(R.id.iv_dist);
        rlContainer = itemView.findViewById(R.id.rl_container);
    }

}
