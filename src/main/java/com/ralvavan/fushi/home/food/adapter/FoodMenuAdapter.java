/*
 * Decides whether the solid-food calendar card is shown and yields at most one row. In guest mode
 * with no baby info loaded, the row is a guide prompt. Otherwise it appears only when
 * setSolidFoodsHome has supplied a non-empty calendar list, the baby is under six months by
 * birthday, and the user phase is non-zero. holderType is passed through to each FoodMenuHolder.
 */
package com.ralvavan.fushi.home.food.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuBean;
import com.dorrotor.base_lib.net.res.dalverix.SolidFoodsHomeRes;
import com.dorrotor.base_lib.utils.AgeUtils;
import com.ralvavan.fushi.home.food.viewholder.FoodMenuHolder;
import com.ralvavan.niangaomama.R;

import app.guest.GuestNavigator;

import java.util.List;

public class FoodMenuAdapter extends DelegateAdapter.Adapter<FoodMenuHolder> {

    public final Context context;
    public final int holderType;
    public List<FoodMenuBean> foodMenus;
    public SolidFoodsHomeRes solidFoodsHome;

    public FoodMenuAdapter(Context context, int holderType) {
        this.context = context;
        this.holderType = holderType;
    }

    @Override
    public int getItemCount() {
        // The guest check comes first, so the guide shows even before any menu data arrives.
        if (GuestNavigator.INSTANCE.isEnabled()) {
            BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
            if (babyInfo == null) {
                return 1;
            }
        }
        if (foodMenus == null || foodMenus.size() == 0) {
            return 0;
        }
        // foodMenus is filled together with solidFoodsHome in setSolidFoodsHome, and this count
        // relies on that pairing to read the user info here.
        long birthday = solidFoodsHome.getUserInfo().getBirthDay();
        // For example, a four-month-old with phase 2 gives 1, the same baby with phase 0 gives 0,
        // and an eight-month-old gives 0 whatever the phase.
        if (AgeUtils.isBeforeSixMonths(birthday)) {
            if (solidFoodsHome.getUserInfo().getPhase() == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull FoodMenuHolder holder, int position) {
        // Repeats the guest test from getItemCount so the guide row is bound as a guide rather
        // than reading solidFoodsHome, which may still be null at that point.
        BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        if (GuestNavigator.INSTANCE.isEnabled() && babyInfo == null) {
            holder.showGuide();
        } else {
            holder.showContent(solidFoodsHome);
        }
    }

    @NonNull
    @Override
    public FoodMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fushi_item_food_menu, parent, false);
        return new FoodMenuHolder(itemView, holderType);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSolidFoodsHome(SolidFoodsHomeRes solidFoodsHome) {
        this.solidFoodsHome = solidFoodsHome;
        foodMenus = solidFoodsHome.getCalendarList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

}
