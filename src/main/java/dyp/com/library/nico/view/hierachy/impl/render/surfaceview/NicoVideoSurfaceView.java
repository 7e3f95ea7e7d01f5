/*
 * SurfaceView for video rendering whose only addition is a helper that registers SurfaceHolder
 * callbacks.
 */
package dyp.com.library.nico.view.hierachy.impl.render.surfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NicoVideoSurfaceView extends SurfaceView {
    public NicoVideoSurfaceView(Context context) {
        this(context, null);
    }

    public NicoVideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds to the holder's callback list rather than replacing it, so each call registers one more
     * listener.
     */
    public void setSurfaceListener(SurfaceHolder.Callback callback) {
        getHolder().addCallback(callback);
    }
}
