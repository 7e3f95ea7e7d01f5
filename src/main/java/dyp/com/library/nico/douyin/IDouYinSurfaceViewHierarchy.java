package dyp.com.library.nico.douyin;

import android.view.SurfaceHolder;

public interface IDouYinSurfaceViewHierarchy {

    /**
     * 将给定的SurfaceHolder.Callback绑定到带有SurfaceView的布局中
     * @param callback @nullable camera控制的回调
     * @return true则表示当前布局中包含SurfaceView控件
     */
    boolean initRenderSurface(SurfaceHolder.Callback callback);
}
