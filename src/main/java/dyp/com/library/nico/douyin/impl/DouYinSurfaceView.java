/*
 * Surface-based render view that starts hidden. Every constructor chains to the three-argument
 * one, which sets it to GONE, so it only appears after a caller changes its visibility.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dyp.com.library.nico.view.hierachy.impl.render.surfaceview.NicoVideoSurfaceView;

public class DouYinSurfaceView extends NicoVideoSurfaceView {

    public DouYinSurfaceView(Context context) {
        this(context, null);
    }


    public DouYinSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DouYinSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

}
