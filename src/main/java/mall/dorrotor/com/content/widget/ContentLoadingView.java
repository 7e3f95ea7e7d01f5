/*
 * Shows a looping frame animation while this layout is visible and attached to a window.
 * onFinishInflate finds the image view, and each change to VISIBLE bumps a generation counter and
 * starts a playback. The second callback given to the loader replays the animation only if the
 * counter, the last recorded visibility and the attach flag still allow it. Older playback chains
 * therefore stop by themselves, and only the newest chain keeps looping.
 */
package mall.dorrotor.com.content.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.animation2.FrameAnimationLoader;

public class ContentLoadingView extends RelativeLayout {

    /**
     * Last visibility passed to onVisibilityChanged. The loop callback checks it.
     */
    public int            visibility;
    public ImageView      loadingImage;
    /**
     * Cleared on detach. While false, the loop callback stops replaying.
     */
    public volatile boolean attached = true;
    /**
     * Incremented on each change to VISIBLE. A playback chain started under an older value sees
     * the mismatch and ends.
     */
    private volatile int    animGeneration;

    public ContentLoadingView(Context context) {
        this(context, null);
    }

    public ContentLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ContentLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before startAnim, because the loader is handed this image view. onFinishInflate
     * calls it after inflation.
     */
    public final void initViews() {
        loadingImage = findViewById(R.id.iv);
    }

    public final void startAnim(){
        // Captured per call. For example, a chain started at generation 3 stops once a re-show has
        // moved the counter to 4.
        final int generation = animGeneration;
        FrameAnimationLoader.loadAndPlay(R.drawable.base_anim_loading, loadingImage, new Runnable() {
            @Override
            public void run() {
                NLog.info("ContentLoadingView", "startAnim.run()......");
            }
        }, new Runnable() {
            @Override
            public void run() {
                // 可见且仍在窗口上时循环播放
                if (generation != animGeneration || visibility != View.VISIBLE || !attached) {
                    return;
                }
                startAnim();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Only a change to VISIBLE starts an animation. Other values are recorded and make the running
     * loop stop at its next callback.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        NLog.info("ContentLoadingView", "onVisibilityChanged:" + visibility);
        this.visibility = visibility;
        if (visibility == View.VISIBLE) {
            attached = true;
            animGeneration++;
            startAnim();
        }
    }
}
