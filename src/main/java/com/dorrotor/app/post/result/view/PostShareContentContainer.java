/*
 * Builds the shareable post card and turns it into a bitmap. The caller first calls inflateView,
 * which inflates one of two ViewStubs depending on isParentChildPost and caches the child views.
 * The show* and setImageBitmap methods then fill in the author, time, avatar, picture, QR code and
 * post text. After layout, getPostCoverBitmap draws the card onto a white bitmap and scales it to
 * screen width. Every setter uses the cached views, so calling one before inflateView throws
 * NullPointerException.
 */
package com.dorrotor.app.post.result.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;

public class PostShareContentContainer {

    private final Activity activity;
    private final View parent;
    private final boolean isParentChildPost;

    private View view;
    private LinearLayout mLlSharePic;
    private ImageView ivQRCode;
    private ImageView ivUserAvatar;
    private ImageView ivSharePic;
    private TextView tvAuthorName;
    private TextView tvPostCreateTime;
    private TextView tvPostTitle;
    private TextView tvPostContent;
    private ImageView ivAppLogo;
    private TextView tvAppName;

    public PostShareContentContainer(Activity activity, View parent, boolean isParentChildPost) {
        this.activity = activity;
        this.parent = parent;
        this.isParentChildPost = isParentChildPost;
    }

    /**
     * The stub is inflated only once; later calls skip it and just look up the child views again
     * in the cached view. View.findViewById matches the view itself, so mLlSharePic ends up as the
     * same view as view.
     */
    public void inflateView() {
        if (view == null) {
            int viewStubId = isParentChildPost ? R.id.viewstub_share_pic2 : R.id.viewstub_share_pic1;
            ViewStub viewStub = parent.findViewById(viewStubId);
            viewStub.inflate();
            view = parent.findViewById(R.id.ll_share_pic);
        }

        mLlSharePic = view.findViewById(R.id.ll_share_pic);
        ivQRCode = view.findViewById(R.id.iv_qrcode);
        ivUserAvatar = view.findViewById(R.id.iv_user_avatar);
        ivSharePic = view.findViewById(R.id.iv_share_pic);

        tvAuthorName = view.findViewById(R.id.tv_author_name);
        tvPostCreateTime = view.findViewById(R.id.tv_post_create_time);
        tvPostTitle = view.findViewById(R.id.tv_post_title);
        tvPostContent = view.findViewById(R.id.tv_post_content);
        ivAppLogo = view.findViewById(R.id.iv_app_logo);
        tvAppName = view.findViewById(R.id.tv_app_name);
    }

    public View getView() {
        return view;
    }

    public void setImageBitmap(Bitmap bitmap) {
        ivQRCode.setImageBitmap(bitmap);
    }

    public void showAuthorName(String authorName) {
        tvAuthorName.setText(StringUtils.notNullToString(authorName));
    }

    public void showCreateTime(String createTime) {
        tvPostCreateTime.setText(StringUtils.notNullToString(createTime));
    }

    public void showAuthorAvatar(String authorAvatar) {
        Glide.with(ivUserAvatar)
                .load(authorAvatar)
                .into(ivUserAvatar);
    }


    public void showSharePicture(String sharePic) {
        Glide.with(ivSharePic)
                .load(sharePic)
                .into(ivSharePic);
    }

    public void showPost(String title, String content) {
        // Guarded because findViewById returns null when the inflated layout has no view with that
        // id.
        if (ivAppLogo != null) {
            Glide.with(activity)
                    .load(AppUtils.isNicoboxApp(ivAppLogo.getContext()) ? R.mipmap.nicobox_ic_launcher : R.mipmap.base_ic_launcher)
                    .into(ivAppLogo);
        }
        if (tvAppName != null) {
            tvAppName.setText(AppUtils.isNicoboxApp(activity) ? "年糕盒子" : "年糕妈妈");
        }
        // For parent-child posts the title is always hidden and the content is shown with the
        // layout's own line settings, whatever title was passed.
        if (isParentChildPost) {
            tvPostTitle.setVisibility(View.GONE);
            tvPostContent.setText(content);
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            // 全空
            tvPostTitle.setVisibility(View.GONE);
            tvPostContent.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            tvPostContent.setMaxLines(3);
            tvPostContent.setEllipsize(TextUtils.TruncateAt.END);
            tvPostTitle.setVisibility(View.GONE);
            tvPostContent.setVisibility(View.VISIBLE);
            tvPostContent.setText(content);
        } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            tvPostTitle.setText(title);
            tvPostTitle.setVisibility(View.VISIBLE);
            tvPostContent.setVisibility(View.GONE);
        } else {
            tvPostTitle.setText(title);
            tvPostTitle.setVisibility(View.VISIBLE);
            // The line count is only known after layout, so content sizing waits for it. Example:
            // a title that wraps to 2 lines leaves 1 content line; any other count leaves 2. The
            // listener removes itself after the first layout pass.
            tvPostTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvPostTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lines = tvPostTitle.getLineCount();
                    tvPostContent.setMaxLines(lines == 2 ? 1 : 2);
                    tvPostContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvPostContent.setVisibility(View.VISIBLE);
                    tvPostContent.setText(content);
                }
            });
        }
    }

    /**
     * Uses the measured size, so it must run after the card has been laid out. A zero width or
     * height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public Bitmap getPostCoverBitmap() {
        int height = mLlSharePic.getMeasuredHeight();
        int width = mLlSharePic.getMeasuredWidth();

        // RGB_565 has no alpha channel, so the white fill below becomes the background behind any
        // transparent parts of the layout.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        // 首先使用白色绘制
        canvas.drawColor(Color.WHITE);
        mLlSharePic.draw(canvas);

        // 按屏幕比列放缩
        float scale = (float) ScreenUtils.getScreenWidth(activity) / width;
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                (int) (bitmap.getHeight() * scale), true);

        return bitmap;
    }


}
