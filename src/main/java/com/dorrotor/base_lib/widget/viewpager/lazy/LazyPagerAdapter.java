/*
 * A PagerAdapter base that keeps a position-keyed store of items and tracks the primary page,
 * leaving item creation to subclasses.
 */
package com.dorrotor.base_lib.widget.viewpager.lazy;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrotor.base_lib.utils.nlog.NLog;

/**
 * 懒加载PagerAdapter
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    public SparseArray<T> items = new SparseArray<>();

    public T currentItem;

    public abstract T createItem(ViewGroup container, int position);

    public abstract T createLazyItem(ViewGroup container, int position);

    public T getCurrentItem() {
        return currentItem;
    }

    /**
     * True only when items holds a non-null entry at this position; this class reads items but
     * never writes to it.
     */
    public boolean hasItem(int position){
        return items.get(position) != null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        NLog.info("LazyViewPager","setPrimaryItem");
        // Each setPrimaryItem call creates a new item and replaces currentItem, so getCurrentItem
        // returns the most recently created one.
        currentItem = createItem(container, position);
    }
}
