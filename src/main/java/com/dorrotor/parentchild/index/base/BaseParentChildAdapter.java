/*
 * Gives each vlayout section adapter a stored Context and, unless a subclass overrides it, a
 * linear layout helper so the section's items stack vertically.
 */
package com.dorrotor.parentchild.index.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * @desc:Adapter基类,提供上下文并设置默认的layoutHelper
 */

public abstract class BaseParentChildAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    /**
     * Kept for subclasses to inflate their item layouts, as BedTimeStoryAdapter does in
     * onCreateViewHolder.
     */
    public Context context;

    public BaseParentChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
