/*
 * Cycles a list of tip entries through one item view, replacing its content and replaying an enter
 * animation every 5.5 seconds. showItemsWithFlag is the entry point: it cancels any pending tick,
 * rebuilds items through fillItems, shows the first entry at once and posts message 1. The handler
 * callback then shows the next entry and reposts itself. index, items and the detached flag are
 * shared between that callback and the public methods. floatingTips is bound in onFinishInflate,
 * so the layout must contain it.
 */
package com.dorrotor.niangaomama.learn.sign.widget.flipper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import reminder.ReminderTextFactory;

public class SignInfoFlipperView extends RelativeLayout {
    /**
     * Position of the next entry to show; it wraps to 0 once it reaches items.size().
     */
    public int index = 0;
    public boolean detached = false;

    public SignInfoFlipperItemView floatingTips;
    public final Animation animation;
    public List<FlipperItem> items = new ArrayList<>();

    public SignInfoFlipperView(Context context) {
        this(context, null);
    }

    public SignInfoFlipperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInfoFlipperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animation = AnimationUtils.loadAnimation(context, R.anim.base_flipper_anim);
    }

    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        // Each tick shows one entry and schedules the next, so only one message 1
                        // should be pending at a time; showItemsWithFlag cancels it with
                        // removeMessages(1) before starting over.
                        case 1: {
                            // Once the view is detached, the tick returns without rescheduling,
                            // which ends the cycle; reattaching only clears the flag, so cycling
                            // resumes on the next showItemsWithFlag call.
                            if(detached) {
                                return false;
                            }
                            showNextItem();
                            Message nextMessage = handler.obtainMessage();
                            nextMessage.what = 1;
                            handler.sendMessageDelayed(nextMessage, 5500L);
                            break;
                        }
                        default:
                            break;
                    }
                    return false;
                }
            });

    /**
     * Replaces items with one FlipperItem per tip, so tips must not be null. Each item's reminder
     * text is built once here and stays fixed while the entries cycle.
     */
    public final void fillItems(boolean bubblingUp, List<BarrageListItemBean> tips) {
        if(items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        for(BarrageListItemBean item : tips) {
            FlipperItem flipperItem = new FlipperItem(bubblingUp, item);
            items.add(flipperItem);
        }
    }

    public final void showNextItem() {
        // The index wraps before it is read. For example, with 3 items the entries shown are 0, 1
        // and 2, then index 3 resets to 0. items must be non-empty, or get(0) throws.
        if(index == items.size()) {
            index = 0;
        }
        FlipperItem item = items.get(index);
        floatingTips.loadIcon(item.getBean().getHead());
        floatingTips.setDesc(item.getBean().getNickName() + "  " + item.getText());
        floatingTips.startAnimation(animation);
        ++index;
    }

    public static class FlipperItem {
        public final BarrageListItemBean bean;
        public final String text;

        public FlipperItem(boolean bubblingUp, BarrageListItemBean bean) {
            this.bean = bean;
            this.text = ReminderTextFactory.buildReminderText(bubblingUp);
        }

        public String getText() {
            return text;
        }

        public BarrageListItemBean getBean() {
            return bean;
        }
    }

    public void showItems(List<BarrageListItemBean> tips) {
        showItemsWithFlag(false, tips);
    }

    public void showItemsWithFlag(boolean bubblingUp, List<BarrageListItemBean> tips) {
        handler.removeMessages(1);
        // If the item is still showing with this view's animation attached, the animation is
        // cleared and the item hidden before the list is reset.
        if(floatingTips.getVisibility() == View.VISIBLE && floatingTips.getAnimation() == animation) {
            floatingTips.clearAnimation();
            floatingTips.setVisibility(View.GONE);
        }

        index = 0;
        // A null or empty list hides both the item and this view, and no tick is posted.
        if(tips == null || tips.size() < 1) {
            if(items != null && items.size() >= 1) {
                items.clear();
            }
            floatingTips.setVisibility(View.GONE);
            this.setVisibility(View.GONE);
        } else {
            if(items != null && items.size() >= 1) {
                items.clear();
            }
            fillItems(bubblingUp, tips);
            this.setVisibility(View.VISIBLE);
            floatingTips.setVisibility(View.VISIBLE);
            showNextItem();
            Message nextMessage = handler.obtainMessage();
            nextMessage.what = 1;
            handler.sendMessageDelayed(nextMessage, 5500L);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        floatingTips = findViewById(R.id.learn_sign_floating_tips_2);
    }
}
