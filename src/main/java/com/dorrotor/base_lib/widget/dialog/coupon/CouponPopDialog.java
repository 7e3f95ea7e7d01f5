/*
 * Pops up a coupon card that the caller fills through setCouponsBean before showing. onCreate sets
 * the layout, positions the window, binds the views and then renders the bean once, so a bean set
 * after the first creation is not drawn. Rendering picks one of two value layouts by value type
 * and then fills the name, time range and limit texts. Each of the two buttons logs a popup click
 * to the live tracker and dismisses; the use button first opens the coupon list web page.
 */
package com.dorrotor.base_lib.widget.dialog.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.myBean.CouponsBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Locale;

public class CouponPopDialog extends Dialog implements View.OnClickListener {

    private CouponsBean couponBean;

    public CouponPopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_coupon_success);
        // Touches outside the card do not close it; the back key can still cancel because
        // cancelable keeps its default.
        setCanceledOnTouchOutside(false);
        initWindow();
        initView();
        initData();

    }

    private TextView couponLimitPrice;
    private TextView couponName;
    private TextView couponTime;
    private TextView couponLimit;
    private View discountRoot;
    private TextView discountSmall;
    private TextView discountBig;
    private View numberRoot;
    private TextView number;

    private void initView() {

        View yesView = findViewById(R.id.clickYes);
        View noView = findViewById(R.id.clickNo);

        couponLimitPrice = findViewById(R.id.couponLimitPrice);
        couponName = findViewById(R.id.couponName);
        couponTime = findViewById(R.id.couponTime);
        couponLimit = findViewById(R.id.couponLimit);

        discountRoot = findViewById(R.id.discountRoot);
        discountSmall = findViewById(R.id.discountSmall);
        discountBig = findViewById(R.id.discountBig);

        numberRoot = findViewById(R.id.numberRoot);
        number = findViewById(R.id.number);

        yesView.setOnClickListener(this);
        noView.setOnClickListener(this);
    }

    protected void initWindow() {

        // A fully transparent window background lets only the card drawn by the layout show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        int screenHeight = ScreenUtils.getScreenHeight();
        // The top offset scales with screen height, so the card sits at the same relative height
        // on any screen; with TOP gravity, y counts down from the top edge.
        lp.y = (int) ((double) screenHeight * 0.22488755622188905D);
        win.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        win.setAttributes(lp);
    }

    public CouponPopDialog setCouponsBean(CouponsBean couponBean) {
        this.couponBean = couponBean;
        return this;
    }

    private void initData() {
        // Without a bean this returns before tracking, and every view keeps its layout defaults.
        if (couponBean == null) {
            return;
        }
        Tracker.Live.liveAppPopupview();
        numberRoot.setVisibility(View.GONE);
        discountRoot.setVisibility(View.GONE);
        if (couponBean.getValueType() == 4) {
            discountRoot.setVisibility(View.VISIBLE);
            // Type 4 shows value / 10 split at the decimal point: a value of 85 gives 8.5, so the
            // big text is 8 and the small text .5, and a value of 80 gives 8.0, shown as 8 and .0.
            String discount = String.valueOf(((float) couponBean.getValue()) / 10);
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
            } catch (Exception e) {
                discountBig.setText(discount);
            }
        } else {
            numberRoot.setVisibility(View.VISIBLE);
            // The %d format needs an integral value, so the division truncates: 1999 gives 19.
            // Locale.CHINA fixes how the digits are formatted.
            number.setText(String.format(Locale.CHINA, "%d", couponBean.getValue() / 100));
        }

        couponLimitPrice.setText(couponBean.getOrderLimitDesc());
        couponName.setText(couponBean.getName());
        couponTime.setText(String.format("%s-%s", couponBean.getFromTime(), couponBean.getEndTime()));
        couponLimit.setText(couponBean.getGoodsLimitDesc());
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clickYes) {
            //去使用
            Tracker.Live.liveAppPopupClick("使用券");
            // The coupon list path is appended to the app host URL, and navigation starts before
            // the dialog is dismissed.
            ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "coupons-list")
                    .navigation();
            dismiss();
        } else if (id == R.id.clickNo) {
            Tracker.Live.liveAppPopupClick("看直播");
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
