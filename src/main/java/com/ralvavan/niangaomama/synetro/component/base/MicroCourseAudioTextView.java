/*
 * Shows an audio course title with a play icon and keeps both in step with the shared audio
 * player: the row is highlighted while the player's current audio has this view's relationId. The
 * view subscribes to AudioChangeEvent while attached and restyles itself on each event. The
 * playing animation repeats through the handler: startAudioAnim hands the loader a callback that
 * posts message 1, and onMessage answers it by starting the animation again. Removing message 1
 * ends the loop, and OnPlayStatusListener is told about start, pause and detach.
 */
package com.ralvavan.niangaomama.synetro.component.base;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutChildCareItemBinding;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.animation2.FrameAnimationLoader;
import app.eventbus.EventBusHelper;
import audio.player.AudioPlayerClient;

public class MicroCourseAudioTextView extends ExFrameLayout {

    public LibraryMicroLayoutChildCareItemBinding binding;
    //课程的relationId，通过这个判定当前播放的是否为该音频
    public long relationId;
    /**
     * Bound to the main looper, so the animation restart posted from the loader callback runs on
     * the UI thread.
     */
    public final SafeHandler handler;
    public OnPlayStatusListener playStatusListener;

    public MicroCourseAudioTextView(Context context) {
        this(context, null, 0);
    }

    private boolean onMessage(Message msg) {
        if (msg.what == 1) {
            startAudioAnim();
        }
        return false;
    }

    private void postAnimationTick() {
        if (handler != null) {
            handler.sendEmpty(1);
        }
    }

    public final void initBinding() {
        binding = LibraryMicroLayoutChildCareItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public MicroCourseAudioTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroCourseAudioTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before initBinding, so the handler exists before any binding or styling call can
        // post or remove message 1.
        handler = new SafeHandler(Looper.getMainLooper(), this::onMessage);
        initBinding();
    }


    /**
     * False when nothing is loaded in the player; only the relationId is compared, not any other
     * field of the audio.
     */
    public boolean isCurrentAudio(long relationId) {
        AudioBean audioBean = AudioPlayerClient.getInstance().getCurrentAudio();
        return audioBean != null && relationId == audioBean.getRelationId();
    }

    public void startAudioAnim() {
        // Whenever the loader invokes the last callback, message 1 is posted and this method runs
        // again, so the animation keeps restarting until a removeMessages(1) cancels a pending
        // tick.
        FrameAnimationLoader.loadAndPlay(
                R.drawable.base_micro_childcare_audio_anim,
                binding.ivChildcareAudio,
                null,
                () -> this.postAnimationTick()
        );
    }

    public void showIdleIcon() {
        if (handler != null) {
            // Removing the pending tick breaks the restart loop before the static first frame is
            // set.
            handler.removeMessages(1);
        }
        binding.ivChildcareAudio.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.base_micro_childcare_audio_img1));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached, so detached or recycled-off-screen rows receive
        // no audio events.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
        if (playStatusListener != null) {
            // Fired on every detach, including a temporary one during scrolling, not only when the
            // view is discarded.
            playStatusListener.onReleased();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAudioChange(AudioChangeEvent event) {
        // Any audio change restyles the row, so onPlayStarted or onPaused can reach the listener
        // many times for one playback.
        setPlayStyle(getContext(), isCurrentAudio(relationId));
    }

    public void setData(String title, long relationId) {
        // The id is stored before setPlayStyle so the playing check uses the new course, which
        // matters when a recycled view is rebound.
        this.relationId = relationId;
        setTitle(TextViewUtils.nullToEmpty(title));
        setPlayStyle(getContext(), isCurrentAudio(relationId));
    }

    public void setOnPlayStatusListener(OnPlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    /**
     * When not playing, only the color and icon change, a pending animation restart is removed,
     * and no listener is called. When playing, a player index equal to 12 starts the animation and
     * reports onPlayStarted. Any other index shows the idle icon and reports onPaused.
     */
    public void setPlayStyle(Context context, boolean isPlaying) {
        binding.tvChildcareTitle.setTextColor(ContextCompat.getColor(context, isPlaying ? R.color.base_FFAC2D : R.color.base_666666));
        binding.ivChildcareAudio.setImageResource(isPlaying ? R.drawable.base_micro_childcare_audio_anim : R.drawable.base_micro_parenting_audio_play);
        if (isPlaying) {
            if (AudioPlayerClient.getInstance().getCurrentIndex() == 12) {
                startAudioAnim();
                if (playStatusListener != null) {
                    playStatusListener.onPlayStarted();
                }
            } else {
                // Replaces the animation drawable set a few lines above with the static first
                // frame and stops the restart loop.
                showIdleIcon();
                if (playStatusListener != null) {
                    playStatusListener.onPaused();
                }
            }
        } else if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * An empty or null title is ignored, so a rebound view keeps the previous title text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvChildcareTitle.setText(title);
        }
    }

    public interface OnPlayStatusListener {

        void onPlayStarted();

        void onReleased();

        void onPaused();

    }
}
