/*
 * Binds a feedback editing panel to its inflated children, limits the content and editContract
 * fields by length, shows a character counter and forwards text, image and keyboard events to a
 * FeedbackListener. All binding work happens in onFinishInflate, so the setters that touch the
 * image must not run before inflation finishes. A global layout listener created there checks the
 * window's visible frame 100 ms after layout passes. When the keyboard appears or disappears, it
 * slides animatedView up or back and reports the change. Keyboard tracking does nothing until
 * setActivity has supplied an activity.
 */
package com.dorrotor.base_lib.review.ratestar

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.text.InputCharFilter
import app.text.MaxLengthInputFilter
import click.ThrottledClickListener
import com.dorrotor.base_lib.databinding.BaseItemScoreVoteEditBinding
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.utils.DensityUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import java.util.Locale

class FeedbackEditZoneNew : LinearLayout {
    private var listener: FeedbackListener? = null
    private lateinit var binding: BaseItemScoreVoteEditBinding
    private var animatedView: View? = null
    private var activity: Activity? = null
    /**
     * Last keyboard state worked out by adjustForKeyboard, so the animation and callback fire only
     * when that state flips.
     */
    private var keyboardShown = false
    /**
     * Each focus listener sets this; when it is false and keyboardShown is false, layout passes
     * are ignored.
     */
    private var contentFocused = true //默认内容编辑框获取焦点
    /**
     * Built once in onFinishInflate and kept so attach and detach can register and unregister the
     * same instance.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun setImgClickListener(listener: FeedbackListener?) {
        this.listener = listener
    }

    /**
     * An empty path or the literal "default" falls back to the placeholder drawable and leaves the
     * remove button as it is.
     */
    fun setImage(imgPath: String) {
        if (imgPath.isEmpty() || imgPath == "default") {
            setImageRes(R.drawable.base_down_vote_selecte_img)
        } else {
            setImagePath(imgPath)
        }
    }

    /**
     * Changes only the picture; the visibility of removeImage is left alone.
     */
    fun setImageRes(resImg: Int) {
        binding.editImg.setImageResource(resImg)
    }

    /**
     * A non-empty path is loaded through ImageLoader, and the remove button is shown so the user
     * can undo the choice.
     */
    private fun setImagePath(imgPath: String?) {
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoader.with(binding.editImg)
                .load(imgPath)
                .into(binding.editImg)
            binding.removeImage.visibility = View.VISIBLE
        }
    }

    /**
     * Without this, the layout listener never schedules a keyboard check.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setAnimatedView(animatedView: View?) {
        this.animatedView = animatedView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a re-attach from registering the listener twice; nothing
        // happens if inflation has not created it yet.
        layoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
            viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BaseItemScoreVoteEditBinding.bind(this)
        binding.editContent.setFilters(
            arrayOf<InputFilter>(
                MaxLengthInputFilter(MAX_CONTENT_LENGTH),
                InputCharFilter()
            )
        )
        binding.editContract.setFilters(
            arrayOf<InputFilter>(
                MaxLengthInputFilter(MAX_CONTRACT_LENGTH),
                InputCharFilter()
            )
        )
        //监听编辑框变化，更新提示文案
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The counter shows the current length against the cap, for example 37 typed
            // characters give "37/500", and it is only rewritten while the length is within the
            // cap.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                if (length <= MAX_CONTENT_LENGTH) {
                    val str = String.format(
                        Locale.CHINA,
                        "%s/%d",
                        s.length.toString(), MAX_CONTENT_LENGTH
                    )
                    binding.contentNotice.text = str
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The imageEdit view shows only while the content is empty.
                binding.imageEdit.visibility = if (s.toString().isEmpty()) VISIBLE else GONE
                if (listener != null) {
                    listener!!.onContentChanged(s.toString())
                }
            }
        })
        binding.editContract.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (listener != null) {
                    listener!!.onTitleChanged(s.toString())
                }
            }
        })
        // Losing focus does not reset the flag, so it records which field gained focus last.
        binding.editContent.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) { //当内容编辑框获取焦点键盘弹起时，编辑视图向上弹出
                    contentFocused = true
                }
            }
        binding.editContract.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) { //当标题编辑框获取焦点键盘弹起时，编辑视图不需要向上弹起
                    contentFocused = false
                }
            }
        binding.editImg.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                if (listener != null) {
                    listener!!.onImageClick()
                }
            }
        })
        binding.removeImage.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // INVISIBLE keeps the button's layout space, unlike GONE; the placeholder is
                // restored and the shared PostReleaseManager is cleared before the listener hears
                // of it.
                binding.removeImage.visibility = INVISIBLE
                setImageRes(R.drawable.base_down_vote_selecte_img)
                PostReleaseManager.getInstance().clear()
                if (listener != null) {
                    listener!!.onImageRemoved()
                }
            }
        })

        // Checking keyboardShown as well lets a keyboard hide be noticed even after focus moved to
        // the title field; every qualifying layout pass posts its own delayed check on this view.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // When the title field has focus and the keyboard is not marked shown, nothing
                // runs, so keyboardShown and the visibility callback are not updated either.
                if (contentFocused || keyboardShown) {
                    activity?.let {
                        postDelayed(Runnable { adjustForKeyboard(it, this@FeedbackEditZoneNew) }, 100)
                    }
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Callbacks come from the text watchers, throttled clicks and the keyboard check.
     */
    interface FeedbackListener {
        fun onContentChanged(content: String)
        fun onTitleChanged(title: String)
        fun onImageClick()
        fun onImageRemoved()
        fun onKeyboardVisibilityChanged(visible: Boolean)
    }

    companion object {
        /**
         * Each cap is used both by the length filter and, for content, by the counter text.
         */
        private const val MAX_CONTRACT_LENGTH = 50
        private const val MAX_CONTENT_LENGTH = 500
        /**
         * The keyboard counts as shown when the root view is more than 100 dp taller than the
         * visible frame; for example, a 2400 px root with a 1500 px frame leaves 900 px, which is
         * above 300 px at density 3, so it is shown.
         */
        private fun adjustForKeyboard(activity: Activity, zone: FeedbackEditZoneNew) {
            val r = Rect()
            val activityRoot = activity.window.decorView
            //r will be populated with the coordinates of your view that area still visible.
            activityRoot.getWindowVisibleDisplayFrame(r)
            val heightDiff = activityRoot.rootView.height - r.height()
            val isVisible = heightDiff > DensityUtils.intDpToPx(100)
            // When shown, animatedView moves up 60 dp over 100 ms; when hidden, it returns to 0.
            if (isVisible != zone.keyboardShown) { //只在显隐状态变化时触发动画
                if (isVisible) {
                    zone.animatedView?.animate()?.translationY(-DensityUtils.floatDpToPx(60))
                        ?.setDuration(100)?.setInterpolator(LinearInterpolator())?.start()
                } else {
                    zone.animatedView?.animate()?.translationY(0f)
                        ?.setDuration(100)?.setInterpolator(LinearInterpolator())?.start()
                }
                if (zone.listener != null) {
                    zone.listener!!.onKeyboardVisibilityChanged(isVisible)
                }
            }
            // Stored on every run, including runs where nothing changed.
            zone.keyboardShown = isVisible
        }
    }
}
