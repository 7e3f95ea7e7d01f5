/*
 * Side floating ad placeholder: a FrameLayout holding an image and a close button that stays
 * hidden until content is set, and reports show, jump and close events to one PlaceHolderListener.
 * setPlaceHolderData loads a remote image and shows the view only while the hosting context is
 * alive, while setPlaceHolderLocalData shows a bundled drawable. Two separate mechanisms move
 * translationX: animateSlide uses the view's ViewPropertyAnimator guarded by busy, and a slide-out
 * queues a slide back 2000 ms later. The ObjectAnimator pair is guarded by animating and running
 * checks, and startExitAnimation does nothing until createExitAnimator has been called.
 */
package com.dorrotor.base_lib.widget.placeholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.ralvavan.niangaomama.R;
import click.ThrottledClickListener;
import media.glide.ImageLoader;

/**
 * 文件描述：
 * 侧边悬浮广告占位view
 */

public class PlaceHolderView extends FrameLayout {
    /**
     * Single receiver of show, jump and close events; when null, events are dropped but the close
     * button still hides the view.
     */
    public PlaceHolderListener listener;
    /**
     * Last value passed to setPlaceHolderData, handed to onJump and onClose;
     * setPlaceHolderLocalData leaves it unchanged, so a local image reports the earlier data or
     * null.
     */
    public PlaceHolderData data;
    public final ImageView imageView;
    public final ImageView closeButton;
    /**
     * Recreated each time restartEnterAnimation runs.
     */
    public ObjectAnimator enterAnimator;
    /**
     * Null until createExitAnimator is called, and startExitAnimation returns early while it is
     * null.
     */
    public ObjectAnimator exitAnimator;

    /**
     * Set true when the exit animator starts and set false only when an enter animator ends; while
     * it is true, startExitAnimation does not start.
     */
    public boolean animating;
    /**
     * True while an animateSlide animation runs and reset on its end or cancel, so overlapping
     * animateSlide calls are ignored.
     */
    public boolean busy;

    /**
     * Called from the constructor, so an override runs before any subclass field is initialized;
     * the layout must contain both ImageView ids looked up there.
     */
    public int getLayoutId() {
        return R.layout.base_widget_placeholder_view_style2_;
    }

    /**
     * data can be null in onShow when a local resource is shown, and in onJump or onClose when no
     * data was set.
     */
    public interface PlaceHolderListener {
        //跳转
        void onJump(PlaceHolderData data);
        //关闭
        void onClose(PlaceHolderData data);
        //展示点位
        void onShow(PlaceHolderData data);
    }

    /**
     * Plain holder of one ad's content with public mutable fields; nothing here validates them.
     */
    public static class PlaceHolderData {
        public String adId;//广告位ID
        public String imageUrl;//图片Url
        public String link;//图标点击链接
        public String miniProgramAppId;//小程序ID
        public String miniProgramPath;//小程序页面路径

        public PlaceHolderData(String adId, String imageUrl, String link, String miniProgramAppId, String miniProgramPath) {
            this.adId = adId;
            this.imageUrl = imageUrl;
            this.link = link;
            this.miniProgramAppId = miniProgramAppId;
            this.miniProgramPath = miniProgramPath;
        }

        /**
         * Leaves adId, miniProgramAppId and miniProgramPath null.
         */
        public PlaceHolderData(final String imageUrl, final String link) {
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public String getAdId() {
            return adId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        // 跳转小程序-跳转小程序id
        public String getMiniProgramAppId() {
            return miniProgramAppId;
        }

        // 跳转小程序-小程序页面路径
        public String getMiniProgramPath() {
            return miniProgramPath;
        }
    }

    public PlaceHolderView(@NonNull final Context context) {
        this(context, null);
    }

    public PlaceHolderView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views to this FrameLayout, so the
        // findViewById calls below find them.
        inflate(context, getLayoutId(), this);
        imageView = findViewById(R.id.iv_cover_person_widget_person_home);
        closeButton = findViewById(R.id.iv_close_person_widget_person_home);
        // The view starts hidden. In this class setPlaceHolderLocalData and setPlaceHolderData
        // with non-null data make it visible again.
        setVisibility(GONE);
        // A close tap reports the current data before hiding, and the view hides even without a
        // listener.
        closeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(@Nullable final View v) {
                if (PlaceHolderView.this.listener != null) {
                    PlaceHolderView.this.listener.onClose(PlaceHolderView.this.data);
                }
                setVisibility(GONE);
            }
        });

        // Image taps go through RxHelper.throttleClick to handleJump, unlike the close button,
        // which uses ThrottledClickListener.
        RxHelper.throttleClick((Runnable) this::handleJump, 1000, imageView);
    }

    private void handleJump() {
        
        if (listener != null) {
            listener.onJump(data);
        }
    }

    /**
     * Target of scheduleHide's delayed post; because it goes through animateSlide, it is skipped
     * if a slide is still busy at that moment.
     */
    private void slideIn() {
        animateSlide(true);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The slide always starts from translation 0, whatever the current translation is; for
     * example, endX 120 moves the view from 0 to 120 px right over 300 ms.
     */
    public void createExitAnimator(final float endX) {
        // 创建动画
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, endX));
        exitAnimator.setDuration(300);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // Blocks further startExitAnimation calls until an enter animator ends.
                animating = true;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    public final void createEnterAnimator() {
        // Starts from the current translation, so an enter that begins mid-exit continues from
        // where the view is; at translationX 80 it animates from 80 to 0.
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, getTranslationX(), 0));
        enterAnimator.setDuration(300);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
    }

    /**
     * in true returns to translation 0 at full alpha; in false moves right by the measured width
     * at half alpha. Before the first measure the width is 0, so a slide-out then only dims the
     * view.
     */
    public void animateSlide(final boolean in) {
        // The call is dropped, not queued, while a slide runs.
        if (busy) {
            return;
        }
        animate().translationX(in ? 0 : getMeasuredWidth() * 1.0f)
                .alpha(in ? 1.0f : 0.5f)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(final Animator animation) {
                        super.onAnimationStart(animation);
                        busy = true;
                    }

                    @Override
                    public void onAnimationCancel(final Animator animation) {
                        super.onAnimationCancel(animation);
                        busy = false;
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        busy = false;
                        // After a slide-out ends, scheduleHide brings the view back through
                        // slideIn 2000 ms later.
                        if (!in) {
                            scheduleHide();
                        }
                    }
                }).setDuration(200).start();
    }

    public void setCloseVisible(final boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Cancelling a running exit first stops both animators from driving translationX at once; a
     * fresh enter animator then starts from the current position.
     */
    public void restartEnterAnimation() {
        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }
        createEnterAnimator();
        enterAnimator.start();
    }


    public void startExitAnimation() {
        if (exitAnimator == null) {
            return;
        }

        //动画会有执行中的情况；执行完切换view的状态
        if (animating) {
            return;
        }
        // A repeated call while the exit runs does not restart it from 0.
        if (exitAnimator.isRunning()) {
            return;
        }

        exitAnimator.start();
    }

    // 滑出结束后延迟滑回
    public final void scheduleHide() {
        // slideIn is posted on this view's message queue.
        postDelayed(this::slideIn, 2000);
    }

    public void setListener(final PlaceHolderListener listener) {
        this.listener = listener;
    }

    public void setPlaceHolderData(final PlaceHolderData data) {
        // data is stored before the null check, so null also clears what jump and close report.
        this.data = data;
        if (data == null) {
            this.setVisibility(GONE);
        } else {
            // With a destroyed context the method returns without loading, showing the view or
            // calling onShow, and the view keeps its prior visibility.
            boolean contextDestroyed = ActivityStackUtils.isContextDestroyed(getContext());
            if(!contextDestroyed){
                ImageLoader.with(getContext()).load(data.getImageUrl()).into(imageView);
                this.setVisibility(VISIBLE);
            }else {
                return;
            }
            // onShow fires only after the view has become visible with remote data.
            if(listener != null){
                listener.onShow(data);
            }
        }
    }

    /**
     * data is left unchanged and onShow receives null, so show tracking for a local image gets no
     * ad id.
     */
    public void setPlaceHolderLocalData(int resId){
        imageView.setImageResource(resId);
        this.setVisibility(VISIBLE);

        if(listener != null){
            listener.onShow(null);
        }
    }
}
