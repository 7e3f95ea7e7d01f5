/*
 * Feeds a RecyclerView with reward rows: setRewards rebuilds the items list from a cash amount and
 * coupon records. The adapter inflates one reward layout per row and hands each RewardItem to
 * Activity300BottomViewHolder.bind. The items list is the only state it keeps.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.activity300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class Activity300BottomAdapter extends RecyclerView.Adapter<Activity300BottomViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    public Context context;

    /**
     * Row data read by getItemCount and onBindViewHolder. setRewards replaces all of it, so
     * position n always maps to items.get(n).
     */
    public List<Activity300BottomViewHolder.RewardItem> items = new ArrayList<>();

    public Activity300BottomAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Activity300BottomViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public Activity300BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.learn_sign_activity_list_item_300_bottom_reward_item, parent, false);
        return new Activity300BottomViewHolder(view);
    }

    /**
     * Clears first, so each call replaces the rows rather than adding to them. Cash, if any,
     * becomes row 0 and coupons follow in their given order. For example, cash 500 with three
     * coupons, one lacking a CouponVO, yields three rows.
     */
    public void setRewards(long cashAmount, List<UserActivityListRes.RewardRecordBean> coupons){
        items.clear();
        //添加现金明细
        if(cashAmount > 0){
            Activity300BottomViewHolder.RewardItem cashItem = new Activity300BottomViewHolder.RewardItem();
            // 999 marks the cash row; the view holder checks this value to pick the cash style
            // instead of the coupon one.
            cashItem.type = 999;
            cashItem.value = cashAmount;
            items.add(cashItem);
        }
        //添加优惠券明细
        if(coupons != null && coupons.size() > 0){
            for (UserActivityListRes.RewardRecordBean bean : coupons){
                // Records without a CouponVO are skipped, since the holder reads every coupon
                // field from it.
                if(bean.getCouponVO() != null) {
                    Activity300BottomViewHolder.RewardItem couponItem = new Activity300BottomViewHolder.RewardItem();
                    couponItem.type = bean.getCouponVO().getGroupType();
                    couponItem.value = bean.getCouponVO().getValue();
                    couponItem.coupon = bean.getCouponVO();
                    items.add(couponItem);
                }
            }
        }
        // Rebinds every row because the whole list was replaced.
        notifyDataSetChanged();
    }


}
