/*
 * Wraps another RecyclerView adapter, placing registered header views before its items and footer
 * views after them. Positions fall into three ranges: headers from 0, then the inner items, then
 * footers. Inner positions are shifted by the header count before being passed on. Header and
 * footer view types are their keys in the sparse arrays, starting at 100000, so onCreateViewHolder
 * tells them apart from inner types by lookup.
 */
package com.dorrotor.base_lib.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.recycleview.base.ViewHolder;

/**
 * desc   : RecyclerView 包裹 Header, Footer
 */
public class HeaderAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecyclerView.Adapter innerAdapter;

    /**
     * Keyed by view type, where the n-th header gets 100000+n. Key order therefore follows
     * insertion order, and keyAt(position) maps a position back to its type.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    public final boolean isFooterPosition(int position) {
        // 与 getItemCount() 对应
        int lastPosition = getHeadersCount() + getInnerItemCount();
        return position >= lastPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // With two headers, position 1 returns keyAt(1), which is 100001.
            return headerViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 7 is footer index 0.
            int footerPosition = position - getHeadersCount() - getInnerItemCount();
            return footerViews.keyAt(footerPosition);
        }

        // getItemCount() 中的 innerAdapter.getItemCount() 整体偏移
        // 计算 innerAdapter 中的 position
        int innerItemPosition = position - getHeadersCount();
        return innerAdapter.getItemViewType(innerItemPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 若 header / footer，其内容已经在 OnCreateViewHolder 中处理
        // 因此 onBindViewHolder 无需处理，直接返回
        if (isHeaderPosition(position)) {
            return;
        }

        if (isFooterPosition(position)) {
            return;
        }

        // 如果不是 header / footer；则创建的 item 类型肯定在 inner adapter 中
        int innerItemPosition = position - getHeadersCount();
        // The inner holder gets the shifted position. With 2 headers, wrapper position 4 binds
        // inner item 2.
        innerAdapter.onBindViewHolder(holder, innerItemPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored View directly. Any other type falls through to
        // the inner adapter.
        if (headerViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), headerViews.get(viewType));
        }
        if (footerViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        // itemType 取值范围一般为 0 -> 几十
        // header/footer 的 itemType 此时为 100000、100001，避免与 innerAdapter 的 itemType 出现冲突
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // 加上 Header, Footer
        return getHeadersCount() + getFootersCount() + getInnerItemCount();
    }

    public final int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    /**
     * Each key is 100000 plus the current size. Headers are only added here, so keys stay unique
     * and contiguous. The method does not notify the RecyclerView, so add headers before attaching
     * the adapter or call a notify method afterwards.
     */
    public void addHeaderView(View view) {
        headerViews.put(headerViews.size() + 100000, view);
    }

}
