/*
 * Lists the user's sign cards in a bottom-width popup that sizes to its content. The constructor
 * inflates the layout, creates the adapter with a use-click handler, applies the window style and
 * then finds the views. After that, updateData can swap the list and toggle between the recycler
 * and an empty-state message. mCouponList is the single list handed to the adapter on every
 * update.
 */
package com.dorrotor.niangaomama.learn.sign.v2.common.signcard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.ArrayList;
import java.util.List;

public class MySignCardPopWindow extends PopupWindow {

    private final Context mContext;

    private final MySignCardAdapter mMySignCardAdapter;
    /**
     * Owned by the popup. Each update clears and refills it, so the adapter always receives this
     * same list object.
     */
    private final List<PageQueryCompensateCardRes.CardBean> mCouponList = new ArrayList<>();

    private final View view;
    /**
     * Assigned in initView. updateData reads it, so initView must run first, and the constructor
     * already does this.
     */
    private TextView mNoContentText;
    private FrameLayout mContent;


    public MySignCardPopWindow(Context context) {
        super(context);

        mContext = context;

        view = LayoutInflater.from(context).inflate(R.layout.learn_sign_reward_sign_card, null, false);

        mMySignCardAdapter = new MySignCardAdapter(mContext);
        // Only onUseClick is overridden. The inherited default onCardButtonClick forwards to it,
        // so a use tap shows the toast and closes the popup.
        mMySignCardAdapter.setListener(new SimpleSignCardListener(){
            @Override
            public void onUseClick() {
                ToastUtils.toast("请在打卡日历上点击使用！");
                dismiss();
            }
        });

        // 设置 PopupWindow 的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        initPopWindowStyle();

        initView();
    }

    private void initPopWindowStyle() {
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 PopupWindow 可获得焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.base_popwindow_style);
    }

    /**
     * A null or empty argument leaves the list empty. The adapter then gets an empty list, the
     * content frame is hidden and the no-content text is shown.
     */
    public void updateData(List<PageQueryCompensateCardRes.CardBean> couponList) {
        mCouponList.clear();
        if (couponList != null && couponList.size() > 0) {
            mCouponList.addAll(couponList);
        }

        mMySignCardAdapter.setCards(mCouponList);

        if (mCouponList.size() > 0) {
            mNoContentText.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
        } else {
            mNoContentText.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        }
    }

    private void initView() {
        FrameLayout mContainer = view.findViewById(R.id.learn_sign_reward_sign_card_container);
        mNoContentText = view.findViewById(R.id.learn_sign_reward_sign_card_no_content);
        mContent = view.findViewById(R.id.learn_sign_reward_sign_card_content);
        RecyclerView mRecyclerView = view.findViewById(R.id.learn_sign_reward_sign_card_recycler);
        ImageView mCloseView = view.findViewById(R.id.learn_sign_reward_sign_card_bar_close);

        mCloseView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                MySignCardPopWindow.this.dismiss();
            }
        });

        // The cast requires the container's parent in the layout to be a LinearLayout. The height
        // is fixed at 386dp converted to pixels, so the list scrolls inside a constant-height
        // area.
        LinearLayout.LayoutParams rlps = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        rlps.height = ScreenUtils.dp2px(mContext, 386);

        // A default LinearLayoutManager stacks the cards vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mMySignCardAdapter);
    }
}
