/*
 * Lazily creates one playback engine through the subclass hook and gives callers a dynamic proxy
 * over it rather than the engine itself. The proxy reads the engine field on every call. It
 * therefore works before initVideoPlayer and after release, returning 0, 0L, false or null in
 * those cases or when a forwarded call throws. release drops both, so initVideoPlayer must run
 * again before playback.
 */
package dyp.com.library.player;

import android.content.Context;

import java.lang.reflect.Proxy;

/**
 * 兼容不同播放器内核实现类实例化入口
 */
public abstract class AbsVideoPlayerFactory implements IVideoPlayerFactory {

    private IVideoPlayer videoPlayer;
    private IVideoPlayer videoPlayerProxy;

    @Override
    public void initVideoPlayer(Context context) {
        if (videoPlayer == null) {
            videoPlayer = getConcreteVideoPlayer(context);
        }
    }

    @Override
    public IVideoPlayer getVideoPlayer() {
        if (videoPlayerProxy == null) {
            //动态代理
            videoPlayerProxy = createSafeVideoPlayer();
        }
        return videoPlayerProxy;
    }


    @Override
    public IVideoPlayer getRealVideoPlayer(){
        return videoPlayer;
    }

    private IVideoPlayer createSafeVideoPlayer(){
        return (IVideoPlayer) Proxy.newProxyInstance(
                //使用与委托对象相同的classLoader类加载器
                getClass().getClassLoader(),
                //所实现的接口列表
                new Class[]{IVideoPlayer.class},
                //invoke方法的实现，在该方法中使用反射调用委托对象的方法
                (proxy, method, args) -> {
                    // The field is read on each call, so a proxy obtained before initVideoPlayer
                    // starts forwarding once the engine exists.
                    if (videoPlayer != null) {
                        try {
                            //通过反射调用目标对象的方法
                            return method.invoke(videoPlayer, args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning null for a primitive return type would make the proxy throw, so
                    // long, int and boolean get zero or false, and other types get null.
                    Class<?> returnType = method.getReturnType();

                    // 处理 long 返回类型的默认值
                    if (returnType == long.class) {
                        return 0L;
                    }
                    // 处理 int 返回类型的默认值
                    else if (returnType == int.class) {
                        return 0;
                    }
                    // 处理 boolean 返回类型的默认值
                    else if (returnType == boolean.class) {
                        return false;
                    }

                    return null;
                });
    }

    @Override
    public void release() {
        videoPlayerProxy = null;
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    /**
     * 获取真正的播放器内核实现
     *
     * @return IVideoPlayer
     */
    protected abstract IVideoPlayer getConcreteVideoPlayer(Context context);
}
