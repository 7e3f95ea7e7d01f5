/*
 * Provides the portrait playback control layer: a frame layout that inflates a subclass-chosen
 * layout, looks up its status button, seek bar, time text and option buttons, and switches their
 * visibility as the player reports states through showPreparing, showBuffering, pause, resume,
 * showComplete and the others. User input flows the other way: clicks and seek bar drags go to the
 * PlayerListener set through setVideoFunction, and each of these calls is skipped while no
 * listener is attached. The fullscreen, loop, cast and speed buttons appear only when a state asks
 * for them and applyOptions has allowed them, so applyOptions must run before the states that show
 * them.
 */
package dyp.com.library.nico.view.hierachy.impl.control.portrait;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracker.LogTracker;

import click.ThrottledClickListener;
import click.VideoPlaySpeedFormatter;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import java.util.List;
import java.util.Locale;

import player.PlayerListener;

import videocontrol2.VideoControlLayer;

import util.DisplayUtils;
import util.TimeFormatter;

public abstract class NicoVideoAbsPortraitControlView extends FrameLayout implements VideoControlLayer {
    //控制选项
    public static abstract class ControlOptions {
        /**
         * Options are plain public fields with chained setters; they take effect only when passed
         * to applyOptions, which reads them once, so later changes to the same object are not seen
         * by the view.
         */
        public boolean fullscreenEnabled = true;
        public boolean loopEnabled = true;
        public boolean dlanEnabled = false;
        public boolean speedEnabled = false;
        public boolean defaultVisible = true;
        /**
         * Zero keeps the status view at its layout size, and zero icon ids keep the default
         * drawables; see applyOptions.
         */
        public int statusSize = 0;
        public int playIcon = 0;
        public int pauseIcon = 0;
        public int errorIcon = 0;

        /**
         * These static readers take the options object as an argument, so a null argument throws
         * NullPointerException.
         */
        public static boolean isFullscreenEnabled(ControlOptions options) {
            return options.fullscreenEnabled;
        }

        public static boolean isLoopEnabled(ControlOptions options) {
            return options.loopEnabled;
        }

        public static boolean isDlanEnabled(ControlOptions options) {
            return options.dlanEnabled;
        }

        public static boolean isSpeedEnabled(ControlOptions options) {
            return options.speedEnabled;
        }

        public static int getStatusSize(ControlOptions options) {
            return options.statusSize;
        }

        public static int getPlayIcon(ControlOptions options) {
            return options.playIcon;
        }

        public static int getPauseIcon(ControlOptions options) {
            return options.pauseIcon;
        }

        public static int getErrorIcon(ControlOptions options) {
            return options.errorIcon;
        }

        /**
         * Each setter returns the same object so calls can be chained, e.g. new
         * PortraitOptions().setSpeedEnabled(true).setStatusSize(48).
         */
        public ControlOptions setDlanEnabled(boolean dlanEnabled) {
            this.dlanEnabled = dlanEnabled;
            return this;
        }

        public ControlOptions setFullscreenEnabled(boolean fullscreenEnabled) {
            this.fullscreenEnabled = fullscreenEnabled;
            return this;
        }

        public ControlOptions setLoopEnabled(boolean loopEnabled) {
            this.loopEnabled = loopEnabled;
            return this;
        }

        public ControlOptions setSpeedEnabled(boolean speedEnabled) {
            this.speedEnabled = speedEnabled;
            return this;
        }

        public ControlOptions setErrorIcon(int errorIcon) {
            this.errorIcon = errorIcon;
            return this;
        }

        public ControlOptions setPauseIcon(int pauseIcon) {
            this.pauseIcon = pauseIcon;
            return this;
        }

        /**
         * play icon 大小
         */
        public ControlOptions setStatusSize(int statusSize) {
            this.statusSize = statusSize;
            return this;
        }

        public ControlOptions setPlayIcon(int playIcon) {
            this.playIcon = playIcon;
            return this;
        }
    }

    /**
     * Gates copied from ControlOptions by applyOptions; they start false, so until it runs the
     * four setXVisible methods always hide their buttons.
     */
    public boolean fullscreenAllowed;
    public boolean loopAllowed;
    public boolean dlanAllowed;
    public boolean speedAllowed;
    /**
     * View references looked up by initViews; any may be null when the chosen layout lacks that
     * id, which is why the visibility helpers check for null.
     */
    public ViewGroup rootView;
    public View statusView;
    public SeekBar seekBar;
    public TextView timeView;
    public ImageView fullscreenView;
    public ImageView loopView;
    public View dlanView;
    public TextView speedView;

    /**
     * Receiver of user actions; it is null before setVideoFunction and after detachVideoControl,
     * and then clicks and drags only update this view.
     */
    public PlayerListener videoControl;
    /**
     * Read by getLayoutId during construction, so it must be set before inflation.
     */
    public boolean padStyle;

    /**
     * Defaults used by setStatusIcon unless applyOptions supplies non-zero replacements.
     */
    public int playIconRes = R.drawable.nico_audio_start;
    public int pauseIconRes = R.drawable.nico_audio_pause;
    public int errorIconRes = R.drawable.nico_error_normal;
    /**
     * Last speed shown in speedView; setPlaySpeed compares against it to skip redundant text
     * updates.
     */
    public VideoPlaySpeedConstant speed = VideoPlaySpeedConstant.SPEED100;

    public NicoVideoAbsPortraitControlView(Context context) {
        this(context, null);
    }

    public NicoVideoAbsPortraitControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoAbsPortraitControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // padStyle is set first because the subclass's getLayoutId reads it; subclass instance
        // fields are not yet initialized while this constructor runs, so getLayoutId can rely only
        // on state set here.
        padStyle = DisplayUtils.isPad(context);
        // Inflating with this as parent attaches the layout's views as children, so initViews can
        // find them by id right after.
        inflate(context, getLayoutId(), this);
        initViews();
    }

    /**
     * Subclasses can override this to keep the status button and time text invisible in the states
     * that would show them; the base always allows them.
     */
    public boolean isStatusVisible() {
        return true;
    }


    @Override
    public void setVideoFunction(PlayerListener videoControl) {
        this.videoControl = videoControl;
    }
    public void setDLANVisible(boolean visible) {
        if (dlanView != null) {
            // A button appears only when the caller asks and the options allow it: visible true
            // with dlanAllowed false still gives GONE.
            dlanView.setVisibility(visible && dlanAllowed ? VISIBLE : GONE);
        }
    }

    public void setFullscreenVisible(boolean visible) {
        if (fullscreenView != null) {
            fullscreenView.setVisibility(visible && fullscreenAllowed ? VISIBLE : GONE);
        }
    }

    public void setLoopVisible(boolean visible) {
        if (loopView != null) {
            loopView.setVisibility(visible && loopAllowed ? VISIBLE : GONE);
        }
    }

    /**
     * Toggles only the speed button's visibility, under the same asked-and-allowed rule; the shown
     * speed value is set by setPlaySpeed.
     */
    public void setVideoPlaySpeed(boolean visible) {
        if (speedView != null) {
            speedView.setVisibility(visible && speedAllowed ? VISIBLE : GONE);
        }
    }

    private void setSeekBarShowState(boolean visible) {
        if (seekBar != null) {
            // Uses INVISIBLE rather than GONE so the bar keeps its space in the layout when
            // hidden.
            seekBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void onTrackChanged(int quality, int mode, List<Integer> qualityList) {
    }

    @Override
    public void showLoading() {
        // Loading hides the status button and time text with GONE, releasing their space; other
        // controls keep their current visibility.
        setViewVisibility(statusView, View.GONE);
        setViewVisibility(timeView, View.GONE);
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setStatusIcon(int state) {
        // Only an ImageView status view can show an icon; any other view type makes the call a
        // no-op.
        if (statusView == null || !(statusView instanceof ImageView)) {
            return;
        }
        // Codes map to icons: 2 gives the pause icon, 7 the error icon, and every other value,
        // including 6 and 5, the play icon; for example showBuffering passes 2 and resume passes
        // 6.
        if (state == 2) {
            ((ImageView) statusView).setImageResource(pauseIconRes);
        } else if (state == 7) {
            ((ImageView) statusView).setImageResource(errorIconRes);
        } else if (state == 6) {
            ((ImageView) statusView).setImageResource(playIconRes);
        } else {
            ((ImageView) statusView).setImageResource(playIconRes);
        }
    }

    @Override
    public void updateProgress(long position, long duration, long cachedPosition) {
        // The time text gets the raw long values, not the int-cast ones the seek bar stores.
        updateSeekBar(position, duration, cachedPosition);
        updateTimeText(position, duration);
    }

    @Override
    public void showIdle() {
        // Idle hides every control: option buttons GONE, the seek bar INVISIBLE so it keeps its
        // space, and status and time GONE.
        setDLANVisible(false);
        setViewVisibility(seekBar, View.INVISIBLE);
        setSeekBarShowState(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewVisibility(statusView, View.GONE);
        setViewVisibility(timeView, View.GONE);
    }

    @Override
    public void hide() {
        // Only leaf views under rootView are hidden; container groups keep their visibility, so a
        // later state call that shows a leaf makes it appear again.
        hideViewGroup(rootView);
        setSeekBarShowState(false);
    }

    @Override
    public void setPlaySpeed(VideoPlaySpeedConstant speed) {
        // Comparing the constants skips setText when the speed is unchanged.
        if (this.speed != speed) {
            this.speed = speed;
            speedView.setText(VideoPlaySpeedFormatter.formatSpeed(speed));
        }
    }

    @Override
    public void reset() {
        // Reset differs from showIdle by leaving the time text INVISIBLE rather than GONE, so its
        // space is kept.
        setViewVisibility(statusView, View.GONE);
        setViewVisibility(seekBar, View.INVISIBLE);
        setDLANVisible(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewVisibility(timeView, View.INVISIBLE);
    }

    /**
     * One shared listener instance, so bindSeekBarListener can attach the same one to a
     * replacement seek bar.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            //调用setProgress会触发这个事件，所以需要判断fromUser为true
            updateTimeText(progress, seekBar.getMax());
            if (videoControl != null && fromUser) {
                videoControl.onSeeking(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // A drag gives the listener onStartSeek, then onSeeking for each user move, then
            // seekTo on release.
            if (videoControl != null) {
                videoControl.onStartSeek();
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Reads the final position on release and refreshes the text so it matches the seek
            // target even if no change event arrived.
            int progress = seekBar.getProgress();
            updateTimeText(progress, seekBar.getMax());
            if (videoControl != null) {
                videoControl.seekTo(progress);
            }
            // Reports the release to the analytics helper as a click on the seek bar, after the
            // seek has been requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };

    @Override
    public void pause() {
        // Pause hides the status button with INVISIBLE, keeping its space, and passes 7, which
        // selects the error icon.
        setViewVisibility(statusView, View.INVISIBLE);
        setDLANVisible(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewVisibility(timeView, View.INVISIBLE);
        setSeekBarShowState(false);
        setStatusIcon(7);
    }

    @Override
    public void setLogTracker(LogTracker logTracker) {
    }

    @Override
    public void onChangeQualitySuccess(int quality, int mode) {
    }

    @Override
    public void setLoopSelected(boolean selected) {
        // Selection drives the loop icon's state, and toggleLoop reads it back as the current loop
        // setting.
        if (loopView != null) {
            loopView.setSelected(selected);
        }
    }

    @Override
    public void resume() {
        setViewVisibility(statusView, isStatusVisible() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(seekBar, View.VISIBLE);
        setDLANVisible(false);
        setSeekBarShowState(false);
        // The seek bar was made VISIBLE above but ends INVISIBLE after setSeekBarShowState(false);
        // its progress is filled to the max left by the last updateSeekBar.
        seekBar.setProgress(seekBar.getMax());
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
        setLoopVisible(false);
        setViewVisibility(timeView, View.INVISIBLE);
        setStatusIcon(6);
    }

    @Override
    public void showBuffering() {
        // Buffering shows the full control set: the seek bar, the allowed option buttons, and
        // status and time unless isStatusVisible refuses, with the pause icon from code 2.
        setViewVisibility(seekBar, View.VISIBLE);
        setSeekBarShowState(true);
        setFullscreenVisible(true);
        setVideoPlaySpeed(true);
        setLoopVisible(true);
        setDLANVisible(true);
        setViewVisibility(statusView, isStatusVisible() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(timeView, isStatusVisible() ? View.VISIBLE : View.INVISIBLE);
        setStatusIcon(2);
    }

    @Override
    public void showComplete() {
        // Completion shows the same set as buffering but passes 5, which falls through to the play
        // icon.
        setViewVisibility(seekBar, View.VISIBLE);
        setViewVisibility(statusView, isStatusVisible() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(timeView, isStatusVisible() ? View.VISIBLE : View.INVISIBLE);
        setDLANVisible(true);
        setFullscreenVisible(true);
        setVideoPlaySpeed(true);
        setSeekBarShowState(true);
        setLoopVisible(true);
        setStatusIcon(5);
        
    }

    @Override
    public void showPreparing() {
        // Preparing hides status and time with GONE and the seek bar with INVISIBLE.
        setViewVisibility(statusView, View.GONE);
        setViewVisibility(timeView, View.GONE);
        setDLANVisible(false);
        setSeekBarShowState(false);
        setLoopVisible(false);
        setFullscreenVisible(false);
        setVideoPlaySpeed(false);
    }

    /* 对ViewGroup进行递归隐藏操作*/
    public final void hideViewGroup(ViewGroup root) {
        // A null or childless group ends the recursion.
        if (root == null || root.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            // Groups are descended into and not hidden themselves; only non-group children are set
            // GONE.
            if (root.getChildAt(i) instanceof ViewGroup) {
                hideViewGroup((ViewGroup) root.getChildAt(i));
            } else {
                root.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void applyOptions(ControlOptions options) {
        // The four gates are always overwritten, even with false, while the size and icons change
        // only for positive or non-zero values.
        fullscreenAllowed = ControlOptions.isFullscreenEnabled(options);
        loopAllowed = ControlOptions.isLoopEnabled(options);
        dlanAllowed = ControlOptions.isDlanEnabled(options);
        speedAllowed = ControlOptions.isSpeedEnabled(options);
        if (ControlOptions.getStatusSize(options) > 0 && statusView != null) {
            // The size goes through DisplayUtils.getPixelSize and is applied as both width and
            // height, so the status view becomes square; e.g. statusSize 48 sets both sides to
            // that conversion's result.
            int s = DisplayUtils.getPixelSize(getContext(), ControlOptions.getStatusSize(options));
            statusView.getLayoutParams().width = s;
            statusView.getLayoutParams().height = s;
        }
        // Zero means keep the current drawable, so an option of 0 cannot clear an icon.
        if (ControlOptions.getPlayIcon(options) != 0) {
            playIconRes = ControlOptions.getPlayIcon(options);
        }
        if (ControlOptions.getPauseIcon(options) != 0) {
            pauseIconRes = ControlOptions.getPauseIcon(options);
        }
        if (ControlOptions.getErrorIcon(options) != 0) {
            errorIconRes = ControlOptions.getErrorIcon(options);
        }
    }

    public void initViews() {
        rootView = findViewById(R.id.nico_control_portrait_root);
        statusView = findViewById(R.id.nico_control_portrait_status);
        seekBar = findViewById(R.id.nico_control_portrait_seekBar);
        fullscreenView = findViewById(R.id.nico_control_portrait_fullscreen);
        timeView = findViewById(R.id.portrait_control_video_time_tv_id);
        loopView = findViewById(R.id.nico_control_portrait_loop);
        // Runs right after loopView is found so the selector drawable is in place before any
        // setLoopSelected call.
        updateLoopIcon();
        dlanView = findViewById(R.id.control_portrait_dlan);
        speedView = findViewById(R.id.control_portrait_speed);

        // The speed text starts from the current speed field, SPEED100 unless changed.
        if (speedView != null) {
            speedView.setText(VideoPlaySpeedFormatter.formatSpeed(speed));
            speedView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (videoControl != null) {
                        // The false argument to onSpeedClick is fixed for this portrait view.
                        videoControl.onSpeedClick(false);
                    }
                }
            });
        }
        //播放暂停控制
        if (statusView != null) {
            statusView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (videoControl != null) {
                        videoControl.togglePlay();
                    }
                }
            });
        }
        //全屏处理
        if (fullscreenView != null) {
            fullscreenView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (videoControl != null) {
                        // Passes true to toggleFullscreen; what that does is left to the listener.
                        videoControl.toggleFullscreen(true);
                    }
                }
            });
        }
        //循环播放处理
        if (loopView != null) {
            loopView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // The null check on videoControl happens inside toggleLoop, not here.
                    toggleLoop();
                }
            });
        }
        //投屏处理
        if (dlanView != null) {
            dlanView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (videoControl != null) {
                        videoControl.onDlanClick();
                    }
                }
            });
        }
        //progress拖动
        bindSeekBarListener();
    }

    public void toggleLoop() {
        if (videoControl != null) {
            // The view's selected state is taken as the current loop mode; the selection is not
            // flipped here and changes only through setLoopSelected.
            boolean loop = loopView.isSelected();
            videoControl.setLoop(!loop);
        }
    }

    public void detachVideoControl() {
        // After detaching, click and seek callbacks still update this view but reach no player.
        this.videoControl = null;
    }

    public void updateLoopIcon() {
        if (loopView != null) {
            loopView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nico_selector_loop));
        }
    }

    public void bindSeekBarListener() {
        // A layout without a seek bar gets no drag handling.
        if (seekBar == null) {
            return;
        }
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public final void updateSeekBar(long position, long duration, long cachedPosition) {
        if (seekBar != null) {
            // A negative position or duration skips the whole update. The max is set before the
            // progress, so the progress is not limited by the previous max.
            if (position >= 0 && duration >= 0) {
                seekBar.setMax((int) duration);
                seekBar.setProgress((int) position);
            }
        }
    }

    public void updateTimeText(long position, long duration) {
        if (timeView != null) {
            // Builds a two-colour string: the position in white and a slash plus the duration in
            // light grey, with both texts produced by TimeFormatter; the default locale only
            // affects String.format.
            timeView.setText(Html.fromHtml(String.format(Locale.getDefault(),
                    "<font color=#FFFFFF>%s</font><font color=#cccccc>/%s</font>",
                    TimeFormatter.format(position),
                    TimeFormatter.format(duration))
            ));
        }
    }
}
