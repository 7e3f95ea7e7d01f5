/*
 * Shows a full-screen coupon popup whose layout depends on how many coupons it carries: one large
 * amount, two side-by-side cards, or three to four rows pinned between marker views. The first
 * show() runs onCreate, which sets up the window, binds a lifecycle observer to the context and
 * starts the background image load. Data binding waits until that load succeeds, fails or a 1.5 s
 * timeout fires, and happens only once. Binding sizes the background from the STYLES entry for the
 * count, fills the coupons, starts a per-second countdown from the first coupon's end time and
 * then plays an entrance animation. The closed flag, the timer disposable and the observer are
 * shared by the close path, the dismiss listener and page destruction, so each of these stops the
 * timer.
 */
package com.ralvavan.niangaomama.pop.chain

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import anim.HighlightAnimator
import click.ThrottledClickListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.net.res.CouponFetchToolPopRes
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager
import com.dorrotor.base_lib.utils.CouponToolFloatingBannerShowEvent
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryDialogCouponFetchToolBinding
import com.ralvavan.niangaomama.library.databinding.LibraryDialogCouponFetchToolDuoItemBinding
import com.ralvavan.niangaomama.library.databinding.LibraryDialogCouponFetchToolRowItemBinding
import app.eventbus.EventBusHelper
import app.lifecycle2.LifecycleBinder
import media.glide.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.popup.MockCouponProvider
import app.exposure2.Tracker.CommonTracker

/**
 * 优惠券躺券弹窗：按券数（1 张 / 2 张 / 3-4 张）切换三种布局。
 *
 * <p>每种样式的视觉参数（背景图比例 / 定位 marker 位置 / 文字字号 / 倒计时偏移等）集中在
 * {@link #STYLES STYLES} static map 里。</p>
 */
class CouponToolDialog(
    private val popCoupon: CouponFetchToolPopRes,
    private val popupPosition: String,
    private val context: Context,
    private val callBack: () -> Unit,
) : Dialog(context, R.style.CouponFetchDialogStyle) {

    /**
     * Assigned in onCreate; every method that touches it runs only after onCreate, either from its
     * callbacks or from the delayed and posted work it starts.
     */
    private lateinit var binding: LibraryDialogCouponFetchToolBinding
    private var timerDisposable: Disposable? = null
    /**
     * Set only by closeWithTracking. Once it is true, data binding, the entrance animation and a
     * second close are all skipped.
     */
    private var closed = false
    /**
     * Guards bindDataOnce so that the timeout and the Glide callbacks bind only once, whichever
     * arrives first.
     */
    private var dataBound = false
    private var lifecycleObserver: NicoLifecycleObserver? = null
    /**
     * Keeps at most the first four coupons; a null list becomes an empty one.
     */
    private val couponList: List<CouponFetchToolPopRes> =
        (popCoupon.couponList?.take(4)).orEmpty()
    /**
     * Clamped to 1..4, so an empty list still selects the single-coupon layout. In that case there
     * is no first coupon, the amount formatter gets null, the limit shows the no-threshold text
     * and the countdown uses end time 0.
     */
    private val couponCount: Int = couponList.size.coerceIn(1, 4)

    /**
     * 单个样式的整体视觉参数。
     *
     * @param bgAspectRatio 背景图宽高比
     * @param defaultBgRes 加载失败兜底图
     * @param countDownBias 倒计时区域 verticalBias；null 沿用 XML
     * @param guidelinePercents 5 个定位 marker 的 verticalBias 列表；空表示不调整
     * @param rowTextSizes 行样式下 value/yuan/limit 三段字号 dimen 资源；null 沿用布局默认字号
     */
    private data class StyleSpec(
        val bgAspectRatio: Float,
        @androidx.annotation.DrawableRes val defaultBgRes: Int,
        val countDownBias: Float?,
        val guidelinePercents: List<Float>,
        val rowTextSizes: RowTextSizes?,
    )

    /**
     * 行样式券的字号 dimen 资源：金额 / “元” / 门槛文字。
     */
    private data class RowTextSizes(
        @androidx.annotation.DimenRes val value: Int,
        @androidx.annotation.DimenRes val yuan: Int,
        @androidx.annotation.DimenRes val limit: Int,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibraryDialogCouponFetchToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every dismissal, whether it comes from the close animation or from onDestroy.
        // callBack runs only when ActivityStackUtils reports that the context is not destroyed.
        setOnDismissListener {
            // 关闭时停止倒计时，并通知生命周期观察者；页面未销毁时再回调调用方。
            timerDisposable?.dispose()
            // attachContext on this observer unbinds it from the context (see its override), so a
            // dismissed dialog no longer takes part in the page lifecycle.
            lifecycleObserver?.attachContext(context)
            if (!ActivityStackUtils.isContextDestroyed(context)) {
                callBack()
            }
        }
        // Taps outside do nothing. Closing goes through closeWithTracking, from the close button
        // or the background image.
        setCanceledOnTouchOutside(false)

        // 页面销毁时停止倒计时并关闭弹窗。
        lifecycleObserver = object : NicoLifecycleObserver {
            // Dismissing here also fires the dismiss listener above, which disposes the timer
            // again and unbinds the observer.
            override fun onDestroy(owner: LifecycleOwner) {
                timerDisposable?.dispose()
                if (isShowing) dismiss()
                owner.lifecycle.removeObserver(this)
            }

            override fun attachContext(context: Context) {
                LifecycleBinder.unbindObserverFromContext(this, context)
            }
        }.also { LifecycleBinder.bindObserver(it, context) }

        setupWindow()
        loadBackgroundAndBind()
    }

    /**
     * super.show() runs onCreate the first time, so binding exists before the tracking below.
     * Every call hides the floating banner, sends a view event whose groupId lists the coupon ids,
     * and posts the banner event with code 103.
     */
    override fun show() {
        super.show()
        CouponFloatingBannerManager.setBannerVisible(false)
        CommonTracker.trackPopupViewBuilder(
            CommonPopupViewBean.Builder()
                .popupPosition(popupPosition)
                .popupType("优惠券躺券弹窗")
                .adId(popCoupon.adId.toString())
                .adLink(popCoupon.actualUseUrl)
                .groupId(joinCouponIds())
        )
        EventBusHelper.post(CouponToolFloatingBannerShowEvent(103))
    }

    // ───────────────────── 样式配置 ─────────────────────

    /** 当前券数对应的样式；未配置时用 1 张券的样式。 */
    private val style: StyleSpec
        get() = STYLES[couponCount] ?: STYLES.getValue(1)

    // ───────────────────── 绑定入口 ─────────────────────

    private fun loadBackgroundAndBind() {
        // 先隐藏 content 和 shadowImage，等背景图加载完成（或超时）后再绑定数据
        binding.content.alpha = 0f
        // Content is revealed only by the entrance animation or by the error path in bindData.
        // shadowImage only flashes during the entrance animation.
        binding.shadowImage.alpha = 0f

        // Timeout fallback: if the image takes longer than 1500 ms, data is bound anyway;
        // dataBound then turns the later Glide callback into a no-op.
        MainThreadUtils.postDelayed2({ bindDataOnce() }, 1500L)

        // Both listener methods bind and then return false, so Glide still places the loaded
        // drawable, or the style's error drawable, on the view.
        ImageLoader.with(binding.backgroundImage)
            .load(popCoupon.backgroundImage)
            // 加载失败兜底：本地预设背景图（按样式），避免空白。
            .error(style.defaultBgRes)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    bindDataOnce()
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    bindDataOnce()
                    return false
                }
            })
            .into(binding.backgroundImage)
    }

    /** 仅在弹窗展示中且未关闭时绑定一次数据。 */
    private fun bindDataOnce() {
        // isShowing is still false while show() is inside onCreate, so a callback that arrives
        // that early is skipped and the 1500 ms timeout binds instead. dataBound is set before
        // bindData, so a bind that throws is not retried.
        if (!dataBound && isShowing && !closed) {
            dataBound = true
            bindData()
        }
    }

    /**
     * All steps run in order inside one try. An exception skips the remaining steps, including the
     * click listeners and the entrance animation, and only makes content visible.
     */
    private fun bindData() {
        try {
            // 1) 背景图宽高比（按样式预设）
            binding.backgroundImage.setRatio(style.bgAspectRatio)

            // 2) 5 个定位 marker 的位置；mock 模式下 marker 显示为绿色，便于核对对齐
            applyGuidelineBias()

            // 3) 按张数绑定中间券部分
            bindCouponsByCount()

            // 4) 倒计时区域位置（按样式）
            style.countDownBias?.let { applyVerticalBias(binding.countDownLayout, it) }

            // 5) 倒计时
            timerDisposable?.dispose()
            // Emits at once and then every second, so the countdown text is filled on bind instead
            // of one second later. Errors are only logged.
            timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { updateCountDownText() }, Consumer { NLog.e(it) })

            // 6) 关闭按钮 + 点击背景关闭
            binding.backgroundImage.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    closeWithTracking()
                }
            })
            // The background tap and the close button share closeWithTracking; its closed flag
            // ignores any tap after the first.
            binding.closeButton.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    closeWithTracking()
                }
            })
        } catch (e: Exception) {
            // Content is shown directly here because the entrance animation that normally reveals
            // it is never reached on this path.
            NLog.e(e)
            // 异常兜底：直接显示 content
            binding.content.alpha = 1f
            return
        }

        // 数据绑定完成后播放入场动画（在下一帧 post，确保 layout 已完成）。
        binding.content.post {
            // Rechecked because the dialog may have been closed or dismissed between bindData and
            // this posted frame.
            if (isShowing && !closed) playEntranceAnimation()
        }
    }

    /** 播放入场动画：content 弹跳缩放，shadowImage 淡入淡出并放大。 */
    private fun playEntranceAnimation() {
        // Content bounces from 0.3 scale through overshoots to 1. The shadow fades in and out
        // while growing to 1.5x over 500 ms, within a total of 1000 ms.
        val animator = HighlightAnimator()
        animator.addAnimation(binding.content)
            .bounceScale(0.3f, 1.04f, 0.97f, 1.02f, 0.99f, 1f)
        animator.addAnimation(binding.shadowImage)
            .alpha(0f, 1f, 1f, 0f)
            .scale(1f, 1.5f)
            .duration(1000L / 2)
        animator.totalDuration(1000L).play()
    }

    /**
     * 按券张数显示中间的券区域（[binding.priceLayout] / [binding.duoLayout] /
     * [binding.content] 内的动态行）并填数据。背景图/倒计时/关闭按钮由 [bindData] 处理。
     */
    private fun bindCouponsByCount() {
        // couponCount is always between 1 and 4, so the else branch covers exactly 3 and 4
        // coupons.
        when (couponCount) {
            1 -> bindSingleCoupon()
            2 -> bindDuoCoupons()
            // 3-4 张：每张券一行，按定位 marker 排列
            else -> bindRowCoupons()
        }
    }

    /** 1 张：大额 + 门槛文字。 */
    private fun bindSingleCoupon() {
        binding.priceLayout.isVisible = true
        binding.useLimit.isVisible = true
        // getFirstCoupon() is null when the list is empty; the null value and the null limit are
        // passed to the formatters as they are.
        binding.couponValue.text = AmountFormatter.safeToPlainAmount(getFirstCoupon()?.value)
        binding.useLimit.text = formatOrderLimit(getFirstCoupon()?.orderLimit)
    }

    /** 2 张：双列卡片。 */
    private fun bindDuoCoupons() {
        binding.priceLayout.isVisible = false
        binding.useLimit.isVisible = false
        binding.duoLayout.isVisible = true
        // Cleared first so that binding again does not stack extra cells.
        binding.duoLayout.removeAllViews()
        val gap = context.resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        couponList.take(2).forEachIndexed { index, coupon ->
            val cell = LibraryDialogCouponFetchToolDuoItemBinding.inflate(
                layoutInflater, binding.duoLayout, false,
            )
            cell.cellValue.text = AmountFormatter.safeToPlainAmount(coupon.value)
            cell.cellLimit.text = formatOrderLimit(coupon.orderLimit)
            // 两列之间留缝：第一个设右边距，第二个设左边距
            (cell.root.layoutParams as? LinearLayout.LayoutParams)?.let { lp ->
                if (index == 0) lp.marginEnd = gap else lp.marginStart = gap
                // Each cell gets one gap on its inner side, so the two cards end up two gaps
                // apart. Reassigning the params makes the view apply the new margin.
                cell.root.layoutParams = lp
            }
            binding.duoLayout.addView(cell.root)
        }
    }

    /**
     * 3-4 张：每张券都是 [LibraryDialogCouponFetchToolRowItemBinding]，依次放进 [binding.content]，
     * 第 i 行上下分别约束到第 i 个和第 i+1 个定位 marker。
     */
    private fun bindRowCoupons() {
        binding.priceLayout.isVisible = false
        binding.useLimit.isVisible = false
        val markerIds = listOf(
            binding.debugMarker0.id,
            binding.debugMarker1.id,
            binding.debugMarker2.id,
            binding.debugMarker3.id,
            binding.debugMarker4.id,
        )
        // Row i spans from marker i to marker i+1, and the list holds at most 4 coupons, so
        // index+1 stays within the five markers. With 3 coupons, rows use markers 0–3. With the
        // 4-coupon style, rows sit between biases 0.23–0.35, 0.35–0.47, 0.47–0.59 and 0.59–0.71.
        couponList.forEachIndexed { index, coupon ->
            val row = LibraryDialogCouponFetchToolRowItemBinding.inflate(layoutInflater, binding.content, false)
            row.rowValue.text = AmountFormatter.safeToPlainAmount(coupon.value)
            row.rowLimit.text = formatOrderLimit(coupon.orderLimit)
            // 样式配置了字号时覆盖，否则沿用布局默认字号
            style.rowTextSizes?.let { sz ->
                val res = context.resources
                // getDimension already returns pixels, so the sizes are set in PX units; the
                // default sp unit would scale them a second time.
                row.rowValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(sz.value))
                row.rowYuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(sz.yuan))
                row.rowLimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(sz.limit))
            }
            (row.root.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                lp.topToTop = markerIds[index]
                lp.bottomToBottom = markerIds[index + 1]
                row.root.layoutParams = lp
            }
            // Rows are appended without removing earlier ones; bindDataOnce keeps this to a single
            // pass.
            binding.content.addView(row.root)
        }
    }

    // ───────────────────── 共用工具 ─────────────────────

    private fun updateCountDownText() {
        // The countdown for every layout uses the first coupon's end time. A missing end time
        // becomes 0 and is passed to buildCountdown as is.
        val endTime = getFirstCoupon()?.endTime ?: 0L
        val countdown = DateTimeUtils.buildCountdown(endTime, true)
        val day = CouponFloatingBannerManager.parseIntOrZero(countdown.days)
        val sb = StringBuilder()
        sb.append("仅剩")
        // The day part appears only when it is positive: days "2" gives "仅剩2天", while a value that
        // parses to 0 leaves just "仅剩". Hours, minutes and seconds are copied as strings.
        if (day > 0) sb.append(day).append("天")
        binding.countDownDay.text = sb.toString()
        binding.countDownHour.text = countdown.hours
        binding.countDownMin.text = countdown.minutes
        binding.countDownSec.text = countdown.seconds
    }

    /** 按样式设置 5 个定位 marker 的 bias；仅 mock 模式下把 marker 显示为绿色用于核对对齐。 */
    private fun applyGuidelineBias() {
        val guidelines = style.guidelinePercents
        // The 1- and 2-coupon styles have empty lists, so their markers keep the XML bias and
        // background. Any other list needs five entries, one per marker.
        if (guidelines.isEmpty()) return
        val markers = listOf(
            binding.debugMarker0 as View,
            binding.debugMarker1 as View,
            binding.debugMarker2 as View,
            binding.debugMarker3 as View,
            binding.debugMarker4 as View,
        )
        // 非 mock 环境一律透明，避免线上露出来。
        val showMarker = MockCouponProvider.mockLoaded && MockCouponProvider.mockEnabled
        markers.forEachIndexed { i, view ->
            applyVerticalBias(view, guidelines[i])
            // Whenever biases are applied, each marker is recolored: green only when mock data is
            // both loaded and enabled, transparent otherwise.
            view.setBackgroundColor(if (showMarker) Color.GREEN else Color.TRANSPARENT)
        }
    }

    /** 把 verticalBias 写回 view 的 ConstraintLayout 布局参数（非 ConstraintLayout 参数时跳过）。 */
    private fun applyVerticalBias(view: View, bias: Float) {
        (view.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.verticalBias = bias
            // Reassigning the params makes the view request a new layout with the changed bias.
            view.layoutParams = lp
        }
    }

    private fun setupWindow() {
        window?.apply {
            // 弹窗全屏铺满，背景透明。
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            @Suppress("DEPRECATION")
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 沉浸式全屏：隐藏状态栏和导航栏。
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /** 埋点 groupId 用的券 id 串（逗号分隔）：adId 为 0 时改用 couponGroupId。 */
    private fun joinCouponIds(): String = couponList.joinToString(",") { coupon ->
        (if (coupon.adId != 0L) coupon.adId else coupon.couponGroupId).toString()
    }

    /** 第一张券（用于倒计时和单券样式渲染）。 */
    private fun getFirstCoupon(): CouponFetchToolPopRes? = couponList.firstOrNull()

    /** 门槛大于 0 时显示“满X元可用”，否则显示“无门槛使用”。 */
    private fun formatOrderLimit(orderLimit: Long?): String {
        // Null, zero and negative limits all read 无门槛使用; a positive limit is formatted by
        // safeToPlainAmount between 满 and 元可用.
        val limit = orderLimit ?: 0L
        val sb = StringBuilder()
        if (limit > 0) sb.append("满")
            .append(AmountFormatter.safeToPlainAmount(limit))
            .append("元可用")
        else sb.append("无门槛使用")
        return sb.toString()
    }

    private fun closeWithTracking() {
        // Repeated taps during the 300 ms exit animation therefore send one click event and start
        // one animation. The flag also blocks a late bindDataOnce or entrance animation.
        if (closed) return
        closed = true
        // 关闭点击埋点。
        CommonTracker.trackPopupClickBuilder(
            CommonPopupClickBean.Builder()
                .popupPosition(popupPosition)
                .popupType("优惠券躺券弹窗")
                .elementName("关闭")
                .adId(popCoupon.adId.toString())
                .adLink(popCoupon.actualUseUrl)
                .groupId(joinCouponIds())
        )
        // Content shrinks to 0.4 and fades out over 300 ms before the dialog is dismissed, which
        // then fires the dismiss listener from onCreate. isShowing is checked because onDestroy
        // may already have dismissed the dialog during the animation.
        HighlightAnimator.animateViews(binding.content)
            .scale(1.0f, 0.4f)
            .alpha(1.0f, 0f)
            .duration(300L)
            .onStop {
                try {
                    if (isShowing) super.dismiss()
                } catch (e: Exception) {
                    NLog.e(e)
                }
            }
            .start()
    }

    /**
     * There is a key for every value couponCount can take, so the fallback in the style getter is
     * not reached with this map. Only the 3- and 4-coupon entries move the markers.
     */
    companion object {
        /**
         * 券数 → 样式参数（static map）。
         */
        private val STYLES: Map<Int, StyleSpec> = mapOf(
            1 to StyleSpec(
                bgAspectRatio = 0.8f,
                defaultBgRes = R.drawable.app_coupon_fetch_tool_dialog_default_bg,
                countDownBias = null,          // 不动 XML
                guidelinePercents = emptyList(), // 不调整 marker
                rowTextSizes = null,
            ),
            2 to StyleSpec(
                bgAspectRatio = 0.8f,
                defaultBgRes = R.drawable.app_coupon_fetch_tool_dialog_default_bg_2,
                countDownBias = 0.77f,
                guidelinePercents = emptyList(),
                rowTextSizes = null,
            ),
            // 3 券：字号 48/19/15sp
            3 to StyleSpec(
                bgAspectRatio = 0.68292683f,
                defaultBgRes = R.drawable.app_coupon_fetch_tool_dialog_default_bg_3,
                countDownBias = 0.81f,
                guidelinePercents = listOf(0.23f, 0.392f, 0.554f, 0.716f, 0.0f),
                rowTextSizes = RowTextSizes(
                    value = R.dimen.text_48sp,
                    yuan = R.dimen.text_19sp,
                    limit = R.dimen.text_15sp,
                ),
            ),
            // 4 券：字号沿用布局默认
            4 to StyleSpec(
                bgAspectRatio = 0.68292683f,
                defaultBgRes = R.drawable.app_coupon_fetch_tool_dialog_default_bg_4,
                countDownBias = 0.81f,
                guidelinePercents = listOf(0.23f, 0.35f, 0.47f, 0.59f, 0.71f),
                rowTextSizes = null,
            ),
        )
    }
}
