package media.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.utils.glide.GlideHelper;

/**
 * Ready-made Glide request options for the app's images. Pictures and covers use the normal
 * options (a random soft colour as placeholder and error image); avatars use the default head.
 * Each call builds new options, so callers may chain further changes onto them.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /** Normal picture options: a random colour from base_staggeredIconRule as placeholder and error image. */
    public static RequestOptions defaultOptions(Context context) {
        return GlideHelper.getNormalOptions(context);
    }

    public static RequestOptions defaults(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions withDefaults(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions getDefaultOptions(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions getRequestOptions(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions create(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions buildOptions(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions options(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions of(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions with(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions commonOptions(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions picture(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions pictureOptions(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions iconOptions(Context context) {
        return defaultOptions(context);
    }

    public static RequestOptions headerImageOptions(Context context) {
        return defaultOptions(context);
    }

    /** Cover images fill their view: normal options, cropped to the centre. */
    public static RequestOptions coverOptions(Context context) {
        return defaultOptions(context).centerCrop();
    }

    public static RequestOptions centerCropOptions(Context context) {
        return defaultOptions(context).centerCrop();
    }

    public static RequestOptions shareCoverOptions(Context context) {
        return defaultOptions(context).centerCrop();
    }

    /** Avatar options: the default head as placeholder and error image. */
    public static RequestOptions avatarOptions(Context context) {
        return GlideHelper.getAvatatOptions(context);
    }

    public static RequestOptions avatar(Context context) {
        return avatarOptions(context);
    }

    /** Round avatar: avatar options cropped to a circle. */
    public static RequestOptions circleOptions(Context context) {
        return avatarOptions(context).circleCrop();
    }

    /** The normal placeholder drawable (a random soft colour) on its own. */
    public static Drawable placeholder(Context context) {
        return GlideHelper.getNormalPlaceHolder(context);
    }

    public static Drawable getPlaceholder(Context context) {
        return placeholder(context);
    }

    public static Drawable placeholderDrawable(Context context) {
        return placeholder(context);
    }

    public static Drawable defaultPlaceholder(Context context) {
        return placeholder(context);
    }
}
