package app.view;

import android.content.Context;
import android.view.View;

/**
 * Lifecycle: createView first, then init, and onRelease when the view is discarded.
 */
public interface ViewComponent {

    /**
     * 创建 view
     */
    View createView(Context context);

    /**
     * 初始化 View
     */
    void init();

    /**
     * 释放 View
     */
    void onRelease();

}
