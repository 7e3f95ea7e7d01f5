/*
 * Full-screen dialog showing one image loaded from a URL, with a close button and a save button.
 * The URL must be set before the dialog is first shown, since the view setup reads it when the
 * dialog is created. Saving goes through a privacy and permission prompt, then draws the image
 * view into a bitmap scaled to screen width and stores it in the gallery.
 */
package mall.dorrotor.com.content.buyguide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.utils.NavigatorUtils;

public class BoughtGuideDialog extends Dialog {

    private ImageView mContentImg;
    private String mIconUrl;

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    /**
     * Called after the dialog is dismissed; may stay null.
     */
    public OnCloseClickListener mCloseClickListener;

    public BoughtGuideDialog(Context context) {
        super(context, R.style.BasicFullScreenTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_add_pop_knowledge);
        // initView loads mIconUrl now, so a URL set after creation isn't shown.
        initView();

        Window window = this.getWindow();
        if (window != null) {
            //去除默认背景-边框和dialog边距
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Full width and height plus hidden system bars make the image cover the whole screen.
            NavigatorUtils.hideBar(window, window.getDecorView(), WindowInsetsCompat.Type.systemBars());
        }
    }

    private void initView() {
        ImageView imageView = findViewById(R.id.base_dialog_add_pop_knowledge_close);
        imageView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already gone.
                dismiss();
                if (mCloseClickListener != null) {
                    mCloseClickListener.onCloseClick();
                }
            }
        });

        mContentImg = findViewById(R.id.base_dialog_add_pop_knowledge_content_img);
        Glide.with(getContext())
                .load(mIconUrl)
                .into(mContentImg);

        LinearLayout saveContainer = findViewById(R.id.base_dialog_add_pop_knowledge_save_container);
        saveContainer.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View view) {
                saveToLocal();
            }
        });
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dim is switched on but at zero amount, so nothing behind the dialog is darkened.
        attributes.dimAmount = 0.0f;
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(attributes);
        super.show();
    }

    public void setIconUrl(String url) {
        mIconUrl = url;
    }

    /**
     * The first callback captures and saves the image and confirms with a toast; the second only
     * shows a toast saying storage permission must be enabled in system settings.
     */
    public void saveToLocal(){
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",()->{
            Bitmap bitmap = getPostCoverBitmap();
            BitmapUtils.saveImageToGallery(getContext(), bitmap);
            ToastUtils.toast("成功保存到相册");
        },()-> ToastUtils.toast("保存到相册需要打开存储权限，请到系统设置打开后再试~"));
    }

    /**
     * Needs the image view already measured; a zero width or height makes createBitmap throw.
     */
    private Bitmap getPostCoverBitmap() {
        int cardHeight = mContentImg.getMeasuredHeight();
        int cardWidth = mContentImg.getMeasuredWidth();
        // RGB_565 has no alpha, so the canvas is filled white first and transparent areas come out
        // white.
        Bitmap bitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        mContentImg.draw(canvas);
        float screenWidth = (float) ScreenUtils.getScreenWidth(getContext());
        // Scales so the width matches the screen, e.g. a 540x800 view on a 1080-wide screen gives
        // scale 2.0 and a 1080x1600 bitmap.
        float scale = screenWidth / cardWidth;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    public void setCloseClickListener(OnCloseClickListener clickListener) {
        mCloseClickListener = clickListener;
    }
}
