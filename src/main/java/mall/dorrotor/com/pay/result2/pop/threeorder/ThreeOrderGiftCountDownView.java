/*
 * Shows a gift countdown as a day label plus two-digit hours, minutes and seconds, each digit in
 * its own TextView. setTime cancels any running timer and starts a new one ticking every second;
 * each tick hands the remaining milliseconds to updateTime, which splits them with splitTime and
 * writes the digits. The timer reaches the view only through a weak reference, and on finishing it
 * just clears the view's timer field, leaving the last drawn values on screen.
 */
package mall.dorrotor.com.pay.result2.pop.threeorder;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ThreeOrderGiftCountDownView extends FrameLayout {

    /**
     * Current timer, or null when none runs; cancelCountDown resets it.
     */
    public WeakCountDownTimer countDownTimer;
    public final Context context;
    public TextView daysText;
    public TextView hourTensText;
    public TextView hourOnesText;
    public TextView minuteTensText;
    public TextView minuteOnesText;
    public TextView secondTensText;
    public TextView secondOnesText;

    public ThreeOrderGiftCountDownView(@NonNull Context context) {
        this(context, null);
    }

    public ThreeOrderGiftCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeOrderGiftCountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflates straight into this FrameLayout, so the digit views found below are its
        // children.
        LayoutInflater.from(context).inflate(R.layout.pay_widget_three_order_gift_countdown, this, true);
        daysText = findViewById(R.id.tv_days);
        hourTensText = findViewById(R.id.tv_hour1);
        hourOnesText = findViewById(R.id.tv_hour2);
        minuteTensText = findViewById(R.id.tv_minute1);
        minuteOnesText = findViewById(R.id.tv_minute2);
        secondTensText = findViewById(R.id.tv_second1);
        secondOnesText = findViewById(R.id.tv_second2);
    }

    public void setTime(long totalCountDownInMillis) {
        cancelCountDown();
        startCountDown(totalCountDownInMillis);
    }

    public final void startCountDown(long totalCountDownInMillis) {
        countDownTimer = new WeakCountDownTimer(totalCountDownInMillis, 1000, this);
        countDownTimer.start();
    }

    /**
     * 更新显示的时间。
     *
     * @param timeInMillis 剩余时间，单位为毫秒。
     *                     该参数用于更新倒计时的剩余时间显示。
     */
    public void updateTime(long timeInMillis) {
        // Hours here are the full count, not capped at a day, and days come from dividing by 24:
        // for 90,061,000 ms splitTime gives 25 h 1 min 1 s, so the days text reads "1天" and the
        // hour digits show 0 and 1.
        TimeParts timeParts = splitTime(timeInMillis);
        long days = timeParts.hours / 24;
        // The days text shows only while at least one full day remains.
        if (days > 0) {
            daysText.setText(String.format(Locale.CHINA, "%d天", days));
        } else {
            daysText.setText("");
        }
        // Only the hours left over after whole days feed the two hour digits.
        hourTensText.setText(String.valueOf(timeParts.hours % 24 / 10));
        hourOnesText.setText(String.valueOf(timeParts.hours % 24 % 10));

        minuteTensText.setText(String.valueOf(timeParts.minutes / 10));
        minuteOnesText.setText(String.valueOf(timeParts.minutes % 10));

        secondTensText.setText(String.valueOf(timeParts.seconds / 10));
        secondOnesText.setText(String.valueOf(timeParts.seconds % 10));
    }

    public TimeParts splitTime(long timeInMillis) {
        // Negative input is treated as zero, so no digit can come out negative.
        if (timeInMillis < 0) {
            timeInMillis = 0;
        }
        TimeParts timeParts = new TimeParts();
        // Each unit is taken by division and the remainder passed on: 3,723,450 ms gives 1 hour,
        // then 123,450 ms gives 2 minutes, then 3,450 ms gives 3 seconds and 4 tenths.
        timeParts.hours = timeInMillis / (1000 * 60 * 60);
        long remaining = timeInMillis % (1000 * 60 * 60);
        timeParts.minutes = remaining / (1000 * 60);
        remaining = remaining % (1000 * 60);
        timeParts.seconds = remaining / 1000;
        timeParts.tenths = (remaining % 1000) / 100;
        return timeParts;
    }

    public static class TimeParts {
        public long hours;
        public long minutes;
        public long seconds;
        public long tenths;
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Static timer holding the view through a WeakReference, so the timer does not keep the view
     * reachable; once the view is collected, ticks and the finish do nothing.
     */
    public static class WeakCountDownTimer extends CountDownTimer {
        public final WeakReference<ThreeOrderGiftCountDownView> viewRef;

        public WeakCountDownTimer(long millisInFuture, long countDownInterval, ThreeOrderGiftCountDownView view) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onFinish() {
            ThreeOrderGiftCountDownView view = viewRef.get();
            if (view != null) {
                view.cancelCountDown();
            }
        }

        /**
         * CountDownTimer passes the milliseconds still remaining here, whatever the parameter is
         * called.
         */
        @Override
        public void onTick(long intervalInMillis) {
            ThreeOrderGiftCountDownView view = viewRef.get();
            if (view != null) {
                view.updateTime(intervalInMillis);
            }
        }
    }

}
