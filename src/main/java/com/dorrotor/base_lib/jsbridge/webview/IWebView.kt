package com.dorrotor.base_lib.jsbridge.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewDownLoadListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewScrollChangeListener
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener

/**
 * desc     : 代理接口
 */
interface IWebView {
    /**
     * 将 [android.webkit.WebView] 绑定到真实的容器中
     *
     * @param parent ViewGroup 父容器
     */
    fun bindParent(parent: ViewGroup?)

    /**
     * 解除绑定的容器
     */
    fun unbindParent()

    /**
     * 进行 各个监听的设置
     *
     * @param activity Activity Activity
     * @param jsListener OnWebViewJsActionListener 操作监听
     * @param stateListener OnWebViewStateListener 状态监听
     */
    fun bindWebViewClient(
        activity: Activity?,
        jsListener: OnWebViewJsActionListener.Base?,
        stateListener: OnWebViewStateListener?
    )

    /**
     * 进行 各个监听的设置
     *
     * @param listener OnWebViewChromeListener 监听
     */
    fun bindWebChromeClient(listener: OnWebViewChromeListener?)

    /**
     * 调用 x5 的 invokeMiscMethod
     *
     * @param methodName String 方法名
     * @param data Bundle 参数
     */
    fun agentX5InvokeMiscMethod(methodName: String?, data: Bundle?)

    /**
     * 设置下载监听
     *
     * @param downLoadListener OnWebViewDownLoadListener 下载监听
     */
    fun setAgentDownloadListener(downLoadListener: OnWebViewDownLoadListener?)

    /**
     * 获取标题
     *
     * @return String title
     */
    fun agentGetTitle(): String?

    /**
     * @param clear 是否清除
     */
    fun agentClearCache(clear: Boolean)

    /**
     * 自定义的滑动 操作
     *
     * @param onPtrScrollChangeListener OnWebViewScrollChangeListener
     */
    fun setOnPtrScrollChangeListener(onPtrScrollChangeListener: OnWebViewScrollChangeListener?)

    /**
     * @return ViewGroup WebView 视图
     */
    fun viewOfWebView(): ViewGroup

    /**
     * 加载 url
     *
     * @param url String 加载的 url
     */
    fun agentLoadUrl(url: String?)

    /**
     * js 操作
     *
     * @param js String js 操作语句
     * @param callback 回调
     */
    fun agentEvaluateJavascript(js: String?, callback: () -> Unit)

    /**
     * Tells whether this proxy reports itself as X5; agentX5InvokeMiscMethod is documented only
     * for the X5 invokeMiscMethod.
     */
    fun agentIsX5(): Boolean
    /**
     * 返回 结果
     *
     * @param requestCode Int 请求码
     * @param resultCode Int 请求的结果
     * @param data Intent 数据
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 是否可以回退回去
     *
     * @return Boolean  可以字返回
     */
    fun agentCanGoBack(): Boolean

    /**
     * 回退到最上一个页面
     */
    fun agentGoBack()

    /**
     * 进行 相关的回退
     *
     * @param step Int 回退的步数
     */
    fun agentGoBackOrForward(step: Int)

    /**
     * 重新加载当前页面
     */
    fun agentReload()

    /**
     * 获取 HitTestResult 中的图片
     *
     * @return String 图片
     */
    fun agentGetHitTestResultImage(): String?

    /**
     * 隐藏自定义视图
     */
    fun onCustomViewHidden()

    /**
     * 销毁当前的 WebView
     */
    fun destroyWebView()
}
