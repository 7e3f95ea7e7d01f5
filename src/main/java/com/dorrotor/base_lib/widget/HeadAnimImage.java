/*
 * Displays up to four circular avatars from a URL list and fills the slots from the right, so
 * shorter lists stay right-aligned. bindAvatars resets any earlier animation state, sets each
 * slot's visibility by list size and loads each URL through ImageLoader. Only with four or more
 * URLs does it start a one-second animation that slides the row 28dp right while the first avatar
 * fades in and the fourth fades out. runningAnim holds that animation so the next bind can cancel
 * it.
 */
package com.dorrotor.base_lib.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import media.glide.ImageLoader;

public class HeadAnimImage extends LinearLayout {
    /**
     * Kept for inflating the layout and for the destroyed-context check and drawables in
     * loadAvatar.
     */
    public final Context context;
    public CircleImageView avatarOne, avatarTwo, avatarThree, avatarFour;
    public LinearLayout animContainer;
    private AnimatorSet runningAnim;

    public HeadAnimImage(Context context) {
        this(context, null);
    }

    public HeadAnimImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeadAnimImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void startAnimation() {
        //位移
        ObjectAnimator translationX = ObjectAnimator.ofFloat(animContainer, "translationX", 0, ScreenUtils.intDpToPx(28));
        //透明度
        ObjectAnimator transparent1 = ObjectAnimator.ofFloat(avatarOne, "alpha", 0, 0, 1);
        ObjectAnimator transparent2 = ObjectAnimator.ofFloat(avatarFour, "alpha", 1, 0);
        //缩放
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(avatarOne, "scaleX", 1, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(avatarOne, "scaleY", 1, 1);
        //综合动画
        AnimatorSet set = new AnimatorSet();
        set.play(translationX).with(transparent1).with(transparent2).with(scaleX).with(scaleY);
        set.setDuration(1000);
        set.start();
        runningAnim = set;
    }

    public void bindAvatars(List<String> avatars) {
        // For a null or empty list all four slots become INVISIBLE, keeping their space, and the
        // method returns before touching any running animation.
        if (avatars == null || avatars.isEmpty()) {
            avatarOne.setVisibility(View.INVISIBLE);
            avatarTwo.setVisibility(View.INVISIBLE);
            avatarThree.setVisibility(View.INVISIBLE);
            avatarFour.setVisibility(View.INVISIBLE);
            return;
        }
        // Undoes the end state of a previous animation (row shifted 28dp, fourth avatar
        // transparent) so that a new binding starts from the original layout.
        if (runningAnim != null) {
            runningAnim.cancel();
        }
        animContainer.setTranslationX(0);
        avatarOne.setAlpha(1f);
        avatarFour.setAlpha(1f);
        // When more than four URLs are given, only the first four are used.
        if (avatars.size() >= 4) {
            avatarOne.setVisibility(View.VISIBLE);
            avatarTwo.setVisibility(View.VISIBLE);
            avatarThree.setVisibility(View.VISIBLE);
            avatarFour.setVisibility(View.VISIBLE);
            loadFourAvatars(avatars);
            startAnimation();
        } else if (avatars.size() == 3) {
            avatarOne.setVisibility(View.INVISIBLE);
            avatarTwo.setVisibility(View.VISIBLE);
            avatarThree.setVisibility(View.VISIBLE);
            avatarFour.setVisibility(View.VISIBLE);
            loadAvatar(avatars.get(0), avatarTwo);
            loadAvatar(avatars.get(1), avatarThree);
            loadAvatar(avatars.get(2), avatarFour);
        } else if (avatars.size() == 2) {
            avatarOne.setVisibility(View.INVISIBLE);
            avatarTwo.setVisibility(View.INVISIBLE);
            avatarThree.setVisibility(View.VISIBLE);
            avatarFour.setVisibility(View.VISIBLE);
            loadAvatar(avatars.get(0), avatarThree);
            loadAvatar(avatars.get(1), avatarFour);
        } else {
            avatarOne.setVisibility(View.INVISIBLE);
            avatarTwo.setVisibility(View.INVISIBLE);
            avatarThree.setVisibility(View.INVISIBLE);
            avatarFour.setVisibility(View.VISIBLE);
            loadAvatar(avatars.get(0), avatarFour);
        }
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.base_math_course_detail_head_anim_image, this);
        avatarOne = findViewById(R.id.civ_math_item_head_anim_image1);
        avatarTwo = findViewById(R.id.civ_math_item_head_anim_image2);
        avatarThree = findViewById(R.id.civ_math_item_head_anim_image3);
        avatarFour = findViewById(R.id.civ_math_item_head_anim_image4);
        animContainer = findViewById(R.id.ll_math_item_head_anim);
    }

    public final void loadFourAvatars(List<String> avatars) {
        loadAvatar(avatars.get(0), avatarOne);
        loadAvatar(avatars.get(1), avatarTwo);
        loadAvatar(avatars.get(2), avatarThree);
        loadAvatar(avatars.get(3), avatarFour);
    }

    public final void loadAvatar(String url, CircleImageView view) {
        // Skips loading when the context is reported destroyed, so no image request starts for a
        // finished screen.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        // The head icon serves both as the placeholder while loading and as the fallback on error.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(ContextCompat.getDrawable(context, R.drawable.base_icon_head))
                .error(ContextCompat.getDrawable(context, R.drawable.base_icon_head));
        // Before loading, the URL is passed with a 23dp width in pixels through
        // ImageUrlUtils.resizeImageWidth.
        ImageLoader.with(view)
                .load(ImageUrlUtils.resizeImageWidth(url, ScreenUtils.intDpToPx(23)))
                .apply(requestOptions)
                .into(view);
    }
}
