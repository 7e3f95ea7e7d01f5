/*
 * A pull-to-zoom list: when a drag starts at the list's top or bottom edge, chosen by the base
 * class's pull direction, it grows a header container and the content view by the pull distance.
 * On release, it shrinks them back to their resting heights over 300 ms. Resting heights are
 * captured from layout, and the top and bottom checks tell the base class whether a pull may
 * start. An inner Runnable drives the rebound by re-posting itself on the view until its time runs
 * out or a new pull aborts it.
 */
package com.dorrotor.base_lib.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拉伸RecyclerView,继承于PullZoomBaseView&lt;RecyclerView&gt;
 * <ul>
 * <strong>添加至标题栏的滑动监听方法addOnScrollChange(),在回调中监听列表滑动，判断目标View显示滑动距离与头部View高度进行比较</strong>
 * 代码示例：<br>
 * recyclerView.addOnScrollChange(new RecyclerView.OnScrollListener() {<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp@Override<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;public void onScrolled(RecyclerView recyclerView, int dx, int dy) {<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; mRealDy = mRealDy+dy；<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; if(mRealDy<=350){<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;title_layout.getBackground().setAlpha(0);<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; }else{<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;title_layout.getBackground().setAlpha(255);<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; };<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; super.onScrolled(recyclerView, dx, dy);<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; <br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; });
 * </ul>
 */
public class PullZoomRecyclerView extends PullZoomBaseView<RecyclerView> {

    /**
     * Set when createRecyclerView runs; addOnScrollChange registers listeners on this field, while
     * the other helpers use mTargetView.
     */
    public RecyclerView mRecyclerView;

    public Interpolator mSmoothToTopInterpolator;

    /**
     * Resting heights of the header container and content view, zero until onLayout (or
     * isAtBottom, for the header) measures them; both the stretch and the rebound are computed
     * from them.
     */
    public int mHeaderHeight;
    public int mContentHeight;
    public ZoomAnimator mZoomAnimator;


    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        mHeaderHeight = 0;
        mContentHeight = 0;
        mSmoothToTopInterpolator = createSmoothInterpolator();
        mZoomAnimator = new ZoomAnimator();
    }

    @Override
    public RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        mRecyclerView = new RecyclerView(context, attrs);
        mRecyclerView.setId(Integer.MIN_VALUE);
        return mRecyclerView;
    }

    @Override
    public int getZoomType() {
        return 0;
    }

    public RecyclerView getRecyclerView(){
        return mTargetView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        mTargetView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        mTargetView.setAdapter(adapter);
    }

    public void addOnScrollChange(RecyclerView.OnScrollListener listener){
        mRecyclerView.addOnScrollListener(listener);
    }

    @Override
    public boolean isPullAllowed() {
        // Any direction other than 0 or 1 leaves the answer false, so no pull is allowed.
        boolean isAllowed = false;
        // 0：从顶部拉伸，1：从底部拉伸
        if (mPullDirection == 0) {
            isAllowed = isTopReached();
        }else if (mPullDirection == 1) {
            isAllowed = isBottomReached();
        }

        return isAllowed;
    }

    @Override
    public void onPullChanged(float ratio) {
        // A new drag cancels a running rebound so that its next step does not overwrite the
        // heights set here.
        if (null != mZoomAnimator && !mZoomAnimator.isFinished()) {
            mZoomAnimator.abortAnimation();
        }
        if (null != mHeaderContainer && null != mContentView) {
            ViewGroup.LayoutParams headerParams = mHeaderContainer.getLayoutParams();
            // The header grows by the pull distance whatever its sign: resting header 300, content
            // 1000 and ratio -50 give header 350 and content 1050, since the content keeps its 700
            // extra over the header.
            headerParams.height = (int) (mHeaderHeight + Math.abs(ratio));
            mHeaderContainer.setLayoutParams(headerParams);

            ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
            contentParams.height = headerParams.height + mContentHeight - mHeaderHeight;
            mContentView.setLayoutParams(contentParams);
        }

        //从底部拉伸时，滚动到最后一条
        if (mPullDirection == 1 && null != mTargetView.getAdapter()){
            // Done only when an adapter is set; without one, a bottom pull only resizes the views.
            mTargetView.scrollToPosition(mTargetView.getAdapter().getItemCount() - 1);
        }

    }

    @Override
    public void onRelease() {
        // Rebound time is fixed at 300 ms, starting from whatever height the header has at
        // release.
        mZoomAnimator.startAnimation(300L);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Heights are recorded only while still zero or negative, so later stretched layouts do
        // not replace the resting values that the rebound returns to.
        if (null != mHeaderContainer && mHeaderHeight <= 0)
            mHeaderHeight = mHeaderContainer.getMeasuredHeight();
        if (null != mContentView && mContentHeight <= 0)
            mContentHeight = mContentView.getMeasuredHeight();
    }

    public void setSmoothToTopInterpolator(Interpolator interpolator) {
        this.mSmoothToTopInterpolator = interpolator;
    }

    public final Interpolator createSmoothInterpolator() {
        // A factor of 2 gives 1 - (1 - t)^4, so about 94% of the distance is covered halfway
        // through.
        return new DecelerateInterpolator(2);
    }

    // 放手回弹的动画
    public class ZoomAnimator implements Runnable {

        /**
         * Starts finished so that the first onPullChanged finds nothing to abort.
         */
        public boolean mIsFinished = true;
        public long mDuration;
        public float mScale;

        public long mStartTime;

        public ZoomAnimator() {

        }

        public void abortAnimation() {
            mIsFinished = true;
        }

        public boolean isFinished() {
            return mIsFinished;
        }

        public void startAnimation(long time) {
            if (null != mContentView && null != mHeaderContainer) {

                mStartTime = System.currentTimeMillis();
                mDuration = time;
                // Current stretch relative to rest: a header released at 450 over a 300 rest gives
                // 1.5.
                mScale = ((float) mHeaderContainer
                        .getHeight()) / mHeaderHeight;
                mIsFinished = false;
                // Posting runs the first step later on the view's UI message queue, not inside
                // this call.
                post(this);
            }
        }

        @Override
        public void run() {
            // A header not stretched above rest (scale 1 or less) is left alone, and a set
            // finished flag ends the chain of posts.
            if (null != mHeaderContainer && null != mContentView && !mIsFinished && mScale > 1.0f) {
                // Fraction of the duration elapsed; it can pass 1 when a step runs late, which the
                // branch below treats as the end.
                float tDt = (System.currentTimeMillis() - mStartTime)
                        / (float) mDuration;
                ViewGroup.LayoutParams headerParams =  mHeaderContainer
                        .getLayoutParams();
                ViewGroup.LayoutParams contentParams =  mContentView
                        .getLayoutParams();

                if (tDt > 1.0f) {
                    // The last step snaps both views exactly to their resting heights instead of
                    // relying on the rounded curve.
                    headerParams.height = mHeaderHeight;
                    mHeaderContainer.setLayoutParams(headerParams);

                    contentParams.height = mContentHeight;
                    mContentView.setLayoutParams(contentParams);

                    mIsFinished = true;
                } else {

                    // Moves from mScale times rest toward rest along the curve: with scale 1.5,
                    // rest 300 and t = 0.5, the curve gives 0.9375 and the height is 300 × (1.5 −
                    // 0.5 × 0.9375) ≈ 309.
                    headerParams.height = (int)(mHeaderHeight * (mScale -
                        (mScale - 1.0f) * mSmoothToTopInterpolator.getInterpolation(tDt)));

                    mHeaderContainer.setLayoutParams(headerParams);

                    contentParams.height = headerParams.height + mContentHeight - mHeaderHeight;
                    mContentView.setLayoutParams(contentParams);

                    // Re-posts itself for the next step; abortAnimation stops the loop at the next
                    // run.
                    post(this);
                }
            }
        }

    }

    /**
     * Needs a non-empty adapter and a layout manager that reports items, so an empty or unset list
     * never allows a top pull.
     */
    public final boolean isTopReached() {
        boolean isReached = false;
        if (null != mTargetView) {
            final RecyclerView.Adapter adapter = mTargetView.getAdapter();
            final RecyclerView.LayoutManager layoutManager = mTargetView.getLayoutManager();
            if (null != adapter && adapter.getItemCount() != 0
                    && null != layoutManager && layoutManager.getItemCount() != 0) {
                isReached = isAtTop(layoutManager);
            }
        }
        return isReached;
    }

    public final boolean isBottomReached() {
        boolean isReached = false;
        if (null != mTargetView) {
            final RecyclerView.Adapter adapter = mTargetView.getAdapter();
            final RecyclerView.LayoutManager layoutManager = mTargetView.getLayoutManager();
            // A missing or empty adapter counts as reached, so a bottom pull is allowed on an
            // empty list; an adapter with items but no layout manager gives false.
            if (null == adapter || adapter.getItemCount() == 0) {
                isReached = true;
            } else if (null != layoutManager && layoutManager.getItemCount() != 0) {
                isReached = isAtBottom(layoutManager);
            }
        }
        return isReached;
    }

    /**
     * 判断第一条Item是否可见，且其top值是否大于等于父View的Top值
     */
    public final boolean isAtTop(RecyclerView.LayoutManager layoutManager) {
        // Reads the adapter position of the first attached child; position 0 means the first item
        // is laid out.
        int firstVisiblePosition = ((RecyclerView.LayoutParams) layoutManager.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
        if (firstVisiblePosition == 0) {
            View firstVisibleChild = mTargetView.getChildAt(0);
            // Compares the child's top with the list's own top value, so a first item scrolled
            // partly out of view fails.
            return null != firstVisibleChild && firstVisibleChild.getTop() >= mTargetView.getTop();
        } else {
            return false;
        }
    }

    /**
     * 判断最后一条Item是否可见，且其bottom是否小于等于RecyclerView的bottom值
     */
    public final boolean isAtBottom(RecyclerView.LayoutManager layoutManager) {
        // Uses the last attached child, whose adapter position must equal the last item index.
        int lastIndex = layoutManager.getChildCount() - 1;
        int lastVisiblePosition = ((RecyclerView.LayoutParams) layoutManager.getChildAt(lastIndex).getLayoutParams()).getViewAdapterPosition();
        if (lastVisiblePosition == layoutManager.getItemCount() - 1) {
            View lastVisibleChild = mTargetView.getChildAt(lastIndex);
            if (null != lastVisibleChild) {
                // Also fills in the header's resting height if layout has not set it yet.
                if (null != mHeaderContainer
                        && mHeaderHeight <= 0) {
                    mHeaderHeight = mHeaderContainer
                            .getMeasuredHeight();
                }
                return lastVisibleChild.getBottom() <= mTargetView.getBottom();
            }
        }
        return false;
    }

}
