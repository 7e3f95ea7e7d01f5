/*
 * The player's control layer holds a portrait and a landscape control UI, reached through
 * getPortraitControl and getLandScapeControl. It takes the state, time, quality, speed, loop and
 * lock updates that those controls show, and it shows, hides or toggles them.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import java.util.List;

/**
 * 控制层：竖屏和横屏两个控制UI
 */
public interface IVideoControlHierarchy extends IVideoHierarchy {

    boolean isShow();

    void setVideoFunction(IVideoControlFunction function);

    void syncStatusToUI(int currentState, boolean isLandscape);

    void showUIToDLAN();

    void setOnLoopPlay(boolean loop);

    void openLockScreen(boolean openLockScreen);

    void initVideoQualityList(int index, int size, List<Integer> tags);

    void onChangeQualitySuccess(int index, int tagStringId);

    void setLogTracker(LogTracker tracker);

    void updatePlaySpeed(VideoPlaySpeedConstant speed);

    INicoVideoControl getLandScapeControl();

    INicoVideoControl getPortraitControl();

    void switchVisible(boolean fromUserClickIn, boolean useAnim);

    /**
     * There are two show overloads: this one takes the screen mode and a hide flag, and the one
     * below only says whether to animate.
     */
    void show(boolean isFullScreen, boolean isBigScreenWin, boolean hide);

    void updateVideoTime(long position, long duration, long secondaryProgress);

    void show(boolean useAnim);

    void hide(boolean force);
}
