/*
 * A screen reached through the ARouter route "/content/nico60list" that hosts a list fragment
 * under a title bar with back and share actions. onCreate builds the views and adds the fragment,
 * and the share action lazily gets a 150×150 icon before opening a share dialog. While the screen
 * is resumed it rescales the display density so that the screen width measures 360dp. onPause puts
 * the original values back and onDestroy unregisters the callback that tracks font-scale changes.
 */
package mall.dorrotor.com.content.nico60._1.list;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;
import media.glide.ImageLoader;
import share.ShareContent;

@Route(path = "/content/nico60list")
public class VideoListActivity extends BaseActivity {

    public TitleBar titleBar;
    public ShareDialog shareDialog;
    /**
     * Cached after the first share, so later shares skip loading the icon.
     */
    public Bitmap shareBitmap;

    public final void finishPage() {
        finish();
    }

    public final void initContent() {
        titleBar.setCenterStr("每日小禾60秒");
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                prepareShare();
            }

            @Override
            public void onBackClick() {
                finishPage();
            }
        });
        // After a re-creation the fragment manager restores the earlier fragment into fl_content,
        // and this check stops a second copy being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, VideoListFragment.newInstance());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * On the first call the dialog opens only from the asynchronous image callback; on later calls
     * it opens at once with the cached bitmap.
     */
    public final void prepareShare() {
        String shareUrl = ApiUrls.gm60SecondListUrl();
        if (shareBitmap == null) {
            // A scaled decode is stored right away; when the Glide load finishes, its own 150×150
            // bitmap replaces it and the dialog opens.
            shareBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.content_60s_share_image), 150, 150, true);
            ImageLoader.withActivity(this).asBitmap().load(R.drawable.content_60s_share_image).into(new CustomTarget<Bitmap>(150, 150) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareBitmap = resource;
                    showShareDialog(shareUrl, shareBitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            showShareDialog(shareUrl, shareBitmap);
        }
    }

    public final void showShareDialog(String shareUrl, Bitmap shareBitmap) {
        // The channel code taken from the share URL is what ShareContent receives as its link
        // argument.
        String code = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareUrl);

        // Built once and reused, so its title, text, code and bitmap stay as they were on the
        // first share.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(this)
                    .withItemNames(
                            "wxSession",
                            "wxTimeline",
                            "copyLink")
                    .withContent(new ShareContent(
                            "【小禾60秒】一分钟讲明白一个小知识",
                            "视频播放全新升级，像刷抖音一样学育儿",
                            code,
                            shareBitmap,
                            false)
                    )
                    .withCallback(new ShareDialog.DefaultShareCallback())
                    .build();

        }
        shareDialog.show();
    }

    /**
     * A baseDensity of 0 means adaptDensity has not yet saved the original values.
     */
    public float baseDensity;
    public float baseScaledDensity;
    private ComponentCallbacks densityCallbacks;

    // Puts back the density values saved before adaptDensity changed them.
    public void restoreDensity() {
        DisplayMetrics appDisplayMetrics = getApplication().getResources().getDisplayMetrics();
        appDisplayMetrics.density = baseDensity;
        appDisplayMetrics.scaledDensity = baseScaledDensity;
        // The dpi is derived as density × 160, so restoring a density of 2.75 gives a densityDpi
        // of 440.
        appDisplayMetrics.densityDpi = Math.round(appDisplayMetrics.density * 160);

        DisplayMetrics activityDisplayMetrics = getResources().getDisplayMetrics();
        activityDisplayMetrics.density = baseDensity;
        activityDisplayMetrics.scaledDensity = baseScaledDensity;
        activityDisplayMetrics.densityDpi = Math.round(activityDisplayMetrics.density * 160);
    }

    // Scales the density so that the screen width is 360dp.
    public void adaptDensity() {
        DisplayMetrics appDisplayMetrics = getApplication().getResources().getDisplayMetrics();
        // Only the first call saves the original values and registers the callback; later calls
        // reuse them.
        if (baseDensity == 0.f) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            densityCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration configuration) {
                    if (configuration.fontScale > 0) {
                        // After a system font-scale change, refreshes the saved scaledDensity so
                        // that the next adaptDensity keeps the user's font ratio.
                        baseScaledDensity = getApplication().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            };
            // Registered on the Application, which then holds this anonymous object and through it
            // the activity until onDestroy unregisters it.
            getApplication().registerComponentCallbacks(densityCallbacks);
        }
        // Example: a width of 1080px gives density 3.0. With a base density of 2.75 and a base
        // scaledDensity of 3.1625 (font scale 1.15), the scaledDensity becomes 3.1625 / 2.75 × 3.0
        // = 3.45, and the dpi becomes (int)(3.0 × 160) = 480.
        float targetDensity = (float) appDisplayMetrics.widthPixels / 360.f;
        float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
        // The cast truncates toward zero, unlike the Math.round used in restoreDensity.
        int targetDensityDpi = (int) (targetDensity * 160);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's metrics are set as well as the application's, because views in this
        // screen resolve dp through the activity's resources.
        DisplayMetrics activityDisplayMetrics = getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    public final void initView() {
        titleBar = findViewById(R.id.tb_title);
        titleBar.setLeftOneImg(R.drawable.base_nico_back);
        titleBar.setRightImg(R.drawable.base_nico_share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.content_activity_video_list);
        ImmersionBar
                .with(this)
                .statusBarView(R.id.widget_view_title_top_padding)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();

        initView();
        initContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Done on every pause so that other screens shown next use the unscaled density.
        restoreDensity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the layout measures 360dp wide before it
        // is drawn.
        adaptDensity();
    }

    @Override
    public void onDestroy() {
        // Null until the first adaptDensity; skipped in that case.
        if (densityCallbacks != null) {
            getApplication().unregisterComponentCallbacks(densityCallbacks);
        }
        super.onDestroy();
    }
}
