/*
 * Shows one audio entry as a spinning cover with either a play button or a playing animation, and
 * starts that entry on the shared AudioPlayerClient when tapped. setAudioData stores the entry,
 * its list, its position and its page type, then refreshView chooses a display state (1 waiting, 2
 * paused, 3 playing) by comparing this entry with the player's current audio. While the view is
 * attached it is registered on the event bus. onAudioStatusEvent maps player actions to
 * updatePlayState, which applies a state only when this entry is the current audio.
 * refreshPlayState owns the rotation animator, and onDetachedFromWindow cancels it and drops it.
 */
package com.dorrotor.parentchild.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import click.ThrottledClickListener;
import org.greenrobot.eventbus.Subscribe;

import media.glide.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 小节音频item
 */
public class BedTimeStoryItemAudioView extends RelativeLayout {

    /**
     * Set in bindViews from the constructor's context and later used for image loading.
     */
    public Context context;
    public View rootView;
    public RCImageView coverImage;
    public ImageView playButton;
    public ImageView playingAnimView;

    /**
     * The player list and the entry for this item; a tap starts playback only when both are
     * non-null.
     */
    public AudioListBean audioList;
    public AudioBean audioBean;
    /**
     * Created on the first switch to state 3 and then paused and resumed; it is cleared on detach,
     * so the next playing state builds a new one.
     */
    public ObjectAnimator rotateAnimator;
    public AnimationDrawable playingDrawable;
    /**
     * A pageType of 1 selects the first tracking label and entry page name, and any other value
     * selects the second; position is zero-based and tracking adds 1, so position 0 is reported as
     * element 1.
     */
    public int pageType;
    public int position;

    public interface OnAudioClickListener {
        void onItemPlay(int position);
    }

    public OnAudioClickListener clickListener;


    public BedTimeStoryItemAudioView(@NonNull Context context) {
        this(context, null);
    }

    public BedTimeStoryItemAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BedTimeStoryItemAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before bindViews, because the lookups there search the inflated
        // children.
        inflate(context, R.layout.parentchild_widget_view_bedtime_story_audio, this);
        bindViews(context);
    }

    public void setAudioData(AudioListBean audioList, AudioBean audioBean, int position, int pageType) {
        this.audioList = audioList;
        this.audioBean = audioBean;
        this.position = position;
        this.pageType = pageType;
        refreshView();
    }

    public void setOnClickAudioListListener(OnAudioClickListener onAudioClickListener) {
        this.clickListener = onAudioClickListener;
    }

    public final void bindViews(Context context) {
        this.context = context;

        rootView = findViewById(R.id.audio_root);
        coverImage = findViewById(R.id.audio_list_img);
        playButton = findViewById(R.id.audio_list_play);
        playingAnimView = findViewById(R.id.audio_list_playing_anim);

        setupClickListener();
    }

    public final void setupClickListener() {
        rootView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (audioBean != null && audioList != null) {
                    final AudioBean bean = AudioPlayerClient.getInstance().getCurrentAudio();
                    // Tapping the entry that is already the player's current audio does nothing,
                    // so it is neither restarted nor tracked again.
                    if (audioBean.equals(bean)) {
                        //同一个专辑直接return
                        return;
                    }
                    // The whole list is handed to the player before play picks this entry inside
                    // it.
                    AudioPlayerClient.getInstance().setPlayList(audioList);
                    AudioPlayerClient.getInstance().play(audioBean);
                    // Called after play, but it checks isPlaying, so it records the event only if
                    // the player does not yet report playing at that moment.
                    trackAudioControl(audioBean);
                    Tracker.PageTracker.trackElementClickByIndex((pageType == 1 ? "睡前故事-音频坑位" : "小故事-坑位") + (position + 1), pageType == 1 ? 1 : 2);
                }
            }
        });
    }

    public final void trackAudioControl(AudioBean audioBean) {
        if (AudioPlayerClient.getInstance().isPlaying()) {
            //当前正在播放，不需要这里进行埋点
            return;
        }
        // Both the lesson title and the column name take the audio name, and lessonId is the
        // relation id as text.
        org.json.JSONObject audioControlsBean = new CommonAudioControlsBean.Builder()
                .lessonTitle(audioBean.getName())
                .lessonId(String.valueOf(audioBean.getRelationId()))
                .classifyName("睡前故事")
                .columnName(audioBean.getName())
                .entryPageName(pageType == 1 ? "亲子页" : "睡前故事专辑页")
                .build();
        Tracker.CourseTracker.trackAudioControlsEvent(audioControlsBean);
    }


    public final void refreshView() {
        if (audioBean == null) {
            return;
        }
        // The cover reloads on every refresh, including each reattach.
        ImageLoader.with(context).load(audioBean.getFrontCover()).into(coverImage);
        //比对音源，需要相等才有效
        AudioBean bean = AudioPlayerClient.getInstance().getCurrentAudio();
        if (bean != null) {
            if (bean.equals(audioBean)) {
                // The value from getCurrentIndex is treated as a status here: the five listed
                // values show the entry as playing (3), and any other value shows it as paused
                // (2).
                int status = AudioPlayerClient.getInstance().getCurrentIndex();
                if (status == 11
                        || status == 8
                        || status == 14
                        || status == 12
                        || status == 2) {
                    refreshPlayState(3);
                } else {
                    refreshPlayState(2);
                }
            } else {
                // A different current audio, or none at all, shows this item as waiting.
                refreshPlayState(1);
            }
        } else {
            refreshPlayState(1);
        }
    }

    public final void updatePlayState(int playStates) {
        AudioBean bean = AudioPlayerClient.getInstance().getCurrentAudio();
        if (bean != null) {
            // Before setAudioData has run, audioBean is null and the item shows as waiting.
            if (bean.equals(audioBean)) {
                refreshPlayState(playStates);
            } else {
                //非当前列表播放，展示为等待播放状态
                refreshPlayState(1);
            }
        } else {
            //未有音频播放，展示为等待播放状态
            refreshPlayState(1);
        }
    }

    /**
     * 当前item 是否正在播放
     *
     * @param playStates 1 等待播放，2 暂停，3 播放中
     */
    public final void refreshPlayState(int playStates) {
        if (playStates == 3) {
            playButton.setVisibility(View.GONE);
            playingAnimView.setVisibility(View.VISIBLE);
            // The cast needs playingAnimView's drawable to be an AnimationDrawable; it is fetched
            // again on each playing state.
            playingDrawable = (AnimationDrawable) playingAnimView.getDrawable();
            playingDrawable.start();
            //唱片旋转动画
            if (rotateAnimator != null) {
                rotateAnimator.resume();
            } else {
                // The keyframes give one full turn from 0 to 360 degrees every 16 seconds, with
                // linear timing and endless repeats.
                Keyframe kf0 = Keyframe.ofFloat(0f, 0);
                Keyframe kf1 = Keyframe.ofFloat(1f, 360);
                PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, kf0, kf1);
                rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(coverImage, pvhRotation);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setDuration(16 * 1000);
                rotateAnimator.start();
                // This runs only when the animator is first created, and the listener is told this
                // position started only if the player's current audio differs from this entry;
                // later playing states take the resume branch and skip it.
                if (clickListener != null && audioBean != null && audioList != null) {
                    final AudioBean bean = AudioPlayerClient.getInstance().getCurrentAudio();
                    if (audioBean.equals(bean)) {
                        //同一个专辑直接return
                        return;
                    }
                    clickListener.onItemPlay(position);
                }
            }
        } else {
            // States 2 and 1 both stop the frame animation, show the play button and pause the
            // rotation; they differ only in the button image.
            if (playStates == 2) {
                if (playingDrawable != null && playingDrawable.isRunning()) {
                    playingDrawable.stop();
                }
                playingAnimView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.ngmm_player_audio_white_anim3);
                // Pausing rather than cancelling keeps the cover's current angle, so a later
                // resume continues from there.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.pause();
                }
            } else {
                if (playingDrawable != null && playingDrawable.isRunning()) {
                    playingDrawable.stop();
                }
                playingAnimView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.parentchild_video_audio_play);
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.pause();
                }
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing on attach brings the item up to date with any playback change that happened
        // while it was detached.
        EventBusHelper.registerIfAbsent(this);
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusEvent(AudioChangeEvent event) {
        // Actions 1 and 10 show paused, actions 2, 8 and 11 show playing, and actions 3, 5, 13 and
        // 15 show waiting; any other action leaves the display unchanged.
        switch (event.getAction()) {
            case 1:
            case 10:
                updatePlayState(2);
                break;
            case 2:
            case 8:
            case 11:
                updatePlayState(3);
                break;
            case 3:
            case 5:
            case 13:
            case 15:
                updatePlayState(1);
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops events from reaching a detached view. Cancelling and nulling the
        // animator means the next state 3 builds a new one and runs the onItemPlay check again.
        EventBusHelper.unregisterIfPresent(this);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
