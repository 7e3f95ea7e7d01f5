/*
 * Shows a dismissable popup ad image and reports its lifecycle to an AdEventListener. setAdInfo
 * stores the ad and resolves its target link at once, and must come before the first show because
 * onCreate binds the views and loads the picture from adInfo. Both taps write the resolved link
 * back into the ad before handing it to the listener, and the image tap also dispatches that link.
 * When reportOnDismiss is set, every dismiss hands out any pending login credit.
 */
package ad.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import click.ThrottledClickListener;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import media.glide.ImageLoader;
import app.dialog.IntegralDialogHelper;
import app.miniprogram.MiniProgramLinks;

/**
 * 主页广告
 */
public class AdPopupDialog extends Dialog {

    private AdInfoBean adInfo;
    private AdEventListener listener;
    /**
     * When true, dismiss() runs reportAndReward; false unless setReportOnDismiss is called.
     */
    private boolean reportOnDismiss;
    /**
     * Link opened on an image tap and copied into adInfo before each listener callback; stays null
     * until setAdInfo receives a non-null ad.
     */
    private String targetUrl;

    public AdPopupDialog(@NonNull Context context) {
        super(context);
    }

    public AdPopupDialog setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
        resolveTargetUrl();
        return this;
    }

    /**
     * Prefers the mini-program link built from the lite url and app id, and falls back to the
     * plain url when that build is null or empty. A null adInfo leaves the previous targetUrl
     * untouched.
     */
    public final void resolveTargetUrl() {
        if (adInfo != null) {
            targetUrl = MiniProgramLinks.buildMiniProgramUrl(adInfo.getLiteUrl(), adInfo.getWxAppId());
            if (TextUtils.isEmpty(targetUrl)) {
                targetUrl = adInfo.getUrl();
            }
        }
    }

    public AdPopupDialog setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public AdPopupDialog setReportOnDismiss(boolean reportOnDismiss) {
        this.reportOnDismiss = reportOnDismiss;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_mainhome_ad_popup);
        setCanceledOnTouchOutside(true);
        bindViews();
        // Clearing the window background leaves only the layout's own drawing visible around the
        // ad.
        setTransparentBackground();
    }

    @Override
    public void show() {
        super.show();
        // 展示曝光回调
        if (listener != null && adInfo != null) {
            listener.onShow(adInfo);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 弹窗关闭时处理积分
        if (reportOnDismiss) {
            reportAndReward();
        }
    }

    /**
     * Runs from onCreate, so the picture comes from whatever adInfo was set before the first show;
     * a later setAdInfo changes the link and callbacks but not the loaded picture.
     */
    public final void bindViews() {
        ImageView ad = findViewById(R.id.iv_pic);
        findViewById(R.id.iv_close).setOnClickListener(
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // The dialog is dismissed before the callback, so with reportOnDismiss on,
                        // the credit reward runs ahead of onClose.
                        dismiss();
                        if (listener != null && adInfo != null) {
                            adInfo.setUrl(targetUrl);
                            listener.onClose(adInfo);
                        }
                    }
                }
        );
        ad.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (adInfo != null) {
                    // The link is dispatched before the listener sees the ad, and dismiss follows
                    // both, so the popup closes whether or not an ad is set.
                    H5LinkSkipper.getInstance().dispatchUrl(targetUrl);
                    if (listener != null) {
                        adInfo.setUrl(targetUrl);
                        listener.onClick(adInfo);
                    }
                }
                dismiss();
            }
        });

        if (adInfo != null) {
            // Skips the picture load when the dialog's context belongs to a destroyed activity.
            if (!ActivityStackUtils.isContextDestroyed(getContext())) {
                ImageLoader.withView(ad)
                        .load(adInfo.getPicture())
                        .into(ad);
            }
        }
    }

    public final void setTransparentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Pending credit is read, reset to 0, then shown once. Example: a stored value of 5 is cleared
     * and passed to showIntegralResult as 5; a value of 0 or less does nothing, so a second
     * dismiss shows no repeat dialog.
     */
    public final void reportAndReward() {
        int rewardPoints = UserPrefs.getLoginCreditValue();
        if (rewardPoints > 0) {
            UserPrefs.setLoginCreditValue(0);
            IntegralDialogHelper.showIntegralResult(ActivityStackUtils.getActivityOfContext(getContext()), 1, rewardPoints);
        }
    }

    /**
     * Exposure, close and click callbacks; onClose and onClick receive the ad with its url already
     * replaced by the resolved target link.
     */
    public interface AdEventListener {
        void onShow(AdInfoBean adInfo);

        void onClose(AdInfoBean adInfo);

        void onClick(AdInfoBean adInfo);
    }
}
