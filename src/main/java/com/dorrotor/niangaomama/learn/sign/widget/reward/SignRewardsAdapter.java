/*
 * Fills a RecyclerView with sign-in rewards, picking one of three item views per reward.
 * setRewards copies the list and refreshes; getItemViewType classifies by activity type first and
 * data type second; onCreateViewHolder inflates the matching layout and hands it the shared
 * SignRewardListener; onBindViewHolder repeats the classification and casts the item view to that
 * layout's class. Taps go from the item views straight to that listener.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sign.SignRewardListener;

import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.dorrotor.niangaomama.learn.sign.widget.reward.widget.RewardCashView;
import com.dorrotor.niangaomama.learn.sign.widget.reward.widget.RewardCouponView;
import com.dorrotor.niangaomama.learn.sign.widget.reward.widget.RewardSkuView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SignRewardsAdapter extends RecyclerView.Adapter<SignRewardsItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned list; setRewards replaces its contents instead of keeping the caller's list.
     */
    private List<SignActivityRewardBean> rewards = new ArrayList<>();
    private SignRewardListener listener;

    /**
     * Internal view-type codes, separate from the bean's data-type numbers.
     */
    private final int skuViewType = 1;
    private final int couponViewType = 2;
    private final int cashViewType = 3;

    public SignRewardsAdapter(Context context, SignRewardListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public int getItemViewType(int position) {
        SignActivityRewardBean reward = rewards.get(position);

        // Activity type decides first: 2 or 3 gives the cash layout whatever the data type, e.g.
        // activity 3 with data type 2 still maps to cashViewType. Other rewards split on data
        // type: 2 is a coupon, every other value a SKU or course view.
        int activityType=reward.getActivityType();
        if (activityType == 2 || activityType == 3) {
            return cashViewType;
        }

        if (reward.getDataType() == 2) {
            return couponViewType;
        } else {
            return skuViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SignRewardsItemViewHolder viewHolder, int position) {
        SignActivityRewardBean reward = rewards.get(position);
        // Recomputed so the cast matches the layout created for this position; each layout's root
        // must be the cast class or binding throws ClassCastException.
        int viewType = getItemViewType(position);
        if (viewType == skuViewType) {
            RewardSkuView skuView = (RewardSkuView) viewHolder.itemView;
            skuView.bind(reward);
        } else if (viewType == couponViewType) {
            RewardCouponView skuView = (RewardCouponView) viewHolder.itemView;
            skuView.bind(reward);
        }else{
            RewardCashView skuView = (RewardCashView) viewHolder.itemView;
            skuView.bind(reward);
        }
    }

    @NonNull
    @Override
    public SignRewardsItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == skuViewType) {
            RewardSkuView skuView = (RewardSkuView) inflater.inflate(R.layout.learn_sign_reward_reward_item_sku, viewGroup, false);
            // The listener is attached once when the view is created and stays through later
            // rebinding.
            skuView.setRewardTakeListener(listener);
            return new SignRewardsItemViewHolder(skuView);
        } else if(viewType == couponViewType){
            RewardCouponView couponView = (RewardCouponView) inflater.inflate(R.layout.learn_sign_reward_reward_item_coupon, viewGroup, false);
            couponView.setRewardTakeListener(listener);
            return new SignRewardsItemViewHolder(couponView);
        }else{
            RewardCashView couponView = (RewardCashView) inflater.inflate(R.layout.learn_sign_reward_reward_item_cash_style, viewGroup, false);
            couponView.setRewardTakeListener(listener);
            return new SignRewardsItemViewHolder(couponView);
        }
    }

    public void setRewards(List<SignActivityRewardBean> rewards) {
        this.rewards.clear();
        // Null or empty input leaves the list cleared, so no rows are shown after the refresh.
        if (rewards != null && rewards.size() > 0) {
            this.rewards.addAll(rewards);
        }

        notifyDataSetChanged();
    }

}
