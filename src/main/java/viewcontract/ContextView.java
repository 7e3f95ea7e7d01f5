package viewcontract;

import android.content.Context;

/**
 *
 * <P>通用view基类</P>
 */
public interface ContextView {

    /**
     * <获取上下文
     */
    Context getContext2();

    /**
     * <隐藏数据加载的对话框
     */
    void dismissDialog();

    /**
     * <显示toast
     */
    void showToast21(String msg);

    /**
     * <显示网络异常
     */
    void showNetError();

    /**
     * <隐藏loading view
     */
    void hideLoading();

    /**
     * <显示内容view
     */
    void showContent();
}
