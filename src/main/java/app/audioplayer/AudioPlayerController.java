/*
 * Lazily inflates an audio player view from a ViewStub in a Fragment or Activity root, and shows
 * or hides it based on the shared AudioPlayerClient state. Once observeLifecycle has been called,
 * the owner's lifecycle drives it: creation registers it with EventBus, each resume inflates the
 * view if needed and refreshes visibility, and destruction unregisters it. Between those points,
 * audio change events delivered on the main thread trigger refreshVisibility. The hidden flag
 * blocks showing in both showPlayer and refreshVisibility. The behavior object taken from the
 * inflated view carries the show, dismiss and collapse state changes.
 */
package app.audioplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.eventbus.EventBusHelper;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;

import audio.player.AudioPlayerClient;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayerController {
    /**
     * 播放器控件
     */
    public AudioListPlayerView playerView;
    /**
     * rootView
     */
    public View rootView = null;
    /**
     * 生命周期宿主
     */
    public LifecycleOwner owner;
    /**
     * 播放器控件的ViewStub Id
     */
    @IdRes
    public int stubId = 0;
    /**
     * 播放器控件 Id
     */
    @IdRes
    public int playerViewId = 0;
    /**
     * 刷新监听事件
     */
    public RefreshListener refreshListener;
    /**
     * 播放器行为,获取方法  {@link AudioPlayerViewBehavior#from(View)}
     */
    public AudioPlayerViewBehavior behavior;

    /**
     * When true, showPlayer and refreshVisibility keep the player out of view; setting it changes
     * nothing on screen until the next refresh or show call.
     */
    public boolean hidden = false;

    /**
     * @param owner    宿主Fragment
     * @param stubId   ViewStub的id
     * @param playerId 播放器控件id
     */
    public AudioPlayerController(Fragment owner, int stubId, int playerId) {
        // A negative player id returns before any field is assigned, so owner stays null and both
        // ids stay 0.
        if (playerId < 0) {
            return;
        }

        this.stubId = stubId;
        this.playerViewId = playerId;
        this.owner = owner;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    private void collapseBehavior() {
        if (behavior != null) {
            // Runs from the player's close callback and differs from dismissPlayer only in the
            // second argument.
            behavior.setState(false, true, false);
        }
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                EventBusHelper.registerIfAbsent(this);
                break;
            case ON_RESUME:
                inflatePlayerView();
                refreshVisibility();
                break;
            case ON_DESTROY:
                EventBusHelper.unregisterIfPresent(this);
                break;
        }
    }

    /**
     * 获取根布局，如果局限于Fragment或者Activity，可以直接复写这个实现
     */
    public View findRootView() {
        if (owner != null) {
            if (owner instanceof Fragment) {
                return ((Fragment) owner).getView();
            } else if (owner instanceof Activity) {
                return ((Activity) owner).getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * 加载播放器控件
     */
    public final void inflatePlayerView() {
        // The root is looked up on each call; a new root drops the player found on the old one.
        View currentRoot = findRootView();
        if (currentRoot == null) {
            return;
        }
        if (currentRoot != rootView) {
            rootView = currentRoot;
            playerView = null;
            behavior = null;
        }

        // Inflation happens once per root; later resumes reuse the view already found.
        if (playerView == null) {
            ViewStub stub = rootView.findViewById(stubId);
            // A ViewStub removes itself from the view tree after inflating, so a missing stub ends
            // the call here with playerView still null.
            if (stub == null) {
                return;
            }
            stub.inflate();
            playerView = rootView.findViewById(playerViewId);
            if (playerView == null) {
                return;
            }

            playerView.setOnAudioListPlayerListener(new AudioListPlayerContract.AudioListPlayerListener() {
                @Override
                public void onPlayerClosed() {
                    collapseBehavior();
                }
            });

            // Starts gone, so only refreshVisibility decides when it appears.
            playerView.setVisibility(View.GONE);
            behavior = AudioPlayerViewBehavior.from(playerView);
        }
    }

    /**
     * 播放器是否显示
     */
    public boolean isPlayerVisible() {
        RelativeLayout view = playerView;
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 关闭播放器
     */
    public void dismissPlayer() {
        if (behavior != null) {
            behavior.setState(false, false, false);
        }
    }

    /**
     * 展示播放器
     */
    public void showPlayer() {
        // hidden takes priority, and the behavior state is left untouched while it is set.
        if (hidden) {
            return;
        }

        if (behavior != null) {
            behavior.setState(true, false, false);
        }
    }

    public void observeLifecycle() {
        // A lifecycle replays earlier events to a newly added observer, so calling this after
        // creation still delivers ON_CREATE and registers with EventBus.
        owner.getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleEvent);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void refreshVisibility() {
        try {
            if (playerView != null) {
                //有当前音频且不是课程模块音频时显示播放器
                AudioPlayerClient client = AudioPlayerClient.getInstance();
                AudioBean currentAudio = client.getCurrentAudio();
                // Example: the client is looping and its current audio is course-module audio, so
                // this is false and the view goes to GONE; the same happens when there is no
                // current audio.
                boolean looping = client.isLooping() && currentAudio != null && !currentAudio.isLearnCourseModuleAudio();
                if (looping && !hidden) {
                    playerView.setVisibility(View.VISIBLE);
                    if (behavior != null) {
                        behavior.setState(true, false, true);
                    }
                    // The listener is notified only when the player is shown, never when it is
                    // hidden.
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    playerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure from the client or the view is logged and swallowed, so visibility keeps
            // whatever was set before the failing step.
            NLog.e(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusEvent(AudioChangeEvent event) {
        // Only actions 1 and 15 are handled; action 1 also reloads the view's content from the
        // player before recomputing visibility, and any other action is ignored.
        switch (event.getAction()) {
            case 1:
                if (playerView != null) {
                    playerView.refreshFromPlayer();
                }
                refreshVisibility();
                break;
            case 15:
                refreshVisibility();
                break;
        }
    }


}
