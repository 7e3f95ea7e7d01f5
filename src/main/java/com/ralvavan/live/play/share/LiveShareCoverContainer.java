/*
 * Builds a share poster inside a parent view by inflating a ViewStub and filling it with the
 * user's avatar and nickname, the cover image, the title and a QR code for the protected link,
 * then renders the poster to a bitmap. inflateView must run before getPostCoverBitmap, because the
 * poster view is only looked up during inflation. The poster must also have been measured first,
 * since Bitmap.createBitmap rejects a zero width or height.
 */
package com.ralvavan.live.play.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;

public class LiveShareCoverContainer {
    private final View parent;
    private final Activity activity;
    private ImageView ivQRCode;
    private ImageView ivUserAvatar;
    private ImageView ivSharePic;
    private TextView tvAuthorName;
    private TextView tvBottomTitle;
    private final SharePosterParams sharePosterParams;
    /**
     * Root of the inflated poster; null until the first initView, which uses it to inflate the
     * stub only once.
     */
    private View view;
    private View mLlSharePic;

    /**
     * sharePosterParams may be null, and then only the avatar and nickname are filled in.
     */
    LiveShareCoverContainer(Activity activity, View parent, SharePosterParams sharePosterParams) {
        this.activity = activity;
        this.parent = parent;
        this.sharePosterParams = sharePosterParams;
    }

    public void inflateView() {
        initView();
        initEvent();
    }

    private void initView() {
        // The stub is inflated only on the first call; later calls reuse view and only look up its
        // children again.
        if (view == null) {
            ViewStub shareViewStub = (ViewStub) parent.findViewById(R.id.viewstub_share_pic1);
            shareViewStub.inflate();
            view = parent.findViewById(R.id.ll_share_pic);
        }
        // View.findViewById checks the view itself first, so this returns view, whose id is
        // ll_share_pic.
        mLlSharePic = view.findViewById(R.id.ll_share_pic);
        ivQRCode = view.findViewById(R.id.iv_qrcode);

        ivUserAvatar = view.findViewById(R.id.iv_user_avatar);
        ivSharePic = view.findViewById(R.id.iv_share_pic);
        tvAuthorName = view.findViewById(R.id.tv_author_name);
        tvBottomTitle = view.findViewById(R.id.tv_bottom_title);
    }

    private void initEvent() {
        // Glide loads are skipped for a destroyed activity; the text fields are still set.
        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(ivUserAvatar)
                    .load(LoginUtils.getUserAvatar(activity))
                    .apply(new RequestOptions().placeholder(R.drawable.base_icon_head).centerCrop())
                    .into(ivUserAvatar);
        }
        // The nickname is wrapped in double quotes and followed by a recommendation phrase, for
        // example "Ann" 为您推荐.
        String nickName = "\"" + LoginUtils.getUserNickname(activity) + "\" 为您推荐";
        tvAuthorName.setText(nickName);
        // Without poster params, the cover image, bottom title and QR code stay empty.
        if (sharePosterParams == null) {
            return;
        }
        if (!TextUtils.isEmpty(sharePosterParams.getImgUrl())) {
            Glide.with(ivSharePic)
                    .load(sharePosterParams.getImgUrl())
                    .into(ivSharePic);
        }
        tvBottomTitle.setText(sharePosterParams.getTitle());

        // The QR bitmap is made from the protected link at 75 dp on each side, in opaque black and
        // the app's white color.
        Bitmap qrCode = BitmapUtils.createQRCodeBitmap(sharePosterParams.getProtectedLink(),
                ScreenUtils.dpToPx(activity, 75), ScreenUtils.dpToPx(activity, 75),
                "UTF-8", "H", "0", 0xFF000000,
                ContextCompat.getColor(activity, R.color.base_whiteFFF));
        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(ivQRCode)
                    .asBitmap()
                    .load(qrCode)
                    .apply(GlideHelper.getNormalOptions(activity))
                    .into(ivQRCode);
        }
    }

    /**
     * Draws the measured poster onto a white bitmap, then scales it so its width matches the
     * screen width. For example, a 540x900 poster on a 1080-wide screen gives a ratio of 2.0 and a
     * 1080x1800 result.
     */
    public Bitmap getPostCoverBitmap() {
        int shareViewHeight = getSharePosterView().getMeasuredHeight();
        int shareViewWidth = getSharePosterView().getMeasuredWidth();
        // RGB_565 has no alpha channel, so the canvas is filled white first and undrawn areas come
        // out white instead of black.
        Bitmap bitmap = Bitmap.createBitmap(shareViewWidth, shareViewHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        getSharePosterView().draw(canvas);

        float ratio = ((float) ScreenUtils.getScreenWidth(activity)) / shareViewWidth;
        int scaleHeight = (int) (bitmap.getHeight() * ratio);
        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ratio), scaleHeight, true);

        return resultBitmap;

    }

    /**
     * Returns null until inflateView has run.
     */
    public View getSharePosterView() {
        return mLlSharePic;
    }
}
