/*
 * Placeholder view that keeps all of PlaceHolderView's behaviour and only supplies its own layout
 * resource through getLayoutId.
 */
package mall.dorrotor.com.content.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.ralvavan.niangaomama.R;

public class FreeSharePlaceholderView extends PlaceHolderView {

    public FreeSharePlaceholderView(@NonNull Context context) {
        super(context);
    }

    public FreeSharePlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeSharePlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base class is given this second-style layout id; every constructor passes straight
     * through to the base class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.content_widget_placeholder_view_style2;
    }
}
