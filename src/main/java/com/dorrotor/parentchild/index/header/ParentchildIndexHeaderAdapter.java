/*
 * Supplies exactly one row holding a static header layout, so the index list can show a header
 * section. The row is inflated once and never bound to data.
 */
package com.dorrotor.parentchild.index.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.parentchild.index.base.BaseParentChildAdapter;
import com.ralvavan.niangaomama.R;

public class ParentchildIndexHeaderAdapter extends BaseParentChildAdapter<ParentchildIndexHeaderViewHolder> {


    @Override
    public @NonNull
    ParentchildIndexHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context field inherited from BaseParentChildAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_layout_header_item, parent, false);
        return new ParentchildIndexHeaderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the header row is always present whatever data the rest of the list
        // has.
        return 1;
    }

    /**
     * Left empty: the header shows only what the layout itself defines.
     */
    @Override
    public void onBindViewHolder(@NonNull ParentchildIndexHeaderViewHolder holder, int position) {

    }

    protected ParentchildIndexHeaderAdapter() {
        super(null);
    }

}
