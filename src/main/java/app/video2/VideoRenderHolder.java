/*
 * Supplies a FrameLayout that hosts one video render surface at a time, either a SurfaceView or a
 * TextureView subclass from the player library. createView has to run before either bind method,
 * since both use the container it creates. Each bind clears the container, builds the new surface
 * with the given listener and adds it to fill the parent. onRelease removes whichever surfaces are
 * still attached and drops both references. The render type is fixed at construction and only
 * reported back.
 */
package app.video2;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dyp.com.library.nico.view.hierachy.impl.render.surfaceview.NicoVideoSurfaceView;
import dyp.com.library.nico.view.hierachy.impl.render.textureView.NicoTextureView;

import layer.RenderLayer;

public class VideoRenderHolder implements RenderLayer {

    public final int renderType;
    public FrameLayout container;
    public NicoVideoSurfaceView surfaceView;
    public NicoTextureView textureView;

    public VideoRenderHolder(int renderType) {
        this.renderType = renderType;
    }

    @Override
    public View createView(Context context) {
        container = new FrameLayout(context);
        return container;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean bindSurfaceHolder(SurfaceHolder.Callback listener) {
        // Removes any earlier surface so only the new one is shown; the other surface field keeps
        // its old reference until onRelease.
        if (container.getChildCount() > 0)
            container.removeAllViews();

        surfaceView = new NicoVideoSurfaceView(container.getContext());
        surfaceView.setSurfaceListener(listener);

        attachSurfaceView(surfaceView);

        return true;
    }

    @Override
    public boolean bindSurfaceTexture(TextureView.SurfaceTextureListener listener) {
        if (container.getChildCount() > 0)
            container.removeAllViews();

        textureView = new NicoTextureView(container.getContext());
        textureView.setSurfaceTextureListener(listener);
        attachTextureView(textureView);
        return true;
    }

    public final void attachSurfaceView(SurfaceView surface) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(surface, layoutParams);
    }

    @Override
    public int getRenderType() {
        return renderType;
    }

    @Override
    public void onRelease() {
        // The parent check skips a view that a later bind call has already removed when it cleared
        // the container.
        if (surfaceView != null && surfaceView.getParent() != null) {
            container.removeView(surfaceView);
        }
        surfaceView = null;

        if (textureView != null && textureView.getParent() != null) {
            container.removeView(textureView);
        }
        textureView = null;
    }

    public final void attachTextureView(TextureView surface) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        container.addView(surface, layoutParams);
    }
}
