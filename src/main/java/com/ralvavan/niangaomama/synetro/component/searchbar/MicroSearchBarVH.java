/*
 * Holds the search bar row and looks up its hint text view at creation; the adapter shown binds
 * only the row itself.
 */
package com.ralvavan.niangaomama.synetro.component.searchbar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroSearchBarVH extends RecyclerView.ViewHolder {

    public TextView hint;

    public MicroSearchBarVH(View itemView) {
        super(itemView);
        hint = itemView.findViewById(R.id.tvHint);
    }
}
