/*
 * Shows a centered dialog with up to three coupons from a trade coupon query result, picking one
 * of three layouts by the number of coupons. onCreate sets the layout, blocks closing by an
 * outside tap, sizes the window, binds coupons and buttons, and then logs an exposure event. The
 * use button opens the result's link, logs a click and dismisses. The close button logs a click
 * and dismisses. Exposure and click events share the same position and type labels and the link
 * from res.
 */
package mall.dorrotor.com.pay.result2.pop.liecoupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * 交易后捞单1.0弹窗
 */
public class TradeLieCouponDialog extends Dialog {

    /**
     * Supplies the coupon list and link. When null, initView returns before binding, so no coupon
     * is shown and neither button gets a click action.
     */
    private final CouponQueryByTradeRes res;

    public TradeLieCouponDialog(@NonNull Context context, CouponQueryByTradeRes res) {
        super(context);
        this.res = res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_success_lie_coupon);
        // A tap outside cannot close the dialog, so the use and close buttons are the intended
        // ways to dismiss it.
        setCanceledOnTouchOutside(false);
        // Window setup runs after setContentView, then views are bound, and the exposure event is
        // logged last.
        initWindow();
        initView();
        trackPop();
    }

    private void initWindow() {
        Window window = getWindow();
        // With no window there is nothing to size, so the default dialog window stays as it is.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        // A transparent background removes the default dialog frame, so only the layout's own
        // drawing shows around the wrap-content content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
    }

    private void initView() {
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
        ImageView ivDialogClose = findViewById(R.id.iv_dialog_close);

        // This check runs after the view lookups, so with a null res the containers keep the
        // visibility set in the layout.
        if (res == null) {
            return;
        }

        List<CouponQueryByTradeRes.CouponBean> couponList = res.getCouponList();
        int couponCount = CollectionUtils.size(couponList);

        // For counts of 1, 2 or 3 and more, exactly one container is visible; with 0 coupons all
        // three are GONE.
        llContainer1.setVisibility(couponCount == 1 ? View.VISIBLE : View.GONE);
        llContainer2.setVisibility(couponCount == 2 ? View.VISIBLE : View.GONE);
        llContainer3.setVisibility(couponCount >= 3 ? View.VISIBLE : View.GONE);

        if (couponCount == 1) {
            vCouponItem11.bindCoupon(couponList.get(0));
        } else if (couponCount == 2) {
            vCouponItem21.bindCoupon(couponList.get(0));
            vCouponItem22.bindCoupon(couponList.get(1));
        } else if (couponCount >= 3) {
            vCouponItem31.bindCoupon(couponList.get(0));
            vCouponItem32.bindCoupon(couponList.get(1));
            vCouponItem33.bindCoupon(couponList.get(2));
        }

        // The link is read once here and captured by the use-button action.
        String linkUrl = res.getLinkUrl();
        RxHelper.clickViews(() -> {
            // 点击按钮
            H5LinkSkipper.newInstance().skip(linkUrl);
            trackClick("立即使用");
            dismiss();
        }, tvUse);

        RxHelper.clickViews(() -> {
            // 点击关闭
            trackClick("关闭");
            dismiss();
        }, ivDialogClose);
    }

    /**
     * 埋点—曝光
     */
    private void trackPop() {
        // Any exception from building or sending the exposure event is caught and printed, so
        // logging cannot stop the dialog from showing.
        try {
            Tracker.App.popupView(
                    new CommonPopupViewBean.Builder()
                            .popupPosition("支付结果页")
                            .popupType("新人限时1.0弹窗")
                            .adLink(res.getLinkUrl())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点—点击
     */
    private void trackClick(String elementName) {
        // Click logging is guarded the same way, so a failure here still lets the caller's dismiss
        // run.
        try {
            Tracker.App.popupClick(
                    new CommonPopupClickBean.Builder()
                            .popupPosition("支付结果页")
                            .popupType("新人限时1.0弹窗")
                            .adLink(res.getLinkUrl())
                            .elementName(elementName)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
