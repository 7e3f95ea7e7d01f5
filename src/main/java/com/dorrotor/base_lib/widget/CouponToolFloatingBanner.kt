/*
 * A floating strip that shows an unused coupon and links to where it can be used.
 * showFloatingBannerInfo is the entry point: it saves the coupon and tracking labels, sets the
 * shared shown flag on CouponFloatingBannerManager, posts a show event and logs a view. It then
 * loads the header image and, from the time left, chooses between a live countdown and a static
 * amount message. hide and dismiss undo this by disposing the ticker, hiding the view, clearing
 * the flag and posting the event again. As a lifecycle observer it stops the ticker on pause and
 * replays the saved show call on resume.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.databinding.LibraryCouponToolFloatingBannerBinding
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager
import com.dorrotor.base_lib.utils.CouponToolFloatingBannerShowEvent
import com.dorrotor.base_lib.utils.DateTimeUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import click.ThrottledClickListener
import media.glide.ImageLoader

class CouponToolFloatingBanner : FrameLayout, NicoLifecycleObserver{
    private val binding: LibraryCouponToolFloatingBannerBinding = LibraryCouponToolFloatingBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The single live ticker; it is disposed before each restart, in hide and in onPause.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * These three fields are kept only so onResume can replay showFloatingBannerInfo with the same
     * arguments.
     */
    private var floatingCoupon = CouponFetchToolFloatingRes()
    private var popupPosition = ""
    private var popupType = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only a coupon that canCountDown is shown; any other coupon hides the banner instead. Calling
     * again replaces the saved state and the listeners.
     */
    fun showFloatingBannerInfo(floatingCoupon: CouponFetchToolFloatingRes, popupPosition: String, popupType: String) {
        if (floatingCoupon.canCountDown()) {
            this.floatingCoupon = floatingCoupon
            this.popupPosition = popupPosition
            this.popupType = popupType
            // The flag is set before the event is posted, so subscribers reading isShown see the
            // new state.
            CouponFloatingBannerManager.isShown = true
            EventBusHelper.post(CouponToolFloatingBannerShowEvent())
            Tracker.CommonTracker.trackPopupViewBuilder(
                CommonPopupViewBean.Builder()
                    .popupPosition(popupPosition)
                    .popupType(popupType)
                    .adId(floatingCoupon.adId.toString())
                    .adLink(floatingCoupon.actualUseUrl))
            visibility = View.VISIBLE
            attachLifecycle(context)
            setBackgroundColor(Color.parseColor("#FFEDEE"))
            loadBottomBanner(floatingCoupon)
            var countDown = DateTimeUtils.buildCountdown(floatingCoupon.endTime, true)
            var days = CouponFloatingBannerManager.parseIntOrZero(countDown.days)
            // Disposing before the branch means a repeat call or a replay never leaves two
            // tickers, and choosing the static branch also stops an old ticker.
            countdownDisposable?.dispose()
            // The day count picks the mode: for example, 1 day left runs a per-second countdown,
            // while 5 days left shows only the amount.
            if (days <= 2) {
                binding.tvPostfix.visibility = View.GONE
                binding.tvPrefix.visibility = View.VISIBLE
                binding.tvPrefix.text = "${AmountFormatter.safeToPlainAmount(floatingCoupon.value)}元券待使用，仅剩"
                // The first tick fires at once, so the text appears with no one-second gap;
                // results are observed on the main thread because the handler touches views.
                countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The coupon is checked again on each tick; once it can no longer count
                        // down, hide disposes this same subscription.
                        if (floatingCoupon.canCountDown()) {
                            countDown = DateTimeUtils.buildCountdown(floatingCoupon.endTime, true)
                            days = CouponFloatingBannerManager.parseIntOrZero(countDown.days)
                            // The day part is dropped when zero, so 1 day reads "1天" followed by
                            // hours:minutes:seconds, and under a day only the time shows.
                            binding.tvCountDown.text = buildString {
                                if (days > 0) append("${days}天")
                                append(countDown.hours).append(":")
                                append(countDown.minutes).append(":")
                                append(countDown.seconds)
                            }
                        } else {
                            hide()
                        }
                    }, {
                        it.printStackTrace()
                    })
            } else {
                binding.tvPrefix.visibility = View.GONE
                binding.tvPostfix.visibility = View.VISIBLE
                binding.tvCountDown.text = "${AmountFormatter.safeToPlainAmount(floatingCoupon.value)}元"
                binding.tvPostfix.text = "券待使用，立享优惠"
            }
            // The click listeners capture this call's coupon and position.
            binding.tvGoBuy.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(view: View) {
                    trackPopupClick(floatingCoupon, popupPosition, "去下单")
                    H5LinkSkipper.getInstance().dispatchUrl(floatingCoupon.actualUseUrl)
                }
            })
            binding.close.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(view: View) {
                    trackPopupClick(floatingCoupon, popupPosition, "关闭")
                    dismiss(true)
                }
            })
        } else {
            hide()
        }
    }

    /**
     * A blank image URL shows the default icon. A failed load swaps back to that icon, so one of
     * the two is always visible.
     */
    private fun loadBottomBanner(coupon: CouponFetchToolFloatingRes) {
        if (coupon.bottomBannerImage.isNullOrBlank()) {
            binding.ivHeader.visibility = View.GONE
            binding.ivDefaultIcon.visibility = View.VISIBLE
        } else {
            binding.ivDefaultIcon.visibility = View.GONE
            binding.ivHeader.visibility = View.VISIBLE
            ImageLoader.with(binding.ivHeader)
                .load(coupon.bottomBannerImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        binding.ivHeader.visibility = View.GONE
                        binding.ivDefaultIcon.visibility = View.VISIBLE
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false
                    }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(binding.ivHeader)
        }
    }

    /**
     * The position comes from the caller, while popupType is read from the field saved by the last
     * show call.
     */
    private fun trackPopupClick(coupon: CouponFetchToolFloatingRes, source: String, buttonName: String) {
        Tracker.CommonTracker.trackPopupClickBuilder(
            CommonPopupClickBean.Builder()
                .popupPosition(source)
                .popupType(popupType)
                .elementName(buttonName)
                .adLink(coupon.actualUseUrl)
                .adId(coupon.adId.toString()))
    }

    /**
     * Only a user action sets isClosed; a programmatic dismiss just hides the banner.
     */
    fun dismiss(isUserAction: Boolean) {
        hide()
        if (isUserAction) {
            CouponFloatingBannerManager.isClosed = true
        }
    }

    /**
     * skipEvent suppresses the show event for callers that must not notify listeners.
     */
    fun hide(skipEvent: Boolean = false) {
        countdownDisposable?.dispose()
        visibility = View.GONE
        attachContext(context)
        CouponFloatingBannerManager.isShown = false
        if (!skipEvent) {
            EventBusHelper.post(CouponToolFloatingBannerShowEvent())
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The ticker stops while paused. A disposed, non-null disposable is what makes onResume
        // restart it.
        countdownDisposable?.dispose()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (CouponFloatingBannerManager.isShown) {
            // The countdown was stopped while paused; start it again
            if (countdownDisposable?.isDisposed == true) {
                showFloatingBannerInfo(floatingCoupon, popupPosition, popupType)
            }
        }
    }
}
