/*
 * Shows cook book categories in a four-column vlayout grid, one cell per CookBookBean.
 * setCookBooks installs the list and appends a trailing entry, and each holder receives the whole
 * list plus its position.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.res.dalverix.CookBookBean;
import com.ralvavan.fushi.databinding.FushiItemCookBookBinding;
import com.ralvavan.fushi.home.food.viewholder.CookBookHolder;

import java.util.List;

/**
 * 辅食-菜谱分类
 */
public class CookBookAdapter extends DelegateAdapter.Adapter<CookBookHolder> {

    public final Context context;

    public List<CookBookBean> cookBooks;

    public CookBookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Stays empty until setCookBooks is called.
        return cookBooks == null ? 0 : cookBooks.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four cells per row; for example, 7 categories plus the appended entry make 8 items,
        // which fill two rows.
        return new GridLayoutHelper(4);
    }

    @Override
    public void onBindViewHolder(CookBookHolder holder, int position) {
        holder.bindData(cookBooks, position);
    }

    @NonNull
    @Override
    public CookBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FushiItemCookBookBinding binding = FushiItemCookBookBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CookBookHolder(binding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCookBooks(List<CookBookBean> cookBookBeans) {
        this.cookBooks = cookBookBeans;
        // The entry is appended to the caller's own list, so that list also grows by one on each
        // call; a null argument throws here.
        cookBooks.add(new CookBookBean("全部食谱", true));
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

}
