/*
 * A landscape control overlay for video playback. It inflates a phone or tablet layout and wires
 * its buttons, seek bar and lock view to a PlayerListener. It then changes which child views are
 * visible as the player reports states such as loading, buffering, complete, pause and resume.
 * Settings come from ControlBuilder through bindParams, the player callback through
 * setVideoFunction, and track data through onTrackChanged, which filters the quality list that the
 * quality dialog later shows. The speed, quality and tip popups are each created on first use and
 * then reused, and the locked flag set by setMute makes showBuffering and showComplete fall back
 * to the locked layout.
 */
package dyp.com.library.nico.view.hierachy.impl.control.landscape;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.widget.LockScreenView;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.nico.view.widget.VideoPlaySpeedDialog;
import dyp.com.library.nico.view.widget.VideoQualityLandscapeDialog;
import dyp.com.library.view.NicoDotSeekBar;

import java.util.ArrayList;
import java.util.List;

import videocontrol2.VideoControlLayer;

import quality.VideoQuality;

import app.video.tip.TipPopupWindow;

import util.ActivityUtil;
import util.DisplayUtils;
import util.TextFormatter;
import util.TimeFormatter;

import click.ThrottledClickListener;
import click.VideoPlaySpeedFormatter;

import player.PlayerListener;

import tracker.LogTracker;

/**
 * Each player callback goes through playerListener, which stays null until setVideoFunction runs
 * and becomes null again after clearCallbacks, so every use is null-checked.
 */
public class NicoVideoLandscapeControlView extends FrameLayout implements VideoControlLayer {

    public static String TAG = "NicoVideoLandscapeControlView";

    /**
     * Default start-button icons. bindParams replaces each one only when the builder gives a
     * non-zero id, and setPlayIcon picks among the three.
     */
    public int playRes = com.ralvavan.niangaomama.R.drawable.nico_audio_start;
    public int pauseRes = com.ralvavan.niangaomama.R.drawable.nico_audio_pause;
    public int errorRes = com.ralvavan.niangaomama.R.drawable.nico_error_normal;

    public final ViewGroup rootLayout;
    public final ViewGroup topContainer;
    public final ViewGroup bottomContainer;
    public View startButton;
    public SeekBar seekBar;
    public final ImageView backButton;
    public final ImageView shareButton;
    public ImageView loopButton;
    public final View dlanButton;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final TextView titleText;
    public final TextView qualityText;
    public final TextView playSpeedText;
    public final LockScreenView lockScreenView;
    public final ProgressBar lockProgressBar;
    public VideoPlaySpeedDialog speedDialog;
    public VideoQualityLandscapeDialog qualityDialog;

    /**
     * Both flags are copied from ControlBuilder in bindParams. dlanEnabled gates every later
     * setDLNAVisible call, and qualityEnabled gates showing the quality label in onTrackChanged.
     */
    public boolean dlanEnabled;
    public boolean qualityEnabled;
    /**
     * Set only by setMute. While it is true, showBuffering and showComplete show the locked layout
     * instead of the normal controls.
     */
    public boolean locked;
    /**
     * Starts at SPEED100 and changes through setPlaySpeed or the speed dialog, both of which
     * refresh playSpeedText.
     */
    public VideoPlaySpeedConstant playSpeed = VideoPlaySpeedConstant.SPEED100;

    // 清晰度
    public int currentQuality;
    /**
     * qualityList is the same list object that was handed to onTrackChanged, and
     * refreshQualityList filters it in place.
     */
    public int qualityMode;
    public List<Integer> qualityList;

    public ShareListener shareListener;
    public VideoPlaySpeedDialog.SpeedListener speedListener;
    public PlayerListener playerListener;
    /**
     * Created on the first showTipPopup call and reused afterwards.
     */
    public TipPopupWindow tipPopup;

    public boolean isPad;

    public NicoVideoLandscapeControlView(Context context) {
        this(context, null);
    }


    public NicoVideoLandscapeControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoLandscapeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isPad has to be set before inflating, because getLayoutId reads it to choose the tablet
        // layout.
        isPad = DisplayUtils.isPad(context);

        inflate(context, getLayoutId(), this);

        rootLayout = findViewById(R.id.rl_root);
        startButton = findViewById(R.id.landscape_start);
        seekBar = findViewById(R.id.sb_landscape);
        backButton = findViewById(R.id.landscape_back);
        topContainer = findViewById(R.id.landscape_top_container);
        currentTimeText = findViewById(R.id.tv_landscape_current_time);
        totalTimeText = findViewById(R.id.tv_landscape_total_time);
        bottomContainer = findViewById(R.id.landscape_bottom_container);
        shareButton = findViewById(R.id.iv_landscape_share);
        loopButton = findViewById(R.id.iv_landscape_Loop);
        dlanButton = findViewById(R.id.iv_landscape_dlan);
        titleText = findViewById(R.id.tv_landscape_title);
        lockScreenView = findViewById(R.id.lockScreenView);
        lockProgressBar = findViewById(R.id.progressBar_lockScreenView);
        qualityText = findViewById(R.id.tv_landscape_quality);
        playSpeedText = findViewById(R.id.tv_landscape_play_speed);
        // Shows the starting speed label before any player state arrives.
        playSpeedText.setText(VideoPlaySpeedFormatter.formatSpeed(playSpeed));

        // The quality label stays hidden until onTrackChanged receives a non-empty list while
        // quality is enabled.
        qualityText.setVisibility(GONE);

        // Listeners are bound once here. They read playerListener at click time, so a listener set
        // later still receives events.
        bindListeners();
    }

    /**
     * Overridable, but it runs from the constructor, so an override sees subclass fields before
     * their initializers have run.
     */
    public int getLayoutId() {
        return isPad ? R.layout.nico_video_hierarchy_control_landscape_pad : R.layout.nico_video_hierarchy_control_landscape;
    }

    /**
     * Appends quality only when it is in range and not already present, which keeps the list free
     * of duplicates. Any exception thrown by the list is printed and swallowed.
     */
    public final void addQualityIfValid(List<Integer> list, Integer quality) {
        try {
            if (isValidQuality(quality) && !list.contains(quality)) {
                list.add(quality);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts 0 through 6 inclusive; for example, 6 passes, while 7, -1 and null are rejected.
     */
    public static boolean isValidQuality(Integer quality) {
        return quality != null
                && quality >= 0
                && quality <= 6;
    }

    // 去除非法数据；列表为空时，添加当前清晰度
    public final void refreshQualityList() {
        // A null list is replaced by a new one holding just currentQuality, and only if that value
        // is valid.
        if (qualityList == null) {
            qualityList = new ArrayList<>(4);
            addQualityIfValid(qualityList, currentQuality);
            return;
        }

        // An empty list gets the same fallback.
        if (qualityList.isEmpty()) {
            addQualityIfValid(qualityList, currentQuality);
            return;
        }

        // Filters into a copy and then rewrites the original. For example, [3, 9, 3, -1] becomes
        // [3], while [8, -2] with currentQuality 2 becomes [2].
        List<Integer> newList = new ArrayList<>(qualityList.size());
        for (Integer integer : qualityList) {
            addQualityIfValid(newList, integer);
        }

        // Because the original list is cleared and refilled, the list object passed to
        // onTrackChanged also holds the filtered contents.
        qualityList.clear();
        if (newList.isEmpty()) {
            addQualityIfValid(qualityList, currentQuality);
        } else {
            qualityList.addAll(newList);
        }
    }

    /**
     * Applies a ControlBuilder and returns this for chaining. A zero resource id keeps the current
     * icon, so a builder that sets only pauseRes leaves playRes and errorRes at their defaults.
     */
    public NicoVideoLandscapeControlView bindParams(ControlBuilder params) {
        shareListener = params.shareListener;
        loopButton.setVisibility(params.loopVisible ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(params.shareVisible ? View.VISIBLE : View.GONE);
        titleText.setText(TextFormatter.format(params.title));
        dlanEnabled = params.dlanEnabled;
        qualityEnabled = params.qualityEnabled;
        dlanButton.setVisibility(dlanEnabled ? View.VISIBLE : View.GONE);
        if (0 != params.playRes) {
            playRes = params.playRes;
        }
        if (0 != params.pauseRes) {
            pauseRes = params.pauseRes;
        }
        if (0 != params.errorRes) {
            errorRes = params.errorRes;
        }
        return this;
    }

    /**
     * Clears the builder's second progress drawable before applying it. Nothing is applied when
     * the seek bar in the layout is a plain SeekBar.
     */
    public void setDotSeekBarListener(NicoDotSeekBar.Builder params) {
        if (params == null || seekBar == null) {
            return;
        }
        params.setProgressDrawable2(null);
        if (seekBar instanceof NicoDotSeekBar) {
            ((NicoDotSeekBar) seekBar).applyBuilder(params);
        }
    }

    public void bindListeners() {
        if (startButton != null) {
            startButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (playerListener != null) {
                        playerListener.onStartClick();
                    }
                }
            });
        }

        if (null != seekBar) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for progress set from updateProgress as well as for drags, so the time
                    // labels follow both.
                    String currentTime = TimeFormatter.formatTime(progress);
                    String totalTime = TimeFormatter.formatTime(seekBar.getMax());

                    if (currentTimeText != null) {
                        currentTimeText.setText(currentTime);
                    }
                    if (totalTimeText != null) {
                        totalTimeText.setText(totalTime);
                    }

                    // Only user drags are forwarded as seeks, so progress set by the player does
                    // not echo back to it.
                    if (playerListener != null && fromUser) {
                        playerListener.onSeekProgress(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (playerListener != null) {
                        playerListener.onStartSeek();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reports the final position when the drag ends.
                    if (playerListener != null) {
                        playerListener.onStopSeek(seekBar.getProgress());
                    }
                }
            });
        }


        if (backButton != null) {
            backButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (playerListener != null) {
                        playerListener.onBackClick(false);
                    }
                }
            });
        }

        if (shareButton != null) {
            shareButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (shareListener != null) {
                        shareListener.onShareClick();
                    }
                }
            });
        }

        if (loopButton != null) {
            loopButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    toggleLoop();
                }
            });
        }

        // Notifies the listener first and then opens the quality dialog.
        if (qualityText != null) {
            qualityText.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (playerListener != null) {
                        playerListener.onQualityClick();
                    }
                    showQualityDialog();
                }
            });
        }

        if (playSpeedText != null) {
            playSpeedText.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (playerListener != null) {
                        playerListener.onSpeedClick(true);
                    }

                    showSpeedDialog();
                }
            });
        }

        if (dlanButton != null) {
            dlanButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (playerListener != null) {
                        playerListener.onDlnaClick();
                    }
                }
            });
        }

        // Forwards the lock view's own lock and unlock events. The locked field is not changed
        // here; it follows only setMute.
        if (lockScreenView != null) {
            lockScreenView.setLockScreenListener(new LockScreenView.LockListener() {

                @Override
                public void lock() {
                    if (playerListener != null) {
                        playerListener.onLockChanged(true);
                    }
                }

                @Override
                public void unlock() {
                    if (playerListener != null) {
                        playerListener.onLockChanged(false);
                    }
                }
            });
        }
    }

    /**
     * Asks the listener for the opposite of the button's selected state without changing the
     * button, whose state changes only when setLoopSelected is called. Without a listener, a click
     * does nothing.
     */
    public void toggleLoop() {
        if (playerListener != null) {
            boolean loop = loopButton.isSelected();
            playerListener.onLoopChanged(!loop);
        }
    }

    public NicoVideoLandscapeControlView setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public NicoVideoLandscapeControlView setSpeedListener(VideoPlaySpeedDialog.SpeedListener listener) {
        this.speedListener = listener;
        return this;
    }

    public void setViewVisibility(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    public final void updateSpeedText() {
        playSpeedText.setText(VideoPlaySpeedFormatter.formatSpeed(playSpeed));
    }

    /**
     * Drops all three callbacks. Later clicks and dialog choices then notify nobody, although
     * dialogs that already exist keep opening.
     */
    public void clearCallbacks() {
        playerListener = null;
        shareListener = null;
        speedListener = null;
    }

    /**
     * Hides the top, bottom and start controls, leaving only the lock view and the lock progress
     * bar visible.
     */
    public void showLockedState() {
        setViewVisibility(topContainer, View.GONE);
        setViewVisibility(bottomContainer, View.GONE);
        setViewVisibility(startButton, View.GONE);

        setViewVisibility(lockScreenView, View.VISIBLE);
        setViewVisibility(lockProgressBar, View.VISIBLE);
    }

    public final void showSpeedDialog() {
        if (speedDialog == null) {
            // Built once, with the screen mode current at the first call. Its listener ignores a
            // choice equal to the current speed.
            speedDialog = new VideoPlaySpeedDialog(ActivityUtil.findActivity(getContext()), DisplayUtils.getScreenMode(getContext()), new VideoPlaySpeedDialog.NoOpSpeedListener() {
                @Override
                public void onSpeedSelected(VideoPlaySpeedConstant speed) {
                    if (playSpeed != speed) {
                        // speedListener hears the choice before playSpeed changes. playerListener
                        // hears it after updateSpeedText, so it receives the new label text.
                        if (speedListener != null) {
                            speedListener.onSpeedSelected(speed);
                        }

                        playSpeed = speed;
                        updateSpeedText();

                        if (playerListener != null) {
                            playerListener.onSpeedChanged(playSpeed, playSpeedText.getText().toString());
                        }
                    }
                }
            });
        }

        // Selection and item style are reapplied on every open, so a speed set through
        // setPlaySpeed shows up in the reused dialog.
        speedDialog.setSpeedAndStyle(playSpeed, getItemBgRes(), getItemTextColor());

        if (!speedDialog.isShowing()) {
            speedDialog.show();
        }
    }

    /**
     * Start-button hook. reset, showBuffering, showComplete and resume show the button when this
     * returns true; when it returns false they make it INVISIBLE, which keeps its space.
     */
    public boolean canShowStart() {
        return true;
    }

    public final void showQualityDialog() {
        if (qualityDialog == null) {
            qualityDialog = new VideoQualityLandscapeDialog(ActivityUtil.findActivity(getContext()), DisplayUtils.getScreenMode(getContext()));
        }
        // Data and listener are reapplied on every open because currentQuality and qualityList
        // change with each track.
        qualityDialog.updateData(currentQuality, qualityList, getItemBgRes(), getItemTextColor());
        qualityDialog.setListener((quality, videoUrl) -> notifyQualitySelected(quality, videoUrl));

        if (!qualityDialog.isShowing()) {
            qualityDialog.show();
        }
    }

    /**
     * Overridable styling shared by the speed dialog and the quality dialog.
     */
    public int getItemBgRes() {
        return R.drawable.video_quality_item_bg_normal;
    }

    public int getItemTextColor() {
        return R.color.nico_ffb354;
    }

    private void notifyQualitySelected(int quality, String videoUrl) {
        if (null != playerListener) {
            playerListener.onQualitySelected(quality, videoUrl);
        }
    }

    public void showTipPopup(){
        if (tipPopup == null) {
            // Dismissing the popup through this callback also opens the quality dialog.
            tipPopup = new TipPopupWindow(ActivityUtil.findActivity(getContext()), () -> dismissTipPopup());
        }
        if (!tipPopup.isShowing()) {
            // Shown centred at the bottom with a 50 dp vertical offset; a call while it is already
            // showing does nothing.
            tipPopup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dp2px(getContext(), 50));
        }
    }

    private void dismissTipPopup() {
        tipPopup.dismiss();
        showQualityDialog();
    }

    @Override
    public void setVideoFunction(PlayerListener videoFunctionListener) {
        this.playerListener = videoFunctionListener;
    }

    /**
     * Returns to the initial layout: the top bar is shown, the bottom bar and lock views are
     * hidden, and status 0 makes setPlayIcon show playRes.
     */
    @Override
    public void reset() {
        setViewVisibility(topContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewVisibility(startButton, canShowStart() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(bottomContainer, View.GONE);
        setViewVisibility(lockScreenView, View.GONE);
        setViewVisibility(lockProgressBar, View.GONE);
        setPlayIcon(0);
    }

    /**
     * Stores the flag in locked. True switches to the locked layout, and the lock view receives
     * the flag in either case. False does not restore the other controls; a later state call does
     * that.
     */
    @Override
    public void setMute(boolean mute) {
        locked = mute;
        if (mute) {
            showLockedState();
        }
        lockScreenView.setLock(mute);
    }

    @Override
    public void showLoading() {
        setViewVisibility(topContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewVisibility(bottomContainer, View.VISIBLE);
        setViewVisibility(startButton, View.GONE);
    }

    @Override
    public void onTrackChanged(int quality, int mode, List<Integer> qualityList) {
        // A null or empty list leaves the previous quality state untouched.
        if (qualityList == null || qualityList.size() == 0) {
            return;
        }
        Log.i(TAG, "initVideoQualityList = " + quality);
        this.currentQuality = quality;
        this.qualityMode = mode;
        this.qualityList = qualityList;
        refreshQualityList();
        // The label is shown only here, when quality is enabled and the filtered list is
        // non-empty. It is not hidden again if a later list filters down to empty.
        if (this.qualityList != null && !this.qualityList.isEmpty() && qualityEnabled) {
            qualityText.setVisibility(VISIBLE);
            qualityText.setText(VideoQuality.getQualityLabel(quality));
        }
    }

    /**
     * Negative inputs skip only the seek bar update; the time labels and the lock progress bar are
     * still written. The lock progress bar gets the same max and progress as the seek bar.
     */
    @Override
    public void updateProgress(long duration, long position, long cachedDuration) {
        if (seekBar != null && duration >= 0 && position >= 0) {
            seekBar.setMax((int) position);
            seekBar.setProgress((int) duration);
        }
        if (totalTimeText != null && currentTimeText != null) {
            totalTimeText.setText(TimeFormatter.formatTime(position));
            if (duration > 0) {
                currentTimeText.setText(TimeFormatter.formatTime(duration));
            }
        }

        lockProgressBar.setMax((int) position);
        lockProgressBar.setProgress((int) duration);
    }

    @Override
    public void showIdle() {
        setViewVisibility(startButton, View.GONE);
        setViewVisibility(bottomContainer, View.GONE);
        setViewVisibility(topContainer, View.VISIBLE);
        setDLNAVisible(false);
    }

    /**
     * Hides each direct child of rootLayout; deeper descendants keep their own visibility flag but
     * disappear with their parent.
     */
    @Override
    public void hide() {
        if (rootLayout.getChildCount() > 0) {
            for (int i = 0; i < rootLayout.getChildCount(); i++) {
                rootLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rewrites the label only on a change. Unlike a choice made in the speed dialog, it notifies
     * no listener.
     */
    @Override
    public void setPlaySpeed(VideoPlaySpeedConstant playSpeed) {
        if (this.playSpeed != playSpeed) {
            this.playSpeed = playSpeed;
            updateSpeedText();
        }
    }

    @Override
    public void showBuffering() {
        if (locked) {
            showLockedState();
            return;
        }
        setViewVisibility(lockProgressBar, View.GONE);

        setViewVisibility(topContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewVisibility(bottomContainer, View.VISIBLE);
        setViewVisibility(startButton, canShowStart() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(lockScreenView, View.VISIBLE);
        // Status 2 selects pauseRes.
        setPlayIcon(2);
    }

    @Override
    public void showComplete() {
        if (locked) {
            showLockedState();
            return;
        }
        setViewVisibility(lockProgressBar, View.GONE);
        setViewVisibility(startButton, canShowStart() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(bottomContainer, View.VISIBLE);
        setViewVisibility(topContainer, View.VISIBLE);
        setViewVisibility(lockScreenView, View.VISIBLE);
        setDLNAVisible(true);

        // Status 5 falls through to playRes.
        setPlayIcon(5);
    }

    /**
     * Leaves dlanButton and the lock views as they were.
     */
    @Override
    public void showPreparing() {
        setViewVisibility(topContainer, View.VISIBLE);
        setViewVisibility(bottomContainer, View.GONE);
        setViewVisibility(startButton, View.GONE);
    }

    /**
     * Updates the label even if it is still hidden, and leaves qualityList unchanged.
     */
    @Override
    public void onChangeQualitySuccess(int quality, int mode) {
        Log.i(TAG, "onChangeQualitySuccess = " + quality);
        this.qualityMode = mode;
        this.currentQuality = quality;
        qualityText.setText(VideoQuality.getQualityLabel(quality));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Maps a status code to an icon: 2 gives pauseRes, 7 gives errorRes, and every other value,
     * including 0, 5 and 6, gives playRes. A start button that is not an ImageView is left alone.
     */
    private void setPlayIcon(int status) {
        if (startButton instanceof ImageView) {
            ImageView imageView = (ImageView) startButton;
            if (status == 2 && startButton instanceof ImageView) {
                ((ImageView) startButton).setImageResource(pauseRes);
            } else if (status == 7) {
                imageView.setImageResource(errorRes);
            } else if (status == 6) {
                ((ImageView) startButton).setImageResource(playRes);
            } else {
                ((ImageView) startButton).setImageResource(playRes);
            }
        }
    }

    @Override
    public void pause() {
        // When locked, asks the listener to unlock but leaves the locked field unchanged. Status 7
        // below selects errorRes.
        if (locked) {
            if (playerListener != null) {
                playerListener.onLockChanged(false);
            }
        }
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(topContainer, View.VISIBLE);
        setDLNAVisible(true);
        setViewVisibility(bottomContainer, View.GONE);
        setPlayIcon(7);
    }

    @Override
    public void setLogTracker(LogTracker tracker) {

    }

    @Override
    public void setLoopSelected(boolean isRepeat) {
        // The selected state set here is what toggleLoop reads on the next click.
        loopButton.setSelected(isRepeat);
    }

    @Override
    public void resume() {
        // Same unlock request as pause. bottomContainer then becomes INVISIBLE rather than GONE,
        // so its space stays in the layout, and status 6 gives playRes.
        if (locked) {
            if (playerListener != null) {
                playerListener.onLockChanged(false);
            }
        }
        setViewVisibility(startButton, canShowStart() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(topContainer, View.VISIBLE);
        setDLNAVisible(false);
        setViewVisibility(lockScreenView, View.GONE);
        setViewVisibility(bottomContainer, View.INVISIBLE);
        setPlayIcon(6);
    }

    public void setDLNAVisible(boolean visible) {
        if (null != dlanButton) {
            // Shows the button only when dlanEnabled and visible are both true; for example, with
            // dlanEnabled false it stays hidden even after reset.
            dlanButton.setVisibility(dlanEnabled && visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Defaults are loop and share shown, DLNA and quality off, and icon ids of zero, which leave
     * the view's own icons in place.
     */
    public static class ControlBuilder {
        public boolean loopVisible = true;
        public boolean shareVisible = true;
        public String title;
        public ShareListener shareListener;
        public boolean dlanEnabled = false;
        public boolean qualityEnabled = false;
        public int playRes = 0;
        public int pauseRes = 0;
        public int errorRes = 0;

        public ControlBuilder setLoopVisible(boolean loopVisible) {
            this.loopVisible = loopVisible;
            return this;
        }

        public ControlBuilder setShareVisible(boolean shareVisible) {
            this.shareVisible = shareVisible;
            return this;
        }

        public ControlBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ControlBuilder setDlanEnabled(boolean dlanEnabled) {
            this.dlanEnabled = dlanEnabled;
            return this;
        }

        public ControlBuilder setQualityEnabled(boolean qualityEnabled) {
            this.qualityEnabled = qualityEnabled;
            return this;
        }

        public ControlBuilder setPlayRes(int playRes) {
            this.playRes = playRes;
            return this;
        }

        public ControlBuilder setPauseRes(int pauseRes) {
            this.pauseRes = pauseRes;
            return this;
        }

        public ControlBuilder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

    }

    /**
     * Receives share-button clicks. It is set through bindParams or setShareListener, and
     * whichever runs last replaces the other.
     */
    public interface ShareListener {
        void onShareClick();
    }
}
