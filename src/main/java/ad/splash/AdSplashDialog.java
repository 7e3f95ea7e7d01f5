/*
 * Shows a full-screen splash ad dialog with the system bars hidden. setAdInfo stores the ad and
 * resolves its target link; onCreate then stretches the window, finds the three views, binds their
 * taps through RxHelper and loads the picture, resizing the image view when the picture url
 * carries a usable size. Tapping close or the surrounding container dismisses and reports onClose,
 * while tapping the image dispatches the link and reports onClick. show reports exposure first and
 * then changes window flags around super.show so the bars stay hidden while the dialog appears.
 */
package ad.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import media.glide.ImageLoader;
import app.miniprogram.MiniProgramLinks;

import insets.WindowInsetsUtil;

/**
 * 开屏广告
 */
public class AdSplashDialog extends Dialog{
    /**
     * Assigned in findViews and null until onCreate has run.
     */
    public RelativeLayout container;
    public ImageView imageView;
    public ImageView closeView;

    public AdInfoBean adInfo;
    /**
     * Derived from adInfo by resolveTargetUrl and written back onto the ad before every close or
     * click callback.
     */
    public String targetUrl;
    public AdPopupDialog.AdEventListener listener;

    public AdSplashDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    public AdSplashDialog setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
        resolveTargetUrl();
        return this;
    }

    public AdSplashDialog setListener(AdPopupDialog.AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_series_dialog_teacher);
        setupWindow();
        findViews();
        bindClickListeners();
        loadImage();
    }

    /**
     * Hides the system bars, then stretches the window to match the parent on both axes with a
     * transparent background, so the layout covers the whole screen.
     */
    public final void setupWindow() {
        Window dialogWindow = this.getWindow();
        WindowInsetsUtil.hideInsets(dialogWindow, null, WindowInsetsCompat.Type.systemBars());
        setCanceledOnTouchOutside(true);
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void findViews() {
        container = findViewById(R.id.fl_container);
        imageView = findViewById(R.id.iv_image);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * The mini-program link wins; an empty result falls back to the ad's plain url. A null adInfo
     * keeps the current targetUrl.
     */
    public final void resolveTargetUrl() {
        if (adInfo != null) {
            targetUrl = MiniProgramLinks.buildMiniProgramUrl(adInfo.getLiteUrl(), adInfo.getWxAppId());
            if (TextUtils.isEmpty(targetUrl)) {
                targetUrl = adInfo.getUrl();
            }
        }
    }

    /**
     * Each view gets its own handler through RxHelper.bindClick; findViews must run first or these
     * views are null.
     */
    public final void bindClickListeners() {
        RxHelper.bindClick(this::onCloseClick, closeView);
        RxHelper.bindClick(this::onContainerClick, container);
        RxHelper.bindClick(this::onImageClick, imageView);
    }

    /**
     * Returns early with no ad or a destroyed context, leaving the image view as laid out.
     */
    public void loadImage() {
        if (adInfo == null) {
            return;
        }

        if (ActivityStackUtils.isContextDestroyed(getContext())) {
            return;
        }

        // The size is read from the picture url; when parsing gives null, the wrong length or a
        // zero side, the load still runs with the layout's own size.
        int[] widthAndHeight = ImageSizeUtils.parseSizeFromUrl(adInfo.getPicture());
        if (widthAndHeight != null && widthAndHeight.length == 2 && widthAndHeight[0] != 0 && widthAndHeight[1] != 0) {
            // Each parsed value is halved and treated as dp. Example: a url parsed to 600x300
            // gives 300dp by 150dp; integer division drops the remainder, so 601 also gives 300.
            int width = ScreenUtils.intDpToPx(widthAndHeight[0] / 2);
            int height = ScreenUtils.intDpToPx(widthAndHeight[1] / 2);
            // The cast requires the image view's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Only sizes under 624dp wide and under 320dp tall are applied; a larger picture keeps
            // the layout's size rather than being clamped. Example: 1300x500 halves to 650x250dp
            // and fails the width test.
            if (width < ScreenUtils.intDpToPx(624) && height < ScreenUtils.intDpToPx(320)) {
                layoutParams.height = height;
                layoutParams.width = width;
            }
        }
        ImageLoader.withView(imageView)
                .load(adInfo.getPicture())
                .into(imageView);
    }


    /**
     * Dismisses first, then reports the ad as closed with its url set to the resolved link.
     */
    private void onCloseClick() {
        dismiss();
        if (listener != null && adInfo != null) {
            adInfo.setUrl(targetUrl);
            listener.onClose(adInfo);
        }
    }

    private void onImageClick() {
        if (adInfo != null) {
            H5LinkSkipper.getInstance().dispatchUrl(targetUrl);
            if (listener != null) {
                adInfo.setUrl(targetUrl);
                listener.onClick(adInfo);
            }
        }
        dismiss();
    }

    /**
     * Same result as the close button: a tap on the backdrop counts as a close.
     */
    private void onContainerClick() {
        dismiss();
        if (listener != null && adInfo != null) {
            adInfo.setUrl(targetUrl);
            listener.onClose(adInfo);
        }
    }

    /**
     * Each time focus returns, the system bars are hidden again so any shown while focus was
     * elsewhere disappear.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    public void show() {
        // Exposure is reported before the window is shown, so onShow fires even if super.show then
        // throws; any exception is logged and swallowed.
        try {
            // 展示曝光回调
            if (listener != null && adInfo != null) {
                listener.onShow(adInfo);
            }

            final Window window = getWindow();
            if (window != null) {
                // The window is kept not focusable while it is added, the bars are hidden, and
                // only then is focus allowed again together with the fullscreen flag. This order
                // keeps the window from taking focus until the bars are already hidden.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            super.show();

            WindowInsetsUtil.hideInsets(window, null, WindowInsetsCompat.Type.systemBars());

            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
