/*
 * Finds the home header row's views once, at construction, by their ids in the library's
 * resources. It keeps them in public fields so binding code needs no further lookups.
 */
package com.ralvavan.niangaomama.synetro.component.newhomeheader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.MessageView;
import com.ralvavan.niangaomama.library.R;

/**
 * Views of the home header row: greeting, baby tip with its arrow, search box and message button.
 */
public class MicroHomeHeaderHolder extends RecyclerView.ViewHolder {

    public TextView tvParentName;
    public TextView tvBottomTip;
    public View arrowRight;
    public View searchLay;
    public MessageView messageView;

    public MicroHomeHeaderHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, so any of these fields
        // can be null.
        tvParentName = itemView.findViewById(R.id.tv_parent_name);
        tvBottomTip = itemView.findViewById(R.id.tv_bottom_tip);
        arrowRight = itemView.findViewById(R.id.arrow_right);
        searchLay = itemView.findViewById(R.id.search_lay);
        messageView = itemView.findViewById(R.id.message_view);
    }
}
