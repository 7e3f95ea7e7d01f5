/*
 * Presents one video component as a single list row. The adapter inflates the video layout and
 * hands the component data to the holder. It passes itself to the holder, which uses it to report
 * display and exposure events back.
 */
package com.ralvavan.niangaomama.synetro.component.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.MicroVideoBean;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

public class MicroVideoAdapter extends BaseMicroAdapter<MicroVideoBean, MicroVideoVH> {

    public MicroVideoAdapter(Context context, MicroVideoBean componentData) {
        super(context, componentData);
    }

    @Override
    public void onBindViewHolder(MicroVideoVH holder, int position) {
        holder.bind(componentData);
    }

    @Override
    public @NonNull MicroVideoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_video, parent, false);
        return new MicroVideoVH(itemView, this);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so onBindViewHolder ignores the position.
        return 1;
    }
}
