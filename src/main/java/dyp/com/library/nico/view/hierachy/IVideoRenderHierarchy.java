/*
 * The render layer creates the surface the player draws into. One initRenderSurface overload takes
 * a SurfaceHolder callback and the other a TextureView listener.
 */
package dyp.com.library.nico.view.hierachy;

import android.view.SurfaceHolder;
import android.view.TextureView;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * 渲染层：创建 SurfaceView 或 TextureView 给播放器输出画面
 */
public interface IVideoRenderHierarchy extends IVideoHierarchy {

    boolean initRenderSurface(SurfaceHolder.Callback callback);

    boolean initRenderSurface(TextureView.SurfaceTextureListener listener);

    int getRenderType();
}
