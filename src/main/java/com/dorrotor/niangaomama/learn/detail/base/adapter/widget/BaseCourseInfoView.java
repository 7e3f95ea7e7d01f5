/*
 * Shows a course's name, an optional tappable cover banner and an embedded H5 page hosted in
 * descContainer. Child views are looked up only in onFinishInflate, so the view must be inflated
 * from a layout with those ids before any setter runs. initH5Page builds a JsNavigationBridge
 * whose pauseNativePlayer override also fires h5VideoPlayListener. It must run before setH5Url,
 * which uses h5Page without a null check. A banner click dispatches the banner's jump URL and
 * records click tracking, using the displayed name as page title.
 */
package com.dorrotor.niangaomama.learn.detail.base.adapter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.exposure2.Tracker;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import app.trace.BannerTracker;
import click.ThrottledClickListener;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import media.glide.ImageLoader;

public class BaseCourseInfoView extends LinearLayout {
    public TextView nameView;
    public ImageView coverView;
    public LinearLayout descContainer;

    public IWebView videoController;
    public JsNavigationBridge h5Page;

    public H5VideoPlayListener h5VideoPlayListener;

    /**
     * Returns the trimmed text of the name view, or an empty string before that view is found.
     * Click tracking and getTitleText both read it.
     */
    private String getName() {
        return nameView != null ? nameView.getText().toString().trim() : "";
    }

    public void initH5Page(FragmentActivity activity) {
        h5Page = new JsNavigationBridge(activity) {
            @Override
            public void pauseNativePlayer() {
                super.pauseNativePlayer();
                // After the base behaviour, this also notifies the listener, which the adapter
                // turns into its own play event.
                if (null != h5VideoPlayListener) h5VideoPlayListener.onH5VideoPlay();
            }
        };

        videoController = h5Page.initWebView();
        // Lets the web view grow with its content. This assumes the view returned by initWebView
        // already has layout params.
        h5Page.viewOfWebView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Needs descContainer, which is assigned only in onFinishInflate.
        h5Page.bindParent(descContainer);
    }

    public void pauseVideo() {
        videoController.destroyWebView();
    }

    public void resumeVideo() {
        if (null != h5Page) h5Page.pauseH5Player();
    }

    public BaseCourseInfoView(Context context) {
        super(context);
    }

    public BaseCourseInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCourseInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBanner(EarlyLeanBannerBean banner) {
        // The cover shows only when the banner exists, its open flag equals 1 and it has a front
        // cover URL. Every other case hides it.
        if (null != banner && banner.getIsOpen() == 1 && !TextUtils.isEmpty(banner.getFrontCover())) {
            coverView.setVisibility(VISIBLE);
            // The target width is the screen width minus a 16dp margin on each side. For example,
            // if the screen is 1080px and intDpToPx(16) returns 48, w is 1080 - 96 = 984.
            int w = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(16) * 2;
            // A failure while sizing the height is logged and skipped, so the image still loads.
            try {
                ViewLayoutUtils.applyHeightByRatio(coverView, w, banner.getFrontCover());
            } catch (Exception e) {
                NLog.e(e);
            }
            // Requests the image resized to the same width the view was sized for.
            ImageLoader.with(coverView)
                    .load(ImageUrlUtils.resizeImageWidth(banner.getFrontCover(), w))
                    .into(coverView);

            // Each call installs a new listener that captures this banner and replaces the
            // previous one.
            coverView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    //1.跳转
                    H5LinkSkipper.getInstance().dispatchUrl(banner.getAppJumpUrl());
                    //2.点击埋点
                    CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
                    builder.elementName("");
                    builder.pageName("");
                    // The page title is the name currently displayed, read at click time.
                    builder.pageTitle(getName());
                    Tracker.commonTracker.trackElementClickBuilder(builder);
                    BannerTracker.INSTANCE.trackBanner("");
                }
            });
        } else {
            coverView.setVisibility(GONE);
        }
    }

    public void setH5Url(String h5Url) {
        // A null or empty URL leaves the current page loaded.
        if (!TextUtils.isEmpty(h5Url)) {
            h5Page.loadUrl(h5Url);
        }
    }

    public void setTitle(String title) {
        // The text is set even when the view is hidden, so an empty title also clears the old
        // name.
        if (TextUtils.isEmpty(title)) {
            nameView.setVisibility(GONE);
        } else {
            nameView.setVisibility(VISIBLE);
        }
        nameView.setText(title);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only this method assigns these fields, so they stay null for a view built with a
        // constructor alone.
        nameView = findViewById(R.id.learn_base_course_info_name);
        coverView = findViewById(R.id.iv_cell);
        descContainer = findViewById(R.id.learn_base_course_info_desc_container);
    }

    public interface H5VideoPlayListener {
        void onH5VideoPlay();
    }

    public void setOnH5VideoPlayListener(H5VideoPlayListener l) {
        h5VideoPlayListener = l;
    }

    /**
     * Static accessor that returns the given view's trimmed displayed name.
     */
    public static String getTitleText(BaseCourseInfoView domain) {
        return domain.getName();
    }

    /**
     * Returns the listener installed by setOnH5VideoPlayListener, or null if none was set.
     */
    public static H5VideoPlayListener getH5VideoPlayListener(BaseCourseInfoView domain) {
        return domain.h5VideoPlayListener;
    }
}
