/*
 * A toolbar that currently adds nothing to BaseToolBar. Each constructor passes straight to the
 * matching superclass constructor.
 */
package mall.dorrotor.com.content.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;

public class ContentToolBar extends BaseToolBar {

    public ContentToolBar(Context context) {
        super(context);
    }

    public ContentToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
