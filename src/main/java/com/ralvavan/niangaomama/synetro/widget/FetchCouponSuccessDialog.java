/*
 * Shows a coupon-fetch result dialog on a transparent window, with a content background chosen by
 * isCouponTaken. It has two throttled buttons: one dismisses the dialog and dispatches the stored
 * link, and the other dismisses it and opens the coupon-list web route. A close button dismisses
 * the dialog and reports the click to analytics.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

public class FetchCouponSuccessDialog extends Dialog {
    public final boolean isCouponTaken;
    public final String linkUrl;

    public FetchCouponSuccessDialog(@NonNull Context context, boolean isCouponTaken, String linkUrl) {
        super(context);
        this.isCouponTaken = isCouponTaken;
        this.linkUrl = linkUrl;
    }

    /**
     * Dismisses first, then hands linkUrl to the link dispatcher; linkUrl is passed on unchecked,
     * even when null.
     */
    private void openLink() {
        dismiss();
        H5LinkSkipper.getInstance().dispatchUrl(linkUrl);
    }

    private void openCouponList() {
        dismiss();
        // The route is the configured base URL plus a fixed path, so it follows whatever baseUrl()
        // returns at click time.
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "coupons-list")
            .navigation(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_micro_dialog_fetch_coupon_success);
        // A touch outside does not cancel the dialog; only the buttons or the back key end it.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View content = findViewById(R.id.ll_content);
        TextView ok = findViewById(R.id.tv_ok);
        TextView look = findViewById(R.id.tv_look);
        View close = findViewById(R.id.iv_close);

        // The taken and success states differ only in this background; the layout and buttons are
        // the same.
        content.setBackgroundResource(isCouponTaken ? R.drawable.library_bg_dialog_fetch_coupon_taken : R.drawable.library_bg_dialog_fetch_coupon_successs);

        RxHelper.throttleClick(this::openLink, ok);
        RxHelper.throttleClick(this::openCouponList, look);

        close.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Dismisses before passing the view to the auto-track helper; the annotation marks the method
     * for the analytics instrumentation.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
