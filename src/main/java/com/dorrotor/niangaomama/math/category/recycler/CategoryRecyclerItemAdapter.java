/*
 * Holds no state and does nothing; the constructor ignores its Context.
 */
package com.dorrotor.niangaomama.math.category.recycler;

import android.content.Context;

public class CategoryRecyclerItemAdapter {
    public CategoryRecyclerItemAdapter(Context context) {
    }
}
