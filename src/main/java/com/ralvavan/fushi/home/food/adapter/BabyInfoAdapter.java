/*
 * Supplies at most one row showing the current baby's profile inside a vlayout DelegateAdapter
 * list. The row exists only while the app-wide baby info LiveData holds a baby and setUserInfo has
 * supplied a FuShiUserInfo. getItemCount re-reads that LiveData on every call and stores it in
 * babyInfo, which onBindViewHolder then uses. A single BabyInfoHolder is created and kept, so
 * setExpanded and refreshHolder act on that one instance.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.dalverix.FuShiUserInfo;
import com.ralvavan.fushi.home.food.viewholder.BabyInfoHolder;
import com.ralvavan.niangaomama.R;

/**
 * 辅食-宝宝信息
 */
public class BabyInfoAdapter extends DelegateAdapter.Adapter<BabyInfoHolder> {

    public final Context context;

    public BabyInfo babyInfo;
    public FuShiUserInfo userInfo;

    public BabyInfoHolder holder;
    public boolean expanded;

    public BabyInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // This field is refreshed on every count query, and onBindViewHolder reads it without
        // reloading, so binding sees whatever value the latest count query found.
        babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        // A baby id of -999 gives zero rows, the same as having no baby.
        if (babyInfo == null || -999 == babyInfo.getBabyId() || userInfo == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull BabyInfoHolder holder, int position) {
        // For a guest, the baby's own avatar, name and sex overwrite those in the shared userInfo
        // object before it is bound; an empty remote avatar falls back to the local avatar's
        // string form.
        if (babyInfo.isGuest()) {
            String babyAvatar = babyInfo.getBabyDp();
            if (TextUtils.isEmpty(babyAvatar)) {
                userInfo.setAvatar(babyInfo.getLocalBabyAvatar(holder.itemView.getContext()).toString());
            } else {
                userInfo.setAvatar(babyAvatar);
            }
            userInfo.setBabyName(babyInfo.getBabyName());
            userInfo.setSexId(babyInfo.getSexId());
        }
        holder.bindUserInfo(userInfo);
    }

    @NonNull
    @Override
    public BabyInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Once created, the holder is returned for every later request, so markPendingExpand is
        // applied only at first creation and setExpanded has no effect after that.
        if (null != holder) {
            return holder;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_food_babyinfo, parent, false);
        holder = new BabyInfoHolder(itemView, context);
        if (expanded) {
            holder.markPendingExpand(true);
        }
        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUserInfo(FuShiUserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void refreshHolder() {
        // Animates only when the row is present and a holder has already been created.
        if (getItemCount() == 0) {
            return;
        }
        if (null != holder) {
            holder.animateSlide(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

}
