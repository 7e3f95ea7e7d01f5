/*
 * Shows a full-width popup image from a password-coupon response. Tapping the image opens its H5
 * link and closes the popup, and cancel only closes it. init builds the window, finds the views,
 * loads the image and wires both buttons, in that order because loading and wiring need the views.
 * dismiss() is overridden to do nothing, so dismissWindow is the only close.
 */
package com.dorrotor.niangaomama.search.pwdcoupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

public class PwdLinkPopWindow extends PopupWindow {

    public Context context;

    public View contentView;

    public ImageView cancelButton;
    public ImageView imageView;
    public QueryPwdCouponRes couponRes;

    /**
     * Set to 2 by setupView and to 1 by show, which uses it to swap the animation style once.
     */
    public int state;

    public PwdLinkPopWindow(Context context, QueryPwdCouponRes couponRes) {
        init(context, couponRes);
    }

    @Override
    public void dismiss() {
        // 忽略外部的关闭调用，关闭由 dismissWindow 处理
    }

    /**
     * Does not display the window. It only swaps to the show animation once and calls update() so
     * a visible window picks it up.
     */
    public void show() {
        if (state != 1) {
            state = 1;
            setAnimationStyle(R.style.base_popwindow_style3);
            // 更新popupWindow的状态
            update();
        }
    }

    public void dismissWindow() {
        super.dismiss();
    }

    @SuppressLint("InflateParams")
    public final void init(Context context, QueryPwdCouponRes couponRes) {
        this.context = context;
        this.couponRes = couponRes;
        // Inflated with no parent because the PopupWindow provides one, so the window size comes
        // from setupView.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.search_dialog_pwd_link, null);
        setupView();
        findViews();
        loadImage();
        bindClicks();
    }

    /**
     * The image width is the screen width minus 16 dp on each side: 1080 px at 3x density gives
     * 1080 - 96 = 984. The height is then set from that width and the image's ratio. A missing
     * image or any exception closes the window.
     */
    public final void loadImage() {
        if (couponRes == null || TextUtils.isEmpty(couponRes.getH5Image())) {
            dismissWindow();
            return;
        }

        try {
            int imageWidth = ScreenUtils.getScreenWidth() - 2 * ScreenUtils.intDpToPx(16);

            // 适配图片的高度，根据宽度比例进行
            ViewLayoutUtils.applyHeightByRatio(imageView, imageWidth, couponRes.getH5Image());

            ImageLoader.with(context)
                    .load(couponRes.getH5Image())
                    .into(imageView);

        } catch (Exception e) {
            NLog.e(e);
            dismissWindow();
        }

    }

    public final void bindClicks() {
        if (couponRes == null) {
            return;
        }

        // 取消
        RxHelper.viewClick(this::onCancelClicked, cancelButton);
        // 打开H5链接
        RxHelper.viewClick(this::onImageClicked, imageView);
    }

    public final void onCancelClicked() {
        dismissWindow();
    }

    /**
     * The link is dispatched before the window closes.
     */
    public final void onImageClicked() {
        if (couponRes != null) {
            H5LinkSkipper.getInstance().dispatchUrl(couponRes.getH5Link());
        }
        dismissWindow();
    }

    public void setupView() {
        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 不获取焦点
        this.setFocusable(false);
        // 设置PopupWindow弹出时的动画效果
        this.setAnimationStyle(R.style.base_popwindow_style2);
        state = 2;

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    public void findViews() {
        cancelButton = contentView.findViewById(R.id.iv_pwd_link_cancel);
        imageView = contentView.findViewById(R.id.iv_pwd_link_image);
    }

}
