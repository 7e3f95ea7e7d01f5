/*
 * Stacks a backdrop image, the landscape control and the portrait control in one FrameLayout and
 * keeps them in step. State codes from syncStatusToUI go to whichever control matches the last
 * recorded orientation, while time, speed, loop and buffering updates go to both. show and hide
 * fade the views with 500 ms alpha animators, and the backdrop's visibility is the only flag
 * isShow reads. onCreateView must run first, since it creates the backdrop and animators that
 * show, hide and isShow use.
 */
package dyp.com.library.nico.view.hierachy.impl.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.log.LogTracker;

import java.util.List;

/**
 * 包含小屏和大屏两个控制UI
 * <p>
 * 主要涉及，两个View的隐藏显示，同步刷新两者共通的数据
 */

public class NicoVideoControlHierarchy implements IVideoControlHierarchy {

    /**
     * Log tag for the state codes written by syncStatusToUI.
     */
    public static String tag = "NicoVideoControlHierarchy";
    /**
     * Either control may be null; every call on them below checks for null first.
     */
    public final INicoVideoControl portraitControl;  //小屏UI
    public final INicoVideoControl landscapeControl;  //大屏UI
    /**
     * Set only by syncStatusToUI; picks which control receives the orientation-specific state
     * calls.
     */
    private boolean isLandscape;

    /**
     * Created once by onCreateView and returned on every later call.
     */
    private FrameLayout frameLayout;
    /**
     * Its visibility defines isShow; it stays null until onCreateView runs.
     */
    public ImageView ivControlBg; //控制UI的背景


    /**
     * Each show animator fades its target to alpha 1; each hide animator fades to 0 and, when it
     * ends, sets its view GONE.
     */
    private ObjectAnimator showControlAnimator;

    private ObjectAnimator hideControlAnimator;

    private ObjectAnimator showPortraitAnimator;

    private ObjectAnimator hidePortraitAnimator;

    private ObjectAnimator showLandscapeAnimator;

    private ObjectAnimator hideLandscapeAnimator;

    /**
     * The controls are only stored here; their views join the layout in onCreateView.
     */
    public NicoVideoControlHierarchy(INicoVideoControl portraitControl, INicoVideoControl landscapeControl) {
        this.portraitControl = portraitControl;
        this.landscapeControl = landscapeControl;
    }

    /**
     * Builds six 500 ms fade animators and reads each start alpha now. show() resets the start
     * value of a show animator to the current alpha before starting it, while the hide animators
     * keep the values taken here.
     */
    private void initAnim() {
        if (ivControlBg != null) {
            PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat(View.ALPHA, ivControlBg.getAlpha(), 1f);
            showControlAnimator = ObjectAnimator.ofPropertyValuesHolder(ivControlBg, alpha1);
            showControlAnimator.setDuration(500);

            PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat(View.ALPHA, ivControlBg.getAlpha(), 0f);
            hideControlAnimator = ObjectAnimator.ofPropertyValuesHolder(ivControlBg, alpha2);
            hideControlAnimator.setDuration(500);
            // On finish the backdrop is pinned at alpha 0 and set GONE, so isShow turns false and
            // the next show fades it up from 0.
            hideControlAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ivControlBg.setAlpha(0);
                    setViewShowState(ivControlBg, View.GONE);
                }
            });
        }
        if (portraitControl != null) {
            PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat(View.ALPHA, portraitControl.getView().getAlpha(), 1f);
            showPortraitAnimator = ObjectAnimator.ofPropertyValuesHolder(portraitControl, alpha1);
            showPortraitAnimator.setDuration(500);

            PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat(View.ALPHA, portraitControl.getView().getAlpha(), 0f);
            hidePortraitAnimator = ObjectAnimator.ofPropertyValuesHolder(portraitControl, alpha2);
            hidePortraitAnimator.setDuration(500);
            // After the view is set GONE, the end handler also lets the control run its own
            // hide().
            hidePortraitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    portraitControl.getView().setAlpha(0);
                    setViewShowState(portraitControl.getView(), View.GONE);
                    portraitControl.hide();
                }

            });
        }
        if (landscapeControl != null) {
            PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat(View.ALPHA, landscapeControl.getView().getAlpha(), 1f);
            showLandscapeAnimator = ObjectAnimator.ofPropertyValuesHolder(landscapeControl, alpha1);
            showLandscapeAnimator.setDuration(500);

            PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat(View.ALPHA, landscapeControl.getView().getAlpha(), 0f);
            hideLandscapeAnimator = ObjectAnimator.ofPropertyValuesHolder(landscapeControl, alpha2);
            hideLandscapeAnimator.setDuration(500);
            // Same end handling as the portrait control.
            hideLandscapeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    landscapeControl.getView().setAlpha(0);
                    setViewShowState(landscapeControl.getView(), View.GONE);
                    landscapeControl.hide();
                }

            });
        }
    }

    /**
     * 创建当前View
     *
     * @param contextIn
     * @return
     */
    public View onCreateView(Context contextIn) {
        // Without a context nothing is built and null is returned; a later call with a context can
        // still build the layout.
        if (null == contextIn) {
            return null;
        }

        // Built only once; later calls return the same layout and ignore their context.
        if (null == frameLayout) {
            frameLayout = new FrameLayout(contextIn);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);

            ivControlBg = new ImageView(contextIn);
            ivControlBg.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            );
            ivControlBg.setBackgroundColor(Color.parseColor("#66000000"));
            // The backdrop is added first so it draws beneath both controls.
            frameLayout.addView(ivControlBg);

            // Landscape is added before portrait, so the portrait view draws on top when both are
            // visible.
            if (null != landscapeControl && landscapeControl.getView() != null) {
                frameLayout.addView(landscapeControl.getView());
            }
            if (null != portraitControl && portraitControl.getView() != null) {
                frameLayout.addView(portraitControl.getView());
            }
            // The animators read the alphas of views that exist by now; initialize then hides all
            // three views, so isShow starts false.
            initAnim();
            initialize();
        }

        return frameLayout;
    }

    /**
     * Every part starts GONE, so nothing shows until show() is called.
     */
    private void initialize() {
        //初始状态
        setViewShowState(ivControlBg, View.GONE);
        if (null != portraitControl) setViewShowState(portraitControl.getView(), View.GONE);
        if (null != landscapeControl) setViewShowState(landscapeControl.getView(), View.GONE);
    }

    @Override
    public void init() {

    }

    /**
     * 控制UI恢复到原状态
     */
    public void showUiToNormal() {
        // Like the other state methods, only the control for the recorded orientation is updated;
        // the other keeps its previous state.
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUiToNormal();
        } else {
            if (null != portraitControl)
                portraitControl.showUiToNormal();
        }
    }

    /**
     * 控制控制UI显示还是隐藏
     *
     * @param view
     * @param state
     */
    public void setViewShowState(View view, int state) {
        // Null views are ignored, so callers can pass a control's view without checking it.
        if (null != view) {
            view.setVisibility(state);
        }
    }

    @Override
    public void onRelease() {

    }

    /**
     * 播放中UI展示
     */
    public void showUiToPlaying() {
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUiToPlaying();
        } else {
            if (null != portraitControl)
                portraitControl.showUiToPlaying();
        }
    }

    /**
     * 暂停UI展示
     */
    public void showUiToPause() {
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUiToPause();
        } else {
            if (null != portraitControl)
                portraitControl.showUiToPause();
        }
    }

    /**
     * 当前控制UI是否处于展示状态
     *
     * @return
     */
    @Override
    public boolean isShow() {
        // Needs onCreateView to have run. Only VISIBLE counts as shown, so an INVISIBLE backdrop
        // also reads as hidden.
        return ivControlBg.getVisibility() == View.VISIBLE;
    }

    /**
     * 展示视频准备中UI
     */
    public void showUiToPreparing() {
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUiToPreparing();
        } else {
            if (null != portraitControl)
                portraitControl.showUiToPreparing();
        }
    }

    /**
     * 视频播放结束
     */
    public void showUiToComplete() {
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUiToComplete();
        } else {
            if (null != portraitControl)
                portraitControl.showUiToComplete();
        }
    }

    /**
     * Both controls get the same function object, so actions from either orientation reach the
     * same handler.
     */
    @Override
    public void setVideoFunction(IVideoControlFunction function) {
        if (null != landscapeControl) {
            landscapeControl.setVideoFunction(function);
        }
        if (null != portraitControl) {
            portraitControl.setVideoFunction(function);
        }
    }

    /**
     * 同步当前播放器展示状态到UI
     *
     * @param currentState
     * @param isLandscape
     */
    @Override
    public void syncStatusToUI(int currentState, boolean isLandscape) {
        Log.i(tag, "currentState = " + currentState);
        // Orientation is stored before dispatch because the dispatch methods below read it.
        this.isLandscape = isLandscape;
        // Codes: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 pause, 6 complete, 7 error, 8
        // DLAN; any other value, such as 4, only updates the orientation. Example: (5, true)
        // records landscape and calls landscapeControl.showUiToPause().
        if (currentState == 0) {
            showUiToNormal();
        } else if (currentState == 1) {
            showUiToPreparing();
        } else if (currentState == 2) {
            showUiToPlaying();
        } else if (currentState == 5) {
            showUiToPause();
        } else if (currentState == 6) {
            showUiToComplete();
        } else if (currentState == 3) {
            showUiToPlayingBuffering();
        } else if (currentState == 7) {
            showUIToError();
        } else if (currentState == 8) {
            showUIToDLAN();
        }
    }

    /**
     * 进入投屏状态
     */
    @Override
    public void showUIToDLAN() {
        // DLAN state drops the backdrop at once, without animation, before updating the control
        // for the current orientation.
        setViewShowState(ivControlBg, View.GONE);
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUIToDLAN();
        } else {
            if (null != portraitControl)
                portraitControl.showUIToDLAN();
        }
    }

    /**
     * 循环播放同步数据设置
     *
     * @param loop
     */
    @Override
    public void setOnLoopPlay(boolean loop) {
        // Loop state goes to both controls, so it is current whichever one is shown later.
        if (null != landscapeControl) landscapeControl.updateLoop(loop);
        if (null != portraitControl) portraitControl.updateLoop(loop);
    }

    /**
     * 屏幕锁定状态更新
     *
     * @param openLockScreen
     */
    @Override
    public void openLockScreen(boolean openLockScreen) {
        // Lock state, the quality list, quality changes and the log tracker reach only the
        // landscape control.
        if (null != landscapeControl) landscapeControl.openLockScreen(openLockScreen);
    }

    /**
     * 初始化清晰度列表
     *
     * @param index 默认角标
     * @param size  清晰度总数
     * @param tags  清晰度list
     */
    @Override
    public void initVideoQualityList(int index, int size, List<Integer> tags) {
        if (null != landscapeControl) landscapeControl.initVideoQualityList(index, size, tags);
    }

    @Override
    public void onChangeQualitySuccess(int index, int tagStringId) {
        if (null != landscapeControl) landscapeControl.onChangeQualitySuccess(index, tagStringId);
    }

    @Override
    public void setLogTracker(LogTracker tracker) {
        if (null != landscapeControl) landscapeControl.setLogTracker(tracker);
    }

    @Override
    public void updatePlaySpeed(VideoPlaySpeedConstant speed) {
        // Speed goes to both controls, unlike the quality calls above.
        if (null != landscapeControl) landscapeControl.updatePlaySpeed(speed);
        if (null != portraitControl) portraitControl.updatePlaySpeed(speed);
    }

    @Override
    public INicoVideoControl getLandScapeControl() {
        // Returns the control as given to the constructor, possibly null.
        return landscapeControl;
    }

    @Override
    public INicoVideoControl getPortraitControl() {
        return portraitControl;
    }

    /**
     * 切换控制UI显示状态
     *
     * @param fromUserClickIn
     * @param useAnim
     */
    @Override
    public void switchVisible(boolean fromUserClickIn, boolean useAnim) {
        // A user tap toggles: a visible layer fades out and a hidden one is shown. Otherwise
        // visibility is kept: a visible layer is shown again for the given layout and a hidden one
        // is hidden again.
        if (fromUserClickIn) {
            if (isShow()) {
                hide(false);
            } else {
                show(useAnim);
            }
        } else {
            if (isShow()) {
                show(useAnim);
            } else {
                hide(false);
            }
        }
    }

    /**
     * 展示控制UI
     *
     * @param isFullScreenIn
     * @param isBigScreenWinIn
     */
    @Override
    public void show(boolean isFullScreenIn, boolean isBigScreenWinIn, boolean hide) {
        // Full screen shows with isBigScreenWinIn picking the landscape (true) or portrait (false)
        // layout. Otherwise it hides, fading when hide is true and cutting at once when it is
        // false.
        if (isFullScreenIn) {
            show(isBigScreenWinIn);
        } else {
            hide(!hide);
        }
    }

    /**
     * 播放缓冲中UI
     */
    public void showUiToPlayingBuffering() {
        // Unlike the other state methods, buffering ignores orientation and updates both controls.
        if (null != landscapeControl) landscapeControl.showUiToPlayingBuffering();
        if (null != portraitControl) portraitControl.showUiToPlayingBuffering();
    }

    /**
     * 显示出错UI
     */
    public void showUIToError() {
        if (isLandscape) {
            if (null != landscapeControl)
                landscapeControl.showUIToError();
        } else {
            if (null != portraitControl)
                portraitControl.showUIToError();
        }
    }

    /**
     * 更新进度条
     *
     * @param positionIn       当前位置
     * @param durationIn       总时长
     * @param secondaryProgres secondaryProgress 的值
     */
    @Override
    public void updateVideoTime(long positionIn, long durationIn, long secondaryProgres) {
        // Both controls get each tick, so neither falls behind while hidden.
        if (null != landscapeControl) landscapeControl.updateVideoTime(positionIn, durationIn, secondaryProgres);
        if (null != portraitControl) portraitControl.updateVideoTime(positionIn, durationIn, secondaryProgres);
    }

    /**
     * 展示控制UI
     */
    @Override
    public void show(boolean useAnim) {
        //1 横竖屏最终展示状态
        //2 显示背景
        //3 隐藏全部

        //终止隐藏动画
        if (hideControlAnimator != null && hideControlAnimator.isRunning()) {
            // Hide fades are ended, not cancelled: end() jumps to alpha 0 and runs their end
            // handlers now, so those handlers cannot set the views GONE after this show.
            hideControlAnimator.end();
        }
        if (hidePortraitAnimator != null && hidePortraitAnimator.isRunning()) {
            hidePortraitAnimator.end();
        }
        if (hideLandscapeAnimator != null && hideLandscapeAnimator.isRunning()) {
            hideLandscapeAnimator.end();
        }

        // The backdrop fades in only if it was not visible. The fade starts from the current
        // alpha, such as 0 after an animated hide, or 1 after a forced hide, which leaves alpha
        // unchanged.
        if (ivControlBg.getVisibility() != View.VISIBLE) {
            setViewShowState(ivControlBg, View.VISIBLE);
            if (null != showControlAnimator && !showControlAnimator.isRunning()) {
                showControlAnimator.setFloatValues(ivControlBg.getAlpha(), 1f);
                showControlAnimator.start();
            }
        }

        // useAnim true shows the landscape control and hides the portrait one; false does the
        // reverse. Both branches fade the shown view.
        if (useAnim) {//隐藏竖屏显示横屏
            //横屏
            if (null != landscapeControl) {
                View view = landscapeControl.getView();
                setViewShowState(view, View.VISIBLE);
                // A view already at alpha 1 is only made visible; otherwise it fades up from its
                // current alpha, and a fade already running is left alone.
                if (null != view && view.getAlpha() != 1f) {
                    if (null != showLandscapeAnimator && !showLandscapeAnimator.isRunning()) {
                        showLandscapeAnimator.setFloatValues(view.getAlpha(), 1f);
                        showLandscapeAnimator.start();
                    }
                }
            }
            //竖屏
            if (null != portraitControl) {
                // The portrait view is cut at once, not faded.
                setViewShowState(portraitControl.getView(), View.GONE);
            }
        } else {//隐藏横屏显示竖屏
            //横屏
            if (null != landscapeControl) {
                // The landscape view is cut at once while the portrait one fades in.
                setViewShowState(landscapeControl.getView(), View.GONE);
            }
            //竖屏
            if (null != portraitControl) {
                View view = portraitControl.getView();
                if (null != view) {
                    setViewShowState(view, View.VISIBLE);
                    if (view.getAlpha() != 1f) {
                        if (null != showPortraitAnimator && !showPortraitAnimator.isRunning()) {
                            showPortraitAnimator.setFloatValues(view.getAlpha(), 1f);
                            showPortraitAnimator.start();
                        }
                    }
                }
            }
        }


    }

    @Override
    public void hide(boolean force) {
        // A GONE backdrop means the layer is already hidden, so repeated hides do nothing; an
        // INVISIBLE one still goes ahead.
        if (ivControlBg.getVisibility() == View.GONE) {
            return;
        }
        // A forced hide is instant and leaves alpha untouched, so the next show has nothing to
        // fade in.
        if (force) {
            setViewShowState(ivControlBg, View.GONE);
            if (null != portraitControl) {
                setViewShowState(portraitControl.getView(), View.GONE);
                portraitControl.hide();
            }
            if (null != landscapeControl) {
                setViewShowState(landscapeControl.getView(), View.GONE);
                landscapeControl.hide();
            }
        } else {
            // This path only starts the fades; the views turn GONE and the controls' hide() runs
            // in the end handlers about 500 ms later.
            hideControlAnimator.start();
            if (null != hidePortraitAnimator)
                hidePortraitAnimator.start();
            if (null != hideLandscapeAnimator)
                hideLandscapeAnimator.start();
        }
    }

}
