/*
 * Draws one status panel at a time over a live video: prepare with a cover, loading, host left,
 * stream ended, or error. The constructor inflates the layout through the overridable
 * inflateLayout and then binds the child views. setBuilderData stores the host and cover URL, and
 * showStatus later reads them. The retry buttons on the leave and error panels report status 3 to
 * LiveVideoManager, and case 3 in showStatus hides every panel.
 */
package com.ralvavan.live.play.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.net.live.LiveUserBean;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import app.live.LiveVideoBuilder;
import app.live.LiveVideoManager;

public class LivePlayStatusView extends FrameLayout {

    /**
     * Assigned by bindViews from the inflated layout, so these fields stay null if the layout
     * lacks a matching id.
     */
    public View prepareView;
    public ImageView coverImage;
    public View loadingView;
    public View errorView;
    public View leaveView;
    public View endView;
    public ImageView userAvatar;
    public TextView userName;
    public ImageView playEndBg;

    /**
     * Filled from builder.tag by setBuilderData. It is read when status 1 loads the cover and when
     * status 5 loads the blurred end background.
     */
    public String coverUrl;
    public LiveUserBean liveUser;
    public final Context context;

    public LivePlayStatusView(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr through to the three-argument constructor and on to
        // FrameLayout.
        this(context, attrs, -1);
    }

    public LivePlayStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs inside the constructor before any subclass field initializers, so an override such
        // as the small variant must not rely on its own fields.
        inflateLayout();

        // Must come after inflation because findViewById only sees children that are already
        // attached, and every later method uses these references.
        bindViews();
    }

    public void inflateLayout() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        inflate(context, R.layout.live_play_status_view_big, this);
    }

    public final void bindViews() {
        prepareView = findViewById(R.id.prepare_view);
        coverImage = findViewById(R.id.iv_cover);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        leaveView = findViewById(R.id.leave_view);
        endView = findViewById(R.id.end_view);
        playEndBg = findViewById(R.id.play_end_bg);
        userAvatar = findViewById(R.id.iv_user_avatar);
        userName = findViewById(R.id.tv_user_name);
        // Both retry buttons ask the manager for status 3, the code that showStatus treats as
        // "hide every panel".
        findViewById(R.id.leave_restart).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                LiveVideoManager.getInstance().updateStatus(3);
            }
        });
        findViewById(R.id.error_load).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                LiveVideoManager.getInstance().updateStatus(3);
            }
        });
    }

    //1 准备 prepare
    //2 加载中 loading
    //4 离开 leave
    //5 结束 end
    //6 出错 error
    //其他状态全部隐藏 other statuses hide all views
    public void showStatus(int status) {
        // Every panel is hidden first so that at most one is visible afterwards, and status 3 or
        // any unlisted code leaves all of them hidden.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        prepareView.setVisibility(GONE);
        leaveView.setVisibility(GONE);
        endView.setVisibility(GONE);

        switch (status) {
            case 1:
                prepareView.setVisibility(View.VISIBLE);
                // The cover is reloaded each time status 1 is shown, using whatever coverUrl holds
                // at that moment.
                ImageLoader.with(context)
                        .load(coverUrl)
                        .apply(ImageOptions.coverOptions(context))
                        .into(coverImage);
                break;
            case 2:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 3:
                break;
            case 4:
                leaveView.setVisibility(View.VISIBLE);
                break;
            case 5:
                endView.setVisibility(View.VISIBLE);
                // Only the ended state fills in host details and the blurred background, so
                // setBuilderData must run before status 5 for them to appear.
                loadUserInfo();
                break;
            case 6:
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    //加载主播信息
    public final void loadUserInfo() {
        // With no host set, the avatar and name are left as they were.
        if (liveUser != null) {
            ImageLoader.with(context)
                    .load(liveUser.getHead())
                    .apply(ImageOptions.avatarOptions(context))
                    .into(userAvatar);
            userName.setText(liveUser.getNickname());
        }

        // A null or empty cover URL skips the background load, and playEndBg keeps its current
        // image.
        if (!TextUtils.isEmpty(coverUrl)) {
            try {
                ImageLoader.with(context)
                        .asBitmap()
                        .load(coverUrl)
                        .into(new CustomTarget<Bitmap>(720, 720) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    Bitmap copy = Bitmap.createBitmap(resource);
                                    // Blurs with radius 20 using the application context. Any
                                    // exception is only logged, and the background stays
                                    // unchanged.
                                    Bitmap blurBit = ImageUtils.blurBitmap(copy, context.getApplicationContext(), 20f);
                                    playEndBg.setImageBitmap(blurBit);

                                } catch (Exception e) {
                                    NLog.e(e);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    /**
     * Only stores the values and refreshes nothing; they take effect the next time showStatus(1)
     * or showStatus(5) runs.
     */
    public void setBuilderData(LiveVideoBuilder builder) {
        liveUser = builder.user;
        coverUrl = builder.tag;
    }

}
