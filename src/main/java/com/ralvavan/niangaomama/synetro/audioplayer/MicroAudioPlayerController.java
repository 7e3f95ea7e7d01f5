/*
 * Manages a lazily inflated audio list player inside a fragment's view. Once
 * registerLifecycleObserver is called, ON_CREATE and ON_DESTROY register and unregister the object
 * on the event bus. Each ON_RESUME inflates the player from a ViewStub if needed and recomputes
 * its visibility. After that, audio change events and page scroll callbacks show or hide the
 * player, while forceHide blocks showing. The root view, player and behavior are cached and reset
 * when the host's root view changes.
 */
package com.ralvavan.niangaomama.synetro.audioplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorrotor.base_lib.event.EventBusX;
import audio.player.AudioPlayerClient;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroAudioPlayerController {
    private AudioPlayerViewBehavior audioPlayerBehavior;
    private AudioListPlayerView viewAudioListPlayer;
    IOnAudioPlayerRefresher onAudioPlayerRefresher;
    View rootView = null;
    /**
     * Checked only when showing; setting it does not hide a player already on screen until the
     * next visibility update.
     */
    private boolean forceHide = false;
    int viewStubId;
    int viewPlayerId;
    LifecycleOwner lifecycleOwner;

    /**
     * A negative viewPlayerId returns before any field is set, leaving lifecycleOwner null.
     */
    public MicroAudioPlayerController(Fragment fragment, int viewStubId, int viewPlayerId) {
        if (viewPlayerId < 0) {
            return;
        }
        this.viewStubId = viewStubId;
        this.viewPlayerId = viewPlayerId;
        this.lifecycleOwner = fragment;
    }

    public void registerLifecycleObserver() {
        // Adding an observer replays lifecycle events up to the owner's current state, so the
        // ON_CREATE event bus registration still happens when this is called after creation.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            switch (event) {
                case ON_RESUME: {
                    //尝试初始化懒加载的音频播放器
                    inflateAudioPlayerView();
                    updatePlayerVisible();
                    break;
                }
                case ON_CREATE: {
                    EventBusX.register(this);
                    break;
                }
                case ON_DESTROY: {
                    EventBusX.unregister(this);
                    break;
                }
            }
        });
    }

    public void setOnAudioPlayerRefresher(IOnAudioPlayerRefresher onAudioPlayerRefresher) {
        this.onAudioPlayerRefresher = onAudioPlayerRefresher;
    }

    private void inflateAudioPlayerView() {
        // The root is looked up on each call; a new root drops the player found on the old one.
        View currentRoot = getRootView();
        if (currentRoot != null && currentRoot != rootView) {
            rootView = currentRoot;
            viewAudioListPlayer = null;
            audioPlayerBehavior = null;
        }


        if(rootView==null){
            return;
        }

        // After ViewStub.inflate the stub leaves the hierarchy, so this block runs once per root.
        // A later call on the same root with no player finds no stub and returns.
        if (viewAudioListPlayer == null) {
            ViewStub viewStub = rootView.findViewById(viewStubId);
            if (viewStub == null) {
                return;
            }
            viewStub.inflate();

            viewAudioListPlayer = rootView.findViewById(viewPlayerId);

            if (viewAudioListPlayer == null) {
                return;
            }

            // Checks for null because a root change clears the behavior while the old view keeps
            // this listener.
            viewAudioListPlayer.setOnAudioListPlayerListener(new AudioListPlayerContract.AudioListPlayerListener() {
                @Override
                public void onPlayerClosed() {
                    if (audioPlayerBehavior != null) {
                        audioPlayerBehavior.showAudioListPlayer(false, true, false);
                    }
                }
            });

            // The player starts hidden; updatePlayerVisible decides whether to show it once the
            // behavior is attached.
            viewAudioListPlayer.setVisibility(View.GONE);
            audioPlayerBehavior = AudioPlayerViewBehavior.create(viewAudioListPlayer);
        }

    }

    public View getRootView() {
        if (lifecycleOwner == null) {
            return null;
        }

        // A fragment's view is null before its view is created and after it is destroyed, in which
        // case nothing is inflated.
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            return fragment.getView();
        }


        if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            return activity.getWindow().getDecorView();
        }


        return null;
    }


    /**
     * Shows the player only when the client is looping a current audio that is not a learn-course
     * module audio and forceHide is off. For example, looping such a module audio leaves the
     * player GONE. The refresher is called only on the show path, and any exception is caught and
     * printed.
     */
    public void updatePlayerVisible() {
        try {
            if (viewAudioListPlayer != null) {
                AudioPlayerClient audioPlayClient = AudioPlayerClient.getInstance();
                AudioBean audioBean = audioPlayClient.getCurrentAudio();
                boolean canShow = audioPlayClient.isLooping() && audioBean != null;

                if (audioBean != null && audioBean.isLearnCourseModuleAudio()) {
                    canShow = false;
                }
                if (canShow && !forceHide) {
                    viewAudioListPlayer.setVisibility(View.VISIBLE);

                    if (audioPlayerBehavior != null) {
                        audioPlayerBehavior.showAudioListPlayer(true, false, true);
                    }
                    if (onAudioPlayerRefresher != null) {
                        onAudioPlayerRefresher.onRefresh();
                    }
                } else {
                    viewAudioListPlayer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delivered on the main thread, as the view updates here require. Action 1 first refreshes the
     * player view's own state, then actions 1 and 15 both recompute visibility; other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusEvent(AudioChangeEvent audioChangeEvent) {
        switch (audioChangeEvent.getAction()) {
            case 1: {
                if (viewAudioListPlayer != null) {
                    viewAudioListPlayer.refreshFromPlayer();
                }
                updatePlayerVisible();
                break;
            }
            case 15: {
                updatePlayerVisible();
                break;
            }
            default:
                break;
        }

    }


    /**
     * Hiding on scroll down ignores forceHide, and both scroll handlers do nothing before the
     * behavior exists.
     */
    public void onPageScrollDown() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.showAudioListPlayer(false, false, false);
        }
    }

    public void onPageScrollUp() {
        if (forceHide) {
            return;
        }

        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.showAudioListPlayer(true, false, false);
        }
    }


    /**
     * True only when the player is inflated and currently VISIBLE, not merely created.
     */
    public boolean isAudioListViewExist() {
        return viewAudioListPlayer != null && viewAudioListPlayer.getVisibility() == View.VISIBLE;
    }

    public void forceHidePlayer(boolean forceHidePlayer) {
        forceHide = forceHidePlayer;
    }
}
