/*
 * Shows a row of overlapping circular avatars loaded from URLs and, when there are more URLs than
 * visible slots, slides a new avatar in every two seconds. setAvatarList builds one
 * CircleImageView per URL, places the first slots in an inner container and starts a repeating
 * main-thread interval through startIfOverflow. On each active tick, addNextAvatar inserts the
 * next avatar at the back, the container is translated one step left and its last child fades out,
 * while a second interval removes that surplus child so the container returns to its slot count.
 * The detached flag and the two Disposable fields are shared by all these paths, and stopAnim or
 * detach ends the intervals.
 */
package com.dorrotor.base_lib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.ralvavan.niangaomama.R
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import media.glide.ImageLoader
import java.util.concurrent.TimeUnit

@SuppressLint("CustomViewStyleable")
class AvatarGroupViewGroup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Pixels by which neighbouring avatars overlap; it is subtracted from size to get step.
     */
    private val overlapWidth: Int
    private val size: Int
    private val borderWidth: Int
    private val borderColor: Int
    private val avatarViews: MutableList<View> = ArrayList()
    /**
     * Count of visible slots, read as an int defaulting to 0; only lists longer than it start the
     * animation.
     */
    private val number: Int
    /**
     * Counts completed slides and sets the container offset; targetCursor is kept one ahead, and a
     * tick that finds the two equal does nothing.
     */
    private var cursor = 0L
    private val rightStable: Boolean
    private var targetCursor = 1L
    private var shift = 0
    /**
     * Distance between the left edges of neighbouring avatars; for example, size 40 and overlap 10
     * give 30.
     */
    private val step: Int
    /**
     * Left margin of the first slot, equal to step, so slot i sits at step * i + step.
     */
    private val baseOffset: Int
    /**
     * Inner frame that holds the sliding avatars and receives the translate animation;
     * setAvatarList creates a new one on every call.
     */
    private var container: FrameLayout? = null;
    private var slideAnim: Animation? = null;
    /**
     * Handle of the outer two-second interval; disposeAll cancels it together with
     * disposableInner.
     */
    var disposable: Disposable? = null;
    /**
     * Handle of the inner removal interval; while it is live, later ticks do not start another.
     */
    var disposableInner: Disposable? = null;
    /**
     * Set on detach and cleared on attach; the interval callbacks return early while it is true.
     */
    var onDetachedFromWindow = false
    private var fromX: Int = 0
    private var toX: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private fun startIfOverflow() {
        if (avatarUrls.size > number) startAnim()
    }

    @SuppressLint("CheckResult")
    private fun startAnim() {
        // Cancels earlier intervals first, so a restart does not leave a second outer timer
        // running.
        disposeAll()
        Observable.interval(0, 2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
            {
                if (onDetachedFromWindow || cursor == targetCursor) {
                    return@subscribe
                } else {
                    // Commits the next slide; if addNextAvatar refuses because the container still
                    // has a surplus child, both counters roll back and the container is animated
                    // to the previous offset again.
                    cursor = targetCursor
                    targetCursor++
                    if (!addNextAvatar()) {
                        cursor -= 1;
                        targetCursor -= 1;
                    }
                    // With step 30 and cursor 2, the container moves from -30 to -60, one step
                    // left, and fillAfter keeps it there.
                    shift = (step * cursor).toInt()
                    fromX = -shift + step
                    toX = -shift
                    slideAnim = TranslateAnimation(fromX.toFloat(), toX.toFloat(), 0f, 0f)
                    slideAnim!!.duration = 500
                    slideAnim!!.fillAfter = true
                    container?.startAnimation(slideAnim)
                    if (disposableInner != null && !disposableInner!!.isDisposed) {
                        return@subscribe;
                    }
                    // The timer's tick starts a second two-second interval that trims the
                    // container back to number children, behind the 500 ms slide.
                    object : CountDownTimer(500, 500) {
                        override fun onTick(millisUntilFinished: Long) {
                            Observable.interval(
                                0,
                                2,
                                TimeUnit.SECONDS,
                                AndroidSchedulers.mainThread()
                            )
                                .subscribe(
                                    { if (!onDetachedFromWindow) removeLastChild() },
                                    {},
                                    {},
                                    { disposableInner = it })
                        }

                        override fun onFinish() {
                            cancel()
                        }
                    }.start()
                }
            }, {  // 不处理该异常
            }, {  // 不处理该completed事件
            }, { disposable = it })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onDetachedFromWindow = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetachedFromWindow = true
        stopAnim()
    }

    private var avatarUrls: MutableList<String> = ArrayList()

    fun setAvatarList(avatarList: List<String>) {
        // 空直接跳过
        if (avatarList.isEmpty()) return
        // 乱序
        val shuffled: List<String> = avatarList.shuffled()
        // 将要展示的头像分别添加到容器中
        avatarViews.clear()
        avatarUrls.clear()
        // 复制乱序后的子集，用于后续的遍历,不影响原avatarList的顺序
        avatarUrls.addAll(shuffled)
        disposeAll();
        // 光标置为0
        cursor = 0
        targetCursor = 1
        // 清空容器
        removeAllViews()

        // 右侧默认头像
        if (rightStable) {
            // With number 3 and step 30, five URLs give count 3 and a left margin of 30 * 3 + 30 =
            // 120, just right of the last slot.
            val size = avatarList.size;
            val count: Int = if (size < number) size else number;
            val shift = step * count + baseOffset
            val margin = MarginLayoutParams(this.size, this.size)
            margin.setMargins(shift, 0, 0, 0)
            val stableAvatar = CircleImageView(context)
            stableAvatar.setImageResource(R.drawable.base_avatar_default)
            addView(stableAvatar, margin)
        }

        // 包括左侧新增的，预留位置
        container = FrameLayout(context).apply { setClipChildren(false) }
        // Width covers number steps plus one full avatar, e.g. 3 * 30 + 40 = 130; clipping is off
        // so children that slide out still draw.
        val width: Int = number * step + size
        val params = MarginLayoutParams(width, LayoutParams.WRAP_CONTENT)
        addView(container, params)
        // 缓存对应的views
        for (i in avatarList.indices) {
            val avatar = CircleImageView(context)
            avatar.borderColor = borderColor
            avatar.borderWidth = borderWidth

            ImageLoader.with(avatar).load(avatarList[i])
                .into(avatar);
            avatarViews.add(avatar)
        }
        // 正常容纳
        val size = avatarList.size
        val count: Int = if (size > number) number else size;
        // 水平偏移一个step
        for (i in count - 1 downTo 0) {
            val shift = step * i + baseOffset
            val margin = MarginLayoutParams(this.size, this.size)
            margin.setMargins(shift, 0, 0, 0)
            container?.addView(avatarViews[i], margin)
        }

        // 开始定时
        startIfOverflow()
    }

    /**
     * Adds only while the container holds at most number children; otherwise it returns false and
     * the caller rolls back the tick.
     */
    private fun addNextAvatar(): Boolean {
        val childCount: Int = container?.childCount ?: 0
        // 数量不足以重组
        if (childCount <= number) {
            // 位置
            val idx: Int = (cursor + (number - 1)).toInt()
            // 考虑到时间流逝，需要重新考虑取模
            val i = idx % avatarViews.size
            // 添加
            if (i < avatarViews.size) {
                // 偏移量计算，使用outer作为偏移量
                val shift = step * idx + baseOffset
                val margin = MarginLayoutParams(size, size)
                margin.setMargins(shift, 0, 0, 0)
                avatarViews[i].alpha = 1f
                // Inserted at index 0 so it draws beneath the existing avatars.
                container?.addView(avatarViews[i], 0, margin)
            }


            // 预加载
            if (idx + 1 < avatarViews.size) {
                // Warms the image cache for the URL at the next index.
                ImageLoader.with(context).load(avatarUrls[idx + 1])
                    .preload();
            }
            // 最右侧的添加透明动画
            val alphaAnim = AlphaAnimation(1f, 0f).apply {
                fillAfter = true
                duration = 500
            }
            container?.apply {
                // The last child is the oldest, leftmost avatar; it fades out over 500 ms and
                // removeLastChild later detaches it.
                getChildAt(this.childCount - 1).startAnimation(alphaAnim)
            }
            return true
        }
        return false;
    }

    fun stopAnim() {
        disposeAll()
        if (container != null) {
            container?.clearAnimation()
        }
    }

    private fun disposeAll() {
        disposable?.dispose();
        disposableInner?.dispose();
    }

    /**
     * Marks the view as detached so ticks are skipped; reserve true also cancels the intervals and
     * clears the container animation.
     */
    fun detach(reserve: Boolean) {
        onDetachedFromWindow = true
        // 断开连接的时候需要主动取消
        if (reserve) stopAnim()
    }


    private fun removeLastChild() {
        if (container == null) return;
        // Removes only a surplus child, so this path never takes the container below number
        // children.
        if (container!!.childCount <= number) return;
        container!!.removeViewAt(container!!.childCount - 1);
    }

    /**
     * Clears the detached flag; reserve true restarts the interval when the list still overflows,
     * disposing earlier subscriptions first.
     */
    fun attach(reserve: Boolean) {
        onDetachedFromWindow = false
        // 重新连接的时候需要激活
        if (reserve) startIfOverflow()
    }


    init {
        // The indices read below follow this array's order: 0 border colour, 1 border width, 2
        // number, 3 overlap, 4 rightStable, 5 size.
        val attributes = context.obtainStyledAttributes(
            attrs, intArrayOf(
                R.attr.avatar_borderColor,
                R.attr.avatar_borderWidth,
                R.attr.avatar_number,
                R.attr.avatar_overlapWidth,
                R.attr.avatar_rightStable,
                R.attr.avatar_size
            )
        )
        overlapWidth = attributes.getDimensionPixelOffset(3, 0)
        size = attributes.getDimensionPixelOffset(5, 0)
        borderWidth = attributes.getDimensionPixelOffset(1, 0)
        borderColor = attributes.getColor(0, 0xffffff)
        number = attributes.getInt(2, 0)
        rightStable = attributes.getBoolean(4, false)
        attributes.recycle()
        step = size - overlapWidth
        setClipChildren(false)
        baseOffset = step
    }
}
