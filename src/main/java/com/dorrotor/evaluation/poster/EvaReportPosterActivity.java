/*
 * Shows a baby's evaluation report as a poster and lets the user share it. onCreate injects the
 * WeChat service and reads the baby info and source type from the launching intent. It then binds
 * them into the views that createPosterView looked up in an EvaAutoAdjustPoster layout.
 * createPosterBitmap renders the sized poster container into a bitmap scaled to the display width.
 * The share callbacks record the channel used together with the source type.
 */
package com.dorrotor.evaluation.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.module.EvaPosterBabyInfo;
import com.dorrotor.base_lib.poster.BasePosterActivity;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.evaluation.widget.RadarView;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;
import app.poster.PosterBackgroundPicker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/evaluation/poster")
public class EvaReportPosterActivity extends BasePosterActivity {

    @Autowired
    public IWXService wxService;

    public RelativeLayout posterContainer;
    public RelativeLayout bgView;
    public ImageView babyHeadView;
    public TextView babyNameView;
    public TextView babyAgeView;
    public RadarView radarView;

    public String sourceType;
    public EvaPosterBabyInfo babyInfo2;

    private void finishIfNotFinishing() {
        // A close click can arrive while the activity is already ending; this check avoids calling
        // finish a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public Bitmap createPosterBitmap() {
        int height = posterContainer.getMeasuredHeight();
        int width = posterContainer.getMeasuredWidth();
        // A zero size means the container has not been measured yet, so the method returns null
        // instead of creating an empty bitmap.
        if (width > 0 && height > 0) {
            // RGB_565 has no alpha channel, so the canvas is filled white first to give
            // transparent parts of the poster a defined colour.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bitmap);
            c.drawColor(Color.WHITE);
            posterContainer.draw(c);

            float screenWidth = ScreenUtils.getDisplayWidth(this);
            // Example: a container 750 px wide and 1344 px tall on a 1080 px display scales by
            // 1.44 to 1080 by 1935.
            float scale = screenWidth / width;
            int dstWidth = (int) (bitmap.getWidth() * scale);
            int dstHeight = (int) (bitmap.getHeight() * scale);
            // A very small scale can truncate to zero, which createScaledBitmap rejects, so in
            // that case the unscaled bitmap is returned.
            if (dstWidth > 0 && dstHeight > 0) {
                return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
            } else {
                return bitmap;
            }
        } else {
            return null;
        }
    }

    @Override
    public View createPosterView(ViewGroup contentParent) {
        EvaAutoAdjustPoster root = (EvaAutoAdjustPoster) layoutInflater.inflate(R.layout.evaluation_report_poster_top_view,
                contentParent, false);
        root.setOnCloseClickListener(() -> finishIfNotFinishing());

        posterContainer = root.findViewById(R.id.evaluation_report_poster_top_view_container);
        bgView = root.findViewById(R.id.evaluation_report_poster_img_bg);
        babyHeadView = root.findViewById(R.id.evaluation_report_poster_img_bg_baby_head);
        babyNameView = root.findViewById(R.id.evaluation_report_poster_img_bg_baby_name);
        babyAgeView = root.findViewById(R.id.evaluation_report_poster_img_bg_baby_age);
        radarView = root.findViewById(R.id.evaluation_report_poster_img_bg_report_radar);
        return root;
    }

    @Override
    public IWXService createWxService() {
        return wxService;
    }

    @Override
    public void onSessionShared() {
        super.onSessionShared();
        // Tags the share with the WeChat chat channel and the source type read from the intent.
        Tracker.EarlyEducationTracker.trackClickShare("微信", sourceType);
    }

    @Override
    public void onTimelineShared() {
        super.onTimelineShared();
        Tracker.EarlyEducationTracker.trackClickShare("朋友圈", sourceType);
    }

    public final void bindBabyInfo() {
        // With no baby info in the intent, nothing is bound and the views keep their layout
        // defaults.
        if (babyInfo2 != null) {
            loadImage(babyHeadView, babyInfo2.getBabyHead());
            babyNameView.setText(babyInfo2.getBabyName());
            babyAgeView.setText(babyInfo2.getBabyAge());
            // The same resource id sets the poster background and supplies the decoded bitmap
            // passed to setBlurredBackground.
            int bgResId = PosterBackgroundPicker.pickPosterBackground(babyInfo2.getBigMotion(), babyInfo2.getSmallMotion(),
                    babyInfo2.getKnowledge(), babyInfo2.getLanguage(), babyInfo2.getSocial());
            bgView.setBackgroundResource(bgResId);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), bgResId);
            setBlurredBackground(bmp);

            // The radar receives the five scores in this order, the same order used for the
            // background picker's arguments.
            List<Integer> scores = new ArrayList<>();
            scores.add(babyInfo2.getBigMotion());
            scores.add(babyInfo2.getSmallMotion());
            scores.add(babyInfo2.getKnowledge());
            scores.add(babyInfo2.getLanguage());
            scores.add(babyInfo2.getSocial());
            radarView.setData(scores, true, false, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves babyInfo2 null, so bindBabyInfo then does nothing; sourceType
            // may also be null and is passed unchanged to share tracking.
            babyInfo2 = (EvaPosterBabyInfo) intent.getSerializableExtra("babyInfo");
            sourceType = intent.getStringExtra("sourceType");
        }
        bindBabyInfo();

    }
}
