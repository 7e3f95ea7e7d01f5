/*
 * Shows a group-buy coupon popup with price, usage limit and countdown, and reports popup view and
 * click events. setCoupon must be called before the dialog is shown so onCreate can bind the
 * coupon. setPopupParams fills the tracking fields and sends the view event at once, so the coupon
 * must already be set by then. The close and use buttons both track a click and then dismiss, and
 * dismissing also stops the countdown.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupViewBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.ralvavan.niangaomama.R;

public class GroupBuyCouponDialog extends Dialog {

    public ImageView closeView;
    public TextView priceView;
    public TextView useLimitView;
    public CroupBuyCouponCountDownView countDownView;
    public TextView useView;
    public FetchGroupBuyPopupCouponRes coupon;

    //==打点需要的属性==
    public String pageTitle;
    public String syneTroId;
    public String adId;

    public GroupBuyCouponDialog(Context context) {
        super(context);
    }

    /**
     * The views must already be found, which is why onCreate calls initViews first.
     */
    public final void bindClickListeners(){
        RxHelper.viewClick(() -> trackCloseClick(), closeView);
        RxHelper.viewClick(() -> trackUseClick(), useView);
    }

    @Override
    public void dismiss() {
        // Stops the countdown on every dismissal, including a cancel by touching outside.
        super.dismiss();
        countDownView.cancelTimer();
    }

    public final void bindData(){
        // Without a coupon the views keep their layout defaults; a price formatting error is
        // printed and the countdown and limit are still set.
        if (coupon != null) {
            try {
                priceView.setText(AmountFormatter.toPlainAmount(coupon.getDenomination()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            countDownView.setTime(coupon.getTimeLeft());
            useLimitView.setText(coupon.getDescription());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view comes before the window, views, listeners and data that
        // depend on it.
        setContentView(R.layout.library_micro_dialog_group_buy_coupon);
        setCanceledOnTouchOutside(true);
        setTransparentBackground();
        initViews();
        bindClickListeners();
        bindData();
    }

    public final void initViews(){
        priceView = findViewById(R.id.tv_price);
        useLimitView = findViewById(R.id.tv_use_limit);
        countDownView = findViewById(R.id.cdv_countdown_timer);
        useView = findViewById(R.id.tv_use);
        closeView = findViewById(R.id.iv_close);
    }

    public final void setTransparentBackground() {
        // Color 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 打点：关闭按钮和使用按钮点击上报
     */
    private void trackCloseClick(){
        trackPopupClick("");
        dismiss();
    }

    private void trackUseClick(){
        // The use button sends this element name, the close button a different one.
        trackPopupClick("马上拼团用券立减");
        dismiss();
    }

    public final void trackPopupClick(String elementName){
        Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                .elementName(elementName)
                .popupPosition("")
                .popupType("")
                .pageTitle(pageTitle)
                .syneTroId(syneTroId)
                .adId(adId)
                .adLink(coupon.getUseUrlApp()));
    }

    /**
     * The ad link is read from the coupon, so setCoupon must come first.
     */
    public final void trackPopupView(){
        Tracker.CommonTracker.trackPopupViewBean(new PopupViewBean.Builder()
                .popup_position("")
                .popup_type("")
                .pageTitle(pageTitle)
                .syneTroId(syneTroId)
                .ad_id(adId)
                .ad_link(coupon.getUseUrlApp())
                .build());
    }

    /**
     * 对外提供的方法
     */
    public void setCoupon(FetchGroupBuyPopupCouponRes coupon) {
        this.coupon = coupon;
    }

    public void setPopupParams(String pageTitle, String syneTroId, long adId){
        this.pageTitle = pageTitle;
        this.syneTroId = syneTroId;
        // Stored as a string for the tracking builders.
        this.adId = adId+"";

        // The view event is sent when the params are set, not when the dialog is shown.
        trackPopupView();
    }
}
