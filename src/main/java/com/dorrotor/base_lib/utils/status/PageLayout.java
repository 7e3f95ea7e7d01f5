/*
 * Switches a FrameLayout between up to four child states, content, empty, loading and retry, by
 * making the chosen child VISIBLE and hiding whichever of the others are set. The public show
 * methods make the switch at once on the main thread and otherwise post it to the view's queue.
 * Each of them ends in showView, which picks its branch by comparing the given view with the
 * stored fields. Showing loading starts an RxJava interval whose ticks replay a frame animation on
 * the loading icon, and the retry, content and empty branches dispose that timer. An optional
 * grayscale mode draws through a zero-saturation paint layer, and detaching from the window stops
 * the timer and drops the held views.
 */
package com.dorrotor.base_lib.utils.status;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.animation2.FrameAnimationLoader;

public class PageLayout extends FrameLayout {

    private static final String TAG = PageLayout.class.getSimpleName();

    /**
     * When true, content hidden by the loading, retry or empty state is set INVISIBLE instead of
     * GONE, so it keeps its place in the layout.
     */
    private boolean contentAlwaysHolder = false;

    private View emptyView;
    private View loadingView;
    private View retryView;
    /**
     * Null until setContentView runs and again after release; getContentView and showContent both
     * check for that.
     */
    private WeakReference<View> contentRef;
    private LayoutInflater inflater;
    /**
     * Stored by showRetry before the thread check, so the posted path reads the same message; null
     * or empty falls back to the base_net_error_tip string.
     */
    private String errorMsg;

    public PageLayout(Context context) {
        this(context, null);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
    }

    private void showContentView() {
        if (contentRef != null) {
            showView(contentRef.get());
        }
    }

    private void showEmptyView() {
        showView(emptyView);
    }

    private void showLoadingView() {
        showView(loadingView);
    }

    private void showRetryView() {
        showView(retryView);
    }

    /**
     * Doubles as the grayscale switch: null means off. Only enableGrayscale creates it, and
     * release leaves it alone, so once on it stays on for this layout.
     */
    private Paint grayPaint;

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        boolean enabled = isGrayEnabled();
        if (enabled) {
            // Draws the children into an offscreen layer that is composited through grayPaint's
            // color filter, so everything drawn in between loses its color.
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        }

        super.dispatchDraw(canvas);

        if (enabled) {
            canvas.restore();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        boolean enabled = isGrayEnabled();
        if (enabled) {
            // Same layer as in dispatchDraw, but around the whole draw pass, which also covers
            // this layout's own background.
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        }
        super.draw(canvas);

        if (enabled) {
            canvas.restore();
        }
    }

    /**
     * 修改页面，黑白双栅
     */
    public void enableGrayscale() {
        if (grayPaint == null) {
            grayPaint = new Paint();
        }
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel into a grey of its own brightness. The filter is rebuilt
        // on each call, and invalidate makes the change show on the next frame.
        colorMatrix.setSaturation(0);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        invalidate();
    }

    private boolean isGrayEnabled() {
        return grayPaint != null;
    }

    /**
     * Return content view, note that content view might be null if you never established content
     * @return content view or null if no content
     */
    public View getContentView() {
        return contentRef != null ? contentRef.get() : null;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Looks up tv_msg inside the retry view. If no retry view is set, the exception is logged and
     * null is returned.
     */
    public TextView getErrorMsgTextView() {
        try {
            return retryView.findViewById(R.id.tv_msg);
        } catch (Exception e) {
            NLog.e(e);
            return null;
        }
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Returns the tv_reload child, not the retry container, and needs a retry view to be set
     * first.
     */
    public View getRetryView() {
        return retryView.findViewById(R.id.tv_reload);
    }

    /**
     * Clears fields only; the views stay attached as children. Afterwards the show methods reach
     * none of them, because showView returns on a null view and showContent checks contentRef.
     */
    public void release() {
        disposeTimer();
        // loadingObserver is static and shared by every PageLayout, so this clears whichever
        // observer was created last, whichever layout created it.
        loadingObserver = null;

        loadingIcon = null;

        loadingView = null;
        retryView = null;
        if (null != contentRef) {
            contentRef.clear();
            contentRef = null;
        }
        emptyView = null;
        inflater = null;
    }

    /**
     * Replaces the previous content child if it is still reachable, then adds the new one with
     * default layout params and keeps only a weak reference to it.
     */
    public View setContentView(View contentView) {
        View origin = null;
        if (contentRef != null) {
            origin = contentRef.get();
        }
        if (origin != null) {
            // already set and replace
            NLog.log(TAG, "you have already set a retry view and would be instead of this new one.");
            removeView(origin);
        }
        addView(contentView);
        contentRef = new WeakReference<>(contentView);
        return contentView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeTimer();

        // After detaching, the layout has to be given its views again before the show methods have
        // any effect.
        release();
    }

    public void showContent() {
        // On the main thread the change is applied now. Otherwise the private helper is posted and
        // reads the fields again when it runs.
        if (isMainThread()) {
            if (contentRef != null) {
                showView(contentRef.get());
            }
        } else {
            post(this::showContentView);
        }
    }

    public void showEmpty() {
        if (isMainThread()) {
            showView(emptyView);
        } else {
            post(this::showEmptyView);
        }
    }

    public void showLoading() {
        if (isMainThread()) {
            showView(loadingView);
        } else {
            post(this::showLoadingView);
        }
    }

    /**
     * Only called from showView's loading branch, where loadingView is known to be non-null.
     */
    private void applyLoadingState() {
        loadingView.setVisibility(View.VISIBLE);

        if (null != retryView) {
            retryView.setVisibility(View.GONE);
        }

        View contentView = (null == contentRef) ? null : contentRef.get();
        if (null != contentView) {
            contentView.setVisibility(contentAlwaysHolder ? View.INVISIBLE : View.GONE);
        }

        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setContentAlwaysHolder(boolean contentAlwaysHolder) {
        this.contentAlwaysHolder = contentAlwaysHolder;
    }

    public void setEmptyView(int layoutId) {
        // Inflates with this layout as parent only so XML layout params resolve (attachToRoot is
        // false); the View overload then adds it. Needs the inflater, which release sets to null.
        View emptyView = inflater.inflate(layoutId, this, false);
        setEmptyView(emptyView);
    }

    public void setLoadingView(int layoutId) {
        View loadingView = inflater.inflate(layoutId, this, false);
        setLoadingView(loadingView);
    }

    public void setRetryView(int layoutId) {
        View retryView = inflater.inflate(layoutId, this, false);
        setRetryView(retryView);
    }

    public void showRetry(String errorMsg) {
        this.errorMsg = errorMsg;
        if (isMainThread()) {
            showView(retryView);
        } else {
            post(this::showRetryView);
        }
    }

    /**
     * Null returns at once. The checks run in the order loading, retry, content, empty, so a view
     * registered in two roles takes the first matching branch, and a view in no role changes
     * nothing.
     */
    private void showView(View view) {
        if (view == null) {
            return;
        }

        // Read once so every branch compares against and hides the same content reference.
        View content = (null == contentRef) ? null : contentRef.get();
        if (view == loadingView) {
            applyLoadingState();
            // This is the only branch that starts the loading animation; the other three dispose
            // the timer so ticks stop once loading is hidden.
            initLoadingIcon(loadingView);
        } else if (view == retryView) {
            retryView.setVisibility(View.VISIBLE);

            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            if (null != content) {
                content.setVisibility(contentAlwaysHolder ? View.INVISIBLE : View.GONE);
            }
            if (null != emptyView) {
                emptyView.setVisibility(View.GONE);
            }

            try {
                TextView errorView = getErrorMsgTextView();
                // Example: showRetry(null) or showRetry("") shows base_net_error_tip, and
                // showRetry("Timeout") shows "Timeout". If the retry layout has no tv_msg, setText
                // throws and the catch logs it.
                String msg = TextUtils.isEmpty(errorMsg) ? getContext().getString(R.string.base_net_error_tip) : errorMsg;
                errorView.setText(msg);
            } catch (Exception e) {
                NLog.e(e);
            }

            disposeTimer();
        } else if (view == content) {

            content.setVisibility(View.VISIBLE);
            disposeTimer();

            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            if (null != retryView) {
                retryView.setVisibility(View.GONE);
            }
            if (null != emptyView) {
                emptyView.setVisibility(View.GONE);
            }


        } else if (view == emptyView) {
            emptyView.setVisibility(View.VISIBLE);

            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            if (null != retryView) {
                retryView.setVisibility(View.GONE);
            }
            if (null != content) {
                content.setVisibility(contentAlwaysHolder ? View.INVISIBLE : View.GONE);
            }
            disposeTimer();
        }
    }

    /**
     * The old child is removed before the new one is added. The new child keeps the visibility it
     * was inflated with until a show method runs; the same holds for the loading and retry
     * setters.
     */
    public void setEmptyView(View emptyView) {
        if (null != this.emptyView) {
            // already set and replace
            NLog.log(TAG, "you have already set a empty view and would be instead of this new one.");
        }
        removeView(this.emptyView);
        addView(emptyView);
        this.emptyView = emptyView;
    }

    public void setLoadingView(View loadingView) {
        if (null != this.loadingView) {
            // already set and replace
            NLog.log(TAG, "you have already set a loading view and would be instead of this new one.");
        }
        removeView(this.loadingView);
        addView(loadingView);
        this.loadingView = loadingView;
    }

    public void setRetryView(View retryView) {
        if (null != this.retryView) {
            // already set and replace
            NLog.log(TAG, "you have already set a retry view and would be instead of this new one.");
        }
        removeView(this.retryView);
        addView(retryView);
        this.retryView = retryView;
    }

    /***************************加载动画相关**********************************/

    private static final long LOADING_FRAME_PERIOD = 184;

    /**
     * The iv_loading child of the loading view, found again each time loading is shown; the
     * animation is skipped if it is absent.
     */
    private ImageView loadingIcon;
    /**
     * Set from LoadingObserver.onSubscribe and ended by disposeTimer; it is the only handle on the
     * running interval.
     */
    private Disposable disposable;
    /**
     * Static, so all instances share one slot, and each startLoadingAnimation overwrites it.
     */
    private static LoadingObserver loadingObserver;

    /**
     * Holds the layout only weakly, so the running interval does not keep a discarded layout in
     * memory; each callback returns if the layout has been collected.
     */
    public static class LoadingObserver implements Observer<Long> {

        private final WeakReference<PageLayout> layoutRef;

        private LoadingObserver(PageLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        private PageLayout getLayout() {
            return layoutRef.get();
        }

        @Override
        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            PageLayout pageLayout = getLayout();
            if (pageLayout == null) {
                return;
            }
            // Hands the subscription back to the layout so disposeTimer can stop it.
            pageLayout.disposable = d;
        }

        @Override
        public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
            PageLayout pageLayout = getLayout();
            if (pageLayout == null) {
                return;
            }
            // Ticks arrive on RxJava's default computation scheduler for interval, not the main
            // thread, so the animation call is posted to the layout's queue.
            pageLayout.post(() -> FrameAnimationLoader.loadAndPlay(R.drawable.base_anim_loading, pageLayout.loadingIcon, null, null));
        }

        /**
         * Left empty: Observable.interval never completes on its own, and this subscription ends
         * only through dispose.
         */
        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    private void startLoadingAnimation() {
        if (loadingIcon == null) {
            return;
        }

        // Disposing first means repeated showLoading calls never leave two timers running; the
        // initial delay of 0 makes the first tick fire right away.
        disposeTimer();
        if (loadingObserver != null) {
            loadingObserver = null;
        }
        loadingObserver = new LoadingObserver(this);
        // NOTE: 开始动画
        Observable.interval(0, LOADING_FRAME_PERIOD * 6, TimeUnit.MILLISECONDS)
                .subscribe(loadingObserver);
    }

    private void initLoadingIcon(View view) {
        this.loadingIcon = view.findViewById(R.id.iv_loading);

        startLoadingAnimation();
    }

    /**
     * Can be called any number of times: a null disposable is skipped and the field is always
     * reset, and any exception from dispose is swallowed.
     */
    private void disposeTimer() {
        try {
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = null;

        } catch (Exception e) {
        }
    }

    private boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as off the main thread and the
        // show call is posted.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
