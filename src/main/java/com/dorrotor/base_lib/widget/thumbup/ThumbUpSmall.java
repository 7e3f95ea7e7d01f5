/*
 * Toggles a like icon between unselected and selected, playing a one-shot animation on the way to
 * selected. Liking swaps in the animation drawable, starts it, and schedules an Rx timer. After
 * 1100 ms the timer restores the state-list drawable, flips the selected flag and notifies the
 * listener. Unliking does the swap and the flip at once. The animation field is shared by both
 * paths and the timer callback, and it also guards against restarting a like while one is playing.
 */
package com.dorrotor.base_lib.widget.thumbup;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dorrotor.base_lib.base.rx.SimpleRxObserverAdapter;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ThumbUpSmall {
    /**
     * Set while a like animation is pending or playing; the timer callback and the unlike branch
     * both clear it.
     */
    public AnimationDrawable animation;
    public final ImageView likeView;
    public final ThumbUpSmallListener listener;

    /**
     * onAnimStart fires only when a like animation begins, always with true; onChanged fires after
     * each flip of the selected flag.
     */
    public interface ThumbUpSmallListener{
        void onAnimStart(boolean isStart);
        void onChanged();
    }

    public ThumbUpSmall(ImageView likeView, ThumbUpSmallListener listener){

        this.likeView = likeView;
        this.listener = listener;
    }

    public void toggleLike(){
        if(!likeView.isSelected()){
            // A tap while the frames are still playing is ignored, so no second timer is
            // scheduled.
            if (animation != null && animation.isRunning()) {
                return;
            }
            if(null != listener){
                listener.onAnimStart(true);
            }

            likeView.setImageResource(R.drawable.base_anim_like_small);
            // The cast needs an animation-list drawable; setOneShot makes it stop on its last
            // frame instead of looping.
            animation = (AnimationDrawable) likeView.getDrawable();
            animation.setOneShot(true);
            animation.start();

            // switch to the selected state once the like animation has played
            Observable.timer(1100, TimeUnit.MILLISECONDS)
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new SimpleRxObserverAdapter<Long>(likeView.getContext(), this + "showPostLikeSmallAnim") {
                        @Override
                        public void onValue(Long aLong) {
                            if(animation != null){
                                if(animation.isRunning()){
                                    animation.stop();
                                }
                                animation = null;
                            }

                            // The state-list drawable picks its image from the selected flag,
                            // which the next line flips.
                            likeView.setImageResource(R.drawable.base_selector_like_common_staggered);
                            likeView.setSelected(!likeView.isSelected());
                            if(null != listener){
                                listener.onChanged();
                            }

                        }
                    });

        }else{
            // Unliking plays no animation: the icon goes straight back to the state-list drawable
            // and flips to unselected.
            animation = null;
            likeView.setImageResource(R.drawable.base_selector_like_common_staggered);
            likeView.setSelected(!likeView.isSelected());
            if(null != listener){
                listener.onChanged();
            }

        }
    }
}
