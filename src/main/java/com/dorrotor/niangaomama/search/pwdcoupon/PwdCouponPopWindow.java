/*
 * Shows a popup that lets the user claim a password coupon. On construction it inflates the
 * binding, sets up the window, fills the value area according to the coupon's value type and wires
 * the close and claim buttons. A claim first passes through GuestNavigator routing, then records a
 * click, reports the page node and calls the coupon API. On success it closes the window, posts
 * the returned in-app use URL to a main-looper handler for 500 ms later, and hands the response to
 * the listener. External dismiss() calls are ignored, so dismissAll is the path that closes the
 * window, notifies the listener and drops it.
 */
package com.dorrotor.niangaomama.search.pwdcoupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import api.CouponApi;
import app.guest.GuestNavigator;
import app.trace.PageNodeReporter;
import app.exposure2.Tracker;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.search.databinding.SearchDialogPwdCouponBinding;
import com.ralvavan.niangaomama.R;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class PwdCouponPopWindow extends PopupWindow {

    public Context context;
    public SearchDialogPwdCouponBinding binding;
    public QueryPwdCouponRes couponRes;

    /**
     * Passed as the popup position to both click trackers and to the page node report.
     */
    public String popupPosition;

    /**
     * Set to 2 by setupView and to 1 by applyShowStyle, which uses it to switch the animation
     * style only once.
     */
    public int state;
    /**
     * Created before init runs; sendUseUrlMessage posts to it directly, so releaseHandler must not
     * run while a claim is still pending.
     */
    public SafeHandler handler;

    /**
     * Set to null by dismissAll, so a listener is told of one close at most unless it is set
     * again.
     */
    @Nullable
    public CouponFetchListener listener;

    public PwdCouponPopWindow(Context context, QueryPwdCouponRes couponRes, String position) {
        // Acts only on what == 1, the code sendUseUrlMessage uses, and expects obj to be the URL
        // String.
        handler = new SafeHandler(Looper.getMainLooper(), msg -> {
                if (msg.what == 1) {
                    String url = (String) msg.obj;
                    H5LinkSkipper.getInstance().dispatchUrl(url);
                }
                return false;
            });
        init(context, couponRes, position);
    }

    /**
     * The state check makes repeated calls no-ops. update() lets a window that is already showing
     * pick up the new style, and any exception it throws is printed instead of propagated.
     */
    public void applyShowStyle() {
        try {
            if (state != 1) {
                state = 1;
                setAnimationStyle(R.style.base_popwindow_style3);
                // 更新popupWindow的状态
                update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupView enables outside touches, which in PopupWindow end in dismiss(), so those touches
     * leave the window open too.
     */
    @Override
    public void dismiss() {
        // 忽略外部的关闭调用，关闭由 dismissAll 处理
    }


    /**
     * Stops the delayed jump that a successful claim schedules. It does nothing once
     * releaseHandler has cleared the field.
     */
    public void cancelUseUrl() {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * super.dismiss() bypasses the empty override. The listener is told before it is cleared, and
     * exceptions are printed rather than thrown.
     */
    public void dismissAll() {
        try {
            super.dismiss();
            if (null != listener) {
                listener.dismiss();
            }
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupView must run first because applyCouponType and bindClicks both read binding.
     */
    public final void init(Context context, QueryPwdCouponRes couponRes, String position) {
        this.context = context;
        this.couponRes = couponRes;
        this.popupPosition = position;
        setupView();

        applyCouponType();

        bindClicks();
    }

    /**
     * Types 1 and 3 show an amount, 4 a discount and 2 a range, and each is followed by bindTitle.
     * Any other type, or a missing coupon group, leaves the layout's defaults and skips the title
     * and limits.
     */
    public final void applyCouponType() {
        if (couponRes != null && couponRes.getCouponGroupVo() != null) {
            KnowledgeCouponsBean couponGroupVo = couponRes.getCouponGroupVo();

            int couponType = couponGroupVo.getValueType();
            if (couponType == 1 || couponType == 3) {
                bindAmount(couponGroupVo);
                bindTitle(couponGroupVo);
            } else if (couponType == 4) {
                //折扣样式
                bindDiscount(couponGroupVo);
                bindTitle(couponGroupVo);
            } else if (couponType == 2) {
                bindRange(couponGroupVo);
                bindTitle(couponGroupVo);
            }
        }
    }

    /**
     * With no response, neither button gets a handler, because both handlers read couponRes.
     */
    public final void bindClicks() {
        if (couponRes == null) {
            return;
        }

        // 取消
        RxHelper.viewClick(this::onCloseClicked, binding.cancelImage);
        // 领取优惠券
        RxHelper.viewClick(this::scheduleClaim, binding.getText);
    }

    public void setupView() {
        // 利用layoutInflater获得View
        binding = SearchDialogPwdCouponBinding.inflate(LayoutInflater.from(context));

        // 设置PopupWindow的View
        this.setContentView(binding.getRoot());
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 不获取焦点
        this.setFocusable(false);
        // 设置PopupWindow弹出时的动画效果
        this.setAnimationStyle(R.style.base_popwindow_style2);
        // Paired with the hide style set above, so the first applyShowStyle call swaps to the show
        // style.
        state = 2;

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    /**
     * Tracks the coupon id and position, then closes through dismissAll, which also notifies the
     * listener.
     */
    public final void onCloseClicked() {
        Tracker.commonTracker.trackPopupClickBean(
                new PopupClickBean.Builder()
                        .element_id(String.valueOf(couponRes.getId()))
                        .element_name("")
                        .popup_position(popupPosition)
                        .popup_type("")
                        .build());

        dismissAll();
    }

    /**
     * onClaimClicked is handed to GuestNavigator with route code 3 instead of being called here,
     * so GuestNavigator decides whether and when the claim runs.
     */
    private void scheduleClaim() {
        GuestNavigator.INSTANCE.route(3, this::onClaimClicked, false, null);
    }

    /**
     * Sends the same click event as closing, plus a page node report, before the request starts.
     */
    public final void onClaimClicked() {

        Tracker.commonTracker.trackPopupClickBean(
                new PopupClickBean.Builder()
                        .element_id(String.valueOf(couponRes.getId()))
                        .element_name("")
                        .popup_position(popupPosition)
                        .popup_type("")
                        .build());
        PageNodeReporter.INSTANCE.reportNode(popupPosition, "", couponRes.getId());

        fetchCoupon();
    }

    public final void fetchCoupon() {
        // The request sends the coupon group id and the password key from the query response.
        // handleResult unwraps the result before onValue or onFail see it.
        CouponApi.getInstance()
                .fetchCoupon(couponRes.getCouponGroupId(), couponRes.getKey())
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<FetchCouponRes>("fetchCoupon") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A "timeout" message is replaced by an empty toast text, and any other
                        // message, even null, is shown as it is. The window closes whether or not
                        // throwable is null.
                        if(throwable != null){
                            String errorMsg;
                            String message = throwable.getMessage();
                            if(!TextUtils.isEmpty(message) && "timeout".equals(message)){
                                errorMsg = "";
                            }else{
                                errorMsg = message;
                            }
                            ToastUtils2.showDefaultToast(errorMsg);
                        }
                        dismissAll();
                    }

                    @Override
                    public void onValue(FetchCouponRes couponResponse) {
                        ToastUtils2.showDefaultToast("领取成功，快去使用吧~");
                        // The listener is copied first because dismissAll sets the field to null;
                        // without the copy onFetched would never be reached.
                        CouponFetchListener fetchListener = listener;
                        dismissAll();
                        // Posted after the window has closed. The URL opens 500 ms later unless
                        // cancelUseUrl runs first.
                        sendUseUrlMessage(couponResponse);
                        if (null != fetchListener) {
                            fetchListener.onFetched(couponResponse);
                        }
                    }
                });
    }

    /**
     * After this, cancelUseUrl does nothing, and a later claim success must not reach
     * sendUseUrlMessage.
     */
    public void releaseHandler() {
        if (null != handler) {
            handler.removeCallbacks(null);
            handler = null;
        }
    }

    /**
     * A positive validTime takes precedence over a from/end pair. If neither applies,
     * timeLimitText keeps its existing text.
     */
    public final void bindTitle(KnowledgeCouponsBean couponsBean) {
        String msg = "恭喜你获得一个"
                + couponRes.getPwdName()
                + "福利!领取后可在我的—优惠券查看使用~";

        SpannableString ss = new SpannableString(msg);
        int color = Color.parseColor("");
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        // The span starts at 7, the length of the fixed prefix before the name. A 4-character name
        // is coloured over [7, 11).
        ss.setSpan(fcs, 7, 7 + couponRes.getPwdName().length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.descText.setText(ss);

        // 优惠券使用期限相关显示
        if (couponsBean.getValidTime() != null && couponsBean.getValidTime() > 0) {
            // 领取后的天数有效
            binding.timeLimitText
                    .setText(String.format(Locale.CHINA, "领取后%d天内有效", couponsBean.getValidTime()));
        } else if (!TextUtils.isEmpty(couponsBean.getFromTime())
                && !TextUtils.isEmpty(couponsBean.getEndTime())) {
            // 固定时间段有效
            binding.timeLimitText.setText(
                    String.format("", couponsBean.getFromTime(), couponsBean.getEndTime()));
        }

        // 优惠券使用门槛相关显示
        long useLimit = 0;
        // A missing order limit is treated as 0, meaning the coupon has no threshold.
        if (couponsBean.getOrderLimit() == null) {
            // 无使用门槛
            useLimit = 0;
        } else {
            // 订单有使用门槛，使用门槛为limit的值
            useLimit = couponsBean.getOrderLimit();
        }

        try {
            // Zero or negative limits show the no-limit string, and a positive one goes through
            // AmountFormatter into the limit template. Exceptions leave the text unchanged.
            if (useLimit <= 0) {
                binding.useLimitText.setText(context.getResources().getString(R.string.search_pwd_coupon_no_use_limit));
            } else {
                binding.useLimitText.setText(String.format(context.getResources().getString(R.string.search_pwd_coupon_use_limit), AmountFormatter.toPlainAmount(useLimit)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Discount values are split by 10: 85 shows 8, a point and 5, while 90 shows only 9. A null
     * value returns with the discount row visible but its texts unset.
     */
    public final void bindDiscount(KnowledgeCouponsBean couponsBean) {
        binding.discountRow.setVisibility(View.VISIBLE);
        binding.valueRow.setVisibility(View.GONE);

        if (couponsBean.getValue() == null) {
            return;
        }

        int fullInteger = couponsBean.getValue() / 10;
        int decimal = couponsBean.getValue() % 10;

        if (decimal == 0) {
            binding.discountPointText.setVisibility(View.GONE);
            binding.discountRightText.setVisibility(View.GONE);
            binding.discountLeftText.setText(String.valueOf(fullInteger));
        } else {
            binding.discountPointText.setVisibility(View.VISIBLE);
            binding.discountRightText.setVisibility(View.VISIBLE);
            binding.discountLeftText.setText(String.valueOf(fullInteger));
            binding.discountRightText.setText(String.valueOf(decimal));
        }
    }

    /**
     * Joins whichever bounds exist, as bottom~top when both are present or a single amount when
     * only one is. If both are missing, the row stays visible with its default text, and an
     * exception hides the row.
     */
    public final void bindRange(KnowledgeCouponsBean couponsBean) {
        binding.discountRow.setVisibility(View.GONE);
        binding.valueRow.setVisibility(View.VISIBLE);

        if (couponsBean.getValueTop() == null && couponsBean.getValueBottom() == null) {
            return;
        }

        try {
            binding.valuePointText.setVisibility(View.GONE);
            binding.valueRightText.setVisibility(View.GONE);

            StringBuilder sb = new StringBuilder();
            if (couponsBean.getValueBottom() != null) {
                sb.append(AmountFormatter.toPlainAmount(couponsBean.getValueBottom()));
            }
            if (couponsBean.getValueBottom() != null && couponsBean.getValueTop() != null) {
                sb.append("~");
            }
            if (couponsBean.getValueTop() != null) {
                sb.append(AmountFormatter.toPlainAmount(couponsBean.getValueTop()));
            }
            binding.valueLeftText.setText(sb.toString());

            Typeface typeface = Typeface.DEFAULT;
            binding.valueLeftText.setTypeface(typeface);
        } catch (Exception e) {
            binding.valueRow.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Splits the formatted amount at the point: "12.5" fills the left view with 12 and the right
     * view with 5, while "12" hides the point and right views. Any exception hides the whole value
     * row.
     */
    public final void bindAmount(KnowledgeCouponsBean couponsBean) {
        binding.discountRow.setVisibility(View.GONE);
        binding.valueRow.setVisibility(View.VISIBLE);

        if (couponsBean.getValue() == null) {
            return;
        }

        try {
            String price = "";
            price = AmountFormatter.toPlainAmount((long) couponsBean.getValue().intValue());

            if (price.contains(".")) {
                String[] spiltResult = price.split("\\.");
                binding.valuePointText.setVisibility(View.VISIBLE);
                binding.valueRightText.setVisibility(View.VISIBLE);
                binding.valueLeftText.setText(spiltResult[0]);
                binding.valueRightText.setText(spiltResult[1]);
            } else {
                binding.valuePointText.setVisibility(View.GONE);
                binding.valueRightText.setVisibility(View.GONE);
                binding.valueLeftText.setText(price);
            }
        } catch (Exception e) {
            binding.valueRow.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Only a non-empty in-app use URL is posted, with what set to 1 to match the handler callback.
     */
    public final void sendUseUrlMessage(FetchCouponRes response) {
        if (!TextUtils.isEmpty(response.getUseUrlApp())) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = response.getUseUrlApp();
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * onFetched gets the claim response after the window has closed. dismiss is called from every
     * dismissAll while a listener is set.
     */
    public interface CouponFetchListener {
        void onFetched(FetchCouponRes response);

        void dismiss();
    }

}
