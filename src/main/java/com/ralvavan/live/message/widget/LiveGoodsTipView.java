/*
 * Overlay card that shows the goods now being presented, with its picture, name and price.
 * showGoods fills the views from a LiveChangeSpeakingGoodsBean, makes the card visible with the in
 * animation and queues hideRunnable for AUTO_HIDE_MILLIS later. hideRunnable plays the out
 * animation, and hideListener sets the card to GONE when that animation ends. Calling showGoods
 * again, or cancelAutoHide, removes the queued hide, so an earlier timer cannot close a newer
 * card.
 */
package com.ralvavan.live.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.concurrent.TimeUnit;

import media.glide.ImageLoader;

public class LiveGoodsTipView extends CardView {

    public ImageView mallIcon;
    public ImageView knowledgeIcon;
    public TextView titleView;
    public TextView priceView;
    public Animation inAnimation;
    public Animation outAnimation;

    /**
     * 20 seconds, which is 20000 ms.
     */
    public static final long AUTO_HIDE_MILLIS = TimeUnit.SECONDS.toMillis(20);

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation(outAnimation);
            outAnimation.setAnimationListener(hideListener);
        }
    };

    /**
     * Sets the card GONE only after the out animation has finished, so the animation is not cut
     * off.
     */
    public Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public LiveGoodsTipView(@NonNull Context context) {
        this(context, null, -1);
    }

    public LiveGoodsTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveGoodsTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_widget_goods_tip, this, true);
        knowledgeIcon = findViewById(R.id.iv_knowledge);
        mallIcon = findViewById(R.id.iv_mall);
        titleView = findViewById(R.id.tv_title);
        priceView = findViewById(R.id.tv_price);
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.live_goods_tip_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.live_goods_tip_out);
    }

    public void cancelAutoHide() {
        removeCallbacks(hideRunnable);
    }

    public void showGoods(LiveChangeSpeakingGoodsBean goodsBean) {
        // Dropping the pending hide and stopping any running in animation lets a repeat call
        // restart both from the beginning.
        removeCallbacks(hideRunnable);
        inAnimation.cancel();
        try {
            // A mall item takes priority over a knowledge item. When neither flag is set, both
            // icons keep the visibility the previous goods left them with.
            if (goodsBean.isMall()) {
                ImageLoader.with(mallIcon).load(goodsBean.getPicture()).into(mallIcon);
                mallIcon.setVisibility(VISIBLE);
                knowledgeIcon.setVisibility(GONE);
            } else if (goodsBean.isKnowledge()) {
                ImageLoader.with(knowledgeIcon).load(goodsBean.getPicture()).into(knowledgeIcon);
                knowledgeIcon.setVisibility(VISIBLE);
                mallIcon.setVisibility(GONE);
            }
            titleView.setText(goodsBean.getGoodsName());
            // The price gets a yuan-sign prefix: if AmountFormatter returns "12.5", the text is
            // "￥12.5".
            priceView.setText(TextViewUtils.nullToEmpty(String.format("￥%s", AmountFormatter.toPlainAmount(goodsBean.getSellPrice()))));
        } catch (Exception e) {
            NLog.e(e);
        }
        setVisibility(VISIBLE);
        startAnimation(inAnimation);
        postDelayed(hideRunnable, AUTO_HIDE_MILLIS);
    }
}
