/*
 * Binds the entries of a scroll bar bean into the horizontal list, one item per list entry. Each
 * item loads its cover and sets its title. Its clicks and exposure go to the owning
 * MicroScrollBarAdapter with the item's position in this inner list.
 */
package com.ralvavan.niangaomama.synetro.component.scrollbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MicroScrollBarRecyclerAdapter extends BaseMicroRecyclerAdapter<MicroScrollBarItemViewHolder> {
    private Context context;
    private MicroScrollBarBean data;
    /**
     * The outer single-row adapter, which receives the click, click-record and exposure calls for
     * every item here.
     */
    public MicroScrollBarAdapter listAdapter;

    public MicroScrollBarRecyclerAdapter(Context context, MicroScrollBarBean data,MicroScrollBarAdapter listAdapter) {
        this.context = context;
        this.data = data;
        this.listAdapter = listAdapter;
    }

    @Override
    public MicroScrollBarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_scrollbar, parent, false);
        return new MicroScrollBarItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MicroScrollBarItemViewHolder holder, final int position) {
        final MicroImageBean bean = data.getList().get(position);
        if(bean.getImage() != null){
            // Skips the Glide load when the context is reported destroyed. The image address goes
            // through AliOssPhotoUtils.limitWidthSize, with 125 dp converted to pixels as the
            // width.
            if (!ActivityUtils.isDestroy(context)) {
                Glide.with(context)
                        .load(
                                AliOssPhotoUtils.limitWidthSize(bean.getImage(),
                                        ScreenUtils.dpToPx(125)))
                        .into(holder.ivCover);
            }
        }
        holder.tvTitle.setText(bean.getTitle());
        // The listener is replaced on every bind because holders are recycled. The position it
        // uses is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroNodeUtil.onMicroImageClick(listAdapter,bean);
                listAdapter.recordExViewClick(position,holder.itemView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Exposure is registered again on every bind, keyed by the item's position in the inner
        // list.
        listAdapter.initExposure(position,bean,holder.itemView);
    }

    @Override
    public int getItemCount() {
        return data.getList().size();
    }

}
