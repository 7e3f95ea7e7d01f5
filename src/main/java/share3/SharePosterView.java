/*
 * Builds a share poster inside an activity's root view. update inflates a ViewStub on first use,
 * looks up the child views and fills in the user's avatar and nickname, the shared image, the
 * title and a QR code for the share URL. createPosterBitmap then renders the laid-out poster onto
 * a white bitmap scaled to the screen width. update must run first and the layout must be
 * measured, or the bitmap is null.
 */
package share3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class SharePosterView {

    public final Activity activity;
    public final View rootView;
    public final SharePosterParams params;

    /**
     * Set on the first initViews call and used as the sign that the stub is already inflated.
     */
    public View posterContainer;

    public View posterLayout;

    public ImageView qrCodeView;

    public ImageView avatarView;

    public ImageView sharePicView;

    public TextView authorNameView;

    public TextView bottomTitleView;

    public SharePosterView(Activity activity, View rootView, SharePosterParams params) {
        this.activity = activity;
        this.rootView = rootView;
        this.params = params;
    }

    public View getPosterLayout() {
        return posterLayout;
    }

    public void update() {
        initViews();
        fillData();
    }

    @Nullable
    public Bitmap createPosterBitmap() {
        // Uses measured sizes, so a poster that has not gone through a layout pass has zero size
        // and yields null.
        int h = getPosterLayout().getMeasuredHeight();
        int w = getPosterLayout().getMeasuredWidth();
        if (w <= 0 || h <= 0) {
            return null;
        }

        // RGB_565 has no alpha, so the white fill gives transparent areas of the layout a white
        // background.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        getPosterLayout().draw(c);

        // scale the poster to the screen width
        float scale = (float) ScreenUtils.getDisplayWidth(activity) / w;
        // Example: a 1080-pixel-wide screen and a 720×1280 poster give scale 1.5 and a 1080×1920
        // bitmap.
        int w2 = (int) (b.getWidth() * scale);
        int h2 = (int) (b.getHeight() * scale);
        // If either scaled side rounds to 0, the unscaled bitmap is returned.
        if (w2 > 0 && h2 > 0) {
            b = Bitmap.createScaledBitmap(b, w2, h2, true);
        }
        return b;
    }

    public final void fillData() {
        // Image loads are skipped for a destroyed activity, while the text fields are still set.
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.withView(avatarView).load(UserPrefs.getUserAvatar(activity))
                    .apply(new RequestOptions().placeholder(R.drawable.base_icon_head).centerCrop())
                    .into(avatarView);
        }

        // The nickname is shown in quotes followed by a fixed recommendation suffix.
        String authorName = "\"" + UserPrefs.getNickname(activity) + "\" 为您推荐";
        authorNameView.setText(authorName);

        // Without params the avatar and name are still filled in, but the image, title and QR code
        // stay unset.
        if (params == null) {
            return;
        }

        // With an empty image URL the shared picture keeps whatever it showed before.
        if (!TextUtils.isEmpty(params.getImageUrl())) {
            ImageLoader.withView(sharePicView).load(params.getImageUrl())
                    .into(sharePicView);
        }
        bottomTitleView.setText(params.getTitle());

        // Generates a 75 dp square QR code for the share URL in black on the app's white colour,
        // then loads it through the image loader like the other images.
        Bitmap bitmap = ImageUtils.createQrCode(params.getShareUrl(),
                ScreenUtils.intDpToPxWithContext(activity, 75),
                ScreenUtils.intDpToPxWithContext(activity, 75), "UTF-8",
                "H", "0", Color.BLACK, ContextCompat.getColor(activity, R.color.base_whiteFFF));
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.withView(qrCodeView).asBitmap().load(bitmap)
                    .apply(ImageOptions.defaultOptions(activity))
                    .into(qrCodeView);
        }
    }

    public final void initViews() {
        // The ViewStub can be inflated only once, so later update calls reuse the container found
        // the first time.
        if (posterContainer == null) {
            ((ViewStub) rootView.findViewById(R.id.viewstub_share_pic1)).inflate();
            posterContainer = rootView.findViewById(R.id.ll_share_pic);
        }

        // View.findViewById matches the view itself first, so this returns the container, which
        // carries the same id.
        posterLayout = posterContainer.findViewById(R.id.ll_share_pic);
        qrCodeView = (ImageView) posterContainer.findViewById(R.id.iv_qrcode);
        avatarView = (ImageView) posterContainer.findViewById(R.id.iv_user_avatar);
        sharePicView = (ImageView) posterContainer.findViewById(R.id.iv_share_pic);
        authorNameView = (TextView) posterContainer.findViewById(R.id.tv_author_name);
        bottomTitleView = (TextView) posterContainer.findViewById(R.id.tv_bottom_title);
    }
}
