/*
 * Wraps a title, description and non-scrolling reward list in one layout block. onFinishInflate
 * looks up the child views and creates the adapter, so the setters only work after inflation.
 * setRewards copies the list, hides the whole block when it is empty and hands the copy to the
 * adapter. Taps from any item reach the adapter's SignRewardListener, which this view forwards to
 * its own OnRewardItemTakeListener if one is set.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sign.SignRewardListener;

import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SignRewardsView extends RelativeLayout {

    private TextView titleView;
    private TextView descView;
    private RecyclerView recyclerView;
    private SignRewardsAdapter adapter;
    private OnRewardItemTakeListener rewardTakeListener;

    /**
     * Local copy that refreshRewards tests for emptiness; the adapter makes its own copy from it.
     */
    private List<SignActivityRewardBean> rewards = new ArrayList<>();

    public SignRewardsView(Context context) {
        super(context);
    }

    public SignRewardsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignRewardsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void refreshRewards() {
        // An empty list sets this view GONE, which hides the title and description too; the
        // adapter is still given the empty list so stale rows are cleared.
        if (rewards.size() > 0) {
            setVisibility(VISIBLE);
            adapter.setRewards(rewards);
        } else {
            setVisibility(GONE);
            adapter.setRewards(rewards);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDescVisibility(int visibility) {
        descView.setVisibility(visibility);
    }

    public void setRewards(List<SignActivityRewardBean> rewards) {
        this.rewards.clear();
        if (rewards != null && rewards.size() > 0) {
            this.rewards.addAll(rewards);
        }

        refreshRewards();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.learn_layout_promotion_scholarship_item_top);
        descView = findViewById(R.id.learn_layout_promotion_scholarship_item_notice);

        recyclerView = findViewById(R.id.learn_layout_promotion_scholarship_item_list);
        // Vertical scrolling is turned off so the list itself does not scroll; with nested
        // scrolling also off below, drag gestures are left to the parent views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignRewardsAdapter(getContext(), new SignRewardListener() {
            @Override
            public void onReward(SignActivityRewardBean rewardBean) {
                // The listener is read at tap time, so setOnRewardItemTakeListener may be called
                // before or after inflation; with none set, taps are dropped.
                if (getRewardTakeListener() != null) {
                    getRewardTakeListener().onRewardTake(rewardBean);
                }
            }
        });
        adapter.setRewards(rewards);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }

    public void setOnRewardItemTakeListener(OnRewardItemTakeListener listener) {
        this.rewardTakeListener = listener;
    }

    private OnRewardItemTakeListener getRewardTakeListener() {
        return rewardTakeListener;
    }

    public interface OnRewardItemTakeListener {

        void onRewardTake(SignActivityRewardBean rewardBean);
    }

}
