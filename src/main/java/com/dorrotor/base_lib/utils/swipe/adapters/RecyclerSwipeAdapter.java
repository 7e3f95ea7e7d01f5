package com.dorrotor.base_lib.utils.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 行内含 SwipeLayout 的 RecyclerView 适配器基类。
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
