/*
 * Shows a full-screen dialog with a transparent window and one promotional image, whose config
 * JSON is read from shared preferences for the chosen style. Callers chain setShowStyle,
 * setTeacherDialogTracker and setDismissListener before the first show(), because onCreate runs on
 * that first show and reads showStyle only then. The close icon and the container dismiss the
 * dialog, while the image opens a link. Each of these events passes the parsed config held in
 * seriesDialogInfoBean to the tracker.
 */
package com.dorrotor.base_lib.net.alnefen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.AppSeriesDialogBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;
import com.ralvavan.niangaomama.R;

import dyp.com.library.utils.NavigatorUtils;

public class SeriesTeacherDialog extends Dialog {

    /**
     * Values for showStyle that choose which stored config is read; the default of 0, or any other
     * value, matches none of them and leaves the JSON empty.
     */
    public static final int MATH = 0x01;
    public static final int ASSEMBLING = 0x02;
    public static final int ART = 0x03;
    private final Context mContext;
    private ImageView ivClose;
    private ImageView ivImage;
    private RelativeLayout flContainer;
    private AppSeriesDialogBean.SeriesDialogInfoBean seriesDialogInfoBean;
    private TeacherDialogTracker tracker;
    private int showStyle;
    /**
     * Mini-program URL built in showDialogView; when set, it takes priority over the config's data
     * link on an image click.
     */
    private String jumpUrl;

    private TeacherDialogDismissListener mListener;

    public SeriesTeacherDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, whose lookups would otherwise return null, and
        // initView must run before initListener and initData, which use those views.
        setContentView(R.layout.base_series_dialog_teacher);
        NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();

        initListener();
        //read from sp
        initData();
    }

    @Override
    public void show() {
        // The show event is tracked after super.show(), whose first call runs onCreate and loads
        // the config. If showing throws, the exception is only printed and no show is recorded.
        try {
            // Flag 8 is set only around super.show() and the bar hiding and is cleared below,
            // while flag 1024 stays set.
            getWindow().setFlags(8, 8);
            super.show();
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
            getWindow().setFlags(1024, 1024);
            getWindow().clearFlags(8);
            if (null != tracker && null != seriesDialogInfoBean) {
                tracker.onShowTrack(seriesDialogInfoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // The close icon and the container both dismiss before reporting a close, so the dismiss
        // listener runs before onCloseTrack; the image click below opens the link without
        // dismissing.
        RxHelper.clickViews(() -> {
            dismiss();
            if (null != tracker && null != seriesDialogInfoBean) {
                tracker.onCloseTrack(seriesDialogInfoBean);
            }
        }, ivClose);

        RxHelper.clickViews(() -> {
            dismiss();
            if (null != tracker && null != seriesDialogInfoBean) {
                tracker.onCloseTrack(seriesDialogInfoBean);
            }
        }, flContainer);

        RxHelper.clickViews(() -> {
            skipTeacherUrl();
            if (null != tracker && null != seriesDialogInfoBean) {
                tracker.onClickTrack(seriesDialogInfoBean);
            }
        }, ivImage);
    }

    private void skipTeacherUrl() {
        // Nothing opens when the config or its data is empty, even if jumpUrl was built.
        if (this.seriesDialogInfoBean == null || TextUtils.isEmpty(seriesDialogInfoBean.getData())) {
            return;
        }
        H5LinkSkipper.newInstance().skip(TextUtils.isEmpty(jumpUrl) ?
                seriesDialogInfoBean.getData() : jumpUrl);
    }

    private void initView() {
        flContainer = (RelativeLayout) findViewById(R.id.fl_container);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    private void initData() {
        showDialogView();
    }


    public SeriesTeacherDialog setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        return this;
    }


    public SeriesTeacherDialog setDismissListener(TeacherDialogDismissListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public SeriesTeacherDialog setTeacherDialogTracker(TeacherDialogTracker tracker) {
        this.tracker = tracker;
        return this;
    }

    private void showDialogView() {
        String json = "";
        if (this.showStyle == MATH) {
            json = SharePreferenceUtils.getAppMathDialogConfig();
        } else if (this.showStyle == ASSEMBLING) {
            json = SharePreferenceUtils.getAppAssemblingDialogConfig();
        } else if (this.showStyle == ART) {
            json = SharePreferenceUtils.getAppArtDialogConfig();
        }
        AppSeriesDialogBean.SeriesDialogInfoBean config = JSONUtils.parseObject(json, AppSeriesDialogBean.SeriesDialogInfoBean.class);
        // jumpUrl is built only when both the mini-program id and the link are present.
        if (config != null && !TextUtils.isEmpty(config.getWxappId()) && !TextUtils.isEmpty(config.getWxappLink())){
            jumpUrl = MicroProgramUtil.generateMicroUrl(config.getWxappLink(), config.getWxappId());
        }
        // The config is stored even when it has no image, so the trackers and the image click
        // still receive it.
        this.seriesDialogInfoBean = config;
        if (config == null || TextUtils.isEmpty(config.getImg())) {
            return;
        }
        int[] imageWh = PictureUtils.handlerImageInfo(config.getImg());
        // The entries are taken as width then height, halved and used as dp, and applied only when
        // both are under 624 by 320 dp; otherwise the layout's own size stays. Example: 800 by 400
        // gives 400 by 200 dp, which fits, while a width of 1300 gives 650 dp, which does not.
        if (imageWh != null && imageWh.length == 2 && imageWh[0] != 0 && imageWh[1] != 0) {
            int imageWidth = ScreenUtils.dp2px(imageWh[0] / 2);
            int imageHeight = ScreenUtils.dp2px(imageWh[1] / 2);
            RelativeLayout.LayoutParams rlImageLayout = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            if (imageWidth < ScreenUtils.dp2px(624) && imageHeight < ScreenUtils.dp2px(320)) {
                rlImageLayout.height = imageHeight;
                rlImageLayout.width = imageWidth;
            }
        }
        Glide.with(mContext).load(config.getImg()).into(ivImage);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is called without a null check, so setDismissListener must be called before
        // the dialog can be dismissed.
        mListener.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again each time the window regains focus.
        if (hasFocus) {
            NavigatorUtils.hideBar(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    public interface TeacherDialogDismissListener {
        void dismiss();
    }

    /**
     * These callbacks are skipped when no config was parsed.
     */
    public interface TeacherDialogTracker {
        void onShowTrack(AppSeriesDialogBean.SeriesDialogInfoBean infoBean);

        void onCloseTrack(AppSeriesDialogBean.SeriesDialogInfoBean infoBean);

        void onClickTrack(AppSeriesDialogBean.SeriesDialogInfoBean infoBean);
    }
}
