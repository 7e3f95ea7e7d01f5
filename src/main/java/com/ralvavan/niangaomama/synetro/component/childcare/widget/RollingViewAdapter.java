package com.ralvavan.niangaomama.synetro.component.childcare.widget;

import android.content.Context;

import java.util.List;

import app.adapter2.ItemListAdapter;

/**
 * Item adapter of a RollingViewSwitcher: one view per item, rolled in turn.
 */
public abstract class RollingViewAdapter<T> extends ItemListAdapter<T> {

    public RollingViewAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    /**
     * The item shown at position, or null outside the list.
     */
    public T getRollingItemData(int position) {
        return getItem(position);
    }
}
