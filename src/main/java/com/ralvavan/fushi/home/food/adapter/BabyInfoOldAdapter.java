/*
 * Follows the same single-row baby profile logic as BabyInfoAdapter, but binds through
 * BabyInfoOldHolder with its own layout and keeps no holder or expand state. The row appears only
 * when the app-wide baby info LiveData holds a baby whose id is not -999 and setUserInfo has
 * supplied user info. getItemCount reloads babyInfo into the field that onBindViewHolder then
 * reads.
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
import com.ralvavan.fushi.home.food.viewholder.BabyInfoOldHolder;
import com.ralvavan.niangaomama.R;

/**
 * 辅食-老用户-宝宝信息
 */
public class BabyInfoOldAdapter extends DelegateAdapter.Adapter<BabyInfoOldHolder> {

    public final Context context;

    public BabyInfo babyInfo;
    public FuShiUserInfo userInfo;

    public BabyInfoOldAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Binding relies on this field being filled here, so it holds a non-null baby only after a
        // count of 1 was returned.
        babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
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
    public void onBindViewHolder(@NonNull BabyInfoOldHolder holder, int position) {
        // For guest babies, avatar, name and sex are copied into userInfo, which is changed in
        // place; an empty remote avatar is replaced by the local avatar's string form.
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
        holder.bindBabyInfo(userInfo);
    }

    @NonNull
    @Override
    public BabyInfoOldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new holder is made on each call, unlike BabyInfoAdapter, which reuses one.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_food_babyinfo_old, parent, false);
        return new BabyInfoOldHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUserInfo(FuShiUserInfo userInfo) {
        // Changing the user info can switch the count between 0 and 1, so the whole adapter is
        // refreshed.
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

}
