package nn;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

/**
 * Holds the view the video is drawn on, a SurfaceView or a TextureView as getRenderType says. The
 * show calls answer whether that view was set up with the callback.
 */
public interface RenderLayer {

    View createContainer(Context context);

    void init();

    boolean showSurfaceView(SurfaceHolder.Callback listener);

    boolean showTextureView(TextureView.SurfaceTextureListener listener);

    int getRenderType();

    void onRelease();
}
