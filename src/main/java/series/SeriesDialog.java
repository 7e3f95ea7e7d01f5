/*
 * A full-screen dialog that shows an image chosen by series type and reports show, image-click and
 * dismiss events to a listener. Callers set the type and listeners through the chained setters
 * before showing. On first show, onCreate binds views, wires clicks, then loads the stored JSON
 * config for that type into dialogInfo and jumpUrl. A tap on the image opens a link, while the
 * close button or the surrounding container dismisses. Listener events fire only when dialogInfo
 * parsed, and every dismiss also calls the DismissListener.
 */
package series;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.dorrotor.base_lib.bean.AppSeriesDialogBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.miniprogram.MiniProgramLinks;
import media.glide.ImageLoader;
import insets.WindowInsetsUtil;

public class SeriesDialog extends Dialog {

    public RelativeLayout containerLayout;
    public ImageView imageView;
    public ImageView closeButton;

    /**
     * 1-数学
     * 2-思维
     * 3-艺术
     */
    public int seriesType;

    /**
     * Parsed config for the current series type; when it is null, every listener callback is
     * skipped.
     */
    public AppSeriesDialogBean.SeriesDialogInfoBean dialogInfo;
    public SeriesDialogListener listener;
    public DismissListener dismissListener;
    /**
     * Mini program link built from the config; when set, openLink uses it in place of the config's
     * data URL.
     */
    public String jumpUrl;

    public SeriesDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    //=================================== 按钮点击 ===================================

    private void onCloseClicked(){
        dismiss();
        if(listener != null && dialogInfo != null){
            listener.onDismissed(dialogInfo);
        }
    }

    /**
     * The container fills the window, so a tap outside the image lands here and acts like the
     * close button.
     */
    private void onContainerClicked(){
        dismiss();
        if(listener != null && dialogInfo != null){
            listener.onDismissed(dialogInfo);
        }
    }

    private void onImageClicked(){
        openLink();
        if(listener != null && dialogInfo != null){
            listener.onImageClicked(dialogInfo);
        }
    }

    public final void loadContent() {
        loadSeriesInfo();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Called without a null check, so setDismissListener must run before any dismiss,
        // including taps on close or the container.
        dismissListener.dismiss();
    }

    public final void bindClicks() {
        RxHelper.bindClick(this::onCloseClicked, closeButton);
        RxHelper.bindClick(this::onContainerClicked, containerLayout);
        RxHelper.bindClick(this::onImageClicked, imageView);
    }

    public final void bindViews(){
        containerLayout = findViewById(R.id.fl_container);
        imageView = findViewById(R.id.iv_image);
        closeButton = findViewById(R.id.iv_close);
    }

    //=================================== 弹窗配置 ===================================

    public SeriesDialog setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
        return this;
    }

    public SeriesDialog setSeriesType(int seriesType){
        this.seriesType = seriesType;
        return this;
    }

    public SeriesDialog setListener(SeriesDialogListener listener){
        this.listener = listener;
        return this;
    }

    public final void loadSeriesInfo() {
         String dialogInfoConfig = "";
         // Any type other than 1, 2 or 3 leaves the config empty.
         if (seriesType == 1) {
             dialogInfoConfig = AppPreferences.getMathTeacherDialogConfig();
         } else if (seriesType == 2) {
             dialogInfoConfig = AppPreferences.getAssemblingTeacherDialogConfig();
         } else if (seriesType == 3) {
             dialogInfoConfig = AppPreferences.getArtTeacherDialogConfig();
         }

         AppSeriesDialogBean.SeriesDialogInfoBean dialogInfo = JsonUtils.fromJson2(dialogInfoConfig, AppSeriesDialogBean.SeriesDialogInfoBean.class);
         if(dialogInfo != null) {
             if(!TextUtils.isEmpty(dialogInfo.getWxappId()) && !TextUtils.isEmpty(dialogInfo.getWxappLink())){
                 // Needs both the app id and the link; otherwise jumpUrl keeps whatever it already
                 // held.
                 jumpUrl = MiniProgramLinks.buildMiniProgramUrl(dialogInfo.getWxappLink(),dialogInfo.getWxappId());
             }
         }

         this.dialogInfo = dialogInfo;

         if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.getImg())){

             int[] size = ImageSizeUtils.parseSizeFromUrl(dialogInfo.getImg());

             if(size != null && size.length == 2 && size[0] != 0 && size[1] != 0){
                 // Sizes parsed from the URL are halved and treated as dp. For example, a 600x300
                 // image becomes 300 by 150 dp, which is under the 624 by 320 dp limits below, so
                 // the view is resized; larger images keep the layout's own size.
                 int imgWidth = ScreenUtils.intDpToPx(size[0] / 2);
                 int imgHeight = ScreenUtils.intDpToPx(size[1] / 2);

                 RelativeLayout.LayoutParams imageLP = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

                 if(imgWidth < ScreenUtils.intDpToPx(312 * 2) && imgHeight < ScreenUtils.intDpToPx(160 * 2)) {
                     imageLP.height = imgHeight;
                     imageLP.width = imgWidth;
                 }
             }

             // The image is loaded even when no size could be parsed from its URL.
             ImageLoader.with(imageView)
                            .load(dialogInfo.getImg())
                            .into(imageView);
         }
    }

    public final void openLink() {
        // Non-empty data is required even when jumpUrl is set; jumpUrl takes precedence only after
        // this check passes.
        if(dialogInfo != null && !TextUtils.isEmpty(dialogInfo.getData())){
            H5LinkSkipper.getInstance().dispatchUrl(TextUtils.isEmpty(jumpUrl) ? dialogInfo.getData() : jumpUrl);
        }
    }

    //=================================== Override Method ===================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_series_dialog_teacher);

        Window window = getWindow();

        WindowInsetsUtil.hideInsets(window, null, WindowInsetsCompat.Type.systemBars());
        setCanceledOnTouchOutside(true);

        if(window != null){
            // Filling the screen with a transparent background makes the container the whole
            // tappable area around the image.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Views must be bound first, because clicks attach to them and loadContent reads the image
        // view's layout params.
        bindViews();
        bindClicks();
        loadContent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hides the system bars again each time the dialog regains focus, so they stay hidden
            // after focus returns.
            WindowInsetsUtil.hideInsets(getWindow(), null, WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    public void show(){
        try {
            Window window = getWindow();
            if(window != null){
                // The window stays non-focusable through super.show and the hiding of the bars,
                // and becomes focusable again only after fullscreen is set.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            super.show();
            WindowInsetsUtil.hideInsets(window, null, WindowInsetsCompat.Type.systemBars());
            if(window != null){
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            // onShown fires after super.show(), whose first call loads dialogInfo in onCreate.
            if(listener != null && dialogInfo != null){
                listener.onShown(dialogInfo);
            }
        }catch (Exception ex){
            // Any exception while showing is logged, not rethrown; if it occurs before the
            // listener call, onShown is skipped.
            NLog.e(ex);
        }
    }

    //=================================== 接口 ===================================

    public interface SeriesDialogListener {

        /**
         * All three callbacks receive the parsed config and fire only when it is non-null.
         */
        void onShown(AppSeriesDialogBean.SeriesDialogInfoBean dialogInfoBean);

        void onImageClicked(AppSeriesDialogBean.SeriesDialogInfoBean dialogInfoBean);

        void onDismissed(AppSeriesDialogBean.SeriesDialogInfoBean dialogInfoBean);
    }

    public interface DismissListener {
        void dismiss();
    }
}
