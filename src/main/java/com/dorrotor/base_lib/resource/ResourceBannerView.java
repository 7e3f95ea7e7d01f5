/*
 * A banner view that loads an ad picture into its image, reports an exposure only once that image
 * is ready, and opens the ad's link on a tap or slides itself away on the close button. Both
 * clicks are throttled Rx subscriptions held in one CompositeDisposable, which is cleared on
 * detach and rebuilt on the next attach. Showing and hiding move translationY between 0 and the
 * view's measured height, with the isShowing and isHiding flags stopping a second call while an
 * animation runs. scheduleShowAfterHide chains a slide-out with a 500 ms timer that slides the
 * banner back in.
 */
package com.dorrotor.base_lib.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import app.resource.ResourceManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ResourceBannerView extends FrameLayout {

    /**
     * Subscription of the pending 500 ms show timer; scheduleShow replaces it and disposes it
     * after the single tick.
     */
    public Disposable timerDisposable;
    /**
     * The second element supplies the picture URL and the link target; the first is only passed on
     * to ResourceManager and the listener.
     */
    public Pair<AdPopupHo, AdPopupDetailHo> adData;
    public String resourceId;
    /**
     * Set before the hide animator starts and reset in its cancel and end callbacks, so a slideOut
     * during a running hide returns at once.
     */
    public boolean isHiding;
    public boolean isShowing;

    /**
     * Created on the first slideIn and reused afterwards; hideAnimator is built fresh for each
     * slideOut and set to null when it ends or is cancelled.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    /**
     * Holds the two click subscriptions; a size of 0 means the clicks are currently unbound.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ImageView bannerImage;
    public ImageView closeButton;

    /**
     * May be null; every call site checks it, and most wrap the call so that a listener exception
     * is only logged.
     */
    public ResourceBannerListener listener;

    public interface ResourceBannerListener {
        void onBannerShown(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> pair);

        void onBannerClick(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> pair);

        void onBannerClosed(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> pair);
    }

    public ResourceBannerView(@NonNull Context context) {
        this(context, null);
    }

    public ResourceBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResourceBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout; this must run before bindViews, because findViewById searches those
        // children.
        LayoutInflater.from(context).inflate(R.layout.base_widget_resource, this, true);
        bindViews();
        bindClicks();
    }

    public final void bindViews() {
        bannerImage = findViewById(R.id.iv_banner);
        closeButton = findViewById(R.id.iv_close);
    }

    /**
     * 设置监听器
     */
    public void setResourceBannerViewListener(ResourceBannerListener listener) {
        this.listener = listener;
    }

    /**
     * 设置横幅数据
     */
    public void show(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> adData) {
        // Both fields are assigned before the null checks, so a null pair still replaces earlier
        // data, and a later banner tap takes the no-data branch instead of opening the old link.
        this.adData = adData;
        this.resourceId = resourceId;
        if (this.adData == null) {
            return;
        }
        if (this.adData.second == null) {
            return;
        }
        NLog.info("ResourceView", resourceId + "，show");
        NLog.info("ResourceView", "url = " + this.adData.second.getPicture());
        // The exposure is recorded in the ready callback, so a picture that never loads records
        // nothing and never calls onBannerShown.
        loadImage(this.adData.second.getPicture(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                //准备成功，记录曝光信息
                ResourceManager.getInstance().recordShow(resourceId, adData);
                try {
                    if (listener != null) {
                        listener.onBannerShown(resourceId, adData);
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
                // Returning false lets Glide go on and set the drawable into the banner image.
                return false;
            }
        });
    }

    /**
     * 点击事件
     */
    public final void bindClicks() {
        disposables.add(
                RxView.clicks(bannerImage)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(this::onBannerClick, NLog::e)
        );

        disposables.add(
                RxView.clicks(closeButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(this::onCloseClick, NLog::e)
        );
    }

    //有关横幅点击行为
    private void onBannerClick(Object o) throws Exception {
        try {
            // The link is dispatched before the listener hears about the click.
            if (adData != null && adData.second != null) {
                openLink(adData.second);
                if (listener != null) {
                    listener.onBannerClick(resourceId, adData);
                }
                return;
            }
            ToastUtils2.checkNotEmpty("资源为null，无法跳转");
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    //有关关闭按钮点击行为
    private void onCloseClick(Object o) throws Exception {
        try {
            // Hides with the slide animation; the closed callback fires only when the animation
            // ends.
            hideBanner();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already bound the clicks, so the first attach finds two entries and
        // skips this. After a detach has cleared them, the next attach binds them again.
        if (disposables.size() == 0) {
            bindClicks();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            // clear disposes the subscriptions but keeps the composite usable for new adds, which
            // dispose would not.
            disposables.clear();
        }
    }

    /***
     * 加载横幅图片 处理图片加载失败的情况 当图片加载失败不应该进行曝光统计 因为最终用户也看不到 也就没有曝光
     *
     * @param imageUrl 图片url
     */
    public final void loadImage(String imageUrl, RequestListener<Drawable> listener) {
        // SIZE_ORIGINAL asks for the image at its source pixel size, so the intrinsic width and
        // height below give the source aspect ratio.
        ImageLoader.with(this)
                .load(imageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        NLog.info("ResourceView", "内部宽高 intrinsicWidth= " + w + ",intrinsicHeight=" + h);
                        Rect bound = resource.getBounds();
                        NLog.info("ResourceView", "threadName = " + Thread.currentThread().getName() + ",bound = " + bound);
                        // The ratio is applied before the caller is told, so the image view is
                        // already sized to the picture when the exposure is recorded.
                        setImageRatio(bannerImage, w, h);
                        if (listener != null) {
                            // The caller's return value is passed back to Glide; true would stop
                            // Glide from setting the drawable itself.
                            return listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // The caller's listener is not consulted on failure.
                        return false;
                    }
                })
                .into(bannerImage);
    }

    /**
     * 打开跳转的页面
     */
    public final void openLink(AdPopupDetailHo adPopupDetailHo) {
        // ResourceManager turns the ad detail into a URL, and H5LinkSkipper routes it.
        String jumpUrl = ResourceManager.getInstance().resolveJumpUrl(adPopupDetailHo);
        H5LinkSkipper.getInstance().dispatchUrl(jumpUrl);
    }

    /**
     * 隐藏横幅
     */
    public final void hideBanner() {
        slideOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the view is GONE, later slideOut and slideIn calls return at their
                // visibility check.
                ResourceBannerView.this.setVisibility(View.GONE);
                try {
                    if (listener != null) {
                        listener.onBannerClosed(resourceId, adData);
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
        });
    }

    /**
     * 向下滑出隐藏横幅
     */
    public final void slideOut(@Nullable Animator.AnimatorListener listener) {
        // Runs only when the view is visible, not already hiding, and not already pushed down by
        // its full height. For example, with a measured height of 200 and translationY 200 it
        // returns with nothing to do.
        final int visibility = getVisibility();
        if (visibility != VISIBLE) {
            return;
        }
        if (isHiding) {
            //正在隐藏中，不再重复处理
            return;
        }
        final int measuredHeight = getMeasuredHeight();
        final float translationY = getTranslationY();
        if (translationY == measuredHeight) {
            //如果已经在底部，不再重复处理
            return;
        }

        isHiding = true;
        // Cancelling the show animator runs its cancel callback, which clears isShowing so a later
        // slideIn can start.
        if (showAnimator != null && showAnimator.isRunning()) {
            //如果动画执行中，则取消掉
            showAnimator.cancel();
        }
        float currentTY = getTranslationY();
        NLog.info("ResourceView", "measuredHeight = " + measuredHeight);
        NLog.info("ResourceView", "translationY = " + currentTY);
        // Slides from the current offset down by the view's own height, which moves it out of its
        // bounds.
        hideAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), measuredHeight);
        // Reads the current translationY back in as the start value.
        hideAnimator.setupStartValues();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                NLog.info("ResourceView", "隐藏动画取消 onAnimationCancel");
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
                hideAnimator = null;
                isHiding = false;
            }

            // Android also calls onAnimationEnd after onAnimationCancel, so the flags are reset
            // and the caller's end callback runs whether the slide finished or was cancelled.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                NLog.info("ResourceView", "隐藏动画结束 onAnimationEnd");
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                hideAnimator = null;
                isHiding = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                NLog.info("ResourceView", "隐藏动画开始 onAnimationStart");
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }
        });
        hideAnimator.start();
    }

    /**
     * Mirrors slideOut: it returns unless the view is visible, not already showing, and still
     * offset from 0. Any exception is only logged.
     */
    public void slideIn() {
        try {
            final int visibility = getVisibility();
            if (visibility != VISIBLE) {
                return;
            }

            if (isShowing) {
                return;
            }
            if (getTranslationY() == 0) {
                return;
            }

            isShowing = true;
            if (hideAnimator != null && hideAnimator.isRunning()) {
                //如果动画执行中，则取消掉
                hideAnimator.cancel();
            }

            if (showAnimator == null) {
                // The end value stays 0 for every reuse, while setupStartValues below refreshes
                // the start from the current translationY on each call.
                showAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), 0);
            }
            showAnimator.setupStartValues();
            // The animator is reused, so its old listeners are removed first; otherwise each call
            // would add another set and the callbacks would run many times.
            showAnimator.removeAllListeners();
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    NLog.info("ResourceView", "显示动画开始 onAnimationCancel");
                    isShowing = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    NLog.info("ResourceView", "显示动画开始 onAnimationEnd");
                    isShowing = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    NLog.info("ResourceView", "显示动画开始 onAnimationStart");
                }
            });
            showAnimator.start();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * The cast requires the image view's parent to be a ConstraintLayout. The "h," prefix makes
     * the height follow the width; a 750x300 picture in a view 1080 px wide gets a height of
     * 1080*300/750 = 432.
     */
    public final void setImageRatio(ImageView imageView, int width, int height) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.dimensionRatio = "h," + width + ":" + height;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 在收起浮窗
     * 等待一定时间后再展示
     */
    public void scheduleShowAfterHide() {
        try {
            // If slideOut returns at one of its guards, this listener is never called and no show
            // is scheduled.
            slideOut(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    NLog.info("ResourceView", "开启倒计时显示");
                    scheduleShow();
                }
            });
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void scheduleShow() {
        // Disposes any pending countdown, so only one timer is live and a second call within 500
        // ms starts the wait again.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // The timer emits once after 500 ms on a background scheduler; observeOn moves the
        // emission to the main thread, where slideIn can touch the view.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored here so that the next scheduleShow can cancel
                        // this countdown.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        NLog.info("ResourceView", "startTimerShow onNext");
                        slideIn();
                        // The timer emits only once, so the subscription is disposed right after
                        // slideIn.
                        timerDisposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NLog.e(e);
                        timerDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
