/*
 * Hosts one preview page as a LinearLayout that inflates its layout into itself. It switches
 * between a zoomable PhotoView and an error page, and showPhoto and showError each make one
 * visible and the other GONE. Taps on either view go to an optional OnReloadListener: the error
 * page asks for a reload and the photo reports a photo tap.
 */
package com.dorrotor.base_lib.common.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PreviewImageView extends LinearLayout implements View.OnClickListener{

    public OnReloadListener reloadListener;

    public LinearLayout errorPage;
    public View rootView;
    public PhotoView photoView;

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr. All constructors end in the one that inflates and wires the
        // views.
        this(context, attrs, -1);
    }

    public PreviewImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so the returned root is this view and the
        // lookups below search inside it.
        rootView = inflate(context, R.layout.base_activity_preview, this);
        errorPage = rootView.findViewById(R.id.ll_error_page);
        photoView = rootView.findViewById(R.id.photoView);
        photoView.setOnClickListener(this);
        errorPage.setOnClickListener(this);
    }

    public void showPhoto(){
        photoView.setVisibility(VISIBLE);
        errorPage.setVisibility(GONE);
    }

    public void showError(){
        errorPage.setVisibility(VISIBLE);
        photoView.setVisibility(GONE);
    }

    public PhotoView getPhotoView(){
        return photoView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener a tap is only tracked, so a page built without setOnReloadListener
        // ignores taps.
        if (reloadListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_error_page) {
            reloadListener.onReload();

        } else if (id == R.id.photoView) {
            reloadListener.onPhotoClick();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 重新加载
     */
    public void setOnReloadListener(OnReloadListener onReloadListener){
        this.reloadListener = onReloadListener;
    }
    public interface OnReloadListener {
        /**
         * 重新加载
         */
        void onReload();
        /**
         * 点击图片
         */
        void onPhotoClick();
    }
}
