package layer;

import android.view.SurfaceHolder;
import android.view.TextureView;

import app.view.ViewComponent;

/**
 * The layer the video is drawn on, a SurfaceView or a TextureView as getRenderType says. The bind
 * calls go by two names; each default forwards to its partner, so an implementation overrides one
 * of each pair. They answer whether the callback was attached.
 */
public interface RenderLayer extends ViewComponent {

    int getRenderType();

    default boolean bindSurfaceHolder(SurfaceHolder.Callback callback) {
        return bindSurfaceCallback(callback);
    }

    default boolean bindSurfaceCallback(SurfaceHolder.Callback callback) {
        return bindSurfaceHolder(callback);
    }

    default boolean bindSurfaceTexture(TextureView.SurfaceTextureListener listener) {
        return bindSurfaceTextureListener(listener);
    }

    default boolean bindSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        return bindSurfaceTexture(listener);
    }
}
