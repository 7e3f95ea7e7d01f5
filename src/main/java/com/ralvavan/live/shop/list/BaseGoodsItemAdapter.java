/*
 * Abstract base for single-goods sections in a vlayout list: each subclass lays out linearly,
 * keeps its list position and a readOnly flag, and stores its checked state on its own goods bean.
 */
package com.ralvavan.live.shop.list;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public abstract class BaseGoodsItemAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    /**
     * Zero-based index set by the caller; subclasses show it plus one.
     */
    public int position;

    /**
     * When true, subclasses skip listener callbacks.
     */
    public boolean readOnly = false;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public abstract boolean isChecked();

    public abstract void setChecked(boolean checked);
}
