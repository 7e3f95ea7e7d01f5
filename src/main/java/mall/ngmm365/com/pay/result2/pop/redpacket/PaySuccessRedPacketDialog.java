/*
 * Shows a centered popup with a transparent background on the payment result page. It plays the
 * response's share image as a GIF and logs a popup-view tracking event once it is built. onCreate
 * sets the layout first, then sizes the window, finds the two image views, attaches the click
 * handlers and loads the data, so each step uses views that already exist. Tapping the GIF passes
 * the stored response to the listener, logs a click and a share event, and dismisses the dialog.
 * Tapping close logs a click and dismisses it.
 */
package mall.ngmm365.com.pay.result2.pop.redpacket;

import org.json.JSONObject;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mall.ngmm365.com.pay.R;

/**
 * 支付成功老客裂变红包弹窗
 */

public class PaySuccessRedPacketDialog extends Dialog {
    private Context mContext;
    /**
     * Called on each GIF click that gets through the throttle, with no null check.
     */
    private OnDialogListener mListener;
    /**
     * Kept for the dialog's lifetime: initData reads its share image and the GIF click passes this
     * same object back, so it must be non-null by the time onCreate runs.
     */
    private QueryFissRedPacketRes fissRedPacketRes;
    private ImageView ivGif;
    private ImageView ivClose;

    public PaySuccessRedPacketDialog(Context context, OnDialogListener listener, QueryFissRedPacketRes fissRedPacketRes) {
        super(context);
        mContext = context;
        mListener = listener;
        this.fissRedPacketRes = fissRedPacketRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById can only return views from the content
        // set here.
        setContentView(R.layout.pay_dialog_success_gain_redpacket);
        initWindow();
        initView();
        initListener();
        initData();
    }


    private void initWindow() {
        Window window = getWindow();
        // With no window, nothing is changed and the default size and position stay.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    private void initView() {
        ivGif = findViewById(R.id.iv_dialog_image);
        ivClose = findViewById(R.id.iv_dialog_close);
    }

    private void initListener() {
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // starts one share and one dismiss, not two.
        RxView.clicks(ivGif)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The listener runs before dismiss, while the dialog is still showing, and
                        // receives the response object given to the constructor.
                        mListener.inviteFriends(fissRedPacketRes);
                        couponDialogClickTrack("邀好友拆红包");
                        shareCommdityTrack();
                        closeDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only printed, and an error ends this click subscription.
                        throwable.printStackTrace();
                    }
                });

        RxView.clicks(ivClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        couponDialogClickTrack("关闭");
                        closeDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Logs a commodity-share event with fixed business line, column and position values. Only the
     * GIF click calls it.
     */
    private void shareCommdityTrack() {
        JSONObject commodityBean = new CommonShareCommodityBean.Builder()
                .businessLine("电商")
                .columnName("裂变红包")
                .position("支付结果页")
                .build();
        Tracker.Share.shareCommodity(commodityBean);
    }

    /**
     * 弹窗点击埋点
     */
    private void couponDialogClickTrack(String elementName) {
        // elementName is what tells the invite click from the close click. The builder itself, not
        // a built object, is handed to the tracker.
        CommonPopupClickBean.Builder popupClickBean = new CommonPopupClickBean.Builder()
                .elementName(elementName)
                .popupPosition("支付结果页")
                .popupType("老客裂变红包弹窗");
        Tracker.App.popupClick(popupClickBean);
    }

    private void initData() {
        String gifUrl = fissRedPacketRes.getShareImg();
        // asGif decodes the share image as an animated GIF into the same view that works as the
        // invite button.
        Glide.with(mContext).asGif().load(gifUrl).into(ivGif);

        CommonPopupViewBean.Builder popupViewBean = new CommonPopupViewBean.Builder()
                .popupPosition("支付结果页")
                .popupType("老客裂变红包弹窗");
        // Fires once per onCreate, so once when each dialog instance is first shown.
        Tracker.App.popupView(popupViewBean);
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Implemented by whoever creates the dialog. It receives the response that was passed to the
     * constructor.
     */
    public interface OnDialogListener {
        /**
         * 邀请好友拆红包
         *
         * @param fissRedPacketRes
         */
        void inviteFriends(QueryFissRedPacketRes fissRedPacketRes);
    }
}
