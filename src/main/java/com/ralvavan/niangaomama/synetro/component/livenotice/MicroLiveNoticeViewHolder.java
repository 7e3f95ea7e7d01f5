/*
 * Holds the live notice row's views, found by id, and prepares the notice Lottie animation once
 * per holder, so a bind only has to start it.
 */
package com.ralvavan.niangaomama.synetro.component.livenotice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.childcare.widget.RollingViewSwitcher;

public class MicroLiveNoticeViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView ivNotice;
        public ImageView ivMore;
        public RollingViewSwitcher rollingViewSwitcher;

        public MicroLiveNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMore = itemView.findViewById(R.id.iv_more);
            rollingViewSwitcher = itemView.findViewById(R.id.rolling_switcher);
            ivNotice = itemView.findViewById(R.id.iv_notice);

            // The animation restarts from its first frame and repeats without end. Its images come
            // from livenotice/images and its composition from livenotice/live_tips.json in assets.
            ivNotice.setRepeatMode(LottieDrawable.RESTART);
            ivNotice.setRepeatCount(LottieDrawable.INFINITE);
            ivNotice.setImageAssetsFolder("livenotice/images");
            ivNotice.setAnimation("livenotice/live_tips.json");
        }
    }
