/*
 * A compact audio player bar: a play button, a time label, and a seek bar that replaces a spectrum
 * image once playback is shown. User input leaves through the listener field, which is
 * null-checked before each callback. The host pushes state in through the setters and the icon and
 * visibility methods. Play clicks come from an RxBinding stream held in a CompositeDisposable that
 * is cleared on detach and rebuilt on attach.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class AudioSimplePlayView extends RelativeLayout {
    public AudioPlayListener listener;

    public final ImageView playButton;
    public final TextView currentTimeText;
    public final SeekBar progressBar;
    public final ImageView spectrumImageView;

    /**
     * Reused across detach and attach, since clear() disposes the contents but leaves the
     * container usable.
     */
    public final CompositeDisposable disposables;


    public AudioSimplePlayView(Context context) {
        this(context, null);
    }

    public AudioSimplePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSimplePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_widiget_audio_simple_play, this);

        playButton = (ImageView) findViewById(R.id.iv_play);
        currentTimeText = (TextView) findViewById(R.id.tv_audio_current_time);
        spectrumImageView = (ImageView) findViewById(R.id.iv_spectrum);	//语音条
        progressBar = (SeekBar) findViewById(R.id.seekBar);
        progressBar.setVisibility(GONE);	//播放进度条

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //进度变化时回调
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(null != listener) {
                    listener.onSeekStart();
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(null != listener) {
                    // Reports the progress where the drag was released, in the units that
                    // setDuration set as the bar's maximum.
                    listener.onSeekEnd(seekBar.getProgress());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        disposables = new CompositeDisposable();

        // Subscribing here means the composite already holds one entry at the first attach, so
        // onAttachedToWindow adds no second subscription.
        subscribePlayClicks();
    }

    private void subscribePlayClicks() {
        // throttleFirst runs before the filter, so even a click made with no listener opens the
        // one-second window: of clicks at 0, 400 and 1200 ms, only those at 0 and 1200 pass.
        disposables.add(RxView
                .clicks(playButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter(v -> hasListener(v))
                .subscribe(event -> {onPlayClicked(event);}, Throwable::printStackTrace));
    }

    private boolean hasListener(Object o) throws Exception {
        return null != listener;
    }

    private void onPlayClicked(Object o) throws Exception {
        listener.onPlay();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only an emptied composite, as left by a detach, is refilled; a second subscription would
        // call onPlay twice per click.
        if (disposables != null && disposables.size() == 0) {
            subscribePlayClicks();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (disposables != null) {
            disposables.clear();
        }
    }

    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        // The long is narrowed to int for the bar maximum, and the label shows the whole duration
        // until setCurrentTime overwrites it.
        progressBar.setMax((int) duration);
        currentTimeText.setText(DateTimeUtils.formatMinutesSeconds(duration));
    }

    public void setSeekBarProgress(int progress) {
        // SeekBar clamps values outside 0 to max, so a progress past the duration pins the thumb
        // at the end.
        progressBar.setProgress(progress);
    }

    public void setCurrentTime(long currentTime) {
        String currentTimeStr = DateTimeUtils.formatMinutesSeconds(currentTime);
        currentTimeText.setText(currentTimeStr);
    }

    public void showPlayIcon() {
        playButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.content_gendu_simple_play_play));
    }

    public void showPauseIcon() {
        playButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.content_gendu_simple_play_pause));
    }

    public void showProgressBar() {
        spectrumImageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        playButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.content_gendu_simple_play_pause));

    }

    public void resetProgress() {
        // Restores the initial look and zeroes both primary and secondary progress, so the next
        // showProgressBar starts at the beginning; the time label is left unchanged.
        playButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.content_gendu_simple_play_play));
        spectrumImageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    public interface AudioPlayListener {
        void onPlay();

        public void onSeekStart();
        public void onSeekEnd(int progress);
    }
}
