/*
 * Shows a full-screen dialog with one letter image and a close button. Tapping the image opens its
 * link and closes the dialog. Call setImageBean before the dialog is first shown, because onCreate
 * picks the image when it builds the view. The link, by contrast, is read again on each click.
 */
package com.dorrotor.parentchild.index.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.banner.ParentChildLetterBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LetterDialog extends Dialog implements View.OnClickListener {

    private ParentChildLetterBean.ImageBean imageBean;

    public LetterDialog(Context context) {
        super(context, R.style.BaseShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentchild_dialog_layout_letter);
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Matching the parent in both directions, together with the fullscreen flag, lets the
            // dialog cover the whole screen, status bar included.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);
        }
    }

    private void initView() {
        ImageView iv_close = findViewById(R.id.iv_close);
        ImageView iv_pic = findViewById(R.id.iv_pic);

        iv_pic.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // Falls back to the bundled letter image when no remote image is set
        Glide.with(iv_pic)
                .load(imageBean == null || TextUtils.isEmpty(imageBean.getImage()) ?
                        (Object) R.drawable.parentchild_image_letter : (Object) imageBean.getImage())
                .into(iv_pic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_pic) {
            // With no image bean or an empty link, tapping the picture does nothing and the dialog
            // stays open.
            if (imageBean != null && !TextUtils.isEmpty(imageBean.getLink())) {
                H5LinkSkipper.newInstance().skip(imageBean.getLink());
                dismiss();
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        // Runs for every click, whichever view was tapped, so the analytics helper records it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns this so the call can be chained, as in new
     * LetterDialog(context).setImageBean(bean).show().
     */
    public LetterDialog setImageBean(ParentChildLetterBean.ImageBean imageBean) {
        this.imageBean = imageBean;
        return this;
    }
}
