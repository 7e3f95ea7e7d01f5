/*
 * Shows an image dialog whose picture comes from a Glide request passed in through setData;
 * tapping the picture closes the dialog. setData must come before the dialog is created, because
 * initView in onCreate starts that request into the image view.
 */
package com.dorrotor.niangaomama.learn.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LearnYearCardDialog extends Dialog {

    private ImageView ivPic;
    private RequestBuilder<Drawable> drawable;

    public LearnYearCardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_yearcard_introduce_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        ivPic = findViewById(R.id.iv_pic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The request starts loading only here, once the image view exists, so a request stored
        // after onCreate is never applied.
        drawable.into(ivPic);
    }

    /**
     * Stores the request without starting it and returns this for chaining.
     */
    public LearnYearCardDialog setData(RequestBuilder<Drawable> bitmap) {
        this.drawable = bitmap;
        return this;
    }

}
