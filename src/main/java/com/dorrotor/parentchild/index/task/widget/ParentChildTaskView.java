/*
 * Renders one task card and switches between audio, video, single-image and multi-image layouts
 * based on the TaskBean's type flags. Callers store data through setData, setTaskAudioBean and
 * setListener and then call bindData. The bindData call inside initViews runs while the task is
 * still null, so it returns at once. Audio playback goes through the shared AudioPlayerClient.
 * While the view is attached to a window, AudioChangeEvents arrive over EventBus and keep the play
 * and playing icons in step. Video uses one NicoVideoBuilder that is created lazily and reused.
 */
package com.dorrotor.parentchild.index.task.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;
import app.eventbus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import app.garrorex.ImageLoadUtils;
import app.parentchild.TaskCallback;
import app.playback.VideoPlayTracker;
import app.player.listener.PlayerListener;
import app.exposure2.Tracker;
import app.player.source.KnowledgeVideoSource;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.MyLinearLayoutManager;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.parentchild.index.task.TaskImageMultiAdapter;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ParentChildTaskView extends FrameLayout {
    public ParentChildTaskIndexBean.TaskBean task;
    public ImageView coverImage;
    public TextView titleText;
    public TextView preText;
    public TextView detailText;
    public TextView tipsText;
    public RecyclerView coverRecycler;
    public RelativeLayout audioLayout;
    public ImageView playButton;
    public ImageView playingIcon;
    public ImageView audioVideoIcon;
    public TextView abilityLabel;
    public TextView ability1Text;
    public TextView ability2Text;
    public NicoVideoView videoView;
    /**
     * Set together with audioList in setTaskAudioBean. playAudio needs both, and bindVideo reads
     * course fields from this one, so it must be set before binding a video task.
     */
    public AudioBean taskAudio;
    public AudioListBean audioList;
    public ImageView shareButton;
    /**
     * Created on the first bindVideo call and reused after that, so later binds reconfigure the
     * same builder.
     */
    public NicoVideoBuilder videoBuilder;
    /**
     * Read when a click happens, but bindMultiImages hands the current value to the adapter at
     * bind time, so set it before bindData.
     */
    public TaskCallback listener;

    public ParentChildTaskView(@NonNull Context context) {
        this(context, null);
    }

    public ParentChildTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentChildTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoBuilder = null;
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.parentchild_layout_task_item_task, this, true);
        coverImage = findViewById(R.id.iv_frontcover);
        titleText = findViewById(R.id.tv_title);
        preText = findViewById(R.id.tv_pre);
        detailText = findViewById(R.id.tv_detail);
        tipsText = findViewById(R.id.tv_tips);
        coverRecycler = findViewById(R.id.recycler_frontcovers);
        audioLayout = findViewById(R.id.view_audio);
        playButton = findViewById(R.id.iv_play);
        playingIcon = findViewById(R.id.iv_playing);
        audioVideoIcon =findViewById(R.id.iv_audio_yinpin);
        abilityLabel = findViewById(R.id.tv_ability_label);
        ability1Text = findViewById(R.id.tv_ability1);
        ability2Text = findViewById(R.id.tv_ability2);
        videoView = findViewById(R.id.videoView);
        preText = findViewById(R.id.tv_pre);
        shareButton = findViewById(R.id.iv_share);

        //播放动画效果
        AnimationDrawable beatDrawable = (AnimationDrawable) playingIcon.getBackground();
        beatDrawable.start();

        // The task is null during construction, so this call returns without binding. Callers must
        // call bindData again after setData.
        bindData();
        bindClickListeners();
    }


    public final void bindClickListeners() {
        RxHelper.d(this::playAudio, playButton);
        RxHelper.d(ParentChildTaskView::stopAudio, playingIcon);
        RxHelper.d(this::onShareClicked, shareButton);
        RxHelper.d(this::onCoverClicked, coverImage);
    }

    /**
     * 分享时的回调
     */
    private void onShareClicked(){
        if(listener != null){
            // The share button hands the whole task to the callback's onTaskAction.
            listener.onTaskAction(task);
        }
    }

    /**
     * 封面点击时的回调
     */
    private void onCoverClicked(){
        if(listener != null){
            // A tap on the single cover always reports image index 0.
            listener.onTaskSelected(task, 0);
        }
    }

    /**
     * Does nothing until setTaskAudioBean has provided both the track and its list. Play mode is
     * set to 0 and the one-item list replaces the client's play list before play starts. Any
     * exception is logged and swallowed.
     */
    public final void playAudio() {
        try {
            if (null == taskAudio){
                return;
            }

            if (null == audioList) {
                return;
            }

            AudioBean audioBean = AudioPlayerClient.getInstance().getCurrentAudio();
            if (null != audioBean) {
                // The timer is cleared only when switching away from a different track, so tapping
                // the same track again leaves it running.
                if (!audioBean.equals(taskAudio)) {
                    AudioPlayerClient.getInstance().clearTimer();
                }
            }

            AudioPlayerClient.getInstance().setPlayMode(0);
            AudioPlayerClient.getInstance().setPlayList(audioList);
            AudioPlayerClient.getInstance().play(taskAudio);
            // trackAudioPlay records the event only if the client does not report playing at this
            // moment.
            trackAudioPlay(audioList.getName(), taskAudio);
        } catch(Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Pauses whatever the shared client is playing, not only this card's track.
     */
    public static void stopAudio() {
        AudioPlayerClient.getInstance().pause();
    }

    /**
     * Builds a control event from the track's name and relation id, with fixed classify and entry
     * page names.
     */
    public final void trackAudioPlay(String columnName, AudioBean audio) {
        if (!AudioPlayerClient.getInstance().isPlaying()) {
            org.json.JSONObject voiceBroadcastBean = new CommonAudioControlsBean.Builder()
                    .lessonTitle(audio.getName())
                    .lessonId(String.valueOf(audio.getRelationId()) )
                    .classifyName("亲子音频任务")
                    .columnName(columnName)
                    .entryPageName("亲子页")
                    .build();
            Tracker.CourseTracker.trackAudioControlsEvent(voiceBroadcastBean);
        }
    }

    /**
     * Returns null if building fails, for example on a null task. The null then goes to
     * setProgressListener unchanged.
     */
    public final PlayerListener createVideoTracker(NicoVideoView videoView, ParentChildTaskIndexBean.TaskBean task) {
        try {
            CommonPlayCourseBean.Builder playCourseBean = new CommonPlayCourseBean.Builder()
                    .columnName("亲子任务")
                    .nativePageName("亲子页")
                    .videoId(task.getContentId())
                    .videoTitle(task.getTitle());
            return new VideoPlayTracker(videoView, playCourseBean);
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so only cards on screen get audio events. The
        // IfAbsent and IfPresent variants allow repeated calls.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Only stores the task. bindData must be called afterwards to update the views.
     */
    public void setData(ParentChildTaskIndexBean.TaskBean task) {
        this.task = task;
    }

    public void setTaskAudioBean(AudioBean audioBean){
        taskAudio = audioBean;
        // The list is derived from the single track, so the two fields always change together.
        audioList = AudioConverter.audioToAudioList(taskAudio);
    }

    public void bindData() {
        if (null == task) {
            return;
        }

        if(!TextUtils.isEmpty(task.getFrontCover())){
            // The cover is requested at the full screen width.
            ImageLoadUtils.loadImage(coverImage, ImageUrlUtils.resizeImageWidth(
                    task.getFrontCover(),
                    ScreenUtils.getScreenWidth()
            ));
        }
        titleText.setText(TextViewUtils.nullToEmpty(task.getTitle()));
        // The pre text is hidden for every task type.
        preText.setVisibility(GONE);
        detailText.setText(TextViewUtils.nullToEmpty(task.getDetail()));
        tipsText.setText(TextViewUtils.nullToEmpty(task.getTips()));
        bindAbilities(task.getAbilities());


        // Audio and video exclude each other in this chain. The image and multi-image checks run
        // independently afterwards, so if several flags are set, their show methods overwrite the
        // earlier visibilities.
        if (task.isAudio()) {
            showAudioLayout();
            refreshAudioState();
        } else if(task.isVideo()) {

            showVideoLayout();
            bindVideo();

        }
        if (task.isImage()) {
            showImageLayout();
        }
        if (task.isImageMulti()) {
            showImageMultiLayout();
            bindMultiImages();
        }

    }

    public final void bindMultiImages() {
        try {
            TaskImageMultiAdapter imageMultiAdapter = new TaskImageMultiAdapter(getContext(), task);
            // The adapter keeps the listener that is current at this moment. A later setListener
            // call does not reach it.
            imageMultiAdapter.setListener(listener);
            MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getContext());
            //设置是否可滚动
            mLayoutManager.setScrollEnabled(false);
            coverRecycler.setLayoutManager(mLayoutManager);
            coverRecycler.setAdapter(imageMultiAdapter);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void bindVideo() {
        if(task == null){
            return;
        }
        String contentId = task.getContentId();
        // Created with whatever activity is on top at the first bind.
        if (null == videoBuilder) {
            videoBuilder = new NicoVideoBuilder( ActivityStackUtils.getTopActivity());
        }

        // Every bind passes a new data source built from taskAudio's course fields and the task's
        // ids. Playback loops, runs fullscreen only, and reports progress to the tracker built
        // below.
        videoBuilder.setVideoView(videoView)
                .setDataSourceFactory(new KnowledgeVideoSource("" + taskAudio.getCourseId(),
                        taskAudio.getCourseTitle(),
                        "" + task.getLoreId(),
                        taskAudio.getCourseTitle(),
                        taskAudio.isFreeKnowledge(),
                        VideoAudioTrackBean.BUSINESS_PATEN_CHILD,
                        contentId))
                .setCoverUrl(task.getFrontCover())
                .setShowLoading(false)
                .setHideCoverControls(false)
                .setLoopPlay(true)
                .setFullscreenOnly(true)
                .setProgressListener(createVideoTracker(videoView, task));

        videoBuilder.start();
    }

    /**
     * Shows at most two abilities. Zero hides the label and both texts, one shows only the first,
     * and two or more show the first two and ignore the rest. Exceptions are logged.
     */
    public final void bindAbilities(List<String> abilities) {
        try {
            int count = CollectionUtils.sizeOf(abilities);
            if (0 == count) {
                ability1Text.setVisibility(GONE);
                ability2Text.setVisibility(GONE);
                abilityLabel.setVisibility(GONE);
                return;
            }

            if (1 == count) {
                abilityLabel.setVisibility(VISIBLE);
                ability1Text.setText(TextViewUtils.nullToEmpty(abilities.get(0)));
                ability1Text.setVisibility(VISIBLE);
                ability2Text.setVisibility(GONE);
                return;
            }

            if (count >= 2) {
                abilityLabel.setVisibility(VISIBLE);
                ability1Text.setVisibility(VISIBLE);
                ability2Text.setVisibility(VISIBLE);
                ability1Text.setText(TextViewUtils.nullToEmpty(abilities.get(0)));
                ability2Text.setText(TextViewUtils.nullToEmpty(abilities.get(1)));
                return;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void showImageLayout() {
        try {
            // Each show method sets the visibility of all six content areas, so the last one
            // called fully decides the layout.
            coverImage.setVisibility(TextUtils.isEmpty(task.getFrontCover()) ? GONE : VISIBLE);
            detailText.setVisibility(TextUtils.isEmpty(task.getDetail()) ? GONE : VISIBLE);
            tipsText.setVisibility(TextUtils.isEmpty(task.getTips()) ? GONE : VISIBLE);
            coverRecycler.setVisibility(GONE);
            videoView.setVisibility(GONE);
            audioLayout.setVisibility(GONE);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void showImageMultiLayout() {
        try {
            coverImage.setVisibility(GONE);
            detailText.setVisibility(GONE);
            // Multi-image mode hides the single cover and the detail text, and shows the recycler
            // of covers.
            tipsText.setVisibility(TextUtils.isEmpty(task.getTips()) ? GONE : VISIBLE);
            coverRecycler.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            audioLayout.setVisibility(GONE);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void showVideoLayout() {
        try {
            // INVISIBLE rather than GONE keeps the cover's space in the layout while the video
            // view is shown.
            coverImage.setVisibility(INVISIBLE);
            detailText.setVisibility(TextUtils.isEmpty(task.getDetail()) ? GONE : VISIBLE);
            tipsText.setVisibility(TextUtils.isEmpty(task.getTips()) ? GONE : VISIBLE);
            coverRecycler.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            audioLayout.setVisibility(GONE);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void showAudioLayout() {
        try {
            coverImage.setVisibility(TextUtils.isEmpty(task.getFrontCover()) ? GONE : VISIBLE);
            detailText.setVisibility(TextUtils.isEmpty(task.getDetail()) ? GONE : VISIBLE);
            tipsText.setVisibility(TextUtils.isEmpty(task.getTips()) ? GONE : VISIBLE);
            coverRecycler.setVisibility(GONE);
            videoView.setVisibility(GONE);
            // Audio mode is the only one that shows the play controls.
            audioLayout.setVisibility(VISIBLE);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusEvent(AudioChangeEvent event) {
        // Needs a non-null task whenever an event arrives while attached. Non-audio cards ignore
        // player changes.
        if (!task.isAudio()) {
            return;
        }
        refreshAudioState();
    }

    public final void refreshAudioState() {
        try {
            // With no track set, the card always offers the play button.
            if (null == taskAudio) {
                playingIcon.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                return;
            }
            AudioPlayerClient client = AudioPlayerClient.getInstance();
            AudioBean curAUdio = client.getCurrentAudio();
            // Shows the playing state only when the client is playing and its current track equals
            // this card's track. Another card's playback leaves this one showing play.
            boolean isAudioMine = client.isPlaying() && (curAUdio != null) && curAUdio.equals(taskAudio);

            playButton.setVisibility(isAudioMine ? GONE : VISIBLE);
            playingIcon.setVisibility(isAudioMine ? VISIBLE : GONE);
            audioVideoIcon.setSelected(isAudioMine);

        } catch (Exception e) {
            NLog.e(e);
        }
    }

}
