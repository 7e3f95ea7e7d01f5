package app.callback3;

import com.dorrotor.base_lib.bean.PostItemBean;

/**
 * 信息流的按钮点击
 */
public interface OnPostItemClickListener {
    /**
     * 信息流的子组件的点击事件
     */
    void onPostItemClick(PostItemBean bean, int action);
}
