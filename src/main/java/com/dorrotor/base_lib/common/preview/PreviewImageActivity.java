/*
 * Shows a list of image paths full screen in a swipeable pager, with a page counter, tap-to-close
 * and a save button. onCreate reads previewList and position from the intent and finishes at once
 * when the list is empty. Otherwise it binds views, then listeners, then the pager, in that order,
 * because the later steps use the fields that initView fills. The pager listener keeps
 * currentPosition and the counter in step with the shown page, and saving loads the current path
 * as a bitmap for the gallery.
 */
package com.dorrotor.base_lib.common.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import media.glide.ImageLoader;

/**
 * 全屏预览图片
 */
@Route(path = "/base/preview")
public class PreviewImageActivity extends BaseActivity implements View.OnClickListener {

    public ArrayList<String> previewList;
    /**
     * Start index from the intent, reset to 0 by initParams when it falls outside the list.
     */
    public int position;

    public ViewPager viewPager;
    public TextView currentText;
    public TextView totalText;
    public LinearLayout rootContainer;
    /**
     * Zero-based index of the page on screen. Only onPageSelected changes it, and saveCurrentImage
     * reads it.
     */
    public int currentPosition;
    public TextView saveText;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCurrentText(int currentIndex) {
        currentText.setText(String.valueOf(currentIndex));
    }

    public void setTotalText(int totalCount) {
        totalText.setText(String.valueOf(totalCount));
    }

    public final void initListener() {
        rootContainer.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    public final void setupPager() {
        viewPager.setAdapter(new PreviewPagerAdapter(previewList, this));
        // The listener is registered before setCurrentItem, so starting on a page other than 0
        // also updates currentPosition through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
                // The counter is one-based: index 2 in a list of five images shows 3 of 5.
                setCurrentText(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(position);
        // Set directly because selecting page 0 on a fresh pager causes no page change, so the
        // listener does not fire.
        setCurrentText(position + 1);
        setTotalText(previewList.size());
    }

    public final void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("previewList")) {
                previewList = intent.getStringArrayListExtra("previewList");
            }
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0);
            }
            // 页面兜底
            if (!CollectionUtils.isCollectionEmpty(previewList) && (position < 0 || position >= previewList.size())) {
                position = 0;
            }
        }
    }

    public final void initView() {
        viewPager = findViewById(R.id.vp);
        currentText = findViewById(R.id.tv_current);
        totalText = findViewById(R.id.tv_total);
        rootContainer = findViewById(R.id.ll_root_container);
        saveText = findViewById(R.id.tv_save);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the background container closes the preview, and the save label saves the page
        // on screen.
        if (id == R.id.ll_root_container) {
            finish();
        } else if (id == R.id.tv_save) {

            saveCurrentImage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void saveCurrentImage() {
        int currentPosition = getCurrentPosition();
        int maxValidPosition = CollectionUtils.sizeOf(previewList);
        // A negative index, or one above the list size, shows the failure toast and stops.
        if (currentPosition < 0 || currentPosition > maxValidPosition) {
            ToastUtils2.showToastWithOffset("保存失败", ToastUtils2.defaultOffsetY);
            return;
        }

        String imagePath = previewList.get(currentPosition);
        // No load is started once the activity is destroyed, since the callback would use it as
        // context.
        if (isHostDestroyed() || ActivityStackUtils.isActivityDestroyed(PreviewImageActivity.this)) {
            return;
        }
        ImageLoader.withActivity(PreviewImageActivity.this)
                .asBitmap()
                .load(imagePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        ToastUtils2.showToastWithOffset("保存成功", ToastUtils2.defaultOffsetY);
                        ImageUtils.saveBitmapToGallery(PreviewImageActivity.this, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final boolean isHostDestroyed() {
        return isDestroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_preview_image);

        initParams();

        // A missing or empty list leaves nothing to page through, so the screen closes before any
        // view is bound.
        if (CollectionUtils.isCollectionEmpty(previewList)) {
            finish();
            return;
        }

        initView();
        initListener();
        setupPager();

    }
}
