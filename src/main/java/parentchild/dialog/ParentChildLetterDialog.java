/*
 * Shows a full-screen dialog holding a single letter image. onCreate sets the layout, widens the
 * window, and then loadImage binds the clicks and loads the image. So setImageBean must be called
 * before the dialog is first shown for its URL and link to apply. Tapping the image opens its link
 * and closes the dialog only when a link exists, while the close button always closes it.
 */
package parentchild.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.banner.ParentChildLetterBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

public class ParentChildLetterDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null. Loading then falls back to the bundled image, and image taps are ignored.
     */
    public ParentChildLetterBean.ImageBean imageBean;

    public ParentChildLetterDialog(@NonNull Context context) {
        super(context, R.style.BaseShareDialog);
    }

    /**
     * Needs the content view set first, as onCreate does; before that, both lookups return null.
     */
    public final void loadImage() {
        ImageView close = findViewById(R.id.iv_close);
        ImageView pic = findViewById(R.id.iv_pic);
        pic.setOnClickListener(this);
        close.setOnClickListener(this);
        // Falls back to the bundled letter image when no image URL is set
        ImageLoader.with(pic).load(imageBean != null && !TextUtils.isEmpty(imageBean.getImage()) ? imageBean.getImage() : R.drawable.parentchild_image_letter)
                .into(pic);

    }

    public final void setFullScreen() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // FLAG_FULLSCREEN hides the status bar so the image fills the whole screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(layoutParams);
        }
    }

    public ParentChildLetterDialog setImageBean(ParentChildLetterBean.ImageBean imageBean) {
        this.imageBean = imageBean;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // An image with no link does nothing and leaves the dialog open.
        if (v.getId() == R.id.iv_pic) {
            if (null != imageBean && !TextUtils.isEmpty(imageBean.getLink())) {
                H5LinkSkipper.getInstance().dispatchUrl(imageBean.getLink());
                dismiss();
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        // Reports every click to analytics, including clicks that dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentchild_dialog_layout_letter);
        setFullScreen();
        loadImage();
    }
}
