/*
 * Drives one player from a PlayerProvider through an integer state in videoState. Every transition
 * goes through changeState, which starts or cancels the ProgressTask and then calls the subclass's
 * onStateChanged. A normal run is: bindDataSource attaches the provider and listener; prepare
 * enters state 1 and fetches a MediaSource in loadToken; bindVideoToken sets up the player;
 * setVideoToken moves to state 9; start2 moves to state 2. Events go out through videoListener,
 * which comes from listenerRegistry.
 */
package dyp.com.library.nico.douyin.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import app.player.listener.ListenerProxy;
import app.player.listener.PlayerListener;

import app.video.VideoPlayerManager;

import model.BaseModel;

import video.player.VideoPlayer;

import app.player8.MediaSource;
import app.player8.PlayerProvider;

import task.VideoTaskManager;

import app.countdown.IntervalTimer;

import util.ActivityUtil;
import com.dorrotor.base_lib.utils.NetworkUtils;

public abstract class DypVideoView extends FrameLayout implements VideoPlayer {
  /**
   * Filled by bindDataSource. videoListener is taken from its proxy once, in the constructor.
   */
  public final ListenerProxy listenerRegistry;
  /**
   * Null until bindDataSource sets it. Many player calls here dereference it without a null check,
   * so binding must come first.
   */
  public PlayerProvider playerFactory;
  public PlayerListener currentHolder;
  public PlayerListener<MediaSource> videoListener;
  public MediaSource videoToken;
  public int videoState;
  public VideoTaskManager videoTaskManager;

  /**
   * 暂停时保存的播放位置
   */
  public long pausePosition;

  public boolean prepared;

  /**
   * Set by startPlayback and cleared by start2 or state 0. While it is set, isPlaying reports
   * false.
   */
  public boolean playRequested = false;
  /**
   * Records a pause asked for during state 1 or 9. start2 applies it once playback begins.
   */
  public boolean pauseRequested;

  public int rate;
  public Integer recommendedRate;

  public boolean playByFlowRate;

  public int debugPosition;
  /**
   * Set by the status view's retry in DouYinVideoView. setVideoToken then starts playback right
   * after preparing and clears it.
   */
  public boolean pendingStart;

  public static String TAG = "DouyinVideoView";

  public DypVideoView(@NonNull Context context) {
    this(context, null);
  }

  public DypVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DypVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    listenerRegistry = new ListenerProxy();
    videoListener = listenerRegistry.getProxy();
  }

  /**
   * 进度更新
   */
  private void reportProgress() {
    // Only states 2 and 5 send progress. In any other state the bar keeps its last values.
    if (videoState == 2 ||
      videoState == 5) {
      updateProgress(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
    }
  }

  private long getBufferedPosition() {
    return playerFactory.getProxy().getBufferedPosition();
  }

  public long getCurrentPositionWhenPlaying() {
    long position = 0;
    if (playerFactory != null) {
      position = playerFactory.getProxy().getCurrentPosition();
    }
    return position;
  }

  public long getDuration() {
    long duration = 0;
    if (playerFactory != null) {
      duration = playerFactory.getProxy().getDuration();
    }
    return duration;
  }

  public float getPlayPercent() {
    float per = 0;
    try {
      long duration = getDuration();
      if (duration > 0) {
        // Example: position 30000 and duration 120000 give 0.25. A duration of 0 leaves the result
        // at 0 instead of dividing.
        per = getCurrentPositionWhenPlaying() / ((duration) * 1.0f);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return per;
  }

  @Override public PlayerProvider getPlayerFactory() {
    if (playerFactory != null) {
      return playerFactory;
    }
    return null;
  }

  public Integer getRecommendVideoRate() {
    return recommendedRate;
  }

  public void prepare() {
    // Repeat calls during state 1 or 9 are ignored, so one preparation never fetches the token
    // twice.
    if (videoState == 1
      || videoState == 9) {
      return;
    }
    changeState(1);
    if (videoListener != null) {
      videoListener.onItemPlay(videoToken);
    }
    loadToken();
  }

  @SuppressLint("CheckResult") public final void loadToken() {
    try {
      // A non-null item goes to onTokenReady. A null item, an error or a null observable all go to
      // onTokenFailed and state 7. Exceptions thrown while subscribing are only printed.
      Observable<MediaSource> observable = playerFactory.getToken();
      if (observable != null) {
        observable.subscribe(new Observer<MediaSource>() {
          @Override public void onSubscribe(Disposable d) {
          }

          @Override public void onNext(MediaSource dataSource) {
            if (dataSource == null) {
              onTokenFailed();
            } else {
              onTokenReady(dataSource);
            }
          }

          @Override public void onError(Throwable e) {
            onTokenFailed();
          }

          @Override public void onComplete() {
          }
        });
      } else {
        onTokenFailed();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void bindVideoToken(MediaSource dataSource) {
    startProgressTask();

    Activity activity = ActivityUtil.getActivity(getContext());
    if (activity != null) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    // initPlayer runs before reset and setMediaSource so that the proxy has this view set as its
    // video listener before the source is loaded.
    initPlayer();
    videoToken = dataSource;
    playerFactory.getProxy().reset();
    playerFactory.getProxy().setMediaSource(dataSource);
  }

  public final void releaseVideoTaskManager() {
    if (videoTaskManager != null) {
      videoTaskManager.release();
      videoTaskManager = null;
    }
  }

  /**
   * 停止播放
   */
  public void releasePlayer() {
    if (playerFactory != null) {
      stop();
      playerFactory.release();
    }
  }

  /**
   * 释放资源
   */
  @Override public void release() {
    // A view already in state 0 has nothing to release, so repeated release calls do nothing.
    if (videoState == 0) {
      return;
    }
    // When a provider is bound, stop inside releasePlayer already reaches state 0 through resume,
    // so changeState(0) below runs a second time.
    releasePlayer();
    changeState(0);
    if (videoListener != null) {
      videoListener.onReplay();
    }
    clearKeepScreenOn();
    releaseVideoTaskManager();
  }

  public final void clearKeepScreenOn() {
    pausePosition = 0;
    ActivityUtil.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override public void reset() {
  }

  /**
   * 重新开始播放
   */
  public void resume2() {
    if (videoState == 2) {
      return;
    }
    // Only state 5 restarts playback. Every other state except 2 is ignored as well.
    if (videoState == 5) {
      changeState(2);
      startPlayback();
    }
  }

  /**
   * 暂停播放
   */
  @Override public void pauseVideo() {
    if (videoState == 5) {
      return;
    }
    // The player cannot be paused while preparing, so the request is deferred until start2.
    if (videoState == 1 ||
      videoState == 9) {
      pauseRequested = true;
      return;
    }
    if (videoState != 2) {
      return;
    }
    playerFactory.getProxy().pause();
    // The position is read after pausing, so it matches where playback stopped. clearKeepScreenOn
    // resets it to 0.
    pausePosition = playerFactory.getProxy().getCurrentPosition();
    if (videoListener != null) {
      videoListener.onItemEnd(videoToken);
    }
    changeState(5);
  }

  public boolean isAttachedToManager() {
    return getVideoManager().isCurrentPlayer(this);
  }

  public VideoPlayerManager getVideoManager() {
    return VideoPlayerManager.getInstance();
  }

  public final void initPlayer() {
    playerFactory.initPlayer(getContext());
    playerFactory.getProxy().setVideoListener(this);
    playerFactory.getProxy().setIndex(debugPosition);
  }

  /**
   * 播放状态变换
   */
  public void changeState(int state) {
    videoState = state;
    // Entering state 0, 6 or 7 clears prepared. Only setVideoToken sets it.
    if (videoState == 0 ||
      videoState == 6 ||
      videoState == 7) {
      prepared = false;
    }
    switch (state) {
      case 0:
        playRequested = false;
        // Only the view the manager reports as its current player pauses the manager.
        if (isAttachedToManager()) {
          getVideoManager().pause();
        }
        break;
      case 1:
        getVideoTaskManager().cancel("ProgressTask");
        break;
      case 2:
        // A delay of 0 starts the periodic progress at once. States 1, 5, 6 and 7 cancel it.
        getVideoTaskManager().schedule("ProgressTask", 0L);
        break;
      case 5:
      case 6:
      case 7:
        getVideoTaskManager().cancel("ProgressTask");
        break;
      default:
        break;
    }
    // The subclass hook runs last, after videoState and the ProgressTask are updated, so it sees
    // the new state.
    onStateChanged(state);
  }

  /**
   * 获取当前播放状态
   */
  public int getVideoState() {
    return videoState;
  }

  public VideoTaskManager getVideoTaskManager() {
    // Created on first use. After releaseVideoTaskManager, the next call builds a fresh instance.
    if (videoTaskManager == null) {
      videoTaskManager = new VideoTaskManager();
    }
    return videoTaskManager;
  }

  public boolean isPlaying() {
    // Reports false while a startPlayback request still awaits start2, even though the state is
    // already 2.
    return !playRequested && videoState == 2;
  }

  @Override public boolean isFullScreen() {
    return false;
  }

  @Override public void setLooping(boolean looping) {

  }

  @CallSuper
  public void onTokenFailed() {
    videoListener.onException(new NullPointerException());
    changeState(7);
  }

  @CallSuper
  public void onTokenReady(MediaSource dataSource) {
    bindVideoToken(dataSource);
  }

  @Override public MediaSource getVideoToken() {
    return videoToken;
  }

  @Override
  @CallSuper
  public void setVideoToken(MediaSource token) {
    // The token is handled only during preparation (state 1 or 9). A call in any other state is
    // ignored.
    if (videoState == 1 ||
      videoState == 9) {
      playRequested = false;
      prepared = true;
      token.getUrl();
      try {
        int currentRate = playerFactory.getProxy().getDefinitionCode();
        List<Integer> rates = playerFactory.getProxy().getDefinitionCodes();
        rate = currentRate;
        if (rates != null) {
          // The list is sorted descending: for example, [360, 1080, 720] becomes [1080, 720, 360].
          // A null recommendedRate never matches, because equals fails first and the unboxing
          // comparison after it never runs.
          Collections.sort(rates);
          Collections.reverse(rates);
          for (Integer rate : rates) {
            if (rate.equals(recommendedRate) && currentRate != recommendedRate) {
              getPlayerFactory().getProxy().selectDefinition(rate);
              this.rate = recommendedRate;
            }
          }
        }
        onRatesReady(this.rate, rates);

        changeState(9);
        if (videoListener != null) {
          videoListener.onItemPrepared(token);
        }
        // Without a pending start the view stays in state 9 until start2 or startPlayback is
        // called.
        if (pendingStart) {
          startPlayback();
          pendingStart = false;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void startProgressTask() {
    if (getVideoTaskManager().isRunning()) {
      // The interval timer calls reportProgress, which updates only in states 2 and 5.
      getVideoTaskManager().addTask("ProgressTask", new IntervalTimer(() -> reportProgress()));
    }
  }

  public void bindDataSource(BaseModel baseModel) {
    // The previous model's listener is removed so that only the current model's listener receives
    // events.
    if(currentHolder!= null){
      listenerRegistry.removeListener(currentHolder);
    }
    currentHolder = baseModel.listener;
    listenerRegistry.addListener(currentHolder);
    playerFactory = baseModel.playerProvider;
    applyDataSource(baseModel);
  }

  @Override
  public void prepareAsync() {
    if (videoListener != null) {
      videoListener.onItemLoaded(videoToken);
    }
    // State 6 cancels the ProgressTask and clears prepared. The keep-screen-on flag added in
    // bindVideoToken is removed too.
    changeState(6);
    ActivityUtil.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override public void start2() {
    // Clearing playRequested is what lets isPlaying return true after startPlayback.
    playRequested = false;
    if (videoState == 9) {
      changeState(2);
    }
    if (videoListener != null) {
      videoListener.onPause();
    }
    // The warning shows only when the device is connected on a network type other than 1 and
    // setPlayByFlowRate(true) has not been called.
    if (NetworkUtils.isConnected(getContext()) && NetworkUtils.getNetworkType(getContext()) != 1 && !playByFlowRate) {
      showMobileDataWarning();
    }
    // A pause deferred during preparation is applied now. pauseVideo acts only if the state has
    // reached 2.
    if (pauseRequested) {
      pauseRequested = false;
      pauseVideo();
    }
  }

  @Override public void seekTo2(int rate) {
    this.rate = rate;
  }

  public synchronized void startPlayback() {
    // Without a bound token nothing is started and the state is unchanged.
    if (videoToken == null) return;
    // 5 means the player is paused: a resume brings no new first frame, so start2 would never
    // clear the request.
    if (playerFactory.getProxy().getVideoSessionId() != 5) {
      playRequested = true;
    }
    playerFactory.getProxy().start();
    changeState(2);
  }

  @Override
  @CallSuper
  public void onLoadingEnd() {
  }

  @Override public void onSeekComplete() {
    if (videoState == 2) {
      // While in state 2, periodic updates resume after 1000 ms. Otherwise the bar is refreshed
      // once, so a seek made while paused still shows the new position.
      getVideoTaskManager().schedule("ProgressTask", 1000L);
    } else {
      updateProgress(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
    }
  }

  @Override public void stop() {
    if (videoState == 0) {
      return;
    }
    // This view's callbacks are detached before stopping, so events from the stopped player no
    // longer reach it.
    playerFactory.getProxy().setVideoListener(null);
    playerFactory.getProxy().addListener(null);
    playerFactory.getProxy().stop();
    hideSurface();
    // resume moves the state to 0 and calls onItemChanged. It does not restart playback.
    resume();
  }

  @Override @CallSuper public void setSpeed(int rate) {
  }

  @Override public void resume() {
    if (videoState == 0) {
      return;
    }
    changeState(0);
    if (videoListener != null) {
      videoListener.onItemChanged(videoToken);
    }
  }

  @Override public void setDataSource(String data) {
  }

  public abstract VideoPlaySpeedConstant getVideoViewPlaySpeed();

  public abstract void setVideoViewPlaySpeed(VideoPlaySpeedConstant speed);

  public abstract void applyDataSource(BaseModel baseModel);

  @Override public void onError(int code, String msg) {
    // Any player error leads to state 7, which cancels the ProgressTask and clears prepared.
    changeState(7);
  }

  public abstract void onStateChanged(int state);

  public abstract void hideSurface();

  public abstract void onRatesReady(int rate, List<Integer> rates);

  @Override public void onLoadingStart() {
  }

  @Override public abstract void setSurfaceViewListener(SurfaceHolder.Callback callback);

  @Override public abstract void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener);

  @Override public void setSmallSurfaceTextureListener(TextureView.SurfaceTextureListener listener){}

  public abstract void showMobileDataWarning();

  public abstract void updateProgress(long progress, long duration, long bufferedDuration);

  public void setDebugPosition(int debugPosition) {
    this.debugPosition = debugPosition;
  }

  public void setPlayByFlowRate(boolean playByFlowRate) {
    this.playByFlowRate = playByFlowRate;
  }

  public void setRecommendVideoRate(Integer recommendVideoRate) {
    this.recommendedRate = recommendVideoRate;
  }
}
