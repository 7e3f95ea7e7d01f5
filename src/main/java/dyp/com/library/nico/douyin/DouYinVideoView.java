/*
 * Concrete DypVideoView that inflates a layout with texture, status, cover, control and gesture
 * views, and maps the base class's integer states onto them in onStateChanged. Taps and
 * control-bar callbacks become prepare, pauseVideo, resume2 and seekTo calls on the base class.
 * The control listener's onPrepared stops parents intercepting touches and cancels the
 * ProgressTask; onSeek allows interception again. Entering state 2 with the cover showing starts a
 * 700 ms RxJava timer that hides the cover. Its subscription is kept in progressSubscription so
 * that a repeat entry disposes the earlier timer.
 */
package dyp.com.library.nico.douyin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.douyin.base.DypVideoView;
import dyp.com.library.nico.douyin.impl.DouYinControlView;
import dyp.com.library.nico.douyin.impl.DouYinCoverView;
import dyp.com.library.nico.douyin.impl.DouYinGestureView;
import dyp.com.library.nico.douyin.impl.DouYinStatusView;
import dyp.com.library.nico.douyin.impl.DouYinTextureView;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import model.BaseModel;

import com.dorrotor.base_lib.utils.ToastUtils;

import app.player2.PlayerItem;
import app.player2.ProgressListener;
import app.player2.StateListener;

public class DouYinVideoView extends DypVideoView {
  public final DouYinTextureView textureView;
  public final DouYinStatusView statusView;
  public final DouYinCoverView coverView;
  public final DouYinControlView controlView;

  public DouYinVideoView(@NonNull Context context) {
    this(context, null);
  }

  public DouYinVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DouYinVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.nico_video_douyin_video_view, this);
    textureView = findViewById(R.id.render_view);
    statusView = findViewById(R.id.status_view);
    coverView = findViewById(R.id.cover_view);
    controlView = findViewById(R.id.controlView);

    // 播放控制
    DouYinGestureView gestureView = findViewById(R.id.gestureView);

    // 状态点击，播放出错后，点击重试
    statusView.setVideoFunction(new StateListener() {
      @Override
      public void onStart() {
        // Setting this before prepare makes setVideoToken start playback as soon as preparation
        // finishes, and setVideoToken then clears the flag.
        pendingStart = true;
        prepare();
      }

      @Override
      public void onStop() {
        // resume2 acts only from state 5. Setting playByFlowRate to true stops start2 from showing
        // the mobile data warning again.
        resume2();
        setPlayByFlowRate(true);
      }
    });

    // 全局手势监听
    gestureView.setGestureListener(new GestureView.GestureListener() {
      @Override
      public void onDoubleTap() {
        if (videoListener != null) {
          videoListener.onPrepared();
        }
      }

      @Override
      public void onSingleTap() {
        // A single tap toggles: state 2 pauses, state 5 resumes through resume2, and any other
        // state ignores the tap.
        int state = getVideoState();
        if (state == 2) {
          pauseVideo();
        } else if (state == 5) {
          resume2();
        }
      }
    });

    // 播放进度控制
    controlView.setDouYinControlListener(new ProgressListener() {
      @Override
      public void onProgressChanged(int progress) {
        // While dragging, only the displayed seek time changes. The player is not moved until
        // onSeek.
        controlView.setVideoSeekTime(progress, getDuration());
      }

      @Override
      public void onPrepared() {
        // Parents must not take the drag away from the control view. Cancelling the ProgressTask
        // keeps periodic updates from overwriting the dragged position.
        DouYinVideoView.this.requestDisallowInterceptTouchEvent(true);
        getVideoTaskManager().cancel("ProgressTask");
        if (videoListener != null) {
          videoListener.onSeekStart();
        }
      }

      @Override
      public void onPause() {
        // In state 0 nothing is loaded, so a full prepare is needed. In state 5 the paused player
        // is restarted with resume2.
        if (getVideoState() == 0) {
          prepare();
        } else if (getVideoState() == 5) {
          resume2();
        }
      }

      @Override
      public void onSeek(int progress) {
        DouYinVideoView.this.requestDisallowInterceptTouchEvent(false);
        if (videoListener != null) {
          videoListener.onProgress(progress);
        }
        getPlayerFactory().getProxy().seekTo(progress);
        // Playback restarts after the seek only when the view is in state 2. A view in state 5
        // stays paused at the new position.
        if (getVideoState() == 2) {
          getPlayerFactory().getProxy().start();
        }
      }
    });
  }

  @Override public void showMobileDataWarning() {
    ToastUtils.show("当前正在使用移动数据，请注意流量使用喔");
  }

  @Override public VideoPlaySpeedConstant getVideoViewPlaySpeed() {
    return VideoPlaySpeedConstant.SPEED100;
  }

  /**
   * Speed requests are ignored, and getVideoViewPlaySpeed keeps reporting SPEED100.
   */
  @Override public void setVideoViewPlaySpeed(VideoPlaySpeedConstant constant) {

  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // A view leaving the window while in state 2 is paused. Every other state is left unchanged.
    if (getVideoState() == 2) {
      pauseVideo();
    }
  }

  @Override public void onLoadingEnd() {
    super.onLoadingEnd();
    statusView.hideAll();
  }

  @Override public void onLoadingStart() {
    super.onLoadingStart();
    statusView.showLoading();
  }

  @Override public void applyDataSource(BaseModel baseModel) {
    if (baseModel instanceof PlayerItem) {
      PlayerItem videoDataSource = (PlayerItem) baseModel;
      coverView.setCoverUrl(videoDataSource.title);
    }
  }

  @Override public void hideSurface() {
    textureView.setSurfaceVisible(GONE);
  }

  public Disposable progressSubscription;

  /**
   * Runs when the 700 ms timer started in onStateChanged emits. It hides the cover and disposes
   * the subscription, as onProgressError also does if the timer fails.
   */
  private void onProgressTick(Long aLong) throws Exception {
    coverView.setCoverVisible(false);
    progressSubscription.dispose();
  }

  private void onProgressError(Throwable throwable) throws Exception {
    coverView.setCoverVisible(false);
    progressSubscription.dispose();
  }

  @Override public void setSurfaceViewListener(SurfaceHolder.Callback callback) {
  }

  @Override public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
    textureView.bindSurfaceTextureListener(surfaceTextureListener);
  }

  /**
   * Called by the base class's reportProgress, which runs only in states 2 and 5.
   */
  @Override public void updateProgress(long position, long duration, long bufferedPosition) {
    if (controlView != null) {
      controlView.updateProgress(position, duration, bufferedPosition);
    }
  }

  @Override public void onRatesReady(int rate, List<Integer> rates) {
  }

  @Override public void onStateChanged(int state) {
    switch (state) {
      // State 0 shows the cover and clears any loading or error overlay.
      case 0:
        if (coverView != null) {
          coverView.setCoverVisible(true);
        }
        if (statusView != null) {
          statusView.hideAll();
        }
        break;
      case 1:
        statusView.showLoading();
        break;
      case 2:
        textureView.setVisibility(VISIBLE);
        statusView.hideAll();
        if (coverView != null) {
          // Any timer left from an earlier entry into state 2 is disposed, so only one pending
          // timer can hide the cover.
          if (progressSubscription != null) {
            if (!progressSubscription.isDisposed()) {
              progressSubscription.dispose();
            }
            progressSubscription = null;
          }
          // hide the cover shortly after playback starts
          if (coverView.isCoverVisible()) {
            // The timer waits on the io scheduler and delivers on the Android main thread, where
            // the cover view can be changed.
            progressSubscription =
              Observable.timer(700L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                  (s) -> onProgressTick(s),
                  (e) -> onProgressError(e)
                );
          }
        }
        break;
      case 5:
        statusView.hideAll();
        break;
      // onTokenFailed and onError also lead here. The error page is shown so that the status
      // view's retry can call prepare again.
      case 7:
        if (coverView != null) {
          coverView.showCover(true, false);
        }
        if (statusView != null) {
          statusView.showErrorPage();
        }
        break;
      default:
        break;
    }
    // The play button shows only in states 5 and 0, the two states in which the control listener's
    // onPause can resume or prepare.
    controlView.setPlayVisible(state == 5 || state == 0);
  }

  @Override public boolean isPlaying2() {
    return false;
  }
}
