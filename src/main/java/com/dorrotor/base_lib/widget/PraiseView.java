/*
 * Like button that plays a one-shot frame animation and, 1100 ms later, switches to the selected
 * static image and reports onPraised. setPlaying picks between startPraise and stopPraise.
 * stopPraise cancels the pending timer and the animation, shows the unselected image and reports
 * onPraiseCancelled. The timer's Disposable is kept in a field, so a cancel can still stop a
 * praise that is animating.
 */
package com.dorrotor.base_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralvavan.niangaomama.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PraiseView extends AppCompatImageView {

    /**
     * Frame animation started by startSmallAnimation, or null once stopped.
     */
    public AnimationDrawable animation;

    @Nullable
    public PraiseListener listener;

    /**
     * Subscription to the latest 1100 ms timer.
     */
    public Disposable disposable;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The selector drawable chooses the liked or unliked image from the selected state.
     */
    private void setStaticResource(boolean isSelected) {
        setImageResource(R.drawable.base_selector_nico60_list_like);
        setSelected(isSelected);
    }

    /**
     * 不需要动作 直接设置是否选中
     */
    public void setSelectedStatic(boolean isSelected) {
        setStaticResource(isSelected);
    }

    /**
     * true：播放点赞动画，1100ms 后变成已点赞
     * false：立即取消点赞
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) startPraise();
        else stopPraise();
    }

    public final void stopPraise() {
        // Disposing first keeps a praise in progress from firing onPraised after the cancel.
        if (disposable != null) {
            disposable.dispose();
        }
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        animation = null;

        //变成未点赞
        setStaticResource(false);

        // Reported even when no praise was in progress.
        if (listener != null) {
            listener.onPraiseCancelled();
        }
    }

    @SuppressLint("CheckResult")
    public final void startPraise() {
        // A second tap during the animation restarts it from the first frame with a fresh 1100 ms
        // timer, so the earlier timer is stopped first.
        if (animation != null && animation.isRunning()) {
            disposable.dispose();
            animation.stop();
            animation = null;
        }
        startSmallAnimation();
        Observable.timer(1100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Stored before the timer starts, so stopPraise can cancel it at any
                        // moment.
                        PraiseView.this.disposable = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        //变成已点赞
                        setStaticResource(true);

                        if (listener != null) {
                            listener.onPraised();
                        }
                    }
                });
    }

    public final void startSmallAnimation(){
        setImageResource(R.drawable.base_anim_nico60_like_small);
        // The resource must be a frame animation list or the cast fails; one-shot makes it stop on
        // its last frame.
        animation = (AnimationDrawable) getDrawable();
        animation.setOneShot(true);
        animation.start();
    }

    public
    @Nullable
    PraiseListener getPraiseListener() {
        return listener;
    }

    public void setPraiseListener(@Nullable PraiseListener listener) {
        this.listener = listener;
    }

    public interface PraiseListener {
        void onPraised();
        void onPraiseCancelled();
    }
}
