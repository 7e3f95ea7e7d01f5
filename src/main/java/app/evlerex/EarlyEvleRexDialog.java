/*
 * Shows a dialog with a training promotion image placed a fixed fraction of screen height below
 * the top, with a transparent background. Settings must be passed through setData before the
 * dialog is first shown, because onCreate reads them once in initViews. Tapping the image does one
 * of two things: it builds a mini-program URL and hands it to H5LinkSkipper when a lite URL and
 * app id are both present, or it copies an ID to the clipboard. Either way the dialog then closes.
 * The close icon only closes it.
 */
package app.evlerex;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.evalucation.EarlyTrainSettingBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.miniprogram.MiniProgramLinks;
import media.glide.ImageLoader;

/**
 * des 早教培训弹窗
 */
public class EarlyEvleRexDialog extends Dialog implements View.OnClickListener {

    /**
     * Read in initViews and onClick. When null, no image is loaded and tapping the image only
     * closes the dialog.
     */
    public EarlyTrainSettingBean earlyTrainSetting;

    public EarlyEvleRexDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_train_popup);
        setCanceledOnTouchOutside(true);

        initViews();
        initWindow();
    }

    public final void initViews() {
        ImageView iv_pic = findViewById(R.id.iv_pic);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_copy_weixinid = findViewById(R.id.tv_copy_weixinid);
        TextPaint textCopy = tv_copy_weixinid.getPaint();
        textCopy.setFakeBoldText(true);

        // Click listeners are attached before the null checks, so both the image and the close
        // icon still dismiss when no settings or no live context are available.
        iv_pic.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        if (earlyTrainSetting == null) {
            return;
        }

        // Skips the image load when the dialog's context belongs to a destroyed activity.
        if (ActivityStackUtils.isContextDestroyed(getContext())) {
            return;
        }

        String picUrl = earlyTrainSetting.getPopImgae();

        // The WeChat image replaces the default popup image only when lite URL, app id and WeChat
        // image are all non-empty. onClick checks only the first two, so the default image can be
        // shown while a tap still opens the mini-program.
        if (!TextUtils.isEmpty(earlyTrainSetting.getLiteUrl()) && !TextUtils.isEmpty(earlyTrainSetting.getWxAppId()) && !TextUtils.isEmpty(earlyTrainSetting.getPopWxImage())) {
            picUrl = earlyTrainSetting.getPopWxImage();
        }

        ImageLoader.with(getContext()).load(picUrl).into(iv_pic);
    }

    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //设置偏移像素
            int windowHeight = ScreenUtils.getScreenHeight();
            // Offset from the top edge as a fraction of screen height, truncated to int. For
            // example, a 2000 px screen gives 2000 × 0.2248875… = 449.77, so y = 449.
            params.y = (int) (windowHeight * 0.22488755622188905);
            // TOP gravity makes params.y count down from the top edge, with the dialog centred
            // horizontally.
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //背景透明
        }
    }

    /**
     * Returns this for chaining. It has effect only if called before the first show, since the
     * views are filled once in onCreate.
     */
    public EarlyEvleRexDialog setData(EarlyTrainSettingBean earlyTrainSetting) {
        this.earlyTrainSetting = earlyTrainSetting;
        return this;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // An image tap always dismisses, even without settings. trackViewOnClick runs after every
        // click branch.
        int viewId = v.getId();
        if (viewId == R.id.iv_pic) {
            if (null != earlyTrainSetting) {
                if (!TextUtils.isEmpty(earlyTrainSetting.getLiteUrl()) && !TextUtils.isEmpty(earlyTrainSetting.getWxAppId())) {
                    String url = MiniProgramLinks.buildMiniProgramUrl(earlyTrainSetting.getLiteUrl(), earlyTrainSetting.getWxAppId());
                    H5LinkSkipper.getInstance().dispatchUrl(url);
                } else {
                    // Fallback when the lite URL or app id is empty: the WeChat ID is copied as
                    // plain text under the label "text".
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", earlyTrainSetting.getWeixinId());
                    cm.setPrimaryClip(mClipData);
                }
            }

            dismiss();
        } else if (viewId == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
