/*
 * Bottom part of a reward list row: a name label, a description label and a horizontal
 * RecyclerView for rewards. Child views are looked up in onFinishInflate, so the view must be
 * inflated from a layout containing those ids before setAdapter or bindModel is called. bindModel
 * copies the text, hint, hint color and size from a LabelStyle; taps on the description reach
 * descClickListener only while that model is enabled.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import ui.style.LabelStyle;

public class ActivityItemBottomView extends LinearLayout {
    public Context context;
    public RecyclerView rewardList;

    public RecyclerView.Adapter adapter;

    public TextView nameView;
    public TextView descView;

    public LabelStyle model;

    public ActivityItemBottomView(Context context) {
        this(context, null);
    }

    public ActivityItemBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ActivityItemBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        rewardList.setAdapter(adapter);
    }

    /**
     * The model must be non-null; it is kept so the description click handler can check its
     * enabled flag. TextView.setTextSize with a bare float treats the size as sp.
     */
    public void bindModel(LabelStyle model) {
        this.model = model;
        nameView.setText(model.text);
        descView.setText(this.model.hint);
        descView.setTextColor(this.model.hintColor);
        descView.setTextSize(this.model.textSize);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.learn_reward_list_item_bottom_name);
        descView = findViewById(R.id.learn_reward_list_item_bottom_desc);
        rewardList = findViewById(R.id.learn_reward_list_item_bottom_content);

        descView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any model is bound, on a disabled model, or with no listener set is
                // ignored.
                if (model != null && model.enabled && descClickListener != null) {
                    descClickListener.onDescClick();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rewardList.setLayoutManager(manager);
    }

    public OnDescClickListener descClickListener;

    public void setDescClickListener(OnDescClickListener listener) {
        this.descClickListener = listener;
    }

    public interface OnDescClickListener {
        void onDescClick();
    }
}
