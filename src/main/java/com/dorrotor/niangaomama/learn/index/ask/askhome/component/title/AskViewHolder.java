/*
 * Holds the title TextView of the single title row, which is looked up once in the constructor and
 * set by bindTitle on each bind; a null title shows as empty text.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.title;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class AskViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public AskViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public void bindTitle(String title) {
        titleView.setText(title);
    }


    public final void initViews() {
        titleView = itemView.findViewById(R.id.ask_item_title);
    }
}
