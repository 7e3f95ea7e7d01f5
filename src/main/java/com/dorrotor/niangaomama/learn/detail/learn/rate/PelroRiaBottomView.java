/*
 * A bottom action bar for a rating screen that binds its child views once inflation finishes, then
 * shows sign, upvote, downvote and share zones from two pieces of shared state, votedState and
 * freeJoin. Callers set freeJoin first and then call setVotedState, which runs refreshVotedViews
 * to toggle zones and dividers and then resizeSignZone to size the sign zone and pick between the
 * full and the simple layout. Each tap on a zone or on the simple view is routed through onClick
 * to the one registered OnRateBottomClickListener and then reported to the Sensors Data tracker.
 */
package com.dorrotor.niangaomama.learn.detail.learn.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PelroRiaBottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * normalView and simpleView are alternatives: resizeSignZone always makes exactly one of them
     * visible and hides the other.
     */
    public LinearLayout normalView;
    public FrameLayout simpleView;
    public FrameLayout signZone;
    public LinearLayout signDrawView;
    public FrameLayout upvoteZone;
    public FrameLayout downvoteZone;
    public FrameLayout shareZone;

    public ImageView signIcon;
    public TextView  signContent;
    public ImageView upvoteIcon;
    public TextView  upvoteContent;
    public ImageView downvoteIcon;
    public TextView  downvoteContent;
    public ImageView shareIcon;
    public TextView  shareContent;

    public ImageView divider1;
    public ImageView divider2;

    /**
     * Values outside 0 to 3 leave the vote zones as they were in refreshVotedViews, give the sign
     * zone the 200dp width, and show the normal layout.
     */
    public int votedState = 0;//0 不显示顶踩，1 可顶踩，2 已顶，3 已踩
    /**
     * When true, the share zone is shown and the compact simple layout is never used.
     */
    public boolean freeJoin = false;

    public OnRateBottomClickListener btnClickListener;

    public PelroRiaBottomView(Context context) {
        this(context, null);
    }

    public PelroRiaBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PelroRiaBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // No children are looked up here; they exist only after XML inflation, so initViews runs
        // from onFinishInflate.
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every id must exist in the inflated layout. A missing id leaves its field null, and the
     * listener and visibility calls would then throw.
     */
    public final void initViews() {
        normalView = findViewById(R.id.learn_rate_bottom_view_normal);
        simpleView = findViewById(R.id.learn_rate_bottom_view_simple);

        signZone = findViewById(R.id.learn_rate_bottom_view_sign_zone);
        signDrawView = findViewById(R.id.learn_rate_bottom_view_sign_draw);
        upvoteZone = findViewById(R.id.learn_rate_bottom_view_upvote_zone);
        downvoteZone = findViewById(R.id.learn_rate_bottom_view_downvote_zone);
        shareZone = findViewById(R.id.learn_rate_bottom_view_share_zone);

        signZone.setOnClickListener(this);
        upvoteZone.setOnClickListener(this);
        downvoteZone.setOnClickListener(this);
        shareZone.setOnClickListener(this);
        // The simple layout is clickable as a whole and is routed to the sign callback in onClick.
        simpleView.setOnClickListener(this);

        signIcon = findViewById(R.id.learn_rate_bottom_view_sign_icon);
        signContent = findViewById(R.id.learn_rate_bottom_view_sign_content);

        upvoteIcon = findViewById(R.id.learn_rate_bottom_view_upvote_icon);
        upvoteContent = findViewById(R.id.learn_rate_bottom_view_upvote_content);

        downvoteIcon = findViewById(R.id.learn_rate_bottom_view_downvote_icon);
        downvoteContent = findViewById(R.id.learn_rate_bottom_view_downvote_content);

        shareIcon = findViewById(R.id.learn_rate_bottom_view_share_icon);
        shareContent = findViewById(R.id.learn_rate_bottom_view_share_content);

        divider1 = findViewById(R.id.learn_rate_bottom_view_divider_1);
        divider2 = findViewById(R.id.learn_rate_bottom_view_divider_2);

    }

    /**
     * Width depends only on votedState. For example, state 2 gives 145dp and state 0 gives 200dp.
     * The cast requires signZone's parent to be a LinearLayout.
     */
    public final void resizeSignZone() {
        NLog.info("PelroRiaBottomView", "reSizeSignZone()");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signZone.getLayoutParams();
        if (votedState == 2 || votedState == 1 || votedState == 3) {
            layoutParams.width = DensityUtils.intDpToPx(145);
            NLog.info("PelroRiaBottomView", "reSizeSignZone()  -------> 124");
        } else {
            layoutParams.width = DensityUtils.intDpToPx(200);
            NLog.info("PelroRiaBottomView", "reSizeSignZone()  -------> 190");
        }
        signZone.setLayoutParams(layoutParams);
        invalidate();

        // The compact view appears only when freeJoin is false and votedState is 0. For example,
        // freeJoin true with state 0 still shows the normal bar, with sign and share.
        if (!freeJoin && votedState == 0) {
            normalView.setVisibility(GONE);
            simpleView.setVisibility(VISIBLE);
        } else {
            normalView.setVisibility(VISIBLE);
            simpleView.setVisibility(GONE);
        }
    }

    /**
     * The first block sets the vote zones and both dividers from votedState. The freeJoin block
     * must run after it because it overrides divider2, and resizeSignZone runs last to apply width
     * and layout.
     */
    public final void refreshVotedViews() {
        if (votedState == 0) {
            upvoteZone.setVisibility(GONE);
            downvoteZone.setVisibility(GONE);
            divider1.setVisibility(GONE);
            divider2.setVisibility(GONE);
        } else {
            if (votedState == 1) {
                upvoteZone.setVisibility(VISIBLE);
                downvoteZone.setVisibility(VISIBLE);
                upvoteContent.setText(R.string.learn_rate_upvote);
                downvoteContent.setText(R.string.learn_rate_downvote);
                divider1.setVisibility(VISIBLE);
                divider2.setVisibility(VISIBLE);
            } else if (votedState == 2) {
                upvoteZone.setVisibility(VISIBLE);
                downvoteZone.setVisibility(GONE);
                upvoteContent.setText(R.string.learn_rate_upvoted);
                divider1.setVisibility(VISIBLE);
                divider2.setVisibility(GONE);
            } else if (votedState == 3) {
                upvoteZone.setVisibility(GONE);
                downvoteZone.setVisibility(VISIBLE);
                downvoteContent.setText(R.string.learn_rate_downvoted);
                divider1.setVisibility(GONE);
                divider2.setVisibility(VISIBLE);
            }
        }

        // Together with the block above, divider2 ends up visible only when freeJoin is true and
        // votedState is 1. For example, state 3 first makes it visible, and this block then hides
        // it.
        if (freeJoin) {
            shareZone.setVisibility(VISIBLE);
            if (votedState == 1) {
                divider2.setVisibility(VISIBLE);
            } else {
                divider2.setVisibility(GONE);
            }
        } else {
            shareZone.setVisibility(GONE);
            divider2.setVisibility(GONE);
        }

        resizeSignZone();
    }

    public int getState() {
        return votedState;
    }

    /**
     * Both the sign zone and the simple view lead to onSignClick. With no listener set, taps do
     * nothing but are still tracked.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.learn_rate_bottom_view_sign_zone) {
            if (btnClickListener != null) {
                btnClickListener.onSignClick();
            }
        } else if (viewId == R.id.learn_rate_bottom_view_upvote_zone) {
            if (btnClickListener != null) {
                btnClickListener.onUpvoteClick();
            }
        } else if (viewId == R.id.learn_rate_bottom_view_downvote_zone) {
            if (btnClickListener != null) {
                btnClickListener.onDownvoteClick();
            }
        } else if (viewId == R.id.learn_rate_bottom_view_share_zone) {
            if (btnClickListener != null) {
                btnClickListener.onShareClick();
            }
        } else if (viewId == R.id.learn_rate_bottom_view_simple) {
            if (btnClickListener != null) {
                btnClickListener.onSignClick();
            }
        }
        // The tracking call runs for every click, after any listener callback has returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setBtnClickListener(OnRateBottomClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * This only stores the flag. The bar changes on the next setVotedState or refreshVotedViews
     * call, so set this first.
     */
    public void setFreeJoin(boolean freeJoin) {
        this.freeJoin = freeJoin;
    }

    /**
     * Stores the state and redraws at once, so freeJoin must already hold its final value.
     */
    public void setVotedState(int state) {
        this.votedState = state;
        refreshVotedViews();
    }

    public interface OnRateBottomClickListener {
        void onSignClick();

        void onUpvoteClick();

        void onDownvoteClick();

        void onShareClick();
    }

}
