/*
 * Shows a video cover image that callers load from a URL through Glide and show or hide with
 * setCoverVisible. Every constructor chains to the three-argument one, which builds the
 * placeholder and error drawables once. That means requestOptions is always set before setCoverUrl
 * can run.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvavan.niangaomama.R;

import layer.CoverLayer;

public class DouYinCoverView extends AppCompatImageView implements CoverLayer {
    public DouYinCoverView(Context context) {
        this(context, null);
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public void init() {
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void setCoverListener(CoverListener callback) {

    }

    @Override
    public void onCoverStateChanged(boolean visible, boolean firstVisible) {

    }

    @Override
    public void setCoverVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Only VISIBLE counts as shown, so an INVISIBLE cover also reads as hidden.
     */
    public boolean isCoverVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setCoverUrl(String url) {
        // Loads into this view itself. The placeholder fills it while loading, and the error
        // drawable replaces it if the load fails.
        Glide.with(getContext()).load(url).apply(requestOptions).into(this);
    }

    public DouYinCoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final RequestOptions requestOptions;
    public DouYinCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.nico_000000)))
                .error(new ColorDrawable(ContextCompat.getColor(context, R.color.nico_ffb354)));
    }
}
