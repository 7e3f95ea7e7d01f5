/*
 * Coupon card shown during a live stream. bindCoupon picks one of three value layouts from the
 * coupon's valueType, then counts down to the coupon's start time, measured against the coupon's
 * own couponTime rather than the device clock where it can. canReceive gates the grab button and
 * turns true in the last second of the countdown, when it finishes, or at once if the start time
 * has passed. A permitted tap hands robCoupon to GuestNavigator as a callback; robCoupon hides the
 * card, calls the coupon API, and shows a success dialog or a server error toast.
 */
package com.ralvavan.live.play.live_coupon;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.myBean.CouponsBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.CouponApi;

import app.coupon3.CouponSuccessDialog;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

/**
 * 直播获取优惠券
 */
public class LiveCouponView extends LinearLayout {
    public View numberLayout;
    public TextView numberText;

    public View discountLayout;
    public TextView discountBigText;
    public TextView discountSmallText;

    public View randomLayout;
    public TextView randomNumberText;

    public TextView robButton;
    public CountDownTimer countDownTimer;
    /**
     * False until a countdown reaches its last second or the start time is found already passed;
     * onRobClick ignores taps while it is false.
     */
    public boolean canReceive = false;
    public LiveCouponBean couponBean;
    public String sourceId;
    public final Context context;

    public LiveCouponView(Context context) {
        this(context, null);
    }

    public LiveCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.live_coupon_view, this);
        initViews();
    }

    public void bindCoupon(LiveCouponBean couponBean, String sourceId) {
        // A null coupon only hides the card; the previous couponBean, sourceId and any running
        // timer stay as they were.
        if (couponBean == null) {
            setVisibility(GONE);
            return;
        }
        NLog.info("qcl0712",couponBean.toString());
        setVisibility(VISIBLE);
        // All three value layouts are hidden first, so only the one matching valueType shows, even
        // when the view is rebound with a different type.
        numberLayout.setVisibility(GONE);
        discountLayout.setVisibility(GONE);
        randomLayout.setVisibility(GONE);
        this.sourceId = sourceId;
        this.couponBean = couponBean;
        if (couponBean.valueType == 4) {//折扣券
            discountLayout.setVisibility(VISIBLE);
            // The stored value is divided by ten and split at the dot. For example, 85 gives
            // "8.5", shown as big "8" and small ".5"; 80 gives "8.0", shown as "8" and ".0". If
            // splitting fails, the whole string goes into the big text.
            String value = String.valueOf(couponBean.value / 10f);
            try {
                if (value.contains(".")) {
                    String[] parts = value.split("\\.");
                    if (parts.length > 1) {
                        discountBigText.setText(parts[0]);
                        discountSmallText.setText(String.format(".%s", parts[1]));
                    } else {
                        discountBigText.setText(value);
                    }
                } else {
                    discountBigText.setText(value);
                }
            } catch (Exception exception) {
                discountBigText.setText(value);
            }
        } else if (couponBean.valueType == 2) {//随机券
            randomLayout.setVisibility(VISIBLE);
            // Integer division truncates, so a valueTop of 1999 shows as 19; the fixed-value
            // branch below divides value the same way.
            randomNumberText.setText(String.format(Locale.CHINA, "%d", couponBean.valueTop / 100));
        } else {
            numberLayout.setVisibility(VISIBLE);
            numberText.setText(String.format(Locale.CHINA, "%d", couponBean.value / 100));
        }

        // When the parsed couponTime is zero or less, the device clock is used instead. startTime
        // must be on the same millisecond scale; a startTime 10,000 ms after the reference gives a
        // 10-second countdown.
        long systemTime = DateTimeUtils.parseDateTimeOrZero(couponBean.couponTime);
        if (systemTime <= 0) {
            systemTime = System.currentTimeMillis();
        }
        startCountDown(couponBean.startTime - systemTime);
        Tracker.LiveTracker.trackSendCoupon(sourceId, couponBean.couponName + "优惠券", couponBean.couponTime,
                couponBean.couponNumber + "");
    }

    /**
     * A zero or negative time makes the coupon claimable at once and starts no timer.
     */
    public void startCountDown(long time) {
        if (time <= 0) {
            canReceive = true;
            robButton.setText("立即领取");
            return;
        }
        // Cancelling the previous timer stops two timers from writing to robButton when the view
        // is rebound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The ticks show whole seconds, truncated, so 4,700 ms left reads as 4 seconds. Under
        // 1,000 ms the button already reads claimable, before onFinish runs.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 1000) {
                    canReceive = true;
                    robButton.setText("立即领取");
                } else {
                    canReceive = false;
                    robButton.setText(String.format(Locale.CHINA, "%ds后开抢", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                canReceive = true;
                robButton.setText("立即领取");
            }
        };
        countDownTimer.start();
    }

    public final void initViews() {
        numberLayout = findViewById(R.id.numberRoot);
        numberText = findViewById(R.id.number);

        discountLayout = findViewById(R.id.discountRoot);
        discountBigText = findViewById(R.id.discountBig);
        discountSmallText = findViewById(R.id.discountSmall);

        robButton = findViewById(R.id.robCoupons);
        robButton.setOnClickListener(this::onRobClick);

        randomLayout = findViewById(R.id.randomRoot);
        randomNumberText = findViewById(R.id.randomNumber);
    }

    @SensorsDataInstrumented
    private void onRobClick(View v) {
        // Taps made while the coupon is not claimable are still reported to the analytics helper
        // but do nothing else.
        if (canReceive) {
            GuestNavigator.INSTANCE.route(3, () -> robCoupon(), false, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The card is hidden before the request is sent, so it stays hidden whether the call succeeds
     * or fails.
     */
    public final void robCoupon() {
        if (couponBean == null) {
            return;
        }
        Tracker.LiveTracker.trackLiveElementClick("立即领取优惠券_" + couponBean.couponName, sourceId, "直播间页");
        setVisibility(GONE);
        CouponApi.getInstance().robCoupon(couponBean.couponGroupId, couponBean.key,couponBean.liveCouponRecordId)
                .subscribe(new RxObserver<CouponsBean>("initCouponData") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onValue(CouponsBean couponsBean) {
                        // the view's context: RxObserver's own context field (null here) would hide it
                        new CouponSuccessDialog(LiveCouponView.this.context).setCoupon(couponsBean).show();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Only ServerException messages reach the user; other failures pass
                        // silently.
                        if (throwable instanceof ServerException) {
                            ToastUtils2.showDefaultToast(throwable.getMessage());
                        }
                    }
                });
    }
}
