/*
 * A course detail screen built on the general course-detail activity, run in one of two modes
 * chosen by whether the launching intent carries an audio item. With the item, the screen is
 * locked: it shows only an essence tab and has no comment input. Without it, an interaction
 * fragment gets a course detail bean and a detail URL, and a fading comment input sits in the
 * bottom container. The presenter's scrolled flag decides whether detail data and tab changes
 * apply at once or wait in currentTitle and currentStep until restorePlayback.
 */
package com.dorrotor.evaluation.v2.learn.momcoursedetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseDetailActivity
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence.ChildEducationCourseEssenceFragment
import com.dorrotor.evaluation.v2.learn.momcoursedetail.fragment.ChildEducationMomCourseInteractionFragment
import com.dorrotor.lib.base.component.coursedesc.CourseDescEmptyListener
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import app.course.playtrack.SharedContract

@Route(path = "/child_education/mom_course_detail")
class ChildEducationMomCourseDetailActivity: ChildEducationCourseDetailActivity(),
  SharedContract, CourseInteractionCallback {

  /**
   * Set only from the intent, and its presence alone makes isEarlyEducation true.
   */
  private var audioItem: AudioItem? = null
  private var isEarlyEducation = false
  private var commentView: InputCommentView? = null
  private var commentSubmitCallback: CourseInteractionCallback.CommentSubmitCallback? = null
  private var courseDescListener: CourseDescListener? = null

  override fun getPageName(): String = if (isEarlyEducation) "新早教课程详情页" else "妈妈课详情页"

  /**
   * Locked and early-education mode are the same thing, so every isLocked branch follows the
   * intent's audio item.
   */
  override fun isLocked(): Boolean {
    return isEarlyEducation
  }

  /**
   * Step 1 first collapses the app bar with animation before the interaction fragment scrolls;
   * other steps only scroll and select.
   */
  override fun selectTab2(step: Int) {
    if (step == 1) {
      binding.appBarLayout.setExpanded(false, true)
    }
    interactionFragment?.scrollToPosition(step)
    onItemSelected(step)
  }

  /**
   * Disabling clears the typed text before hiding, so a later enable starts with an empty input.
   */
  override fun setInputEnabled(enable: Boolean) {
    if (!enable) commentView?.clearInput()
    setCommentVisible(enable)
  }

  /**
   * On a touch-down outside the focused edit text while the input shows, this hides the input and
   * consumes the touch. Any exception is printed and normal dispatch still runs.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    try {
      if (ev.action == MotionEvent.ACTION_DOWN) {
        val v = currentFocus
        if (isTouchOutsideEditText(v, ev) && commentView?.isInputVisible() == true) {
          setCommentVisible(false)
          return true //必须，因为想在收起输入框的时候，不需要传递点击事件给下层了。比如list中的某个Item，就不要点击了。
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return super.dispatchTouchEvent(ev)
  }

  override fun getSharedElementDelay(): Long {
    return if (isLocked()) 300 else 300
  }

  override fun initStatusBar() {
    // The bar is created once and reused; keyboardEnable(true) asks ImmersionBar to adjust the
    // layout for the soft keyboard so the bottom input stays reachable.
    if (immersionBar == null) {
      immersionBar = ImmersionBar.with(this)
    }
    immersionBar?.transparentStatusBar()
        ?.fitsSystemWindows(false)
        ?.statusBarDarkFont(false)
        ?.statusBarColor(R.color.base_transparent)
        ?.keyboardEnable(true)?.init()
  }

  override fun onDestroy() {
    // Clearing the listeners drops the fragment's references back to this activity.
    super.onDestroy()
    courseDescListener = null
    interactionFragment?.setInteractionListener(null)
  }

  override fun restorePlayback() {
    // When not scrolled, tab 0 is selected and any parked detail URL is handed to the fragment
    // once, then cleared so it is not loaded again; otherwise the presenter is only marked ready.
    if (momPresenter?.scrolled == false) {
      selectTab2(0)
      // 有待加载的详情地址时交给互动页加载
      if (!momPresenter?.currentTitle.isNullOrBlank()) {
        interactionFragment?.updateUrl(momPresenter?.currentTitle)
        momPresenter?.currentTitle = null
      }
    } else {
      momPresenter?.ready = true
    }
  }

  override fun loadCourseDetail() {
    // When the extra is missing, alneFenId is 0.
    alneFenId = intent.getLongExtra("alneFenId", 0L)
    momPresenter?.loadMomCourseDetail(courseId, audioItem, alneFenId)
  }

  override fun getPageTitle(): String = "新早教"

  override fun isRecordHidden(): Boolean = true

  override fun showCourseList(): Boolean = !isEarlyEducation

  override fun getSelectedIndex(): Int = if (isEarlyEducation) 1 else 2

  override fun initBottomContainer() {
    // onResume calls this every time, so the null check keeps a second view from being added. The
    // view starts GONE and forwards each submission to whichever callback last opened the input.
    if (commentView == null && !isLocked()) {
      commentView = InputCommentView(this)
      commentView!!.visibility = View.GONE
      commentView!!.setOnInputCommentListener { comment ->
        commentSubmitCallback?.onSubmit(comment)
      }
      binding.bottomContainer.addView(commentView)
    }
  }

  /**
   * When not scrolled, only the tab 1 title is refreshed with the presenter's comment label;
   * otherwise the position is stored as currentStep.
   */
  override fun selectTab(position: Int) {
    if (momPresenter?.scrolled == false) {
      tabAdapter?.updateTabTitle(momPresenter?.getCommentLabel(), 1)
    } else {
      momPresenter?.currentStep = position
    }
  }

  /**
   * The same presenter fills the base field and the typed field used for the mom-course calls.
   */
  override fun createPresenter() {
    val presenter = MomCourseDetailPresenter(this)
    super.presenter = presenter
    this.momPresenter = presenter
  }

  /**
   * Any position other than 0 or 1 yields an empty title.
   */
  override fun getTabTitle(position: Int): String {
    if (position == 0) {
      return "课程介绍"
    } else if (position == 1) {
      return "评论"
    }
    return ""
  }

  /**
   * Locked mode skips all of this. When not scrolled, the bean and URL are bound right away;
   * otherwise the bean is set and the URL parked in currentTitle for restorePlayback. The comment
   * count, 0 when missing, is passed to selectTab.
   */
  override fun updatePlaybackState() {
    if (!isLocked()) {
      val url = ApiUrls.KnowledgeAppDetailUrl(momPresenter?.courseSource?.detailId)
      if (momPresenter?.scrolled == false) {
        interactionFragment?.bindCourseDetail(momPresenter?.buildCourseDetailBeanFromCourse(courseId), url)
      } else {
        interactionFragment?.setCourseDetail(momPresenter?.buildCourseDetailBeanFromCourse(courseId))
        momPresenter?.currentTitle = url
      }
      val position = momPresenter?.courseSource?.comments ?: 0
      selectTab(position)
    }
  }

  /**
   * Locked gives one title; otherwise two, the second falling back to the plain comment title when
   * there is no presenter.
   */
  override fun buildTabTitles(): List<String> {
    val result: MutableList<String> = ArrayList()
    if (isLocked()) {
      result.add(getTabTitle(0))
    } else {
      result.add(getTabTitle(0))
      result.add(momPresenter?.getCommentLabel() ?: getTabTitle(1))
    }
    return result
  }

  /**
   * Locked returns an essence fragment keyed by detailId. Otherwise the interaction fragment
   * reports back to this activity, and its description listener pauses the video when a custom
   * view is released.
   */
  override fun createEssenceFragment(): BaseFragment {
    if (isLocked()) {
      val fragment = ChildEducationCourseEssenceFragment.newInstance(momPresenter?.courseSource?.detailId)
      courseEssenceFragment = fragment
      return fragment
    }
    val bean = momPresenter?.buildCourseDetailBeanFromCourse(courseId)
    val url = ApiUrls.KnowledgeAppDetailUrl(momPresenter?.courseSource?.detailId)
    val fragment = ChildEducationMomCourseInteractionFragment.newInstance(bean, url)
    fragment.setCallback(this)
    courseDescListener = object : CourseDescEmptyListener() {
      override fun onReleaseCustomView() {
        videoBuilder?.videoView?.pauseVideo()
      }
    }
    fragment.setCourseDescListener(courseDescListener)
    fragment.setInteractionListener(this)
    interactionFragment = fragment
    return fragment
  }

  /**
   * Each call replaces the previous callback, so only the latest opener receives the next
   * submission.
   */
  override fun openInputComment(callback: CourseInteractionCallback.CommentSubmitCallback?) {
    commentSubmitCallback = callback
    setCommentVisible(true)
  }

  override fun onResume() {
    super.onResume()
    initBottomContainer()
  }

  /**
   * Intent extras are read before super.onCreate so mode, ids and transition data are set before
   * the base class's creation runs.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    initFromIntent()
    super.onCreate(savedInstanceState)
  }

  private fun initFromIntent() {
    // Missing extras default to false, null and 0.
    hasTransition = intent?.getBooleanExtra("hasTransition", false) ?: false
    audioItem = intent?.getParcelableExtra("audioItem")
    isEarlyEducation = audioItem != null
    courseId = intent?.getLongExtra("courseId", 0L) ?: 0L
    transitionImageUrl = intent?.getStringExtra("transitionImageUrl")
  }

  private var interactionFragment: ChildEducationMomCourseInteractionFragment? = null
  private var momPresenter: MomCourseDetailPresenter? = null
  /**
   * Fades alpha to 1 or 0 over 500 ms. For example, a hide started at alpha 1 reaches 0 and then
   * sets GONE. A show started halfway through cancels that fade, so the hide's end check sees
   * alpha above 0 and leaves the view visible.
   */
  private fun animateCommentView(showing: Boolean) {
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        commentView,
        PropertyValuesHolder.ofFloat(View.ALPHA, if (showing) 1.0f else 0f)
    )
    objectAnimator.duration = 500
    // A new fade cancels a running one, so a show during the fade-out wins.
    objectAnimator.setAutoCancel(true)
    objectAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        //显示时在动画开始时即切换为可见
        if (showing) commentView?.visibility = View.VISIBLE
      }

      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        //隐藏时在动画结束后再切换为不可见；被显示取消的淡出不隐藏
        if (!showing && commentView?.alpha == 0f) commentView?.visibility = View.GONE
      }
    })
    objectAnimator.start()
  }

  /**
   * Focus changes in both directions before any animation. A hide animates only when the view is
   * not already GONE, so repeated hides do not restart the fade.
   */
  private fun setCommentVisible(visible: Boolean) {
    if (visible) {
      commentView?.setInputFocus(this, true)
      // Animates unless already fully shown, so a show during the fade-out brings the input back.
      if (commentView?.visibility != View.VISIBLE || commentView?.alpha != 1f) {
        animateCommentView(true)
      }
    } else {
      commentView?.setInputFocus(this, false)
      if (commentView?.visibility != View.GONE) {
        animateCommentView(false)
      }
    }
  }
}
