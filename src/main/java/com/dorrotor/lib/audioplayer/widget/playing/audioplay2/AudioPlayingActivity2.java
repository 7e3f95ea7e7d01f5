/*
 * Shows the now-playing screen for the audio player's current audio. onCreate sets up the
 * presenter, the event-bus registration, the status bar, the views, the click handlers and a
 * two-tab indicator, then asks the presenter for course detail. The presenter calls back
 * showCourseDetail on the first load, which fills the description list and adds the play fragment.
 * Later audio-change events come back through updateCourseDetail instead. App-bar scroll offsets
 * and play-progress callbacks share toolbarState, isCollapsed, indicatorAutoToggle and
 * lastPosition to decide whether the tab indicator shows and whether the title is drawn.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.inputcomment.AudioPlayInputCommentView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.AudioPlayFragment2;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audiodesc.AudioDescAdapter;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.guest.GuestNavigator;
import app.share3.ShareHelper;
import audio.banner.AudioBannerListener;
import audio.player.AudioPlayerClient;
import org.greenrobot.eventbus.Subscribe;
import learn.audioplay.title.AudioPlayingTitleAdapter;
import media.glide.ImageLoader;
import media.glide.ImageOptions;
import share.ShareContent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ngmmplayer/AudioPlayingActivity2")
public class AudioPlayingActivity2 extends BaseStatusActivity implements CourseInteractionCallback, CourseDescListener, AudioPlayingView, AudioBannerListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * The last progress value onPlayProgressChanged acted on; a repeat of it is skipped. It starts
     * at 0, so a first callback with progress 0 changes nothing.
     */
    public int lastPosition;

    /**
     * Built lazily in initImmersionBar5 and dropped in onDestroy.
     */
    public ImmersionBar immersionBar21;
    /**
     * The last app-bar state seen, so entering the expanded or collapsed state does its work only
     * once per entry.
     */
    public CollapsingToolbarLayoutState toolbarState;
    /**
     * True only while the app bar is fully collapsed; onPlayProgressChanged does nothing while it
     * is false.
     */
    public boolean isCollapsed;
    /**
     * Refreshed from isOnVlog on every progress callback. While it is false, app-bar offset
     * changes leave the indicator's visibility alone.
     */
    public boolean indicatorAutoToggle = true;

    public TextView titleView;
    public View indicatorContainer;
    public MagicIndicator magicIndicator;
    public ImageView shareButton;
    public AudioPlayInputCommentView inputCommentView;
    public LinearLayout bottomInputLayout;
    public LinearLayout bottomInputContainer;
    public LinearLayout bottomReplayAmountLayout;
    public TextView bottomInputAmountView;
    public AppBarLayout appBarLayout;
    public ImageView backButton;
    public RecyclerView audioDescRecycler;

    /**
     * Stays null until the first showCourseDetail, so every handler that touches it checks for
     * null first.
     */
    public AudioPlayFragment2 playFragment;
    public AudioDescAdapter audioDescAdapter;

    /**
     * Stored by openInputComment and used by sendComment when the input view submits text.
     */
    public CourseInteractionCallback.CommentSubmitCallback commentCallback;

    /**
     * The last audio taken from an audio-change event. It lets a repeated event for the same audio
     * skip the reload.
     */
    public AudioBean currentAudio;
    public AudioPlayingPresenter2 presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ngmm_player_audio_playing_activity2);

        presenter = new AudioPlayingPresenter2(this);

        // Must happen for onAudioStatusChanged to receive events; onDestroy undoes it.
        EventBusHelper.registerIfAbsent(this);

        // initView must run before initListener and initIndicator, because those attach to the
        // views it finds. The presenter must exist before loadCurrentAudio. Reordering these calls
        // would dereference null fields.
        initImmersionBar5();
        initView();
        createStatusController(false);
        initListener();
        initIndicator();
        loadCurrentAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregisterIfPresent(this);

        immersionBar21 = null;
    }

    /**
     * Keeps exactly one of the two bars on screen. Enabling hides the bottom bar, then focuses and
     * shows the input. Disabling clears the text, hides the input, then shows the bottom bar
     * again.
     */
    @Override
    public void setInputEnabled(boolean enabled){
        if (!enabled) {
            inputCommentView.clearInput();
        }
        if (enabled) {
            bottomInputLayout.setVisibility(View.GONE);
        }
        inputCommentView.setInputFocus(this, enabled);
        inputCommentView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            bottomInputLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        appBarLayout = findViewById(R.id.appbar_layout);
        appBarLayout.addOnOffsetChangedListener(this);

        audioDescRecycler = findViewById(R.id.recycle_audio_desc);
        backButton = findViewById(R.id.iv_audio_playing_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setOnClickListener(v -> onTitleClick(v));
        indicatorContainer = findViewById(R.id.fl_indicator);
        indicatorContainer.setOnClickListener(v -> onIndicatorClick(v));
        magicIndicator = findViewById(R.id.mi_audio_playing_indicator);
        shareButton = findViewById(R.id.iv_audio_playing_share);
        inputCommentView = findViewById(R.id.view_input_view);
        bottomInputLayout = findViewById(R.id.bottom_input_lay);
        bottomInputContainer = findViewById(R.id.ll_bottom_input_container);
        bottomReplayAmountLayout = findViewById(R.id.ll_bottom_input_replay_amount);
        bottomInputAmountView = findViewById(R.id.tv_bottom_input_amount_num);

    }

    /**
     * On a finger-down outside the focused edit text while the input is open, the input closes and
     * the touch is consumed, so it does not also reach the views underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev) && inputCommentView.isInputVisible()) {
                setInputEnabled(false);
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * If the player has no current audio, nothing is requested and the screen stays as it is.
     * Passing false sends the presenter down its first-display path.
     */
    public final void loadCurrentAudio() {
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        AudioBean bean = client.getCurrentAudio();
        if (bean == null) {
            return;
        }
        presenter.loadAudio(bean, false);
    }

    /**
     * Either target may still be null when this arrives before the first showCourseDetail. The
     * adapter is told its whole data set changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateCourseDetail(CourseDetailBean bean) {
        if (playFragment != null) {
            playFragment.refreshCourseDetail(bean);
        }
        if (audioDescAdapter != null) {
            audioDescAdapter.setCourseDetail(bean);
            audioDescAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses an existing fragment and attaches this activity as its three listeners.
     * commitAllowingStateLoss lets the add go through even after state has been saved. Any
     * exception along the way is logged, not thrown.
     */
    @Override
    public void showCourseDetail(CourseDetailBean bean) {

        try{

            setupDescList(bean);
            if (playFragment == null) {
                playFragment = AudioPlayFragment2.newInstance(bean);
            }
            playFragment.setInteractionHelper(this);
            playFragment.setCourseDescListener(this);
            playFragment.setPlayerListener(this);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_container, playFragment, "audioPlayFragment2");
            transaction.commitAllowingStateLoss();

        }catch (Exception e){
            NLog.e(e);
        }

    }

    @Override
    public void onScrolled3(int dy) {
        //do nothing
    }

    @Override
    public void onScrollIdle() {
        //do nothing
    }

    @Override
    public void onScrollStart() {
        //do nothing
    }

    /**
     * Shows the count as plain decimal text, for example 12 becomes "12".
     */
    public void setCommentAmount(int amount) {
        bottomInputAmountView.setText(String.valueOf(amount));
    }

    /**
     * Acts only when the progress value changed and the app bar is fully collapsed. With
     * hasImagePageNum 3, progress 2 selects tab 0 and progress 5 selects tab 1; either way the
     * indicator is first made visible if it was gone. When isOnVlog is false, only the title alpha
     * and lastPosition are updated.
     */
    @Override
    public void onPlayProgressChanged(int progress, int duration, int hasImagePageNum, boolean isOnVlog) {
        indicatorAutoToggle = isOnVlog;
        if (lastPosition == progress) {
            return;
        }
        if (!isCollapsed) {
            return;
        }
        if (progress < hasImagePageNum) {
            if (isOnVlog) {
                if (indicatorContainer.getVisibility() == View.GONE) {
                    indicatorContainer.setVisibility(View.VISIBLE);
                }
                magicIndicator.onPageSelected(0);
            }
        } else {
            if (isOnVlog) {
                if (indicatorContainer.getVisibility() == View.GONE) {
                    indicatorContainer.setVisibility(View.VISIBLE);
                }
                magicIndicator.onPageSelected(1);
            }
        }
        // Once collapsed, the title is fully drawn whenever progress moves.
        titleView.setAlpha(1f);
        lastPosition = progress;
    }

    @Override
    public void onBannerIndexChanged(int position) {
        //do nothing
    }

    /**
     * Hands the tapped banner image to the description list, if that list exists yet.
     */
    @Override
    public void onImageBannerClick(AudioPlayBannerBean.ImageBean imageBean) {
        if (audioDescAdapter != null) {
            audioDescAdapter.setBannerImage(imageBean);
        }
    }

    @Override
    public void onBannerTextChanged(String text) {
        // The banner's current text becomes the toolbar title.
        titleView.setText(text);
    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onHideCustomView() {

    }

    /**
     * Pauses the shared player instance when a custom view is released.
     */
    @Override
    public void onReleaseCustomView() {
        AudioPlayerClient.getInstance().pause();
    }

    @Override
    public View getStatusView() {
        // Supplies the root container to the inherited status handling.
        return findViewById(R.id.fl_root);
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying re-runs loadCurrentAudio. The presenter skips the request if that same audio
        // already loaded successfully.
        return () -> loadCurrentAudio();
    }

    /**
     * Offset 0 means fully expanded, and an absolute offset at or past the scroll range means
     * fully collapsed. With a range of 300, an offset of -300 collapses the bar, while -150 counts
     * as intermediate. The two end states act only on entry. On collapse the indicator moves to
     * tab 0 and the title appears; on expand the indicator hides and the title is cleared.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                toolbarState = CollapsingToolbarLayoutState.EXPANDED;
                isCollapsed = false;
                if (indicatorAutoToggle && indicatorContainer.getVisibility() == View.VISIBLE) {
                    indicatorContainer.setVisibility(View.GONE);
                }
                titleView.setAlpha(0f);
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                toolbarState = CollapsingToolbarLayoutState.COLLAPSED;
                isCollapsed = true;
                if (indicatorAutoToggle) {
                    if (indicatorContainer.getVisibility() == View.GONE) {
                        indicatorContainer.setVisibility(View.VISIBLE);
                    }
                    magicIndicator.onPageSelected(0);
                }
                titleView.setAlpha(1f);
            }
        } else {
            // Unlike the end states, the intermediate branch runs its hide-and-clear steps on
            // every offset change.
            isCollapsed = false;
            if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            if (indicatorAutoToggle && indicatorContainer.getVisibility() == View.VISIBLE) {
                indicatorContainer.setVisibility(View.GONE);
            }
            titleView.setAlpha(0f);
        }
    }


    @Override
    public void openInputComment(CourseInteractionCallback.CommentSubmitCallback callback) {
        // The callback must be stored before the input opens, so that a submitted comment has
        // somewhere to go.
        this.commentCallback = callback;
        setInputEnabled(true);
    }


    /**
     * A null detail changes nothing. The recycler and adapter are set up only on the first call;
     * later calls just hand over the new detail. Nested scrolling is turned off so the list's
     * scrolling is not passed to the app bar.
     */
    public final void setupDescList(CourseDetailBean courseInfo) {

        if (courseInfo == null){
            return;
        }

        if (audioDescAdapter == null) {
            audioDescRecycler.setNestedScrollingEnabled(false);
            audioDescRecycler.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            audioDescRecycler.setLayoutManager(layoutManager);
            audioDescAdapter = new AudioDescAdapter(this);
            audioDescRecycler.setAdapter(audioDescAdapter);
        }
        audioDescAdapter.setCourseDetail(courseInfo);
    }


    public final void initIndicator() {

        setupIndicator();
    }

    /**
     * 初始化指示器
     */
    public final void setupIndicator() {
        // Two tabs, so index 0 and index 1 here match the onPageSelected(0) and onPageSelected(1)
        // calls in the progress and offset handlers.
        List<String> titles = new ArrayList<>();
        titles.add("文稿");
        titles.add("留言");
        CommonNavigator navigator = new CommonNavigator(this);
        AudioPlayingTitleAdapter adapter = new AudioPlayingTitleAdapter(titles);
        adapter.setPageTitleTextSize(14, 14);
        adapter.setBottomPadding(ScreenUtils.intDpToPxWithContext(this, 5));
        adapter.setIndicatorHeight(R.drawable.ngmm_player_audio_play_indicator_tab_yellow_bg);
        adapter.setItemClickListener(this::selectPage);
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color reports a 25 dp intrinsic width, which only adds spacing
        // between the titles.
        navigator.getTitleContainer().setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(getContext2(), 25);
            }
        });
    }

    /**
     * These two handlers only report the click to the analytics auto-track helper.
     */
    @SensorsDataInstrumented
    public static void onTitleClick(View view){
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onIndicatorClick(View view){
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initListener() {
        RxHelper.viewClick(() -> closeActivity(), backButton);

        RxHelper.viewClick(() -> shareCurrentAudio(), shareButton);
        RxHelper.viewClick(() -> onPlayClick(), bottomInputContainer);
        RxHelper.viewClick(() -> onReplayClick(), bottomReplayAmountLayout);
        // Submitted text goes to sendComment, which forwards it to the callback saved by
        // openInputComment.
        inputCommentView.setOnInputCommentListener(commentContent -> this.sendComment(commentContent));
    }

    public final void closeActivity() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Nothing is shared without a current audio. Follow-read audio is shared with its own cover
     * dialog; anything else goes through ShareHelper together with the current playlist.
     */
    public final void shareCurrentAudio() {
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        AudioBean bean = client.getCurrentAudio();
        AudioListBean list = client.getPlayList();
        if (bean == null) {
            return;
        }
        if(bean.isFolowRead()){
            shareAudioWithCover(bean);
            return;
        }
        ShareHelper.getInstance().loadCoverAndShare(this, bean, list);
    }


    private void onPlayClick() {
        // Passes startPlayFragment to GuestNavigator as the action to run, so the comment input
        // opens in the fragment only if the fragment already exists.
        GuestNavigator.INSTANCE.route(3, this::startPlayFragment,true,null);
    }

    private void startPlayFragment() {
        if (playFragment != null) {
            playFragment.showCommentInput();
        }
    }

    /**
     * Highlights the tab, collapses the app bar with animation, then scrolls the fragment to the
     * matching section.
     */
    private void selectPage(int newIndex) {
        magicIndicator.onPageSelected(newIndex);
        appBarLayout.setExpanded(false, true);
        if (playFragment != null) {
            playFragment.scrollToPosition(newIndex);
        }
    }

    private void onReplayClick() {
        // Passes stopPlayFragment to GuestNavigator as the action, which opens course detail in
        // the fragment.
        GuestNavigator.INSTANCE.route(3, this::stopPlayFragment,true,null);
    }

    private void stopPlayFragment() {
        if (playFragment != null) {
            playFragment.openCourseDetail();
        }
    }

    private void sendComment(String msg) {
        commentCallback.onSubmit(msg);
    }

    /**
     * Reuses the bar if one exists. Sets a white status bar with a dark font, and turns on
     * keyboard handling so the input view can sit above the keyboard.
     */
    public final void initImmersionBar5() {

        if (immersionBar21 == null) {
            immersionBar21 = ImmersionBar.with(this);
        }
        immersionBar21
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_whiteFFF)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void finish() {
        super.finish();

        // Applies the slide-down exit animation after the finish request.
        overridePendingTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
    }

    /**
     * 处理播放音频的切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        if (event.getAction() == 2) {
            AudioBean bean = AudioPlayerClient.getInstance().getCurrentAudio();
            if (bean != null && !bean.equals(currentAudio)) {
                presenter.loadAudio(bean, true);
                currentAudio = bean;
            }
        }
    }


    /**
     * Offers three share targets. shareTitle becomes the share title and the fixed string becomes
     * the description. Creating a cover opens the poster page with isCoverShare appended to the
     * url as an extra query parameter, together with the cover address.
     */
    public final void openShareDialog(String shareTitle, String shareUrl, Bitmap bitmap, String frontCover) {
        final String title = "诵千古名句，传中华文化。与声音大咖对读古诗，书香气质从小培养";
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        ShareDialog dialog = builder.withItemNames(
                "wxSession", // 微信好友
                "wxTimeline", // 朋友圈
                "copyLink"
        )
                .setShareContent(new ShareContent(shareTitle, title, shareUrl, bitmap, false))
                .setShareListener(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onCreateCover(String url) {
                        RouterPostcards.navigateGenduShareImagePoster(url + "&isCoverShare=true", frontCover).navigation();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Loads the cover as a 150×150 bitmap and opens the dialog only once it is ready. If the load
     * fails, Glide's default failure handling runs and no dialog appears.
     */
    public final void shareAudioWithCover(AudioBean bean) {
        String title="跟我一起听："+bean.getName();
        String url= ApiUrls.KnowledgeFollowUrls.INSTANCE.knowledgeFollowSecondUrl(bean.getCourseId(),bean.getCategoryId());

        ImageLoader.with(this)
                .asBitmap()
                .load(bean.getFrontCover())
                .apply(ImageOptions.defaultOptions(this))
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        openShareDialog(title, url, bitmap, bean.getFrontCover());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
