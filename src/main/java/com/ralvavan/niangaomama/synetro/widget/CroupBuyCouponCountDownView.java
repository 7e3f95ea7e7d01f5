/*
 * Shows a countdown as two-digit hours, minutes and seconds plus one tenths digit, with each digit
 * in its own TextView from an inflated layout. setTime cancels any running timer and starts a
 * CountDownTimer that ticks every 100 ms. Each tick splits the remaining milliseconds with
 * splitTime and writes the digits out through updateViews.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class CroupBuyCouponCountDownView extends FrameLayout {

    public Context context;

    public TextView hourTens;
    public TextView hourUnits;
    public TextView minuteTens;
    public TextView minuteUnits;
    public TextView secondTens;
    public TextView secondUnits;
    public TextView millisecondText;

    //剩余的总时间
    public long totalTime;
    public CouponCountDownTimer timer;

    public CroupBuyCouponCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public CroupBuyCouponCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CroupBuyCouponCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        bindViews();
    }

    /**
     * Safe to call repeatedly: the timer is cancelled once and then dropped.
     */
    public void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public final void bindViews() {
        // Inflates into this view and looks up the digit TextViews once. updateViews depends on
        // them being present.
        LayoutInflater.from(context).inflate(R.layout.library_widget_group_buy_coupon_countdown, this, true);
        hourTens = findViewById(R.id.tv_hour1);
        hourUnits = findViewById(R.id.tv_hour2);
        minuteTens = findViewById(R.id.tv_minute1);
        minuteUnits = findViewById(R.id.tv_minute2);
        secondTens = findViewById(R.id.tv_second1);
        secondUnits = findViewById(R.id.tv_second2);
        millisecondText = findViewById(R.id.tv_millsecond);
    }

    @SuppressLint("SetTextI18n")
    public void updateViews(long timeLeft) {
        TimeParts timeParts = splitTime(timeLeft);

        //小时显示二位数
        timeParts.hours = timeParts.hours % 100;

        // 十位数和个位数分开显示
        hourTens.setText(String.valueOf(timeParts.hours / 10));
        hourUnits.setText(String.valueOf(timeParts.hours % 10));

        minuteTens.setText(String.valueOf(timeParts.minutes / 10));
        minuteUnits.setText(String.valueOf(timeParts.minutes % 10));

        secondTens.setText(String.valueOf(timeParts.seconds / 10));
        secondUnits.setText(String.valueOf(timeParts.seconds % 10));
        millisecondText.setText(String.valueOf(timeParts.millis));
    }

    /**
     * For example, 3,723,456 ms splits into 1 h, 2 min and 3 s, with 456 ms left over, which shows
     * as the tenths digit 4. Negative input is clamped to 0.
     */
    public TimeParts splitTime(long time) {
        if (time < 0) {
            time = 0;
        }

        TimeParts timeParts = new TimeParts();
        //剩余总时间的小时数
        timeParts.hours = time / (60 * 60 * 1000);

        //消耗总时间后剩余的时间
        time -= timeParts.hours * (60 * 60 * 1000);

        //剩余总时间的分钟数
        timeParts.minutes = time / (60 * 1000);

        //消耗总时间后剩余的时间
        time -= timeParts.minutes * (60 * 1000);

        //剩余分钟的秒数
        timeParts.seconds = (time / 1000);

        //消耗总时间后剩余的时间
        time -= timeParts.seconds * (1000);

        //剩余毫秒,保留1位
        timeParts.millis = (time % 1000 / 100);

        return timeParts;
    }

    public final void startTimer(long timeLeft) {
        // The 100 ms interval matches the tenths digit the view shows.
        timer = new CouponCountDownTimer(timeLeft, 100);
        timer.start();
    }

    public void setTime(long time) {
        // The cancel must come before the start, so that two timers never write to the same
        // digits.
        this.totalTime = time;
        cancelTimer();
        startTimer(this.totalTime);
    }

    public class CouponCountDownTimer extends CountDownTimer {

        public CouponCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            updateViews(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // onFinish does not redraw the digits, so the display keeps whatever the last onTick
            // wrote.
            cancelTimer();
        }
    }

    /**
     * Holds the hour, minute, second and tenths values that splitTime produces for one refresh.
     */
    public class TimeParts {
        public long hours;
        public long minutes;
        public long seconds;
        public long millis;
    }
}
