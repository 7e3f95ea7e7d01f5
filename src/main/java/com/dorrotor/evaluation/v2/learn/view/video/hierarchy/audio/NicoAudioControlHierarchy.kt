/*
 * Implements the audio overlay for a video view. onCreateView inflates the layout into root, and
 * init then looks up the child views, loads the cover through Glide and leaves root GONE, so
 * onCreateView must run first. show and hide change root's visibility either directly or through
 * lazily built alpha fade animators that check each other's state. initViewSize switches between a
 * small and a large mic view and resizes the cover and tip text, but only when the screen mode
 * changes. Play and pause drive an endless cover spin and a short mic tilt, and onRelease ends and
 * clears every animator.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.audio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.ralvavan.niangaomama.R

import de.hdodenhof.circleimageview.CircleImageView

import com.dorrotor.base_lib.utils.ScreenUtils

class NicoAudioControlHierarchy: IAudioControlHierarchy {
    /**
     * Last mode applied by initViewSize; it is null until the first call, so the first call always
     * applies sizes, even for false.
     */
    private var preFullScreen: Boolean? = null

    // 封面的转动动画
    private var rotationCover: ObjectAnimator? = null

    // View根布局
    var root: View? = null


    // 显示或者隐藏视图, 以渐现渐隐动画的形式
    private var rootShowAnim: ObjectAnimator? = null
    /**
     * Built on first use and reused afterwards; a running hide is cancelled when a show is
     * requested.
     */
    private var rootHideAnim: ObjectAnimator? = null

    // 小mic的转动动画
    private var micAnim: ValueAnimator? = null

    // 音频动画的封面url
    var audioCoverUrl: String? = null


    //小mic的容器
    private var cardBg: View? = null

    //小mic
    private var ivMic: ImageView? = null

    //大mic的容器
    private var bigBg: View? = null

    //大mic
    private var ivMicBig: ImageView? = null

    //封面图
    private var ivCourse: CircleImageView? = null

    //说明文字
    private var tvTip: TextView?  = null

    /**
     * Sizing runs first so the right mic variant is already visible when root appears.
     */
    override fun show(hasAnim: Boolean, fullScreen: Boolean) {
        initViewSize(fullScreen)
        if (hasAnim) {
            showHierarchyWithAnim(true)
        } else {
            root?.visibility = View.VISIBLE
        }

    }

    /**
     * Ends and clears the cover spin, so the next play state builds a new animator instead of
     * resuming the old one.
     */
    override fun hide(hasAnim: Boolean) {
        releaseRotationCover()
        if (hasAnim) {
            showHierarchyWithAnim(false)
        } else {
            root?.setVisibility(View.GONE)
        }
    }

    override fun initViewSize(fullScreen: Boolean) {
        // Repeated calls with the same mode do nothing; for example, two show calls in full screen
        // resize only once.
        if (preFullScreen == fullScreen) {
            return
        }
        preFullScreen = fullScreen
        ivCourse?.let { covert ->
            val coverSize = covert.context.resources.getDimensionPixelOffset(
                if (fullScreen) R.dimen.landscape_audio_control_card_bg_width
                else R.dimen.portrait_audio_control_card_bg_width
            )
            // The cover is a fixed fraction of the card width; for example, a 200 px card gives
            // (0.7777 * 200).toInt() = 155 px.
            val width = (INNER_IMAGE_SIZE_FRACTION * coverSize).toInt()
            covert.layoutParams?.width = width
            covert.layoutParams?.height = width
        }

        // Margin and text size change only when the tip sits in a ConstraintLayout; otherwise both
        // stay as they are.
        tvTip?.let { tip ->
            if(tip.layoutParams is ConstraintLayout.LayoutParams){
                (tip.layoutParams as ConstraintLayout.LayoutParams)?.topMargin = ScreenUtils.dpToPxWithContext(tip.context, if(fullScreen) 55.0 else 10.0)
                tip.setTextSize(TypedValue.COMPLEX_UNIT_SP,if(fullScreen)15f else 13f)
            }
        }


        // Only one mic variant is shown, and INVISIBLE rather than GONE keeps the hidden one laid
        // out.
        if (fullScreen) {
            //显示大麦
            cardBg?.visibility = View.INVISIBLE
            ivMic?.visibility = View.INVISIBLE
            bigBg?.visibility = View.VISIBLE
            ivMicBig?.visibility = View.VISIBLE
            initMicImagePivot(ivMicBig)
            // Copies the other variant's tilt so the visible angle carries over when the mode
            // switches.
            ivMicBig?.rotation = ivMic?.rotation ?: 0f
        } else {
            //显示小麦
            bigBg?.visibility = View.INVISIBLE
            ivMicBig?.visibility = View.INVISIBLE
            cardBg?.visibility = View.VISIBLE
            ivMic?.visibility = View.VISIBLE
            initMicImagePivot(ivMic)
            ivMic?.rotation = ivMicBig?.rotation ?: 0f
        }
    }

    /**
     * Also true during a fade-out, because root stays VISIBLE until the hide animator ends.
     */
    override fun isShow(): Boolean {
        return root != null && root?.visibility == View.VISIBLE
    }

    private fun showHierarchyWithAnim(show: Boolean) {
        if (show) {
            // A running fade-out is cancelled so the fade-in can start; if nothing is fading, an
            // already visible root needs no work.
            if (rootHideAnim?.isRunning == true) {
                rootHideAnim?.cancel()
            } else if (root != null && root?.visibility == View.VISIBLE) {
                return
            }
            if (rootShowAnim == null) {
                rootShowAnim = ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f).apply { duration = SHOW_HIDE_ANIM_DURATION
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // Visibility is set when the animation starts, so root appears as
                            // alpha begins rising from 0.
                            root?.visibility = View.VISIBLE
                        }

                    })

                }
            }
            rootShowAnim?.start()
        } else {
            // A GONE root has nothing to hide, while a VISIBLE or INVISIBLE root fades out.
            if (root != null && root?.visibility == View.GONE) {
                return
            }
            if (rootHideAnim == null) {
                rootHideAnim = ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0f).apply { duration = SHOW_HIDE_ANIM_DURATION
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // GONE is applied only after the fade finishes, so the fade itself
                            // stays on screen.
                            root?.visibility = View.GONE
                        }
                    })
                }

            }
            rootHideAnim?.start()
        }
    }


    /**
     * In the play state the cover spins and the mic tilts to 0 degrees; the pause state does the
     * reverse.
     */
    override fun showPlayStatus(fullScreen: Boolean) {
        showCourseIvPlayStatus(true)
        showMicAnim(true, fullScreen)
    }

    override fun showPauseStatus(fullScreen: Boolean) {
        showCourseIvPlayStatus(false)
        showMicAnim(false, fullScreen)
    }

    /**
     * The cover animator is built once and then paused and resumed, so the spin continues from its
     * current angle.
     */
    private fun showCourseIvPlayStatus(isPlaying: Boolean) {
        if (isPlaying) {
            if (rotationCover != null) {
                rotationCover?.resume()
            } else {
                //设置逐帧属性值
                val h0 = Keyframe.ofFloat(0f, 0f) //起始属性值
                val h1 = Keyframe.ofFloat(1f, 360f) //结束属性值
                //构建属性对象
                val pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, h0, h1)
                rotationCover = ObjectAnimator.ofPropertyValuesHolder(ivCourse, pvhRotation).apply {
                    // Spins forever at one turn per 30 s, with linear timing so each loop has no
                    // easing.
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 30000
                }
                rotationCover?.start()
            }
        } else {
            // Pausing happens only while the spin is running; before the first play there is
            // nothing to pause.
            if (rotationCover != null && rotationCover?.isRunning == true) {
                rotationCover?.pause()
            }
        }
    }

    /**
     * The pivot sits at 35% of the width and height / 9.5; for example, a 90x95 view pivots at
     * (31.5, 10). Before layout both sizes are 0, which puts the pivot at the top-left corner.
     */
    private fun initMicImagePivot(iv: ImageView?) {
        iv?.let {
            iv.pivotX = (iv.width * 0.35f)
            iv.pivotY = (iv.height / 9.5f)
        }
    }

    private fun showMicAnim(isPlaying: Boolean, fullScreen: Boolean) {
        val iv = if(fullScreen) ivMicBig else ivMic

        initMicImagePivot(iv)

        // A request that arrives while a tilt is still running is dropped, not queued.
        if (iv == null || (micAnim != null && micAnim!!.isRunning)) {
            return
        }
        // Skips the animation when the mic is already at its target: 0 when playing,
        // MIC_ROTATE_ANGEL (-30) when paused.
        if (isPlaying && iv.rotation == 0f
            || !isPlaying && iv.rotation == MIC_ROTATE_ANGEL
            )
        {
            return
        }
        // Always starts from the opposite end, for example -30 to 0 over 500 ms when playing,
        // whatever the current angle is.
        micAnim = ValueAnimator.ofFloat(
            if (isPlaying) MIC_ROTATE_ANGEL else 0f,
            if (isPlaying) 0f else MIC_ROTATE_ANGEL
            )
            .apply {
            duration = SHOW_HIDE_ANIM_DURATION
            addUpdateListener { iv.rotation = it?.animatedValue as Float}
                start()
            }

    }

    override fun onCreateView(context: Context?): View? {
        // With a null context root is never set, so init later finds no child views.
        if (context == null) {
            return View(context)
        }
        // The parent is null, so the layout root's own layout_ attributes are not applied until a
        // container adds the view.
        root = LayoutInflater.from(context)
            .inflate(R.layout.evaluation_child_education_course_audio_play, null)
        return root ?: View(context)
    }

    /**
     * Clears all four animators so that later show and play calls rebuild them; the view
     * references are kept.
     */
    override fun onRelease() {
        releaseRotationCover()
        rootShowAnim?.end()
        rootShowAnim = null
        rootHideAnim?.end()
        rootHideAnim = null
        micAnim?.end()
        micAnim = null
    }

    private fun releaseRotationCover() {
        rotationCover?.end()
        rotationCover = null
    }

    /**
     * All lookups go through root, so this must run after onCreateView. root ends GONE, so show is
     * needed to display it.
     */
    override fun init() {
        cardBg = root?.findViewById(R.id.card_bg)
        bigBg = root?.findViewById(R.id.big_bg)
        ivCourse = root?.findViewById(R.id.iv_course)
        ivMic = root?.findViewById(R.id.iv_mic)
        ivMicBig = root?.findViewById(R.id.iv_big_mic)
        tvTip = root?.findViewById(R.id.tv_tip)
        // Uses audioCoverUrl as it is now; setting it later needs another showCenterIv call.
        showCenterIv()

        root?.visibility = View.GONE
    }

    fun showCenterIv() {
        ivCourse?.let {
            Glide.with(it)
                .load(audioCoverUrl)
                .into(it)
        }

    }
}
