package app.callback3;

import android.view.View;

/**
 * View的点击事件
 */
public interface OnViewClickListener {
    /**
     * 当View点击的事件
     */
    void onViewClick(View v, int position);
}
