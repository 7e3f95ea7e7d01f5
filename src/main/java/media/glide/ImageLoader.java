package media.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image requests, in the style of Glide's {@code with(...)}: each method hands
 * back the Glide {@link RequestManager} bound to the lifecycle of what it is given (Activity,
 * Fragment, View or plain Context).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    @NonNull
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    @NonNull
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    @NonNull
    public static RequestManager withView(View view) {
        return Glide.with(view);
    }

    @NonNull
    public static RequestManager fromView(View view) {
        return Glide.with(view);
    }

    @NonNull
    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager fromContext(Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager request(Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager getRequests(Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager withActivity(Activity activity) {
        return Glide.with(activity);
    }

    @NonNull
    public static RequestManager withActivity(FragmentActivity activity) {
        return Glide.with(activity);
    }

    /** The Glide instance itself, for app-wide work such as clearing the memory cache. */
    @NonNull
    public static Glide getManager(Context context) {
        return Glide.get(context);
    }

    /** Loads {@code imageUrl} into {@code imageView} with the default placeholder; a blank URL starts no request. */
    public static void loadImage(String imageUrl, ImageView imageView, Context context) {
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            return;
        }
        Glide.with(imageView).load(imageUrl).apply(ImageOptions.defaultOptions(context)).into(imageView);
    }
}
