/*
 * Feeds one vlayout DelegateAdapter section with a grid cell for each share channel key, four
 * cells per row with a 25dp vertical gap. Each key in shareItems is looked up in
 * ShareChannels.channels to get the pair that ShareItemViewHolder binds as icon and label. A tap
 * on a cell forwards that cell's key to the ShareClickListener given at construction.
 * setShareItems only stores the list reference and does not notify the adapter itself.
 */
package com.dorrotor.base_lib.widget.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.share.channel.ShareChannels;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class ShareDelegateAdapter extends DelegateAdapter.Adapter<ShareItemViewHolder> {
    public final ShareItemViewHolder.ShareClickListener clickListener;
    public final Context context;
    /**
     * Channel keys in display order, null until setShareItems is called.
     */
    public ArrayList<String> shareItems;

    public ShareDelegateAdapter(Context context, ShareItemViewHolder.ShareClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
    }

    /**
     * The null check lets the adapter be built without a listener, in which case taps do nothing.
     */
    private void dispatchItemClick(String shareType) {
        if (clickListener != null) {
            clickListener.onShareItemClick(shareType);
        }
    }

    public void setShareItems(ArrayList<String> shareItems) {
        this.shareItems = shareItems;
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(shareItems);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // setAutoExpand(false) keeps a short last row from stretching its cells to fill the four
        // columns; for example, six items leave two cells at normal width on the second row.
        final GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setVGap(DensityUtils.intDpToPxWithContext(context,25));
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder holder, int position) {
        // Guards binding when the list is null or empty.
        if (ListUtils.isCollectionEmpty(shareItems)) {
            return;
        }


        String shareType = shareItems.get(position);
        // A key missing from the channel map gives null here, and bind then leaves the recycled
        // views as they were.
        holder.bind(ShareChannels.channels.get(shareType));

        // The click is registered again on each bind, with the key captured for this position, so
        // a recycled holder reports its current key.
        RxHelper.viewClick(() -> dispatchItemClick(shareType), holder.itemView);
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_share_item, parent, false);
        return new ShareItemViewHolder(view);
    }
}
