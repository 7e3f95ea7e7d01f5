/*
 * TextView that counts down to an expiry: setTimeAndListener stores the duration and listener and
 * restarts a timer that ticks every second. Each tick rewrites the text as a clock followed by a
 * void-after suffix, and when time runs out the view shows a voided text, hides itself, calls the
 * listener and drops the timer.
 */
package mall.dorrotor.com.pay.result2.pop.redpacket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.DateTimeUtils;

@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView {
    public CountDownTickTimer timer;
    public long totalMillis;
    public CountDownFinishListener listener;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeAndListener(long countdownMillis, CountDownFinishListener onFinishedListener) {
        this.totalMillis = countdownMillis;
        this.listener = onFinishedListener;
        restartCountDown();
    }

    public final void startCountDown() {
        timer = new CountDownTickTimer(totalMillis, 1000);
        timer.start();
    }

    public final void restartCountDown() {
        // A zero or negative duration does nothing here, so any timer already running keeps
        // counting.
        if (totalMillis > 0) {
            cancelCountDown();
            startCountDown();
        }
    }

    /**
     * Nulling the field makes repeated calls, such as the one from onFinish, harmless.
     */
    public final void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public class CountDownTickTimer extends CountDownTimer {

        public CountDownTickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            //作废倒计时：剩余02:22后作废
            setText(DateTimeUtils.formatSecondsClock((int) millisUntilFinished) + " 后作废");
        }

        @Override
        public void onFinish() {
            setText("已作废");
            setVisibility(GONE);
            // The listener given to setTimeAndListener is called directly, so one must have been
            // passed before the timer finishes.
            listener.onFinished();
            cancelCountDown();
        }

    }

    public interface CountDownFinishListener {
        void onFinished();
    }

}
