package com.dorrotor.base_lib.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * vlayout 子适配器的基类。
 */
public abstract class BaseDelegateAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {
}
