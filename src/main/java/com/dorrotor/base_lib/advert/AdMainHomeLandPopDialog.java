/*
 * Shows a full-screen landscape ad popup for one AdInfoBean. The caller sets the bean and an
 * optional tracker through the chained setters, then calls show(). The first show runs onCreate,
 * which binds the views, hides the system bars, wires the clicks, and sizes and loads the picture.
 * setAdInfoBean resolves jumpUrl once, preferring a mini-program link over the bean's url. Close,
 * backdrop and image taps all dismiss the popup, and each reports to the tracker with jumpUrl
 * written into the bean's url.
 */
package com.dorrotor.base_lib.advert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;
import com.ralvavan.niangaomama.R;

import dyp.com.library.utils.NavigatorUtils;

public class AdMainHomeLandPopDialog extends Dialog {

    private RelativeLayout flContainer;
    private ImageView ivImage, ivClose;
    private AdMainHomePopDialog.IAdPopTracker adPopTracker;
    private AdInfoBean adInfoBean;
    private String jumpUrl;

    public AdMainHomeLandPopDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_series_dialog_teacher);
        initWindow();
        initView();
        initListener();
        // initPopView reads adInfoBean here, so setAdInfoBean must be called before the first
        // show(); a bean set after that is never drawn.
        initPopView();
    }

    private void initListener() {
        RxHelper.clickViews(() -> {
            dismiss();
            if (adPopTracker != null && adInfoBean != null) {
                adInfoBean.setUrl(jumpUrl);
                adPopTracker.onCloseTrack(adInfoBean);
            }
        }, ivClose);

        // Tapping the full-screen container outside the image closes the popup the same way as the
        // close button, including the close track.
        RxHelper.clickViews(() -> {
            dismiss();
            if (adPopTracker != null && adInfoBean != null) {
                adInfoBean.setUrl(jumpUrl);
                adPopTracker.onCloseTrack(adInfoBean);
            }
        }, flContainer);

        // Opens jumpUrl before tracking; dismiss runs last and also runs when no bean is set, so a
        // tap on the image always closes the popup.
        RxHelper.clickViews(() -> {
            if (adInfoBean != null) {
                H5LinkSkipper.newInstance().skip(jumpUrl);
                if (adPopTracker != null) {
                    adInfoBean.setUrl(jumpUrl);
                    adPopTracker.onClickTrack(adInfoBean);
                }
            }
            dismiss();

        }, ivImage);
    }

    private void initView() {
        flContainer = findViewById(R.id.fl_container);
        ivImage = findViewById(R.id.iv_image);
        ivClose = findViewById(R.id.iv_close);
    }

    private void initWindow() {
        NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initPopView() {
        // Skips sizing and loading when there is no bean or when ActivityUtils reports the owning
        // activity as destroyed.
        if (adInfoBean == null || ActivityUtils.isDestroy(getContext())) return;
        int[] imageInfo = PictureUtils.handlerImageInfo(adInfoBean.getPicture());
        if (imageInfo != null && imageInfo.length == 2 && imageInfo[0] != 0 && imageInfo[1] != 0) {
            // Halves each reported dimension with integer division and treats the result as dp, so
            // a 1000x500 picture gives 500dp by 250dp, and a width of 1001 also gives 500dp.
            int width = ScreenUtils.dp2px(imageInfo[0] / 2);
            int height = ScreenUtils.dp2px(imageInfo[1] / 2);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            // Only sizes that fit within 624dp by 320dp are applied. A 1400x600 picture gives
            // 700dp wide, so the layout's own size is kept.
            if (width < ScreenUtils.dp2px(624) && height < ScreenUtils.dp2px(320)) {
                layoutParams.height = height;
                layoutParams.width = width;
            }
        }
        Glide.with(getContext()).load(adInfoBean.getPicture())
                .into(ivImage);
    }

    public AdMainHomeLandPopDialog setAdInfoBean(AdInfoBean adInfoBean) {
        this.adInfoBean = adInfoBean;
        initJumpUrl();
        return this;
    }

    /**
     * Prefers the mini-program link built from liteUrl and wxAppId, and falls back to the bean's
     * url when that link is null or empty. A null bean leaves jumpUrl unchanged.
     */
    private void initJumpUrl() {
        if (adInfoBean != null) {
            jumpUrl = MicroProgramUtil.generateMicroUrl(adInfoBean.getLiteUrl(), adInfoBean.getWxAppId());
            if (TextUtils.isEmpty(jumpUrl)) {
                jumpUrl = adInfoBean.getUrl();
            }
        }
    }

    public AdMainHomeLandPopDialog setAdPopTracker(AdMainHomePopDialog.IAdPopTracker adPopTracker) {
        this.adPopTracker = adPopTracker;
        return this;
    }

    @Override
    public void show() {
        try {
            if (adPopTracker != null && adInfoBean != null) {
                adPopTracker.onShowTrack(adInfoBean);
            }
            // The window is shown while non-focusable, and the flag is cleared only after the bars
            // are hidden and fullscreen is set, so the dialog does not take focus before it goes
            // immersive.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            super.show();
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars can reappear after being hidden, so they are hidden again each time the
        // window regains focus.
        if (hasFocus) {
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }
}
