/*
 * Header adapter for the topic list: it renders one row with the total count and the current sort
 * label, and opens a sort popup when clicked. The presenter updates the count and the title
 * through the setters, and the popup is given the listener that receives sort choices.
 */
package com.dorrotor.niangaomama.parenting.theme.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.niangaomama.parenting.databinding.ParentingComponentTopicHeadItemBinding;
import com.dorrotor.niangaomama.parenting.theme.list.view.NormalViewViewHolder;

import java.util.Locale;

import app.base.listener.OnPositionChangeListener;
import app.base.listener.OnViewClickListener;
import app.sort.SortPopupWindow;

/**
 * 默认header，固定样式
 */
public class NormalViewAdapter extends DelegateAdapter.Adapter<NormalViewViewHolder> implements OnViewClickListener {

    public final Context context;
    /**
     * Total number of items; while it is 0 or less, bind leaves the count and sort views as the
     * layout defines them.
     */
    public int count;
    public String title;
    public final OnPositionChangeListener listener;
    /**
     * 1 and 2 pick between the two count formats used in bind; any other value sets no count text.
     */
    public final int type;
    /**
     * Created on the first click and reused afterwards.
     */
    public SortPopupWindow popup;

    public NormalViewAdapter(Context context, int count, OnPositionChangeListener listener, int type) {
        this.context = context;
        this.count = count;
        this.listener = listener;
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        if (popup == null) {
            popup = new SortPopupWindow(context, listener);
        }
        // The label is refreshed on every open so the popup reflects the latest sort.
        popup.setSortLabel(title);
        // Offsets of -30dp and -6dp shift the drop-down left and up from the anchor's bottom-left
        // corner.
        int left = ScreenUtils.intDpToPxWithContext(context, -30);
        int top = ScreenUtils.intDpToPxWithContext(context, -6);
        popup.showAsDropDown(v, left, top);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public NormalViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ParentingComponentTopicHeadItemBinding binding = ParentingComponentTopicHeadItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new NormalViewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewViewHolder holder, int position) {
        if (count > 0) {
            if (type == 1) {
                // For example, count 25 with type 1 shows "共25篇专题".
                holder.binding.totalNum.setText(String.format(Locale.CHINA, "共%d篇专题", count));
            } else if (type == 2) {
                holder.binding.totalNum.setText(String.format(Locale.CHINA, "共%d篇文章", count));
            }
            holder.binding.sortType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                holder.binding.sortTypeText.setText(title);
            } else {
                // When no title has been set yet, the layout's default label is read back, so the
                // popup still gets a label.
                title = holder.binding.sortTypeText.getText().toString();
            }
        }
        holder.bind(this);
    }

    @Override
    public int getItemCount() {
        //这里是header的个数
        return 1;
    }
}
