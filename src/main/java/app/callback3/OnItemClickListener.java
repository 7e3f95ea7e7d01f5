/*
 * Callback for item clicks, told apart by view type.
 */
package app.callback3;

import android.view.View;

public interface OnItemClickListener {
    /**
     * 使用viewType 区分不同item的不同点击
     */
    void onItemClick(View v, int viewType);
}
