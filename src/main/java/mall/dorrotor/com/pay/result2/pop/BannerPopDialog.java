/*
 * Shows a banner image as a dialog placed near the top of the screen. Callers must pass the image
 * and link URLs through setData before show(), because onCreate reads them once to load the image,
 * wire the clicks and record a popup view. Tapping the image records a click and hands a non-empty
 * link to H5LinkSkipper, and both the image and the close button dismiss the dialog. The window
 * gets a transparent background, and its vertical offset is a fixed fraction of the screen height.
 */
package mall.dorrotor.com.pay.result2.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.trace.PageNodeReporter;

import click.ThrottledClickListener;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

public class BannerPopDialog extends Dialog {

    /**
     * Either URL may be null or empty: an empty image leaves the picture unloaded, and an empty
     * link makes the image tap only dismiss.
     */
    public String imageUrl;
    public String linkUrl;

    public BannerPopDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mall_newuser_dialog);
        // Only the image or the close button can dismiss the dialog from a touch.
        setCanceledOnTouchOutside(false);

        bindViews();
        setTransparentBackground();
        adjustPosition();
    }

    public final void bindViews() {
        ImageView imgPic = findViewById(R.id.iv_pic);
        ImageView imgClose = findViewById(R.id.iv_close);

        imgClose.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                trackPopupClick("");
                dismiss();
            }
        });

        imgPic.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // With no link the tap neither records a click nor navigates, but it still
                // dismisses.
                if (!TextUtils.isEmpty(linkUrl)) {
                    trackPopupClick("");
                    H5LinkSkipper.getInstance().dispatchUrl(linkUrl);
                }
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                // Skips loading when the dialog's context is already destroyed. An
                // IllegalArgumentException from the loader is logged instead of crashing onCreate.
                if (!ActivityStackUtils.isContextDestroyed(getContext())) {
                    ImageLoader.with(imgPic).load(imageUrl).into(imgPic);
                }
            } catch (IllegalArgumentException e) {
                NLog.e(e);
            }
        }

        CommonPopupViewBean.Builder commonPopupViewBean = new CommonPopupViewBean
                .Builder()
                .popupPosition("")
                .adLink(linkUrl)
                .popupType("");
        // Recorded from onCreate, so the view event fires when the dialog is first built on show,
        // not when setData is called.
        Tracker.CommonTracker.trackPopupViewBuilder(commonPopupViewBean);
    }

    public final void setTransparentBackground() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void adjustPosition() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // The offset is 22.49% of the screen height, truncated. A 2000 px tall screen gives 449
        // px.
        lp.y = (int) (ScreenUtils.getScreenHeight() * 0.22488755622188905);
        // With TOP gravity, lp.y is measured down from the top edge, which places the dialog a
        // fixed share below it.
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
    }

    public void setData(String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    /**
     * The image URL serves as the element id, and each of the two URL fields is set only when it
     * is non-empty.
     */
    public final void trackPopupClick(String element_name) {
        PopupClickBean.Builder builder = new PopupClickBean.Builder();
        if (!TextUtils.isEmpty(imageUrl)) {
            builder.element_id(imageUrl);
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            builder.ad_link(linkUrl);
        }
        builder.popup_type("");
        builder.element_name(element_name)
                .popup_position("");
        Tracker.CommonTracker.trackPopupClickBean(builder.build());

        PageNodeReporter.INSTANCE.reportNode("", "", -1L);
    }
}
