/*
 * Shows an audio card with a circular cover that spins and a microphone that tilts, in either a
 * small portrait layout or a large landscape one. The host calls createView and then init, which
 * looks up the child views from rootView, loads the cover and hides the card; coverUrl must be set
 * before init for the cover to load. setStates and setSwitchEnabled show or hide the card, either
 * at once or with a 500 ms alpha fade. setMuted and setFavorite pause or resume the spin and tilt
 * the mic. The animators live in fields so later calls can reuse, pause or cancel them, and
 * onRelease ends them.
 */
package app.player5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvavan.niangaomama.R
import de.hdodenhof.circleimageview.CircleImageView
import media.glide.ImageLoader
import util.DisplayUtils

class AudioControlCard : PlayerControls {
    var rootView: View? = null
    var cardBg /*卡片背景*/: View? = null
    var bigBg /*独立的大背景，用于选中时显示*/: View? = null
    var courseImage /*音频封面*/: CircleImageView? = null
    var micIcon /*麦克风*/: ImageView? = null
    var bigMicIcon /*大麦克风*/: ImageView? = null
    var tipText /*提示文字*/: TextView? = null
    /**
     * Starts null, so the first setSelectedState call always applies a layout; after that it holds
     * the last layout applied.
     */
    var landscape: Boolean? = null // 快速存储当前是否为横屏状态，减少 isSelected 中的 DP 运算

    /**
     * Each fade is built on first use and then reused; the fade-in sets the root VISIBLE when it
     * starts, and the fade-out sets it GONE when it ends.
     */
    var fadeInAnimator: ObjectAnimator? = null // 淡入淡出的动画
    var fadeOutAnimator: ObjectAnimator? = null

    var tiltAnimator: ValueAnimator? = null // 转动动画
    var rotateAnimator: ObjectAnimator? = null // 旋转动画

    var coverUrl: String? = null

    @SuppressLint("InflateParams")
    override fun createView(context: Context?): View {
        if (context != null) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.evaluation_child_education_course_audio_play,
                null
            )
            // rootView is set only when a context is given, so after the fallback path init finds
            // no children.
            rootView = view
            if (view != null) {
                return view
            }
        }
        return View(context)
    }

    override fun init() {
        cardBg = rootView?.findViewById(R.id.card_bg)
        bigBg = rootView?.findViewById(R.id.big_bg)
        courseImage = rootView?.findViewById(R.id.iv_course)
        micIcon = rootView?.findViewById(R.id.iv_mic)
        bigMicIcon = rootView?.findViewById(R.id.iv_big_mic)
        tipText = rootView?.findViewById(R.id.tv_tip)

        loadCover()
        // The card starts hidden and appears only through setStates.
        rootView?.visibility = View.GONE
    }

    /**
     * During a fade-out the root stays VISIBLE until the animation ends, so this reports true
     * until then.
     */
    override fun isChecked(): Boolean = rootView?.visibility == View.VISIBLE


    override fun setSwitchEnabled(animate: Boolean) {
        // The spin is ended and dropped rather than paused, so the next spin builds a fresh
        // animator that starts at 0°.
        cancelRotation() // 结束旋转动画

        if (animate) {
            animateAlpha(false) // 淡出
        } else {
            rootView?.visibility = View.GONE
        }
    }

    override fun setStates(animate: Boolean, enableRotation: Boolean) {
        // The flag passed in as enableRotation selects the layout here: true gives the large
        // landscape layout and false the small portrait one.
        setSelectedState(enableRotation)

        if (animate) {
            animateAlpha(true) // 淡入
        } else {
            rootView?.visibility = View.VISIBLE
        }
    }


    override fun setMuted(muted: Boolean) {
        // Pauses the spin and tilts the mic away to -30°, while setFavorite resumes it and tilts
        // back to 0°; the flag only picks which mic.
        toggleRotation(false) // 恢复静态封面
        animateTilt(false, muted) // 恢复麦克歪头
    }

    override fun setFavorite(enableTilt: Boolean) {
        // enableTilt picks the big mic when true and the small mic when false.
        toggleRotation(true)
        animateTilt(true, enableTilt)
    }

    override fun onRelease() {
        cancelRotation()

        // end() jumps each animator to its final value and runs its end listeners, so an
        // unfinished fade-out still leaves the root GONE.
        fadeInAnimator?.end()
        fadeInAnimator = null

        fadeOutAnimator?.end()
        fadeOutAnimator = null

        tiltAnimator?.end()
        tiltAnimator = null
    }


    override fun setSelectedState(isSelected: Boolean) {
        // A repeated call for the same layout returns here, so sizes and visibility are not
        // recomputed.
        if (landscape == isSelected) return
        landscape = isSelected

        // 音频封面动态调整大小
        courseImage?.apply {
            // The cover side is 0.7777 of the card background width for the chosen orientation; a
            // 180 px dimension gives 139.986, which toInt truncates to 139 px for both width and
            // height.
            val width = context.resources.getDimensionPixelOffset(
                if (isSelected) R.dimen.landscape_audio_control_card_bg_width
                else R.dimen.portrait_audio_control_card_bg_width
            ) * 0.7777f
            layoutParams?.width = width.toInt()
            layoutParams?.height = width.toInt()
        }

        tipText?.apply {
            // Margin and text size change only when the tip sits in a ConstraintLayout; otherwise
            // both stay as inflated.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    DisplayUtils.dp2px(
                        context,
                        if (isSelected) 55 else 10
                    )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 15f else 13f)
            }
        }

        if (isSelected) {
            // 大布局 (Landscape)
            cardBg?.visibility = View.INVISIBLE
            micIcon?.visibility = View.INVISIBLE
            bigBg?.visibility = View.VISIBLE
            bigMicIcon?.visibility = View.VISIBLE

            // The mic that becomes visible takes over the hidden mic's rotation, so a tilt already
            // applied carries across the layout switch.
            setPivotCenter(bigMicIcon)
            bigMicIcon?.rotation = micIcon?.rotation ?: 0f
        } else {
            // 小布局 (Portrait)
            bigBg?.visibility = View.INVISIBLE
            bigMicIcon?.visibility = View.INVISIBLE
            cardBg?.visibility = View.VISIBLE
            micIcon?.visibility = View.VISIBLE

            setPivotCenter(micIcon)
            micIcon?.rotation = bigMicIcon?.rotation ?: 0f
        }
    }


    fun loadCover() {
        // Does nothing until init has found the cover view.
        val iv = courseImage ?: return

        ImageLoader
            .with(iv)
            .load(coverUrl)
            .into(iv)
    }

    fun toggleRotation(enableRotation: Boolean) {
        if (enableRotation) {
            // An existing animator is resumed and the method returns from inside apply, so a new
            // one is built only on the first call or after cancelRotation.
            rotateAnimator?.apply {
                resume()
                return
            }

            val startValue = Keyframe.ofFloat(0f, 0f)
            val endValue = Keyframe.ofFloat(1f, 360f)

            val valuesHolder = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                startValue,
                endValue
            )

            rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(
                courseImage,
                valuesHolder
            ).apply {
                // Linear, endless and 30 s per turn, so the cover turns at a steady 12° per
                // second.
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 30 * 1000L
            }
            rotateAnimator?.start()
        } else {
            // Pausing keeps the current angle, so a later resume continues from there.
            rotateAnimator?.apply {
                if (isRunning) {
                    pause()
                }
            }
        }
    }

    @SuppressLint("Recycle")
    fun animateAlpha(fadeIn: Boolean) {
        if (fadeIn) {
            // Cancelling a fade-out that is under way runs its end listener, which sets GONE, so
            // the check below does not block this fade-in.
            fadeOutAnimator?.cancel()
            if (rootView?.visibility == View.VISIBLE) return

            if (fadeInAnimator == null) {
                fadeInAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA, 0f, 1f).apply {
                    duration = 500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            rootView?.visibility = View.VISIBLE
                        }
                    })
                }
            }
            fadeInAnimator?.start()
        } else {
            // The fade-out does not cancel a running fade-in; it simply starts again from alpha 1.
            if (rootView?.visibility == View.GONE) return

            if (fadeOutAnimator == null) {
                fadeOutAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f).apply {
                    duration = 500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            rootView?.visibility = View.GONE
                        }
                    })
                }
            }
            fadeOutAnimator?.start()
        }
    }

    fun animateTilt(reset: Boolean, isLarge: Boolean) {
        val icon = if (isLarge) bigMicIcon else micIcon

        // The pivot is recomputed on every call because width and height stay 0 until the icon is
        // laid out.
        setPivotCenter(icon)

        // While a tilt is running this call does nothing, so a request that arrives mid-tilt is
        // dropped, not queued.
        if (icon == null ||
            tiltAnimator?.isRunning == true) return

        // 动画状态已是目标，则跳过
        if (reset && icon.rotation == 0f) return
        if (!reset && icon.rotation == -30f) return

        // The tilt runs from a fixed start, not from the icon's current angle: a reset goes from
        // -30° to 0°, otherwise from 0° to -30°, over 500 ms.
        tiltAnimator = ValueAnimator.ofFloat(
            if (reset) -30f else 0f, if (reset) 0f else -30f
        ).apply {
            duration = 500
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                icon.rotation = value
            }
            start()
        }
    }

    fun setPivotCenter(icon: ImageView?) {
        icon?.apply {
            // The pivot sits at 35% of the width and 1/9.5 of the height from the top, so a 100 ×
            // 95 px icon turns around (35, 10).
            pivotX = width * 0.35f
            pivotY = height / 9.5f
        }
    }

    fun cancelRotation() {
        // With an endless repeat, end() leaves the cover at 360°, which looks the same as 0°;
        // clearing the field lets toggleRotation build a new animator.
        rotateAnimator?.end()
        rotateAnimator = null
    }
}
