package mall.dorrotor.com.home.base;

import android.content.Context;

/**
 * View
 */
public interface BaseView {
    /**
     * 加载中
     */
    void showLoading();

    /**
     * 显示内容
     */
    void showContent();

    /**
     * 显示错误
     */
    void showError();

    /**
     * 显示空
     */
    void showEmpty();


    /**
     * 返回上下文
     */
    Context getViewContext();
}
