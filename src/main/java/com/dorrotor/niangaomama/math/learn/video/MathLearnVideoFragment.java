/*
 * Plays one math lesson in a fullscreen video player, lets the user share it and reports viewing
 * progress back to the server. newInstance stores the lesson and its bean, and onViewCreated finds
 * the video view and creates the DLNA presenter. onActivityCreated runs after both; it configures
 * and starts the NicoVideoBuilder, loads a cover bitmap for sharing and requests the play URL. The
 * VideoPlayTracker built by createPlaybackTracker calls savePlayProgress on playback events, which
 * reports the watched fraction and marks the lesson learned above 80 percent. onDestroy releases
 * the presenter and drops the builder, dialog and bitmap.
 */
package com.dorrotor.niangaomama.math.learn.video;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.CourseApi;

import app.ServiceManager;
import app.config.ApiUrls;
import app.exposure2.Tracker;
import app.player.source.MathVideoSource;
import app.player8.MediaSource;
import app.playback.VideoPlayTracker;
import app.upnp.DlnaPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.math.MathLearnedReq;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.base.BaseMediaControlFragment;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;

import share.ShareContent;

import dyp.com.library.nico.view.NicoVideoView;

import media.glide.ImageLoader;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MathLearnVideoFragment extends BaseMediaControlFragment {

  /**
   * Created lazily in onActivityCreated and reused if that method runs again; cleared in
   * onDestroy.
   */
  public NicoVideoBuilder videoBuilder;
  public CourseRelaWebVO relaWebVO;

  /**
   * Created in onViewCreated; it serves as the player callback and receives the play URL. It is
   * set to null in onDestroy, after which loadPlayUrl's callback skips playback.
   */
  public DlnaPresenter playerController;

  public NicoVideoView videoView;

  /**
   * Cover image loaded at 200 by 200 pixels; showShareDialog refuses to open until it is set.
   */
  public Bitmap shareBitmap;
  public ShareDialog shareDialog;

  public MathLearnVideoFragmentBean fragmentBean;

  /**
   * relaWebVO is taken from the bean's wrapped course item, not from the bean itself, and both are
   * stored directly on the new instance.
   */
  public static MathLearnVideoFragment newInstance(MathLearnVideoFragmentBean bean) {
    MathLearnVideoFragment fragment = new MathLearnVideoFragment();
    fragment.relaWebVO = bean.getCourseRelaWebVO();
    fragment.fragmentBean = bean;
    return fragment;
  }

  /**
   * Maps level types 1 to 3 to fixed stage names; any other value is appended as a number, so
   * level type 5 yields 数学盒子阶段5.
   */
  public final String getLevelName() {
    switch (fragmentBean.getLevelType()) {
      case 1:
        return "数学盒子阶段一";
      case 2:
        return "数学盒子阶段二";
      case 3:
        return "数学盒子阶段三";
      default:
        return "数学盒子阶段" + fragmentBean.getLevelType();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    videoView = view.findViewById(com.ralvavan.niangaomama.R.id.view_video);
    playerController = DlnaPresenter.create(getActivity());
    playerController.setPageName("数学");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.ralvavan.niangaomama.R.layout.math_fragment_math_learn_video, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without a lesson nothing is configured, so no player, cover or play URL is loaded.
    if (relaWebVO == null) {
      return;
    }

    String contentId = String.valueOf(relaWebVO.getContentId());

    if (videoBuilder == null) {
      videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
    }

    // The cover is resized to the pixel width of 351 dp, the quality and speed buttons are shown
    // only when isCrashReportEnabled returns true, and the landscape share button opens
    // showShareDialog.
    videoBuilder.setVideoView(videoView)
            .setDataSourceFactory(
                    new MathVideoSource(contentId, relaWebVO.getTitle(),
                            relaWebVO.getCourseId(), relaWebVO.getRelaId(),
                            relaWebVO.isBuy()))
            .setProgressListener(createPlaybackTracker(videoView))
            .setEnableGesture(true)
            .setCoverUrl(ImageUrlUtils.resizeImageWidth(TextViewUtils.nullToEmpty(relaWebVO.getFrontCover()), DensityUtils.intDpToPx(351)))
            .setShowQuality(BaseApplication.getInstance().isCrashReportEnabled())
            .setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled())
            .setFullscreenOnly(true)
            .setLoopPlay(false)
            .setPlayerCallback(playerController)
            .setShowShareButton(true)
            .setLandscapeListener(() -> showShareDialog())
            .setTopBarHeight(UIUtil.dip2px(videoView.getContext(), 52.0));
    videoBuilder.start();


    // Loads the cover separately from playback; only a successful load sets shareBitmap, so until
    // one succeeds sharing stays blocked.
    ImageLoader.with(this).asBitmap().load(relaWebVO.getFrontCover()).into(new CustomTarget<Bitmap>(200, 200) {
      @Override
      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        shareBitmap = resource;
      }

      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {

      }
    });
    // The URL request starts after the builder has started, and its result goes to
    // playerController rather than to the builder.
    loadPlayUrl(relaWebVO.getContentId());
  }

  /**
   * Fetches playback authorization for the source id and passes the returned URL, with false, to
   * the DLNA presenter. A network failure and a null result each show a different toast.
   */
  public final void loadPlayUrl(String sourceId) {
    ServiceManager.getInstance()
            .getThemeService()
            .getSourcePlayAuth(new GetSourcePlayAuthReq(sourceId))
            .compose(RxHelper.handleResult())
            .subscribe(new HttpRxObserver<PlayAuthBean>(getActivity(), this + "initDLNAVideoPlayUrl") {
              @Override
              public void onFail(Throwable throwable) {
                ToastUtils.showDefaultToast("网络开小差,请稍后重试");
              }

              @Override
              public void onValue(PlayAuthBean result) {
                if (result == null) {
                  ToastUtils.showDefaultToast("数据异常，请稍后再试");
                  return;
                }
                if (playerController != null) {
                  String url = result.getPlayUrl();
                  playerController.playUrl(url, false);
                }
              }
            });
  }

  /**
   * Checks in order that the fragment is attached, the lesson is set and the share image is
   * loaded, and shows a toast for the last two. The dialog is built once and cached, so the URL
   * and image captured at the first open are reused later.
   */
  public final void showShareDialog() {
    if (getActivity() == null) {
      return;
    }
    if (relaWebVO == null) {
      ToastUtils.showDefaultToast("数据初始化中...");
      return;
    }

    if (shareBitmap == null) {
      ToastUtils.showDefaultToast("分享图片下载中...");
      return;
    }

    if (shareDialog == null) {
      // Example: course id 42 gives mathboxUrl() followed by mathbox/detail/42.
      String baseShareUrl = ApiUrls.mathboxUrl() + "mathbox/detail/" + relaWebVO.getCourseId();

      IGlobalService globalService = ARouter.getInstance().navigation(IGlobalService.class);
      // When the global service is found and the user has joined distribution, the user id is
      // appended to the link and the share content is flagged as distribution.
      boolean isDistribution = globalService != null && globalService.isJoinDistribution();

      String shareUrl = isDistribution ? DistLinkUtils.appendDistUserId(baseShareUrl, globalService.getUserId()) : baseShareUrl;

      shareDialog = new ShareDialog.Builder(getActivity())
              .withItemNames("wxSession", "wxTimeline", "copyLink")
              .setShareContent(new ShareContent(relaWebVO.getTitle(), relaWebVO.getSubTitle(), shareUrl, shareBitmap, isDistribution))
              .setShareCallback(new ShareDialog.DefaultShareCallback() {
                @Override
                public void onShare(String shareMethod, String shareUrl) {
                  // Keeps the default share behavior, then records the share method and URL under
                  // fixed business, column and position labels.
                  super.onShare(shareMethod, shareUrl);
                  Tracker.ShareCommodityTracker.trackShareCommodityJson(new CommonShareCommodityBean.Builder()
                          .shareUrl(shareUrl)
                          .shareMethod(shareMethod)
                          .businessLine("课程")
                          .columnName("数学盒子")
                          .position("数学盒子课程学习页")
                          .build()
                  );
                }
              })
              .build();
    }
    // Keeps the cached dialog from being shown twice.
    if (!shareDialog.isShowing()) {
      shareDialog.show();
    }
  }

  /**
   * Builds the tracking bean from the level name, lesson and category. Any exception is logged and
   * null is returned, which onActivityCreated then passes to setProgressListener.
   */
  public final VideoPlayTracker createPlaybackTracker(NicoVideoView video) {
    try {
      CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder()
              .courseTitle(getLevelName())
              .courseId(String.valueOf(relaWebVO.getCourseId()))
              .lessonTitle(relaWebVO.getTitle())
              .lessonId(String.valueOf(relaWebVO.getRelaId()))
              .columnName(fragmentBean.getCategoryName())
              .courseProperty(relaWebVO.isTryOut() ? "试学" : "正式课")
              .nativePageName("星球学习页");

      return new VideoPlayTracker(video, builder) {

        // Captured when the tracker is created during onActivityCreated; buffer-driven saves wait
        // until 10 seconds after it.
        public final long startTime = System.currentTimeMillis();

        @Override
        public void onItemChanged(MediaSource source) {
          super.onItemChanged(source);
          savePlayProgress();
        }

        @Override
        public void onItemLoaded(MediaSource source) {
          super.onItemLoaded(source);
          savePlayProgress();

        }

        @Override
        public void onBufferUpdate(long bufferPosition, long totalDuration, long curPosition) {
          super.onBufferUpdate(bufferPosition, totalDuration, curPosition);
          // Float division by zero does not throw, so the totalDuration > 0 test is what filters
          // out an unknown duration. Example: 90 s buffered of 100 s gives 0.9, which passes, and
          // progress is saved once more than 10 s have passed since startTime. Every later buffer
          // update that passes saves again.
          float percent = (float) bufferPosition / (totalDuration * 1.0f);
          if (totalDuration > 0 && percent > 0.8f) {
            try {
              if (System.currentTimeMillis() - startTime > 10000) {
                savePlayProgress();
              }
            } catch (Exception e) {
              NLog.e(e);
            }
          }
        }

        @Override
        public void onItemEnd(MediaSource source) {
          super.onItemEnd(source);
          savePlayProgress();

        }
      };
    } catch (Exception e) {
      NLog.e(e);
    }
    return null;
  }


  /**
   * Skips positions under 5 seconds, then uses position divided by duration. Example: 54 s of a 60
   * s video gives 0.9, which is reported and, being above 0.8, marks the lesson learned; 48 s
   * gives exactly 0.8 and does not. Any exception, including one from markCourseLearned, is caught
   * and logged.
   */
  public final void savePlayProgress() {
    try {
      if (videoView == null) {
        return;
      }
      long playProgress = videoView.getCurrentPositionWhenPlaying();
      if (playProgress < 5000) {
        return;
      }
      float playPercent = playProgress * 1.0f / videoView.getDuration();
      if (relaWebVO != null) {
        // Sent only when a lesson is set; failures are logged and the result is ignored.
        CourseApi.reportPlayBehavior(relaWebVO.getRelaId(),
                relaWebVO.getSourceId(),
                relaWebVO.getCourseId(),
                4,
                playPercent)
                .subscribe(new HttpRxObserver<String>(requireContext(), this + "updatePlayPercent") {
                  @Override
                  public void onFail(Throwable throwable) {
                    NLog.e(throwable);
                  }

                  @Override
                  public void onValue(String result) {

                  }
                });
      }
      if (playPercent > 0.8f) {
        markCourseLearned();
      }
    } catch (Exception e) {
      NLog.e(e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Releasing and clearing the presenter makes a late play-auth response skip playback.
    if (playerController != null) {
      playerController.release();
      playerController = null;
    }

    if (videoBuilder != null) {
      videoBuilder = null;
    }

    // Dismisses a visible dialog before dropping it, so no dialog window stays on screen after the
    // fragment is destroyed.
    if (shareDialog != null) {
      if (shareDialog.isShowing()) {
        shareDialog.dismiss();
      }
      shareDialog = null;
    }
    shareBitmap = null;

  }

  /**
   * Posts a learned record for the current lesson from fixed codes plus the course and lesson ids.
   * It reads relaWebVO without a null check, and failures are only logged.
   */
  public final void markCourseLearned() {
    long vipRelaId = relaWebVO.getRelaId();
    MathLearnedReq req = new MathLearnedReq(4,
            relaWebVO.getCourseId(),
            vipRelaId,
            113);
    ServiceManager.getInstance()
            .getCollectionService()
            .mathLearned(req)
            .compose(RxHelper.applySchedulers())
            .subscribe(new HttpRxObserver<Boolean>(getActivity(), this + "mathLearnedCourse") {
              @Override
              public void onFail(Throwable throwable) {
                NLog.e(throwable);
              }
            });
  }

}
