/*
 * Merges many VideoCallback listeners behind one proxy. Hosts register callbacks, the view obtains
 * getVideoCallback and invokes events on it, and each call is replayed on every registered
 * callback in registration order.
 */
package dyp.com.library.view.callback;

import dyp.com.library.player.IVideoToken;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class VideoCallbackDispatcher {
    private List<VideoCallback<IVideoToken>> videoCallbackList;
    private VideoCallback<IVideoToken> videoCallbackProxy;

    public void registerCallback(VideoCallback<IVideoToken> callback) {
        if (videoCallbackList == null) {
            // A plain ArrayList; each dispatch walks a copy, so callbacks may register or
            // unregister during a dispatch.
            videoCallbackList = new ArrayList<>();
        }
        // Duplicates are skipped by equals, so registering the same callback twice still delivers
        // each event once.
        if (!videoCallbackList.contains(callback)) {
            videoCallbackList.add(callback);
        }
    }

    /**
     * Does nothing before the first registration, since the list is only created lazily by
     * registerCallback.
     */
    public void unregisterCallback(VideoCallback<IVideoToken> callback) {
        if (videoCallbackList != null) {
            videoCallbackList.remove(callback);
        }
    }

    /**
     * The proxy is made on the first request and cached; equals and hashCode use identity, so it
     * behaves as one object in collections.
     */
    public VideoCallback getVideoCallback() {
        if (videoCallbackProxy == null) {
            videoCallbackProxy = (VideoCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{VideoCallback.class},
                    (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            if ("equals".equals(method.getName())) {
                                return proxy == args[0];
                            }
                            if ("hashCode".equals(method.getName())) {
                                return System.identityHashCode(proxy);
                            }
                        }
                        // no callback registered yet
                        if (videoCallbackList == null) {
                            return null;
                        }
                        for (VideoCallback callback : new ArrayList<>(videoCallbackList)) {
                            try {
                                // A callback that throws has its exception printed and the loop
                                // moves on, so later callbacks still get the event; null is
                                // returned because every VideoCallback method is void.
                                method.invoke(callback, args);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    });
        }
        return videoCallbackProxy;
    }

}
