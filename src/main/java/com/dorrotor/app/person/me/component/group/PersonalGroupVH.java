/*
 * Outer row holder whose only job is to expose the nested RecyclerView that PersonalGroupAdapter
 * sets up on each bind.
 */
package com.dorrotor.app.person.me.component.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class PersonalGroupVH extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public PersonalGroupVH(View view) {
        super(view);
        recyclerView = view.findViewById(R.id.recycler);
    }
}
