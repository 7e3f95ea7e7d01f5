/*
 * Shows a single-item countdown block whose day, hour, minute and second labels are refreshed once
 * a second from the bean's end time. Binding restarts a java.util.Timer that posts each refresh
 * onto the view's thread. Scroll callbacks compare the adapter's layout range with the visible
 * positions to stop the timer when the block leaves view, and rebind it when it returns. The timer
 * field is shared by bind, scroll and cancel paths.
 */
package com.ralvavan.niangaomama.synetro.component.countdown;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.Range;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

/**
 * description: 倒计时
 */
public class MicroCountDownAdapter extends BaseMicroAdapter<MicroCountDownBean, MicroCountDownVH> {
    /**
     * Only one timer is kept; each bind cancels the previous one before replacing it, so ticks
     * never stack.
     */
    public Timer timer;
    /**
     * Null until the first onScrolled2 call, then holds whether the block overlapped the visible
     * positions at the last check.
     */
    public Boolean inRange = null;

    public MicroCountDownAdapter(Context context, MicroCountDownBean componentData) {
        super(context, componentData);
    }
    
    @Override
    public void onBindViewHolder(MicroCountDownVH holder, int position) {
        // A malformed or missing colour string is caught here, so binding continues and the timer
        // still starts.
        try {
            holder.countDownLayout.setBackgroundColor(Color.parseColor(componentData.getCountDownBg()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (timer != null) {
            timer.cancel();
        }
        timer = new NamedTimer("\u200bcom.ralvavan.niangaomama.synetro.component.countdown.MicroCountDownAdapter");
        // The task runs immediately (delay 0) and then every 1000 ms on the timer's background
        // thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // View.post moves the text update onto the UI thread, since TextViews must not be
                // touched from the timer thread.
                holder.countDownLayout.post(() -> refreshCountDown(holder));
            }
            
            private void refreshCountDown(MicroCountDownVH holder) {
                bindCountDownText(holder, componentData.getCountDownTime());
            }
            
        }, 0, 1000);
    }


    @NonNull
    @Override
    public MicroCountDownVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_countdown,
                parent, false);
        return new MicroCountDownVH(itemView);
    }

    @Override
    public int getItemCount() {
        // Always one item, so position 0 is the block and notifyItemChanged(0) rebinds it.
        return 1;
    }

    /**
     * 绑定倒计时时间
     */
    public final void bindCountDownText(MicroCountDownVH holder, String endTime) {
        // The end time is parsed again on every tick, and the countdown parts are rebuilt from it.
        long endDate = TimeUtils.parseDateTime(endTime);
        DateTimeUtils.CountdownTime countdownTime = DateTimeUtils.buildCountdown(endDate, true);

        holder.dayView.setText(TextViewUtils.nullToEmpty(countdownTime.days));
        holder.hourView.setText(TextViewUtils.nullToEmpty(countdownTime.hours));
        holder.minuteView.setText(TextViewUtils.nullToEmpty(countdownTime.minutes));
        holder.secondView.setText(TextViewUtils.nullToEmpty(countdownTime.seconds));
    }


    @Override
    public void onScrolled2(int firstPosition, int lastPosition) {
        super.onScrolled2(firstPosition, lastPosition);

        // Without a layout helper there is no range to compare, so the visibility state is left
        // untouched.
        if (layoutHelper == null) {
            return;
        }
        boolean inRangeTmp;
        Range<Integer> range = this.layoutHelper.getRange();

        // Overlap test of two closed intervals, for example a range of 5..5 with visible 3..8
        // gives 8 >= 5 and 5 >= 3, so in range.
        if (lastPosition >= range.getLower() && range.getUpper() >= firstPosition) {
            inRangeTmp = true;
        } else {
            inRangeTmp = false;
        }

        // On the first check the state is only recorded; an out-of-range start stops the timer
        // that binding began.
        if (this.inRange == null) {
            this.inRange = inRangeTmp;
            if (!inRange) {
                cancelTimer();
            }
        } else {
            // Later checks act only on a change: leaving stops ticking, and re-entering rebinds
            // position 0, which creates a fresh timer.
            if (this.inRange != inRangeTmp) {
                this.inRange = inRangeTmp;
                if (!inRange) {
                    cancelTimer();
                } else {
                    notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onScrollStopped() {
        super.onScrollStopped();
        // Scrolling coming to rest always stops the timer, whatever the range check found.
        cancelTimer();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
