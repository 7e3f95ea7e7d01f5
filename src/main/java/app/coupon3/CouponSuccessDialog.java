/*
 * Shows one coupon in a top-anchored popup with two buttons, and each button records a tracking
 * click and closes the dialog. setCoupon must be called before the dialog is first shown. onCreate
 * inflates the layout, positions the window, looks up the views and then fills them from the
 * coupon, in that order. The confirm button also opens the coupon list web page.
 */
package app.coupon3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.ApiUrls;
import app.exposure2.Tracker;

import com.dorrotor.base_lib.net.myBean.CouponsBean;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

// app.coupon3.CouponSuccessDialog
public class CouponSuccessDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Only bindData reads this, and onCreate runs bindData once, so a coupon set after the first
	 * show does not refresh the views.
	 */
	public CouponsBean coupon;

	public TextView couponLimitPrice;
	public TextView couponName;
	public TextView couponTime;
	public TextView couponLimit;

	public View numberRoot;
	public TextView number;

	public View discountRoot;
	public TextView discountBig;
	public TextView discountSmall;

	public CouponSuccessDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come before bindViews, since findViewById only finds views of the inflated
		// layout.
		setContentView(R.layout.base_dialog_coupon_success);
		setCanceledOnTouchOutside(false);
		setupWindow();
		bindViews();
		bindData();
	}

	public final void bindViews() {
		View yesBtn = findViewById(R.id.clickYes);
		View noBtn = findViewById(R.id.clickNo);

		couponLimitPrice = (TextView) findViewById(R.id.couponLimitPrice);
		couponName = (TextView) findViewById(R.id.couponName);
		couponTime = (TextView) findViewById(R.id.couponTime);
		couponLimit = (TextView) findViewById(R.id.couponLimit);

		discountRoot = findViewById(R.id.discountRoot);
		discountSmall = (TextView) findViewById(R.id.discountSmall);
		discountBig = (TextView) findViewById(R.id.discountBig);


		numberRoot = findViewById(R.id.numberRoot);
		number = (TextView) findViewById(R.id.number);

		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);
	}

	public void setupWindow() {
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = window.getAttributes();
		// offset from the top: 150/667 of the screen height
		params.y = (int)(150 / 667d * ScreenUtils.getScreenHeight());
		// TOP gravity makes params.y count down from the top edge of the screen.
		window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		window.setAttributes(params);
	}

	/**
	 * Returns this so the call can be chained before show().
	 */
	public CouponSuccessDialog setCoupon(CouponsBean coupon) {
		this.coupon = coupon;
		return this;
	}

	public final void bindData() {
		CouponsBean coupon = this.coupon;
		// With no coupon, nothing is tracked and the views keep whatever the layout gives them.
		if (null == coupon) { return; }

		Tracker.LiveTracker.trackCouponPopupView();

		// Both value blocks are hidden first, so only the one chosen below ends up visible.
		numberRoot.setVisibility(View.GONE);
		discountRoot.setVisibility(View.GONE);

		// Type 4 is shown as value divided by 10, split at the dot: 85 becomes 8.5, drawn as 8 and
		// .5; 80 becomes 8.0, drawn as 8 and .0.
		if (coupon.getValueType() == 4) {
			discountRoot.setVisibility(View.VISIBLE);
			String discount = String.valueOf(coupon.getValue() / 10f);

			try {
				if (discount.contains(".")) {
					String[] split = discount.split("\\.");
					if (split.length > 1) {
						discountBig.setText(split[0]);
						discountSmall.setText(String.format(".%s", split[1]));
					} else {
						discountBig.setText(discount);
					}
				} else {
					discountBig.setText(discount);
				}
			}catch (Exception e) {
				discountBig.setText(discount);
			}
		} else {
			numberRoot.setVisibility(View.VISIBLE);
			// Integer division drops the remainder, so a value of 1050 shows as 10.
			this.number.setText(String.format(Locale.CHINA, "%d", coupon.getValue() / 100));
		}

		couponLimitPrice.setText(coupon.getOrderLimitDesc());
		couponName.setText(coupon.getName());
		couponTime.setText(String.format("%s-%s", coupon.getFromTime(), coupon.getEndTime()));
		couponLimit.setText(coupon.getGoodsLimitDesc());
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.clickYes) {
			Tracker.LiveTracker.trackCouponPopupClick("使用券");
			PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "coupons-list").navigation();
			dismiss();
		} else if (id == R.id.clickNo) {
			Tracker.LiveTracker.trackCouponPopupClick("看直播");
			dismiss();
		}
		// This runs for every click, including ids that neither branch matches.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
