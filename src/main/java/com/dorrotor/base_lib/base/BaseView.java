package com.dorrotor.base_lib.base;

/**
 * Screen states a view switches between: loading, content, error and empty.
 */
public interface BaseView extends BaseContextView {

    void showLoading();

    void showContent();

    void showError();

    void showError(String errorInfo);
    
    void showEmpty();

    /**
     * 是否启动灰色主题; off unless a view turns it on.
     */
    default boolean enableGrayTheme() {
        return false;
    }
}
