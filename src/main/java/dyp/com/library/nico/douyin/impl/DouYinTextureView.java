/*
 * TextureView-based render layer that works only with SurfaceTexture listeners.
 * bindSurfaceCallback declines SurfaceHolder callbacks by returning false.
 * bindSurfaceTextureListener installs the listener and returns true.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import dyp.com.library.nico.view.hierachy.impl.render.textureView.NicoTextureView;

import layer.RenderLayer;

public class DouYinTextureView extends NicoTextureView implements RenderLayer {

    public DouYinTextureView(Context context) {
        this(context, null);
    }


    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public boolean bindSurfaceCallback(SurfaceHolder.Callback callback) {
        return false;
    }

    @Override
    public boolean bindSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        setSurfaceTextureListener(listener);
        // A TextureView reports availability only once, when its texture is created. A listener
        // bound after that point is therefore given the current texture and size here directly, so
        // it does not miss that callback.
        if (isAvailable()) {
            listener.onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
        return true;
    }

    public void setSurfaceVisible(int visibility) {
        // Takes a raw View visibility constant such as VISIBLE, INVISIBLE or GONE.
        setVisibility(visibility);
    }

    public DouYinTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DouYinTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public int getRenderType() {
        return 2;
    }
}
