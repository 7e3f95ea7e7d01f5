/*
 * Shows a math course card made of a title, an unlock area and a looping video with an external
 * seek bar. bind stores the recommendation, fills the title, and configures and starts the video.
 * Clicks on the title or the unlock area record a tracking event and then go through
 * handleSubscribeCourse, which picks the target page from the subscribed-course type and list.
 * mathData is the state shared between binding and clicks, so clicks before the first non-null
 * bind do nothing.
 */
package com.dorrotor.parentchild.index.classroombox.math;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playback.VideoPlayTracker;

import app.player.source.MathVideoSource;

import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.bean.MathSelectItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.MyCourseListBean;
import com.dorrotor.base_lib.net.res.parentchild.MathBoxRecommendBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

import java.util.ArrayList;
import java.util.List;

import click.ThrottledClickListener;

import app.exposure2.Tracker;

public class MathView extends FrameLayout {

  public final RelativeLayout titleLayout;
  public final FrameLayout unlockLayout;
  public final TextView titleView;
  public final NicoVideoSeekBarView seekBarView;

  public MathBoxRecommendBean mathData;
  /**
   * Created lazily on the first bind that has a course, then reused and reconfigured by later
   * binds.
   */
  public NicoVideoBuilder videoBuilder = null;

  public MathView(@NonNull Context context) {
    this(context, null);
  }

  public MathView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MathView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflation must come before the findViewById calls below, because the child views exist only
    // once the layout is attached to this view.
    FrameLayout.inflate(context, R.layout.parentchild_component_classroom_math, this);

    titleLayout = findViewById(R.id.rl_classroom_title);
    unlockLayout = findViewById(R.id.fl_unlock_course);
    titleView = findViewById(R.id.tv_title_course_title);
    seekBarView = findViewById(R.id.videoView_classroom_math);

    // Click handlers are attached once here. They read mathData at click time, so rebinding needs
    // no new listeners.
    initClicks();
    applyCorner();
  }

  private void onTitleClick() {
    // Ignores clicks that arrive before bind has supplied data.
    if (mathData == null){
      return;
    }
    Tracker.PageTracker.trackElementClickByIndex("亲子课堂-数学盒子-进入课堂", 1);
    handleSubscribeCourse(mathData.getSubscribeCourse());
  }

  private void onUnlockClick() {
    if (mathData == null){
      return;
    }
    Tracker.PageTracker.trackElementClickByIndex("亲子课堂-数学盒子-试听", 1);
    // Leads to the same routing as a title click; only the tracking event differs.
    handleSubscribeCourse(mathData.getSubscribeCourse());
  }

  /**
   * Builds a playback tracker labelled with the course's content id and title. If building throws,
   * it returns null, and that null is what setProgressListener receives.
   */
  public final VideoPlayTracker createPlayBean(NicoVideoView videoView, MathBoxRecommendBean.Course course) {
    try {
      CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder();
      builder.columnName("数学盒子视频").nativePageName("亲子页")
              .videoId(course.getContentId()).videoTitle(course.getTitle());
      return new VideoPlayTracker(videoView, builder);

    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public void bind(MathBoxRecommendBean data) {
    // A null payload leaves the previous data, title and video unchanged.
    if (data == null) {
      return;
    }
    this.mathData = data;
    updateTitle(data);
    initVideo(data);
  }

  public final void applyCorner() {
    // Rounds the video corners by 4 dp, converted to pixels for the current screen.
    seekBarView.setCorner(ScreenUtils.intDpToPx(4));
  }
  public final void initClicks() {
    RxHelper.viewClick(this::onTitleClick, titleLayout);
    RxHelper.viewClick(this::onUnlockClick, unlockLayout);
  }

  public final void initVideo(MathBoxRecommendBean dataBean) {
    // A payload without a course leaves the video as it was.
    MathBoxRecommendBean.Course course = dataBean.getCourse();
    if (course != null) {
      if (videoBuilder == null) {
        // The builder is tied to the activity on top of the stack at the first bind, not to this
        // view's own context.
        videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
      }
      // Every bind rewires the same builder with the new course's source, cover and tracker, then
      // starts it again; loop play keeps the video repeating.
      videoBuilder.setVideoView(seekBarView.getVideoView())
              .setDataSourceFactory(new MathVideoSource(course.getContentId(), course.getTitle(), -1L, -1L, true))
              .setCoverUrl(course.getFrontCover())
              .setShowLoading(false)
              .setHideCoverControls(false)
              .setLoopPlay(true)
              .setFullscreenOnly(true)
              .setProgressListener(createPlayBean(seekBarView.getVideoView(), course))
              .setClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                  Tracker.PageTracker.trackElementClickByIndex("亲子课堂-数学盒子-视频海景房", 1);
                }
              })
              .setOutsideSeekBar(seekBarView.getSeekBar())
      ;
      videoBuilder.start();
    }
  }


  public final void updateTitle(MathBoxRecommendBean dataBean) {
    // A missing payload, a missing course or an empty title all hide the title view, so no blank
    // text is shown.
    if (dataBean == null || dataBean.getCourse() == null || TextUtils.isEmpty(dataBean.getCourse().getTitle())) {
      //标题为空不展示
      titleView.setVisibility(GONE);
      return;
    }
    titleView.setVisibility(VISIBLE);
    //标题
    titleView.setText(TextViewUtils.nullToEmpty(dataBean.getCourse().getTitle()));
  }

  /**
   * Used for a single course that came from a purchased blind box. The order number and course id
   * are both passed to the gift postcard.
   */
  public final void navigateToOrderCourse(long orderNo, long courseId) {
    //数据埋点
    Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
    //页面跳转
    MathRouter.buildGiftPostcard(orderNo, courseId, false)
            .navigation(getContext());
  }


  public void navigateToBoughtCourse(long courseId) {
    //数据埋点
    Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
    //页面跳转
    MathRouter.buildReceiveGiftPostcard(courseId)
            .navigation(getContext());
  }

  public void navigateToUnboughtCourse() {
    //数据埋点
    Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(未购)");
    //页面跳转
    MathRouter.buildMathBoxPostcard().navigation(getContext());
  }


  public void navigateToCourse(long courseId) {
    //数据埋点
    Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
    //页面跳转
    MathRouter.buildLoadingPostcard(true, courseId)
            .navigation(getContext());
  }

  public void navigateToLevelSelect(MathLevelSelectBean bean) {
    //数据埋点
    Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
    //页面跳转
    PersonRouter.mathSelectRoute(bean)
            .navigation(getContext());
  }

  /**
   * Unlike the other navigation methods, this one records no tracking event.
   */
  public final void navigateToMathGame(long courseId) {
    //页面跳转
    MathRouter
      .buildMathGameWebPostcardWithBuyFlag(courseId, null, true)
      .navigation(getContext());
  }

  /**
   * 1.单个有效课
   * 2.多个有效课
   * 3.无有效课但已购盲盒
   */
  public final void handleSubscribeCourse(MyCourseListBean courseListBean) {

    // A null list is treated as having no course and opens the page for unbought courses.
    if (courseListBean == null) {
      //无课程，去课程页
      navigateToUnboughtCourse();
      return;
    }

    // Any type other than 1, 2 or 3 falls through every branch and navigates nowhere.
    int type = courseListBean.getType();

    if (type == 3) {
      //无有效课但已购盲盒
      //去课程页
      navigateToUnboughtCourse();

    } else if (type == 2) {
      //多个有效课
      MathLevelSelectBean levelSelectBean = new MathLevelSelectBean();
      ArrayList<MathSelectItemBean> itemBeanList = new ArrayList<>();

      List<MyCourseListBean.MyMathCourseItemBean> courseList = courseListBean.getCourseList();
      // An empty list with type 2 falls back to the unbought page instead of opening an empty
      // selection screen.
      if (CollectionUtils.isCollectionEmpty(courseList)) {
        //去课程页
        navigateToUnboughtCourse();
        return;
      }

      // Each course becomes one selectable item, in list order. The item carries the course id,
      // cover, address and gift-package flags, order number and business type.
      for (MyCourseListBean.MyMathCourseItemBean dataBean : courseList) {
        MathSelectItemBean itemBean = new MathSelectItemBean();
        itemBean.setCourseId(dataBean.getCourseId());
        itemBean.setBgUrl(dataBean.getFrontCover());
        itemBean.setShowAddress(dataBean.isDisplayAddress());
        itemBean.setShowGiftPackage(dataBean.isDisplayGiftPackage());

        itemBean.setOrderNo(dataBean.getOrderNo());
        itemBean.setBizType(dataBean.getBizType());

        itemBeanList.add(itemBean);
      }

      levelSelectBean.setItemBeanList(itemBeanList);

      //去选课页
      navigateToLevelSelect(levelSelectBean);

    } else if (type == 1) {
      //单个有效课
      //1. 进入课堂
      //2. 查看地址
      List<MyCourseListBean.MyMathCourseItemBean> courseList = courseListBean.getCourseList();
      if (CollectionUtils.isCollectionEmpty(courseList)) {
        //去课程页
        navigateToUnboughtCourse();
        return;
      }

      // Only the first entry is used; for example, a type 1 list with two entries still routes by
      // the first one.
      MyCourseListBean.MyMathCourseItemBean itemBean = courseList.get(0);
      long courseId = itemBean.getCourseId();

      // The game check comes first, so a game course opens the game page even if its gift-package
      // or address flag is set.
      if (itemBean.isMathGame()){
        navigateToMathGame(courseId);
        return;
      }

      // Order matters here: the gift package wins over the address. For example, with both flags
      // true the order course page opens, not the bought course page.
      if (itemBean.isDisplayGiftPackage()) {
        //来自已购盲盒
        navigateToOrderCourse(itemBean.getOrderNo(), courseId);

      } else if (itemBean.isDisplayAddress()) {
        //实物课程 显示查看地址
        navigateToBoughtCourse(courseId);

      } else {
        //非实物课程 进入课堂
        navigateToCourse(courseId);
      }
    }
  }
}
