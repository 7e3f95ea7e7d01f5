/*
 * Shows a centered payment-result popup listing up to three coupons from a CouponQueryByTradeRes.
 * onCreate inflates the layout, sizes the window, binds the coupons and click handlers, and then
 * records a view event. The "use" button opens the response's link URL and the close icon only
 * dismisses. Both record a click event before dismissing.
 */
package app.pay.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import mall.dorrotor.com.pay.result2.pop.liecoupon.TradeLieCouponItemView1;
import mall.dorrotor.com.pay.result2.pop.liecoupon.TradeLieCouponItemView2;
import mall.dorrotor.com.pay.result2.pop.liecoupon.TradeLieCouponItemView3;

public class CouponDialog extends Dialog {

    public final CouponQueryByTradeRes couponRes;

    public CouponDialog(@NonNull Context context,CouponQueryByTradeRes couponRes) {
        super(context);
        this.couponRes = couponRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupWindow and bindViews, because both rely on the
        // inflated views and window attributes.
        setContentView(R.layout.pay_dialog_success_lie_coupon);
        // Touching outside does not close the dialog; only the two buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setupWindow();
        bindViews();
        trackView();
    }


    public final void bindViews() {
        View llContainer1 = findViewById(R.id.llContainer1);
        View llContainer2 = findViewById(R.id.llContainer2);
        View llContainer3 = findViewById(R.id.llContainer3);
        TradeLieCouponItemView1 vCouponItem11 = findViewById(R.id.vCouponItem11);
        TradeLieCouponItemView2 vCouponItem21 = findViewById(R.id.vCouponItem21);
        TradeLieCouponItemView2 vCouponItem22 = findViewById(R.id.vCouponItem22);
        TradeLieCouponItemView3 vCouponItem31 = findViewById(R.id.vCouponItem31);
        TradeLieCouponItemView3 vCouponItem32 = findViewById(R.id.vCouponItem32);
        TradeLieCouponItemView3 vCouponItem33 = findViewById(R.id.vCouponItem33);
        TextView tvUse = findViewById(R.id.tvUse);
        ImageView ivClose = findViewById(R.id.iv_dialog_close);
        // The views are looked up before this check, but with a null response nothing is bound and
        // no click handlers are set.
        if (couponRes == null) return;
        List<CouponQueryByTradeRes.CouponBean> couponList = couponRes.getCouponList();
        // The coupon count picks which one container is shown. With 2 coupons, only llContainer2
        // is visible and items 21 and 22 are bound. With 5 coupons, the three-slot layout shows
        // the first three and ignores the rest. With 0, all three containers are hidden.
        int couponSize = CollectionUtils.sizeOf(couponList);
        llContainer1.setVisibility(couponSize == 1 ? View.VISIBLE : View.GONE);
        llContainer2.setVisibility(couponSize == 2 ? View.VISIBLE : View.GONE);
        llContainer3.setVisibility(couponSize >= 3 ? View.VISIBLE : View.GONE);
        if (couponSize == 1) {
            vCouponItem11.bindCoupon(couponList.get(0));
        } else if (couponSize == 2) {
            vCouponItem21.bindCoupon(couponList.get(0));
            vCouponItem22.bindCoupon(couponList.get(1));
        } else if (couponSize >= 3) {
            vCouponItem31.bindCoupon(couponList.get(0));
            vCouponItem32.bindCoupon(couponList.get(1));
            vCouponItem33.bindCoupon(couponList.get(2));
        }
        // The link is read once here and captured by the click lambda.
        final String linkUrl = couponRes.getLinkUrl();
        RxHelper.viewClick(() -> handleUse(linkUrl), tvUse);
        RxHelper.viewClick(this::handleClose, ivClose);
    }

    /**
     * The link is dispatched first, then the click is tracked, and then the dialog is dismissed.
     */
    private void handleUse(String linkUrl) {
        H5LinkSkipper.getInstance().dispatchUrl(linkUrl);
        trackClick("立即使用");
        dismiss();
    }

    private void handleClose() {
        trackClick("关闭");
        dismiss();
    }


    public final void setupWindow() {
        Window window = getWindow();
        // getWindow can return null, in which case the default window size and background stay.
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // 设置背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
    }

    /**
     * Tracking errors are caught and printed so they cannot stop the following dismiss. A null
     * couponRes throws on getLinkUrl inside the try, and only the stack trace is logged.
     */
    public final void trackClick(String eventName) {
        try {
            Tracker.commonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                    .popupPosition("支付结果页")
                    .popupType("新人限时1.0弹窗")
                    .adLink(couponRes.getLinkUrl())
                    .elementName(eventName)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void trackView() {
        try {
            Tracker.commonTracker.trackPopupViewBuilder(new CommonPopupViewBean.Builder()
                    .popupPosition("支付结果页")
                    .popupType("新人限时1.0弹窗")
                    .adLink(couponRes.getLinkUrl())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
