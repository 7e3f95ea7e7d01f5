package app.callback3;

import com.dorrotor.base_lib.bean.PostItemBean;

/**
 * 信息流 Item 的点击事件
 */
public interface OnPostItemActionListener {
    /**
     * Item 层级的点击事件
     */
    void onPostItemAction(PostItemBean itemBean, int action);
}
