/*
 * A Toolbar that inflates a header with a greeting name, a search box, a baby-info icon and a
 * notice icon, and resizes between 92dp and 64dp as the page scrolls. The constructor inflates the
 * layout, looks up the child views, attaches click handlers and fills the greeting, in that order,
 * because each later step reads the views found before it. setHeight takes a scroll offset and
 * clamps the height. When the bar reaches or leaves the minimum, it also flips the expanded flag,
 * restyles the search box and animates the name width. The public fields hold the views and the
 * height state these methods share.
 */
package com.ralvavan.niangaomama.synetro.component.headbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.exposure2.Tracker;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

/**
 * @Description: 微页面顶部toolbar，随滚动改变高度
 */
public class MicroToolBar extends Toolbar {

    public final Context context;
    public TextView nameView;
    public TextView searchText;
    public ImageView noticeView;
    public ImageView babyInfoView;
    public RelativeLayout container;
    public LinearLayout searchLayout;

    /**
     * Starts at the maximum, so a first setHeight call whose target is the maximum changes
     * nothing.
     */
    public int currentHeight = ScreenUtils.intDpToPx(92);// 当前高度
    /**
     * True while the bar is above its minimum height; the search restyle and name animation run
     * only when this flag flips.
     */
    public boolean expanded = true;//展开还是缩小状态
    public final int maxHeight = ScreenUtils.intDpToPx(92);// 最大高度
    public final int minHeight = ScreenUtils.intDpToPx(64); // 最小高度


    public MicroToolBar(Context context) {
        this(context, null);
    }

    public MicroToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MicroToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflate first: bindViews looks up children of this layout and the later calls
        // dereference them, so reordering these steps leaves the views null.
        inflate(context, R.layout.base_micro_scroll_toolbar, this);
        bindViews();
        bindClickListeners();
        updateGreeting();
    }

    /**
     * 昵称更新后调用，默认空实现
     */
   public void onGreetingChanged(){

   }

    /**
     * Runs on each animator frame with the Integer produced by ValueAnimator.ofInt; requestLayout
     * is needed because the params object is edited in place, not set back.
     */
    private void updateNameWidth(ValueAnimator animation) {
        ViewGroup.LayoutParams params = nameView.getLayoutParams();
        params.width = (int) animation.getAnimatedValue();
        nameView.requestLayout();
    }

    private void setToolbarHeight(int height) {
        // The cast requires the container to carry Toolbar.LayoutParams; setLayoutParams then
        // triggers the relayout.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) container.getLayoutParams();
        // 高度
        params.height = height;
        container.setLayoutParams(params);
    }

    /**
     * Animates the name width over 300 ms, from 0 to 200dp when growing or from 200dp to 0 when
     * shrinking.
     */
    public final void animateNameWidth(boolean isExpand) {
        ValueAnimator animator;
        if (isExpand) {
            animator = ValueAnimator.ofInt(0, ScreenUtils.intDpToPx(200));
        } else {
            animator = ValueAnimator.ofInt(ScreenUtils.intDpToPx(200), 0);
        }
        animator.setDuration(300);
        animator.addUpdateListener(this::updateNameWidth);
        animator.start();
    }

    public final void expandSearch() {
        // Called when the bar reaches its minimum: puts the placeholder text into the search box
        // and swaps in the base_search_bg_17dp drawable.
        searchText.setText("输入你想搜的一切");
        searchLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.base_search_bg_17dp));
    }

    public final void collapseSearch() {
        searchText.setText("");
        searchLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.base_whiteFFF));
    }

    /**
     * 显示用户昵称
     */
    public final void updateGreeting() {
        // An empty or missing nickname leaves the current text as it is, yet onGreetingChanged
        // still runs; since the constructor calls this, a subclass override runs before that
        // subclass's own fields are initialized.
        String nickname = UserPrefs.getNickname(context);
        if (!TextUtils.isEmpty(nickname)) {
            nameView.setText(String.format("Hi，%s", nickname));
        }
        onGreetingChanged();
    }

    public final void bindClickListeners() {
        babyInfoView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBabyInfoClick();
            }
        });

        noticeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onNoticeClick();
            }
        });

        searchLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onSearchClick();
            }
        });
    }

    public final void bindViews() {
        searchText = findViewById(R.id.tv_base_micro_headbar_search);
        container = findViewById(R.id.rl_base_micro_headbar_container);
        searchLayout = findViewById(R.id.ll_base_micro_headbar_search);
        babyInfoView = findViewById(R.id.iv_base_micro_headbar_babyinfo);
        noticeView = findViewById(R.id.iv_base_micro_headbar_notice);
        nameView = findViewById(R.id.tv_base_micro_headbar_name);
    }

    public void onBabyInfoClick() {
        BabyInfo babyInfo = UserPrefs.getBabyInfo(getContext());
        // Does nothing when no baby info is stored or its phase is null; otherwise it navigates to
        // the baby channel, then records the click with the baby id.
        if (babyInfo != null ) {
            if (babyInfo.getPhase() == null){
                return;
            }
            ParentingRouter.babyChannelRoute(babyInfo).navigation(getContext());
            Tracker.SyneTroTracker.trackBabyClick(babyInfo.getBabyId());
        }
    }

    public void onNoticeClick() {
        MessageRouter.buildCenterPostcard().navigation(getContext());
    }

    public void onSearchClick() {
        SearchRouter.searchInitial(1,null).navigation(getContext());
    }

    /**
     * 根据滚动偏移动态设置高度
     */
    public void setHeight(int i) {
        // 1. 计算目标高度
        int targetHeight = maxHeight + i;
        // Example: an offset of -10dp gives 82dp, which is kept; -40dp gives 52dp, raised to the
        // 64dp minimum; any offset of zero or more yields the 92dp maximum.
        if (targetHeight < maxHeight) {
            targetHeight = targetHeight > minHeight ? targetHeight : minHeight;
        } else {
            targetHeight = maxHeight;
        }

        // 2. 根据当前展开状态和目标高度执行不同逻辑
        if (expanded) {
            // 当前是展开状态
            if (targetHeight > minHeight) {
                // 仍在展开过程中，更新高度
                if (targetHeight != currentHeight) {
                    // Writes only when the height really changes, so repeated offsets cause no
                    // relayout.
                    setToolbarHeight(targetHeight);
                    currentHeight = targetHeight;
                }
            } else if (targetHeight == minHeight) {
                // 已完全缩小，更新状态、动画和高度
                expanded = false;
                // Reached when the clamp produced exactly the minimum; the flag was cleared just
                // before, so later minimum offsets fall into the collapsed branch and do not
                // restart the animation.
                setToolbarHeight(targetHeight);
                expandSearch();
                animateNameWidth(false);
                currentHeight = targetHeight;
            }
        } else {
            // 当前是缩小状态
            if (targetHeight > minHeight) {
                // 开始展开，更新状态、动画和高度
                expanded = true;
                // Leaving the minimum restores the search box and regrows the name; currentHeight
                // is not set here and stays at the minimum, so the next expanded call with a
                // different height applies it.
                setToolbarHeight(targetHeight);
                collapseSearch();
                animateNameWidth(true);
            }
        }
    }

}
