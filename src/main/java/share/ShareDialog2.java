/*
 * Full-screen dialog for sharing one image, with three actions (WeChat chat, WeChat moments, save
 * locally) and a background that closes it. Each action dismisses the dialog, then calls the
 * matching ShareListener method if a listener is set; with no listener, the dialog simply closes.
 * onCreate sets the layout, fills the window and binds the four views in that order. Every click
 * is passed to the Sensors Data auto-track helper after the dialog logic.
 */
package share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <pre>
 * 概   述 : 单图分享对话框
 * </pre>
 */
public class ShareDialog2 extends Dialog implements View.OnClickListener {
    public RelativeLayout  shareBgLayout;
    public LinearLayout wxLayout;  //微信分享
    public LinearLayout  pyLayout;  //朋友圈
    public LinearLayout  bcLayout;  //保存到本地
    public ShareDialog2.ShareListener  listener;

    public ShareDialog2(@NonNull Context context) {
        super(context, R.style.BaseFullScreenDialog);
    }

    public final void bindViews() {
        shareBgLayout = findViewById(R.id.base_dialog_one_image_share_bg);
        wxLayout = findViewById(R.id.base_dialog_one_image_share_wx);
        pyLayout = findViewById(R.id.base_dialog_one_image_share_py);
        bcLayout = findViewById(R.id.base_dialog_one_image_share_bc);

        shareBgLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        pyLayout.setOnClickListener(this);
        bcLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.base_dialog_one_image_share_wx) {
            // Each action branch dismisses first and only then calls the listener, which stays
            // null if setClickListener was never called.
            dismiss();
            if (null != listener) {
                listener.onShareWeChat();
            }

        } else if (view.getId() == R.id.base_dialog_one_image_share_py) {
            dismiss();
            if (null != listener) {
                listener.onShareTimeline();
            }

        } else if (view.getId() == R.id.base_dialog_one_image_share_bc) {
            dismiss();
            if (null != listener) {
                listener.onSaveImage();
            }

        } else if (view.getId() == R.id.base_dialog_one_image_share_bg) {
            // Tapping the background only closes the dialog, and no listener method is called.
            dismiss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_one_image_share);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    /**
     * This can be called before or after the dialog is shown, since the field is read only when a
     * click arrives.
     */
    public void setClickListener(ShareDialog2.ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three share actions; the dialog does no sharing itself and leaves that to
     * the implementation.
     */
    public interface ShareListener {
        void onShareWeChat();

        void onShareTimeline();

        void onSaveImage();
    }

}
