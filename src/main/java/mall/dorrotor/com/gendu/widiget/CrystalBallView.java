/*
 * Shows a background image and hides it again after a set delay. showAndStart makes the image
 * visible and starts an RxJava timer whose callback, delivered on the main thread, hides it.
 * setDuration sets that delay with 200 ms added. Calling showAndStart again before the timer fires
 * disposes the old timer, so the countdown restarts.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CrystalBallView extends RelativeLayout {
    public ImageView bgImage;
    /**
     * Stays 0 until setDuration is called, in which case the image hides as soon as the timer
     * fires; the cast to long drops any fraction.
     */
    public float durationMillis;

    public Disposable timerDisposable;

    public CrystalBallView(Context context) {
        this(context, null);
    }

    public CrystalBallView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CrystalBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_widget_nico_box, this);

        bgImage = findViewById(R.id.iv_liang_bg);
        hideImage();
    }

    public void hideImage() {
        bgImage.setVisibility(INVISIBLE);
    }

    public void showAndStart() {
        bgImage.setVisibility(VISIBLE);
        scheduleHide();
    }
    
    public void scheduleHide() {
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }

        timerDisposable = Observable
                .timer((long)durationMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {onTimerTick(time);}, Throwable::printStackTrace);
    }

    private void onTimerTick(Long aLong) throws Exception {
        hideImage();
    }

    public void setDuration(float durationMillis) {
        // The image outlasts the given time by 200 ms: setDuration(1500) hides it 1700 ms after
        // showAndStart.
        this.durationMillis = durationMillis + 200;
    }
}
