/*
 * Builds one full-size FrameLayout that stacks a cover image, the landscape control view and the
 * portrait control view, and fades them in and out with alpha animators. createView builds the
 * tree once, then creates the animators and hides everything; showControls and hideControls later
 * run those animators, and a show first ends any running hide so its end listener cannot undo the
 * show. The cover's visibility is the layer's only shown/hidden state, so createView must run
 * before showControls, hideControls or isShowing. setState stores isFullScreen and routes most
 * player states to the landscape control when it is true and to the portrait control otherwise,
 * while progress, speed, loading and enabled state reach both controls.
 */
package videocontrol2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import java.util.List;

import tracker.LogTracker;
import videocontrol.ControlLayer;
import player.PlayerListener;

/**
 * Stacks a dimming cover, the landscape control and the portrait control, and fades them in and out.
 */
public class NicoVideoControlHierarchy implements ControlLayer {
    /**
     * The portrait control is driven by the primary animators and shown when showControls gets
     * hasStrongInteraction false; the landscape control is driven by the secondary animators and
     * shown when it is true.
     */
    public final VideoControlLayer portraitControl;
    public final VideoControlLayer landscapeControl;
    /**
     * Written only by setState; chooses which control receives the per-state calls such as pause,
     * reset and showIdle.
     */
    public boolean isFullScreen;
    /**
     * Created in createView; its visibility doubles as the shown flag read by isShowing and
     * hideControls.
     */
    public ImageView coverView;
    public FrameLayout rootLayout;

    /**
     * Null until createAnimators runs, and they stay null for any view that was missing then; each
     * showControls call gives a show animator a fresh start value from the live alpha.
     */
    public ObjectAnimator secondaryShowAnimator;
    public ObjectAnimator primaryShowAnimator;
    public ObjectAnimator coverShowAnimator;

    /**
     * Each hide animator's end listener forces alpha 0 and GONE, so a show after a finished hide
     * fades in from 0.
     */
    public ObjectAnimator secondaryHideAnimator;
    public ObjectAnimator primaryHideAnimator;
    public ObjectAnimator coverHideAnimator;

    public static String logTag = "NicoVideoControlHierarchy";


    public NicoVideoControlHierarchy(VideoControlLayer portraitControl, VideoControlLayer landscapeControl) {
        this.portraitControl = portraitControl;
        this.landscapeControl = landscapeControl;
    }

    /**
     * Builds a 500 ms show and hide pair for the cover, the portrait view and the landscape view,
     * taking each start value from the view's alpha at this moment. A pair is skipped when the
     * cover or that control is null.
     */
    public final void createAnimators() {
        if (coverView != null) {
            PropertyValuesHolder fadeInCover = PropertyValuesHolder.ofFloat(View.ALPHA, coverView.getAlpha(), 1);
            coverShowAnimator = ObjectAnimator.ofPropertyValuesHolder(coverView, fadeInCover);
            coverShowAnimator.setDuration(500L);

            PropertyValuesHolder fadeOutCover = PropertyValuesHolder.ofFloat(View.ALPHA, coverView.getAlpha(), 0);
            coverHideAnimator = ObjectAnimator.ofPropertyValuesHolder(coverView, fadeOutCover);
            coverHideAnimator.setDuration(500L);
            // onAnimationEnd also fires when showControls calls end() on a running hide, so even
            // an interrupted fade leaves the cover at alpha 0 and GONE.
            coverHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    coverView.setAlpha(0);
                    setViewVisibility(coverView, View.GONE);
                }
            });
        }

        if (portraitControl != null) {
            PropertyValuesHolder fadeInPortrait = PropertyValuesHolder.ofFloat(View.ALPHA, portraitControl.getView().getAlpha(), 1);
            primaryShowAnimator = ObjectAnimator.ofPropertyValuesHolder(portraitControl.getView(), fadeInPortrait);
            primaryShowAnimator.setDuration(500L);

            PropertyValuesHolder fadeOutPortrait = PropertyValuesHolder.ofFloat(View.ALPHA, portraitControl.getView().getAlpha(), 0);
            primaryHideAnimator = ObjectAnimator.ofPropertyValuesHolder(portraitControl.getView(), fadeOutPortrait);
            primaryHideAnimator.setDuration(500L);
            // After the fade the control's own hide() runs, so the control is told it is hidden
            // only once its view is gone.
            primaryHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getPortraitControl().getView().setAlpha(0);
                    setViewVisibility(getPortraitControl().getView(), View.GONE);
                    getPortraitControl().hide();
                }
            });
        }

        if (landscapeControl != null) {
            PropertyValuesHolder fadeInLandscape = PropertyValuesHolder.ofFloat(View.ALPHA, landscapeControl.getView().getAlpha(), 1);
            secondaryShowAnimator = ObjectAnimator.ofPropertyValuesHolder(landscapeControl.getView(), fadeInLandscape);
            secondaryShowAnimator.setDuration(500L);
            PropertyValuesHolder fadeOutLandscape = PropertyValuesHolder.ofFloat(View.ALPHA, landscapeControl.getView().getAlpha(), 0);
            secondaryHideAnimator = ObjectAnimator.ofPropertyValuesHolder(landscapeControl.getView(), fadeOutLandscape);
            secondaryHideAnimator.setDuration(500L);

            secondaryHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getLandscapeControl().getView().setAlpha(0);
                    setViewVisibility(getLandscapeControl().getView(), View.GONE);
                    getLandscapeControl().hide();
                }
            });
        }
    }

    /**
     * Sets the cover and both control views GONE without animation or hide() calls; createView
     * uses it so a new layer starts hidden and isShowing is false.
     */
    public final void hideAllViews() {
        setViewVisibility(coverView, View.GONE);
        setViewVisibility(portraitControl.getView(), View.GONE);
        setViewVisibility(landscapeControl.getView(), View.GONE);
    }

    @Override
    public void init() {
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public View createView(Context context) {
        // A null context yields null and leaves rootLayout unset, so a later call with a real
        // context still builds the tree.
        if (context == null) {
            return null;
        }
        // rootLayout doubles as a build-once guard: later calls return the same layout without
        // adding children or recreating animators.
        if (rootLayout == null) {
            rootLayout = new FrameLayout(context);
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            coverView = new ImageView(context);
            coverView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            coverView.setBackgroundColor(Color.parseColor("#66000000"));
            rootLayout.addView(coverView);

            // Add order sets drawing order: the cover sits at the bottom, landscape above it and
            // portrait on top. A control with no view is not added.
            if (landscapeControl != null && landscapeControl.getView() != null) {
                rootLayout.addView(landscapeControl.getView());
            }

            if (portraitControl != null && portraitControl.getView() != null) {
                rootLayout.addView(portraitControl.getView());
            }
            // Animators are made after the views exist and before hideAllViews, which changes only
            // visibility, so their start values come from the views' alpha at creation.
            createAnimators();
            hideAllViews();
        }
        return rootLayout;
    }

    /**
     * As in resumeAll, resetAll, completeAll, bufferAll and prepareAll, only the control for the
     * orientation last stored by setState is told; the other is left as it was.
     */
    public void pauseAll() {
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.pause();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.pause();
            }
        }
    }

    @Override
    public VideoControlLayer getLandscapeControl() {
        return landscapeControl;
    }

    public void resumeAll() {
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.resume();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.resume();
            }
        }
    }

    public void resetAll() {
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.reset();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.reset();
            }
        }
    }

    public void completeAll() {
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.showComplete();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.showComplete();
            }
        }
    }

    public void bufferAll() {
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.showBuffering();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.showBuffering();
            }
        }
    }

    /**
     * Unlike its siblings this ignores isFullScreen and tells both controls to show loading.
     */
    public void loadingAll() {
        if (landscapeControl != null) {
            landscapeControl.showLoading();
        }
        if (portraitControl != null) {
            portraitControl.showLoading();
        }
    }

    public void prepareAll() {
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.showPreparing();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.showPreparing();
            }
        }
    }

    @Override
    public void setMute(boolean isMute) {
        // Mute goes to the landscape control only; the portrait control never receives it here.
        if (landscapeControl != null) {
            landscapeControl.setMute(isMute);
        }
    }

    /**
     * With toggle set, flips the controls between shown and hidden; otherwise re-shows them only if they are showing.
     */
    @Override
    public void updateControls(boolean hasStrongInteraction, boolean toggle) {
        // Traced: toggle true while showing fades everything out, and toggle true while hidden
        // shows. Toggle false while hidden calls hideControls(false), which returns at once when
        // the cover is GONE.
        if (toggle) {
            if (isShowing()) {
                hideControls(false);
            } else {
                showControls(hasStrongInteraction);
            }
        } else if (isShowing()) {
            showControls(hasStrongInteraction);
        } else {
            hideControls(false);
        }
    }

    @Override
    public void setControlsState(boolean controlsShown, boolean hasStrongInteraction, boolean shouldAnimate) {
        if (controlsShown) {
            showControls(hasStrongInteraction);
        } else {
            hideControls(!shouldAnimate);
        }
    }

    /**
     * hasStrongInteraction true shows the landscape control and false the portrait one. The cover
     * is shown in both cases, and the other control is set GONE without hide() or a fade.
     */
    public void showControls(boolean hasStrongInteraction) {
        // Ending a running hide runs its end listener now, leaving that view GONE at alpha 0. The
        // checks below then see it as not visible and fade it in from 0, instead of a late
        // listener hiding it again in the middle of the show.
        if (coverHideAnimator != null && coverHideAnimator.isRunning()) {
            coverHideAnimator.end();
        }
        if (primaryHideAnimator != null && primaryHideAnimator.isRunning()) {
            primaryHideAnimator.end();
        }
        if (secondaryHideAnimator != null && secondaryHideAnimator.isRunning()) {
            secondaryHideAnimator.end();
        }
        // The cover fade starts only if the cover was not visible, so repeated shows do not
        // restart it. setFloatValues re-bases the start on the live alpha; for example, 0 after an
        // ended hide gives 0 to 1 over 500 ms.
        if (coverView.getVisibility() != View.VISIBLE) {
            setViewVisibility(coverView, View.VISIBLE);
            if (coverShowAnimator != null && !coverShowAnimator.isRunning()) {
                coverShowAnimator.setFloatValues(coverView.getAlpha(), 1);
                coverShowAnimator.start();
            }
        }
        if (hasStrongInteraction) {
            if (landscapeControl != null) {
                View view = landscapeControl.getView();
                setViewVisibility(view, View.VISIBLE);
                // A view already at alpha 1 is only made visible, and a show animator that is
                // already running is not restarted.
                if (view != null && view.getAlpha() != 1) {
                    if (secondaryShowAnimator != null && !secondaryShowAnimator.isRunning()) {
                        secondaryShowAnimator.setFloatValues(view.getAlpha(), 1);
                        secondaryShowAnimator.start();
                    }
                }
            }
            if (portraitControl != null) {
                setViewVisibility(portraitControl.getView(), View.GONE);
            }
        } else {
            if (landscapeControl != null) {
                setViewVisibility(landscapeControl.getView(), View.GONE);
            }
            if (portraitControl != null) {
                View view = portraitControl.getView();
                if (view != null) {
                    setViewVisibility(view, View.VISIBLE);
                    if (view.getAlpha() != 1) {
                        if (primaryShowAnimator != null && !primaryShowAnimator.isRunning()) {
                            primaryShowAnimator.setFloatValues(view.getAlpha(), 1);
                            primaryShowAnimator.start();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hideControls(boolean immediately) {
        // A cover already GONE means the layer is hidden, so nothing is done, not even hide() on
        // the controls.
        if (coverView.getVisibility() == View.GONE) {
            return;
        }
        // The immediate path calls hide() at once but leaves alpha untouched, so a later show of a
        // view still at alpha 1 makes it visible without fading.
        if (immediately) {
            setViewVisibility(coverView, View.GONE);
            if (portraitControl != null) {
                setViewVisibility(portraitControl.getView(), View.GONE);
                portraitControl.hide();
            }
            if (landscapeControl != null) {
                setViewVisibility(landscapeControl.getView(), View.GONE);
                landscapeControl.hide();
            }
        } else {
            // The fade path leaves GONE, alpha 0 and hide() to the end listeners 500 ms later;
            // until the cover's listener runs, isShowing still returns true.
            coverHideAnimator.start();
            primaryHideAnimator.start();
            if (secondaryHideAnimator != null) {
                secondaryHideAnimator.start();
            }
        }
    }

    @Override
    public void onTrackChanged(int quality, int mode, List<Integer> qualityList) {
        // Track changes, like quality changes below, go to the landscape control only.
        if (landscapeControl != null) {
            landscapeControl.onTrackChanged(quality, mode, qualityList);
        }
    }

    @Override
    public void updateProgress(long currentPosition, long fileDuration, long mDuration) {
        // Both controls get every progress update, whichever one is on screen.
        if (landscapeControl != null) {
            landscapeControl.updateProgress(currentPosition, fileDuration, mDuration);
        }
        if (portraitControl != null) {
            portraitControl.updateProgress(currentPosition, fileDuration, mDuration);
        }
    }

    @Override
    public void showIdle() {
        // The cover goes GONE at once, so isShowing turns false, while both control views keep
        // their current visibility.
        setViewVisibility(coverView, View.GONE);
        if (isFullScreen) {
            if (landscapeControl != null) {
                landscapeControl.showIdle();
            }
        } else {
            if (portraitControl != null) {
                portraitControl.showIdle();
            }
        }
    }

    @Override
    public void setPlaySpeed(VideoPlaySpeedConstant speed) {
        if (landscapeControl != null) {
            landscapeControl.setPlaySpeed(speed);
        }
        if (portraitControl != null) {
            portraitControl.setPlaySpeed(speed);
        }
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE counts as showing; this needs coverView from createView.
        return coverView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onChangeQualitySuccess(int quality, int mode) {
        if (landscapeControl != null) {
            landscapeControl.onChangeQualitySuccess(quality, mode);
        }
    }

    @Override
    public void setState(int currentState, boolean isFullScreen) {
        Log.i(logTag, "currentState = " + currentState);
        // isFullScreen is stored before dispatch so the handlers below route by the new
        // orientation. The states map as 0 reset, 1 prepare, 2 buffer, 3 loading, 5 complete, 6
        // resume, 7 pause and 8 idle; any other value, such as 4, only updates isFullScreen and
        // the log.
        this.isFullScreen = isFullScreen;
        if (currentState == 0) {
            resetAll();
        } else if (currentState == 1) {
            prepareAll();
        } else if (currentState == 2) {
            bufferAll();
        } else if (currentState == 5) {
            completeAll();
        } else if (currentState == 6) {
            resumeAll();
        } else if (currentState == 3) {
            loadingAll();
        } else if (currentState == 7) {
            pauseAll();
        } else if (currentState == 8) {
            showIdle();
        }
    }

    @Override
    public void setInteractive(boolean enable) {
        if (landscapeControl != null) {
            landscapeControl.setEnabled(enable);
        }
        if (portraitControl != null) {
            portraitControl.setEnabled(enable);
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public VideoControlLayer getPortraitControl() {
        return portraitControl;
    }

    @Override
    public void setLogTracker(LogTracker logTracker) {
        // Only the landscape control gets the log tracker.
        if (landscapeControl != null) {
            landscapeControl.setLogTracker(logTracker);
        }
    }

    @Override
    public void setVideoFunction(PlayerListener playerListener) {
        if (landscapeControl != null) {
            landscapeControl.setVideoFunction(playerListener);
        }
        if (portraitControl != null) {
            portraitControl.setVideoFunction(playerListener);
        }
    }
}
