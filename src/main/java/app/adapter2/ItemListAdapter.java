/*
 * Holds a Context and a list of items for subclasses that build one view per position; getCount
 * and getItem both size the list through CollectionUtils.sizeOf.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * 功能描述: 列表适配器模版
 */

public abstract class ItemListAdapter<T> {
    public List<T> getItem;
    public Context context;

    public ItemListAdapter(Context context, List<T> objects) {
        this.context = context;
        this.getItem = objects;
    }

    public int getCount() {
        return CollectionUtils.sizeOf(getItem);
    }

    /**
     * Returns null instead of throwing when position is negative or not below the size, so index 3
     * of a 3-item list gives null.
     */
    public T getItem(int position) {
        if (position < 0 || position >= CollectionUtils.sizeOf(getItem)) {
            return null;
        }
        return getItem.get(position);
    }

    public abstract View getView(Context context, View convertView, int position);
}
