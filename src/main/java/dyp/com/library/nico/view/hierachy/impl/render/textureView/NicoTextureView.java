/*
 * A TextureView the video renders into. The shorter constructors chain to the three-argument one
 * with null attributes and default style 0, and the class adds no behaviour of its own.
 */
package dyp.com.library.nico.view.hierachy.impl.render.textureView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView the video renders into (the TextureView counterpart of NicoVideoSurfaceView).
 */
public class NicoTextureView extends TextureView {
    public NicoTextureView(Context context) {
        this(context, null);
    }

    public NicoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NicoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
