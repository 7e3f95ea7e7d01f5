/*
 * Provides a FrameLayout as the video render container and fills it on demand with one full-size
 * surface: a SurfaceView or a TextureView, depending on which initRenderSurface overload the
 * caller uses. onCreateView must run first, because both overloads and onRelease read the
 * frameLayout it creates. Each init call empties the container before adding its new view, so only
 * one render view is attached at a time. onRelease detaches whichever views are still attached and
 * drops both references. renderType is only stored and reported back through getRenderType; it
 * does not choose which overload runs.
 */
package dyp.com.library.nico.view.hierachy.impl.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import dyp.com.library.nico.view.hierachy.IVideoRenderHierarchy;
import dyp.com.library.nico.view.hierachy.impl.render.surfaceview.NicoVideoSurfaceView;
import dyp.com.library.nico.view.hierachy.impl.render.textureView.NicoTextureView;

/**
 * @description : surface 渲染布局构成
 */
public class VideoSurfaceRenderHierarchy implements IVideoRenderHierarchy {

    public static String tag = VideoSurfaceRenderHierarchy.class.getSimpleName();

    // 渲染类型
    private final int renderType;

    // 当前父布局
    private FrameLayout frameLayout;
    // surfaceView引用
    private NicoVideoSurfaceView renderView;
    // textureView引用
    private NicoTextureView textureView;

    public VideoSurfaceRenderHierarchy(int renderType) {
        // Kept unchanged for the object's lifetime and returned as is by getRenderType.
        this.renderType = renderType;
    }


    /**
     * @description: 创建视图
     */
    @Override
    public View onCreateView(Context context) {
        frameLayout = new FrameLayout(context);
        return frameLayout;
    }


    @Override
    public void init() {

    }

    @Override
    public boolean initRenderSurface(SurfaceHolder.Callback callback) {
        // 清空所有子view
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }

        // 创建 surfaceView
        renderView = new NicoVideoSurfaceView(frameLayout.getContext());
        // The listener is attached before the view joins the hierarchy, so it is in place by the
        // time the view is added.
        renderView.setSurfaceListener(callback);
        addSurfaceViewToRoot(renderView);

        return true;
    }

    @Override
    public boolean initRenderSurface(TextureView.SurfaceTextureListener listener) {
        // 清空所有子view
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }

        // 创建 textureView
        textureView = new NicoTextureView(frameLayout.getContext());
        textureView.setSurfaceTextureListener(listener);
        addTextureViewToRoot(textureView);

        return true;
    }


    @Override
    public int getRenderType() {
        return renderType;
    }

    /**
     * 添加surfaceView 到根布局
     */
    private void addSurfaceViewToRoot(SurfaceView view) {
        // MATCH_PARENT in both directions makes the surface fill the container; the same sizing is
        // used for the TextureView below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(view, layoutParams);
    }


    /**
     * 添加textureView 到根布局
     */
    private void addTextureViewToRoot(TextureView view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(view, layoutParams);
    }


    /**
     * @description: 释放引用
     */
    @Override
    public void onRelease() {
        // The getParent check skips a view that a later initRenderSurface call already removed
        // with removeAllViews. Both references are cleared either way, so a second onRelease finds
        // nothing left to remove.
        if (renderView != null && renderView.getParent() != null) {
            frameLayout.removeView(renderView);
        }
        renderView = null;

        if (textureView != null && textureView.getParent() != null) {
            frameLayout.removeView(textureView);
        }
        textureView = null;
    }


}
