package pagestatus;

import android.view.View;

/**
 * Each of the three states is customised either by a layout id or by a ready View; the controller
 * prefers the layout id when both are given.
 */
public abstract class PageStateProvider {

    /**
     * 子类需复写
     *
     * @param view RetryView
     */
    public abstract void onRetryViewBound(View view);


    public void onEmptyViewBound(View view) {

    }

    public void onLoadingViewBound(View view) {

    }

    /**
     * True when either a layout id is non-zero or a view is supplied; otherwise the controller
     * falls back to its static default layout.
     */
    public boolean hasEmptyView() {
        return getEmptyLayoutId() != 0 || getEmptyView() != null;
    }

    public boolean hasLoadingView() {
        return getLoadingLayoutId() != 0 || getLoadingView() != null;
    }

    public boolean hasRetryView() {
        return getRetryLayoutId() != 0 || getRetryView() != null;
    }

    /**
     * 如果Empty，Loading ， Retryg 三个布局都不复写，会自动使用默认布局
     *
     * @return 返回对应的布局Id
     */
    public int getEmptyLayoutId() {
        return 0;
    }

    /**
     * 如果Empty，Loading ， Retryg 三个布局都不复写，会自动使用默认布局
     *
     * @return 返回对应的布局Id
     */
    public int getLoadingLayoutId() {
        return 0;
    }

    /**
     * 如果Empty，Loading ， Retryg 三个布局都不复写，会自动使用默认布局
     *
     * @return 返回对应的布局Id
     */
    public int getRetryLayoutId() {
        return 0;
    }


    /**
     * 实现:如果Empty，Loading ， Retryg 三个布局都不复写，会自动使用默认布局
     *
     * @return 获得 EmptyView
     */
    public View getEmptyView() {
        return null;
    }

    /**
     * 实现:如果Empty，Loading ， Retryg 三个布局都不复写，会自动使用默认布局
     *
     * @return 获得 LoadingView
     */
    public View getLoadingView() {
        return null;
    }

    /**
     * 实现:如果Empty，Loading ， Retryg 三个布局都不复写，会自动使用默认布局
     *
     * @return 获得 RetryView
     */
    public View getRetryView() {
        return null;
    }

    /**
     * When true, the controller enables grayscale on the PageLayout.
     */
    public boolean isContentAlwaysHolder() {
        return false;
    }
}
