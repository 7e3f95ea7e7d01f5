/*
 * Holds the album cell's views and sets up its inner list to scroll horizontally with snapping.
 * The constructor looks up the views by id and installs a horizontal LinearLayoutManager.
 * setRecyclerAdapter installs a given adapter and attaches a new MicroSnapHelper each time it is
 * called.
 */
package com.ralvavan.niangaomama.synetro.component.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.synetro.MicroSnapHelper;
import com.ralvavan.niangaomama.R;

public class MicroAlbumViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView rvList;
    public ImageView ivTitle;
    public ImageView ivBanner;
    public LinearLayout llContainer;
    private MicroSnapHelper snapHelper;

    public MicroAlbumViewHolder(View itemView) {
        super(itemView);
        initView();
        initData();
    }

    private void initView() {
        rvList = itemView.findViewById(R.id.iv_base_micro_album_recyclerview);
        ivTitle = itemView.findViewById(R.id.iv_base_micro_album_title_img);
        ivBanner = itemView.findViewById(R.id.iv_base_micro_album_banner);
        llContainer = itemView.findViewById(R.id.ll_base_micro_album_container);
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvList.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvList.setLayoutManager(linearLayoutManager);
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        rvList.setAdapter(adapter);

        // Detaches the previous helper and clears the fling listener, so that after a rebind only
        // the newly created helper is attached to rvList.
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        rvList.setOnFlingListener(null);
        snapHelper = new MicroSnapHelper();
        snapHelper.attachToRecyclerView(rvList);
    }
}
