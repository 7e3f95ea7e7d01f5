/*
 * Shows a sign-in certificate poster and lets the user save or share it. ARouter fills the
 * background, avatar, name, description, WeChat service, source type and success flag from the
 * launch intent. createPosterView binds the views, and onCreate then reshapes the poster container
 * to a 1125:2001 ratio once its first layout pass has run. onResume fills in the content, and
 * createPosterBitmap draws the container into a bitmap scaled to the display width. The save and
 * share callbacks report tracking events, tagged by fromType and isSuccess.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.poster.BasePosterActivity;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

@Route(path = "/learnSign/certificate")
public class SignCertificateActivity extends BasePosterActivity {
    /**
     * Drawable resource id used as the certificate background. It stays 0 unless the intent
     * carries "bgresId".
     */
    @Autowired
    public int bgresId;

    @Autowired
    public String iconUrl;

    @Autowired
    public String name;

    @Autowired
    public String desc;

    /**
     * Filled by ARouter's service lookup and handed to the poster base class through
     * createWxService.
     */
    @Autowired
    public IWXService wxService;
    @Autowired
    public int fromType;
    @Autowired
    public boolean isSuccess;

    /**
     * These views are bound in createPosterView. posterContainer is used right after
     * super.onCreate, so it relies on that binding already having been done.
     */
    public RelativeLayout posterContainer;
    public FrameLayout bgContainer;
    public ImageView closeView;
    public ImageView userIconView;
    public TextView userNameView;
    public TextView descView;

    /**
     * Height the resize logic last saw; it starts at 0.
     */
    public int posterHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the fields are only filled from the intent from
        // this point on.
        ARouter.getInstance().inject(this);


        // The container has no real size until layout, so the ratio fix waits for the first global
        // layout pass.
        posterContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentWidth = posterContainer.getWidth();
                int currentHeight = posterContainer.getHeight();

                // If the first pass reports a height of 0, it equals the initial posterHeight and
                // no resize happens.
                if (posterHeight != currentHeight) {
                    posterHeight = currentHeight;

                    // Fit the poster container to a 1125:2001 (width:height) ratio
                    int expectWidth = currentWidth * 2001;
                    int expectHeight = currentHeight * 1125;

                    // The two products are compared instead of dividing, which avoids float math.
                    // Example: 1080x2400 gives 2,161,080 < 2,700,000, so the height becomes
                    // 2161080/1125 = 1920 and the box is 1080x1920. For 1080x1800, 2,161,080 >
                    // 2,025,000, so the width becomes 2025000/2001 = 1011 and the box is
                    // 1011x1800.
                    if (expectWidth > expectHeight) {
                        int realWidth = expectHeight / 2001;
                        adjustPosterContainerSize(currentHeight, realWidth);
                    } else {
                        int realHeight = expectWidth / 1125;
                        adjustPosterContainerSize(realHeight, currentWidth);
                    }
                }


                // The listener is removed after its first call whatever the branch, so the ratio
                // is fixed only once and later layouts do not trigger it again.
                posterContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the background, avatar, texts and close listener are all set
        // again each time the page comes back to the front.
        bgContainer.setBackgroundResource(bgresId);

        // If the avatar URL fails to load, the default head icon is shown.
        ImageLoader.with(userIconView).load(iconUrl).error(R.drawable.base_icon_head).into(userIconView);

        userNameView.setText(name);
        descView.setText(desc);

        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Ignores extra taps once the activity is already finishing.
                if (isFinishing()) {
                    return;
                }

                finish();
            }
        });
    }

    /**
     * Takes the height first and the width second. The cast needs posterContainer's parent to be a
     * RelativeLayout.
     */
    public final void adjustPosterContainerSize(int height, int width) {
        NLog.info("SignCertificateActivity", "adjustPosterContainerSize（ " + height + " ，" + width + " )");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) posterContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        posterContainer.setLayoutParams(layoutParams);
    }

    @Override
    public View createPosterView(ViewGroup root) {
        View posterView = layoutInflater.inflate(R.layout.learn_sign_reward_certificate, root, false);

        posterContainer = posterView.findViewById(R.id.learn_sign_reward_certificate_share);
        closeView = posterView.findViewById(R.id.learn_sign_reward_certificate_close);
        bgContainer = posterView.findViewById(R.id.learn_sign_reward_certificate_bg);
        userIconView = posterView.findViewById(R.id.learn_sign_reward_certificate_user_icon);
        userNameView = posterView.findViewById(R.id.learn_sign_reward_certificate_user_name);
        descView = posterView.findViewById(R.id.learn_sign_reward_certificate_desc);

        return posterView;
    }

    @Override
    public Bitmap createPosterBitmap() {
        // Uses the measured size, so it must run after layout. Bitmap.createBitmap rejects a width
        // or height of 0.
        int containerHeight = posterContainer.getMeasuredHeight();
        int containerWidth = posterContainer.getMeasuredWidth();

        // RGB_565 has no alpha channel, so the canvas is filled white first to give any
        // transparent parts a solid background.
        Bitmap screenBitmap = Bitmap.createBitmap(containerWidth, containerHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenBitmap);
        canvas.drawColor(Color.WHITE);
        posterContainer.draw(canvas);

        // Scales the poster so its width matches the display width, keeping the ratio. Example: a
        // 1011x1800 container on a 1080-wide display gives a factor of about 1.068, so the result
        // is 1080x1922.
        int scaledWidth = DensityUtils.getDisplayWidth(this);
        float scaleStatus = ((float) scaledWidth) / containerWidth;

        int scaledHeight = (int) (screenBitmap.getHeight() * scaleStatus);
        int realWidth = (int) (screenBitmap.getWidth() * scaleStatus);

        screenBitmap = Bitmap.createScaledBitmap(screenBitmap, realWidth, scaledHeight, true);
        return screenBitmap;
    }

    @Override
    public IWXService createWxService() {
        return wxService;
    }

    /**
     * Each poster callback calls its superclass version first, then records the share method.
     */
    @Override
    public void onPosterSaved() {
        super.onPosterSaved();

        trackShareEvent("生成海报");
    }

    @Override
    public void onSessionShared() {
        super.onSessionShared();

        Tracker.EarlyEducationTracker.trackShareZj("证书分享", "微信", 0, 0);

        trackShareEvent("微信");
    }

    @Override
    public void onTimelineShared() {
        super.onTimelineShared();

        Tracker.EarlyEducationTracker.trackShareZj("证书分享", "朋友圈", 0, 0);

        trackShareEvent("朋友圈");
    }


    /**
     * Builds the common share event. fromType 3 and 2 add different column names; any other value
     * leaves the column unset. isSuccess switches the position between the graduation certificate
     * page and the enrollment certificate page.
     */
    public final void trackShareEvent(String method) {
        CommonShareBean.Builder builder = new CommonShareBean.Builder();
        builder.shareMethod(method);

        if (fromType == 3) {
            builder.columnName("早教打卡-100天");
        } else if (fromType == 2) {
            builder.columnName("早教打卡-300天");
        }
        if(isSuccess) {
            builder.position("示例品牌早教计划毕业证书页");
        }else{
            builder.position("示例品牌早教计划入学证书页");
        }
        SignTracker.trackShare(builder);

    }
}
