/*
 * Full-screen dialog that shows an image loaded from imagePath, with a close button and a save
 * area. Saving first goes through the privacy inform dialog for image storage. saveToAlbum then
 * renders the ImageView into a bitmap scaled to the display width and writes it to the gallery.
 * setImagePath must be called before the dialog is first shown, because onCreate loads the image
 * during bindViews.
 */
package savedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import media.glide.ImageLoader;

import insets.WindowInsetsUtil;

public class SaveImageDialog extends Dialog {

    /**
     * Read only once, in bindViews during onCreate; changing it later does not reload the image.
     */
    public String imagePath;

    /**
     * Read at click time, so it may be set before or after show.
     */
    public CloseListener closeListener;

    /**
     * Assigned in bindViews; captureBitmap depends on it.
     */
    public ImageView imageView;

    public SaveImageDialog(@NonNull Context context) {
        super(context, R.style.BasicFullScreenTheme);
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_add_pop_knowledge);
        // This must follow setContentView, because the lookups in bindViews search this layout.
        bindViews();

        Window window = getWindow();
        if(window != null) {
            // A ColorDrawable with color 0 is fully transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowInsetsUtil.applyInsets(window, window.getDecorView(), WindowInsetsCompat.Type.systemBars());
        }
    }


    public void setCloseClickListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public final void bindViews() {
        ImageView close = findViewById(R.id.base_dialog_add_pop_knowledge_close);
        // The dialog is dismissed before the listener runs, so onClose sees it already closed.
        close.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                if(closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        imageView = findViewById(R.id.base_dialog_add_pop_knowledge_content_img);
        ImageLoader.with(getContext())
                .load(imagePath)
                .into(imageView);

        LinearLayout saveContainer = findViewById(R.id.base_dialog_add_pop_knowledge_save_container);
        saveContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                requestSaveWithPermission();
            }
        });
    }

    public final void requestSaveWithPermission() {
        // saveToAlbum and showStoragePermissionTip are handed over as callbacks, and showIfNeeded
        // decides which one runs.
        PermissionPrivacyInformDialog.Companion.showIfNeeded(
                "special_privacy_inform_for_image_storage",
                this::saveToAlbum,
                SaveImageDialog::showStoragePermissionTip);
    }

    public static void showStoragePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    // 有保存相册的权限后回调
    private void saveToAlbum() {
        // The bitmap is captured when saving, so it matches what the ImageView shows at that
        // moment.
        Bitmap bitmap = captureBitmap();
        ImageUtils.saveBitmapToGallery(getContext(), bitmap);
        ToastUtils2.showDefaultToast("成功保存到相册");
    }

    /**
     * The measured width and height must be non-zero, because Bitmap.createBitmap rejects a zero
     * size. The view is drawn as it is currently laid out, then scaled uniformly to the display
     * width.
     */
    public final Bitmap captureBitmap() {
        Bitmap bitmap;
        int h = imageView.getMeasuredHeight();
        int w = imageView.getMeasuredWidth();
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A new RGB_565 bitmap starts black and has no alpha, so filling it with white first makes
        // transparent parts of the image come out white.
        canvas.drawColor(Color.WHITE);
        imageView.draw(canvas);

        // 按屏幕宽度缩放
        int newWidth = ScreenUtils.getDisplayWidth(getContext());
        float scale = (float) newWidth / w;
        // Example: a view 540x960 on a display 1080 wide gives a scale of 2.0 and a 1080x1920
        // result. Fractional sizes are truncated by the int cast.
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight()*scale), true);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // FLAG_DIM_BEHIND is set with a dim amount of 0, so nothing behind the dialog is
            // darkened. The attributes are applied before super.show, so they take effect when the
            // window appears.
            lp.dimAmount = 0f;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);
        }
        super.show();
    }

    /**
     * Called after the close button has dismissed the dialog.
     */
    public interface CloseListener {
        void onClose();
    }
}
