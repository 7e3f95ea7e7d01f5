/*
 * Hosts one web view for a FragmentActivity and acts as the native side of its JavaScript bridge.
 * It handles web-view callbacks, full-screen custom views, file choosing and downloads, and page
 * requests to open native pages, the cashier, login, customer service, sharing and DLNA playback.
 * A web view comes from WebViewFactory through one of the init methods, which register the holder
 * itself as each of its listeners; loadUrl then records and loads the page. Payment data is stored
 * in BaseWebViewPresenter by openCashierPage and read back by payAgain, payNext and the pay
 * getters, while sharing is delegated to BaseWebViewSharer. Native-to-page notices are sent by
 * loading javascript: URLs, and onDestroy drops the activity, presenter, web view and DLNA helper.
 */
package com.dorrotor.base_lib.jsbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.trade.NotifyDeleteTradeEvent;
import com.dorrotor.base_lib.jsbridge.bean.CTyieldtraceBean;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignPlaySuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignShareSuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.callback.JsOrderConfig;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewDownLoadListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewScrollChangeListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.dorrotor.base_lib.jsbridge.webview.WebViewFactory;
import com.dorrotor.base_lib.jsbridge.webview.x5agent.client.X5AgentWebChromeClient;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.core.OkHttpClientFactory;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import dyp.com.library.monitor.DeviceOrientationMonitor;

import java.util.ArrayList;
import java.util.List;

public class BaseCommonWebViewHolder implements BaseWebViewContract.View,
        OnWebViewScrollChangeListener,
        OnWebViewChromeListener,
        OnWebViewStateListener,
        OnWebViewDownLoadListener,
        OnWebViewJsActionListener.Base {
    public static final String TAG = "BaseCommonWebViewHolder";

    protected static final int REFRESH_CODE = 411;

    /**
     * The activity's decor view; a full-screen custom view and its black backdrop are added
     * straight into it so they cover the whole window.
     */
    private FrameLayout customViewContainer;
    /**
     * Set by onShowCustomView and cleared by onHideCustomView, so a non-null value means a custom
     * view is on screen and a second show request is refused.
     */
    private View customView;
    private View customViewBg;
    /**
     * Created once, on the first custom view shown after privacy has been agreed; enabled while a
     * custom view is shown and disabled when it is hidden.
     */
    private DeviceOrientationMonitor orientationMonitor;
    /**
     * Orientation the activity had requested when the holder was built; onHideCustomView restores
     * it only when it was plain portrait or landscape.
     */
    private int screenOrientation;

    protected FragmentActivity activity;
    /**
     * When true, getWebViewHeight resizes the web view to the page's reported height and
     * initFixHeight gives it a starting minimum height.
     */
    protected boolean isWebFixHeightWhenInit = false;
    private INgmmPlayerService ngmmPlayerService;
    /**
     * Created once by initDLNA and stopped and cleared in onDestroy; while it is null,
     * startDLNAPlay does nothing.
     */
    private INgmmPlayerService.DlnaHelperDelegate dlnaHelperDelegate;

    protected BaseWebViewSharer sharer;
    protected IWebView     webView;
    /**
     * Last URL passed to loadUrl; isGoodsDetail tests its prefix.
     */
    protected String       h5Url;
    /**
     * Stays null when the router resolves no IOnlineService implementation.
     */
    private   IOnlineService onlineService;

    protected BaseWebViewPresenter baseWebViewPresenter;

    public BaseCommonWebViewHolder(FragmentActivity activity) {
        init(activity);
    }

    /**
     * init does not read the fix-height flag, so setting it after init is enough for the later
     * sizing calls.
     */
    public BaseCommonWebViewHolder(FragmentActivity activity, boolean isWebFixHeightWhenInit) {
        init(activity);
        this.isWebFixHeightWhenInit = isWebFixHeightWhenInit;
    }

    private void init(FragmentActivity activity) {
        this.activity = activity;
        // The cast requires the window's decor view to be a FrameLayout; any other type throws
        // ClassCastException here.
        customViewContainer = (FrameLayout) activity.getWindow().getDecorView();
        screenOrientation = activity.getRequestedOrientation();
        // Router lookups may return null, in which case the service fields keep null and the calls
        // that check them become no-ops.
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if(onlineService != null){
            this.onlineService = onlineService;
        }
        INgmmPlayerService ngmmPlayerService = ARouter.getInstance().navigation(INgmmPlayerService.class);
        if(ngmmPlayerService != null){
            this.ngmmPlayerService = ngmmPlayerService;
        }
        // The presenter gets this holder as its view, and it holds the pay bean that the payment
        // helpers below read.
        baseWebViewPresenter = new BaseWebViewPresenter(this);
        sharer = new BaseWebViewSharer(activity, this, h5Url);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void onShowCustomView(View view) {
        try {
            // Runs before the container check, so the passed view is set to immersive mode even if
            // it is never added.
            hideBottomUIMenu(view);
            if (customViewContainer == null) {
                return;
            }
            // Only one custom view at a time: a second request is answered by telling the web view
            // its custom view was hidden, and the current one stays.
            if (customView != null) {
                webView.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewBg = new View(getViewContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            customViewBg.setLayoutParams(params);
            customViewBg.setBackgroundColor(activity.getColor(R.color.base_000000));

            // The backdrop is added first so the custom view is drawn above it, hiding the web
            // page behind.
            customViewContainer.addView(customViewBg);
            customViewContainer.addView(customView);

            // The monitor is built once and reused on later shows; before privacy is agreed no
            // monitor exists and orientation stays fixed.
            if (orientationMonitor == null && BaseApplication.get().isPrivacyAgreed) {
                orientationMonitor = new DeviceOrientationMonitor(getViewContext());
                orientationMonitor.setOnOrientationListener(new DeviceOrientationMonitor.OnOrientationListener() {
                    @Override
                    public void landscape(boolean isClockwise) {
                        if (activity != null) {
                            // Clockwise rotation maps to normal landscape, counter-clockwise to
                            // reverse landscape, so the content stays upright.
                            if (isClockwise) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                        }
                    }

                    @Override
                    public void portrait() {
                        if (activity != null) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                });
            }
            if (orientationMonitor != null) {
                orientationMonitor.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHideCustomView() {
        try {
            if (orientationMonitor != null) {
                orientationMonitor.disable();
            }
            if (activity != null) {
                // Only portrait and landscape are restored; any other recorded value leaves the
                // last orientation set by the monitor in place.
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            if (customViewContainer == null) {
                return;
            }
            // A hide with nothing shown returns before touching the web view, so
            // onCustomViewHidden is not reported twice.
            if (customView == null) {
                return;
            }
            customViewContainer.removeView(customView);
            if (customViewBg != null) {
                customViewContainer.removeView(customViewBg);
            }
            // Clearing both references lets the next onShowCustomView start fresh.
            customView = null;
            customViewBg = null;
            webView.onCustomViewHidden();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the status and navigation bars and lays the view out full screen; with the non-sticky
     * immersive flag the bars return when the user swipes from an edge.
     */
    private void hideBottomUIMenu(View view) {
        if (view == null) {
            return;
        }
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        view.setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean onShowFileChooser(boolean isAlbum) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (isAlbum) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setType(X5AgentWebChromeClient.mUploadableFileTypes);
        // The result comes back through onActivityResult, which forwards only this request code to
        // the web view.
        activity.startActivityForResult(Intent.createChooser(i, "选择文件"),
                51426);
        return true;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openNativePage(String jsonStr) {
        H5LinkSkipper.newInstance().skip(jsonStr, activity);
    }

    @Override
    public void openCashierPage(PingPayBean pingPayBean) {
        if(pingPayBean == null){
            return;
        }
        baseWebViewPresenter.setPingPayBean(pingPayBean);
        openCashierPageInner(pingPayBean);
    }

    @Override
    public void openCashierPageMulti(PingPayMultiBean pingPayMultiBean) {
        if(pingPayMultiBean == null){
            return;
        }
        baseWebViewPresenter.setPingPayBean(pingPayMultiBean);
        openCashierPageInner(pingPayMultiBean);
    }

    @Override
    public void openLoginPage(InvokeLoginBean invokeLoginBean) {
        Runnable operation = () -> {
            //跳转成功，判断是否需要返回上个页面
            if(invokeLoginBean != null
                    && invokeLoginBean.getRollback()
                    && !ActivityUtils.isDestroy(activity)){
                activity.finish();
            }
        };
        GuestEngine.INSTANCE.pretreatmentMethod(3, operation, true, operation);
    }

    @Override
    public void openMallHomePage() {
        ARouterEx.App.skipToMainHomeActivity("tab_mall").navigation(activity);
    }

    @Override
    public void openAppHomePage() {
        ARouterEx.App.skipToMainHomeActivity().navigation(activity);
    }

    @Override
    public void openShowBigImage(int current, ArrayList<String> pictures) {
        ARouterEx.Base.skipToPreviewImageActivity(current, pictures).navigation(activity);
    }

    @Override
    public void pauseNativePlayer() {
        if (ngmmPlayerService != null) {
            ngmmPlayerService.pauseAudioPlayer();
        }
    }

    @Override
    public void openPersonInfo(long userId) {
        ARouterEx.Person.skipToPersonPage(userId).navigation(activity);
    }

    @Override
    public void giveFission(Long id, String jsonStr) {
        sharer.setFissionInfo(id, jsonStr);
    }

    @Override
    public void openFissionPoster(UserFissionBean userFissionBean) {
        //启动loaddding
        ProgressDialogUtil.startLoad(activity, "海报生成中...");
        sharer.navigateFissionPoster(userFissionBean);
    }

    @Override
    public void openOnlineServicePage(OnLineServiceParams lineServiceBean) {
        OnlineGoodsCardVO onlineGoodsCardVO = null;
        String pageName = null;
        try {
            OnLineServiceParams.GoodsDetailBean goodsDetail = null;
            OnLineServiceParams.TradeDetailBean tradeDetail = null;
            if(lineServiceBean != null){
                goodsDetail = lineServiceBean.getGoodsDetail();
                tradeDetail = lineServiceBean.getTradeDetail();
                pageName = lineServiceBean.getPageName();
                if(lineServiceBean.getCardInfo() != null){
                    onlineGoodsCardVO = lineServiceBean.getCardInfo();
                } else if(goodsDetail != null){
                    onlineGoodsCardVO = new OnlineGoodsCardVO();
                    onlineGoodsCardVO.setTitle(goodsDetail.getName());
                    // An empty SKU gives a description of two spaces; otherwise the SKU is
                    // prefixed with the spec label.
                    onlineGoodsCardVO.setDesc(TextUtils.isEmpty(goodsDetail.getSku()) ? "  " : "规格:" + goodsDetail.getSku());
                    // The price is passed through AmountUtils.changeF2Y and shown after a yuan
                    // sign.
                    onlineGoodsCardVO.setNote("¥" + AmountUtils.changeF2Y(goodsDetail.getSellPrice()));
                    onlineGoodsCardVO.setPicture(goodsDetail.getPicture());
                    onlineGoodsCardVO.setLink(goodsDetail.getUrl());
                }else if(tradeDetail != null){
                    // A trade card carries the order number as its description and has no link
                    // set.
                    onlineGoodsCardVO = new OnlineGoodsCardVO();
                    onlineGoodsCardVO.setTitle(tradeDetail.getOrders().getItemTitle());
                    onlineGoodsCardVO.setDesc("订单号:" + tradeDetail.getTradeId());
                    onlineGoodsCardVO.setNote("¥" + AmountUtils.changeF2Y(tradeDetail.getPayment()));
                    onlineGoodsCardVO.setPicture(tradeDetail.getOrders().getItemIcon());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            onlineGoodsCardVO = null;
        }

        if(onlineGoodsCardVO != null){
            onlineService.openOnlineServicePageWithGoodsCard(onlineGoodsCardVO, pageName, null);
        }
        else {
            onlineService.openOnlineServicePage(pageName, null);
        }
    }

    @Override
    public void openParentChannelIndexPage() {
        ARouterEx.App.skipToMainHomeActivity("tab_parentChannel").navigation(activity);
    }

    @Override
    public void openMiniProgram(String appId, String miniProgramCode, String path) {
        if (!TextUtils.isEmpty(miniProgramCode)) {
            IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
            if (wxService != null) {
                wxService.openMiniProgram(miniProgramCode, path);
            }
        }
    }

    /**
     * Releases references and native resources; after this, initNewWebView does nothing because
     * the activity is null.
     */
    public void onDestroy() {
        try {
            activity = null;
            baseWebViewPresenter = null;
            customViewContainer = null;
            // Runs after the presenter and activity are cleared but still inside the try, so a
            // failure here skips the web view and DLNA cleanup below.
            sharer.dismissMallShareDialog();
            if (webView != null) {
                webView.destroyWebView();
            }
            if (dlnaHelperDelegate != null) {
                dlnaHelperDelegate.onStop();
                dlnaHelperDelegate = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a web view to have been created by one of the init methods.
     */
    public boolean canGoBack() {
        return webView.agentCanGoBack();
    }

    public void goBack() {
        webView.agentGoBack();
    }

    /**
     * Only the file-chooser request code is forwarded, so the web view's pending upload callback
     * receives the picked files.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 51426) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void refreshWebView() {
        // Reloads by running location.reload() inside the page rather than through agentReload,
        // which reloadUrl uses.
        webView.agentLoadUrl("javascript:window.location.reload()");
    }

    /**
     * The scroll, page-state, progress, title and touch callbacks below are no-ops here; as public
     * non-final methods they can be overridden.
     */
    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onWebViewPageStarted(String url) {
    }

    @Override
    public void onWebViewPageFinished() {
    }

    @Override
    public void onWebViewReceivedError() {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void setWebViewTitle(String webViewTitle) {
    }

    @Override
    public void onActionDown() {

    }

    @Override
    public void onActionUp() {

    }

    @Override
    public void onScrollChanged(int scrollY) {

    }

    public void goBackOrForward(int stepNum) {
        webView.agentGoBackOrForward(stepNum);
    }

    public void openShopcarPage() {
        ARouterEx.Mall.skipToCart().navigation(activity);
    }

    /**
     * Forwards the order id as the page name argument together with the tracking builder.
     */
    public void openKefuPage(String orderId, final CommonAppElementClickBean.Builder builder) {
        //跳转客服页面
        onlineService.openOnlineServicePage(orderId, builder);
    }

    /**
     * Ignored when no sharer exists.
     */
    public void setOnGroupBuyShareListener(final OnGroupBuyShareListener onGroupBuyShareListener) {
        if (sharer != null) {
            sharer.setmOnGroupBuyShareListener(onGroupBuyShareListener);
        }
    }

    public interface OnGroupBuyShareListener {
        void onShareWay(String way);
    }

    /** The activity hosting the web view. */
    public Context getContext() {
        return activity;
    }

    public IWebView initWebView() {
        return initWebViewInner(false);
    }

    /**
     * Does nothing until a web view has been created.
     */
    public void bindParent(ViewGroup viewGroup) {
        if (this.webView != null) {
            this.webView.bindParent(viewGroup);
        }
    }

    /**
     * Reuses the existing web view, detaching it from its parent so the caller can bind it
     * elsewhere; a new one is created only when none exists yet.
     */
    private IWebView initWebViewInner(boolean isInRecyclerWebView) {
        if (this.webView != null) {
            this.webView.unbindParent();
        } else {
            initNewWebView(isInRecyclerWebView);
        }
        return this.webView;
    }

    /**
     * Unlike initWebViewInner, always discards the current web view and builds a new one.
     */
    public IWebView initUniqueWebViewInner(boolean isInRecyclerWebView) {
        if (this.webView != null) {
            this.webView.unbindParent();
            this.webView = null;
        }
        initNewWebView(isInRecyclerWebView);
        return this.webView;
    }

    /**
     * Chooses the recycler-view variant or the normal web view and wires this holder into its
     * scroll, client, chrome and download hooks.
     */
    private void initNewWebView(boolean isInRecyclerWebView) {
        if (activity != null) {
            if (isInRecyclerWebView) {
                webView = WebViewFactory.getWebViewFactory().getRecyclerViewWebView(activity);
            } else {
                webView = WebViewFactory.getWebViewFactory().getWebView(activity);
            }
            if (webView != null) {
                webView.setOnPtrScrollChangeListener(this);
                // Must follow the webView assignment, because initLongClickListener reads
                // viewOfWebView from it.
                initLongClickListener();
                webView.bindWebViewClient(activity, this, this);
                webView.bindWebChromeClient(this);
                webView.setAgentDownloadListener(this);
            }
        }
    }

    public IWebView initFixSizeWebView() {
        if (activity != null) {
            // Replaces any current web view with a fixed-size one and wires it the same way as
            // initNewWebView.
            webView = WebViewFactory.getWebViewFactory().getWebViewWithFixSize(activity, 1);
            if (webView != null) {
                webView.setOnPtrScrollChangeListener(this);
                initLongClickListener();
                webView.bindWebViewClient(activity, this, this);
                webView.bindWebChromeClient(this);
                webView.setAgentDownloadListener(this);
            }
        }
        return webView;
    }

    private void initLongClickListener() {
        // On long press, offers to save an image only when the pressed image is an inline
        // data:image URI; other presses return false so the default handling runs.
        viewOfWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    String imgUrl = webView.agentGetHitTestResultImage();
                    //只处理"data:image"开头的base64图片
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("data:image") && !imgUrl.startsWith("http")) {
                        final String finalImgUrl = imgUrl;

                        String[] stringItems = {"保存图片到本地"};
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        alertDialog.setItems(stringItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Decoding and saving run on the OkHttp dispatcher's thread pool,
                                // off the UI thread.
                                OkHttpClientFactory.getDefaultOkClient()
                                        .dispatcher()
                                        .executorService()
                                        .execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Takes the text after the first comma, so
                                                    // "data:image/png;base64,<payload>" splits into the
                                                    // header and <payload>, and decodes it as Base64.
                                                    byte[] bytes = Base64.decode(finalImgUrl.split(",")[1], Base64.DEFAULT);
                                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                    boolean result = BitmapUtils.saveImageToGallery(getViewContext(), bitmap, 100);
                                                    String text = result ? "保存成功" : "保存失败";
                                                    ToastUtils.toast(text);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                // Reports the dialog item click to the analytics tracker.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        alertDialog.show();
                        // Returning true consumes the long press once the save dialog is shown.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    public ViewGroup viewOfWebView() {
        return webView.viewOfWebView();
    }

    /**
     * Records the URL even when no web view exists yet, so isGoodsDetail still reflects the latest
     * request.
     */
    public void loadUrl(final String url) {
        NLog.info(TAG, "loadUrl = " + url);
        this.h5Url = url;
        if (webView != null) {
            webView.agentLoadUrl(url);
        }
    }

    public void reloadUrl() {
        if (webView != null) {
            webView.agentReload();
        }
    }
    public void addShareParams(String params) {
        sharer.addShareChannel(params);
    }

    public IWebView getWebView() {
        return webView;
    }

    /**
     * Any failure, including no pay bean stored yet, gives an empty string instead of an
     * exception.
     */
    public String getPayFailUrl() {
        try {
            return baseWebViewPresenter.getPingPayBean().getFailUrl();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public IWebView initWebViewInRecyclerView() {
        return initWebViewInner(true);
    }

    public boolean hasNextSettlementUrl(){
        return baseWebViewPresenter.hasNextSettlementUrl();
    }

    /**
     * Returns null when no cashier request has stored a pay bean.
     */
    public CTyieldtraceBean getPingPayCTyieldtraceBean() {
        PingPayBean pingPayBean = baseWebViewPresenter.getPingPayBean();
        if(pingPayBean == null){
            return null;
        }else {
            return pingPayBean.getcTyieldtraceBean();
        }
    }

    public String getPaySuccessUrl() {
        try {
            return baseWebViewPresenter.getPingPayBean().getSuccUrl();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reopens the cashier with the last stored pay bean; does nothing if none was stored.
     */
    public void payAgain() {
        PingPayBean pingPayBean = baseWebViewPresenter.getPingPayBean();
        if(pingPayBean == null){
            return;
        }
        openCashierPageInner(pingPayBean);
    }

    /**
     * Pops the presenter's next settlement URL and loads it; returns true only when a non-empty
     * URL was loaded, and false when the list is empty or the popped entry is empty.
     */
    public boolean payNext() {
        if(baseWebViewPresenter.hasNextSettlementUrl()){
            String failUrl = baseWebViewPresenter.popNexSettlementUrl();
            if(!TextUtils.isEmpty(failUrl)){
                loadUrl(failUrl);
                return true;
            }
        }
        return false;
    }

    public void assistedFissionShareCallback(){
        //分享助力
        //已经触发分享，通知H5助力成功
        if(webView != null)
            webView.agentLoadUrl("javascript:NGJsBridge.NT_assistedFission_share_callback()");
    }

    /**
     * Requires a web view; the JS command is built by JsOrderConfig from the phone id and a
     * share-success bean.
     */
    public void dailySignShareSuccess(String phoneId){
        //每日签到分享成功，通知H5做出相应更新
        DailySignShareSuccessBean dailySignShareSuccessBean = new DailySignShareSuccessBean("share_success");
        webView.agentLoadUrl(JsOrderConfig.SHARE_SUCCESS(phoneId, dailySignShareSuccessBean));
    }

    /**
     * Requires a web view; the play-success bean carries the goods, relation, app and source ids
     * back to the page.
     */
    public void dailySignPlaySuccess(String phoneId, long goodsId, long relationId, int app_id, int sourceCode){
        //每日签到播放成功，通知H5做出相应更新
        DailySignPlaySuccessBean playSuccessBean = new DailySignPlaySuccessBean("play_success", goodsId, relationId, app_id, sourceCode);
        webView.agentLoadUrl(JsOrderConfig.PLAY_SUCCESS(phoneId, playSuccessBean));
    }

    public void pauseH5Player() {
        //暂停H5中的所有媒体
        if(webView != null)
            webView.agentLoadUrl("javascript:NGJsBridge.NT_pauseAllMetas()");
    }

    /**
     * Opens the cashier route with the trade id and fqNum, adding extras and picking the request
     * code from the bean's from value.
     */
    private void openCashierPageInner(PingPayBean pingPayBean){
        long  tradeId = pingPayBean.getTradeId();
        String from = pingPayBean.getFrom();
        String source_from = pingPayBean.getSource_from();
        String cardName = pingPayBean.getCard_name();
        CTyieldtraceBean cTyieldtraceBean = pingPayBean.getcTyieldtraceBean();

        Postcard postcard = ARouter.getInstance().build("/pay/cashier")
                .withLong("tradeId", tradeId)
                .withInt("fqNum", pingPayBean.getFqNum());
        if (cTyieldtraceBean != null) {
            postcard.withSerializable("cTyieldtraceBean", cTyieldtraceBean);
        }
        // "tradeCheck" sends the from, source_from and card_name extras with request code 412; the
        // member purchase and renewal values send the same extras with 413.
        if ("tradeCheck".equals(from)) {
            postcard.withString("from", from);
            postcard.withString("source_from", source_from);
            postcard.withString("card_name", cardName);
            postcard.navigation(activity, 412);
        }else if("buyMember".equals(from) || "renewMember".equals(from)){
            postcard.withString("from", from);
            postcard.withString("source_from", source_from);
            postcard.withString("card_name", cardName);
            postcard.navigation(activity, 413);
        }else if("earlyEducation_new".equals(from)){
            postcard.withString("from", from);
            postcard.navigation(activity, 400);
        } else {
            postcard.navigation(activity, 400);
        }
    }

    public View getCustomView() {
        return customView;
    }

    public void gameOperate(String param, String value) {
        if(webView != null)
            webView.agentLoadUrl(JsOrderConfig.getGameUpdateAction(param, value));
    }


    //=================================分享=================================
    @Override
    public void showNativeSearchBar(String startPage, String correction) {

    }

    @Override
    public void showToolBar(boolean showShareIcon, boolean showShopCatIcon, boolean showKeFuIcon, String title) {

    }

    @Override
    public void changeTitleBgColor(boolean needChange, String color) {

    }

    @Override
    public void changeMaskState(boolean isShow, String color, double mask) {

    }

    @Override
    public void closeWebPage(String type) {

    }

    @Override
    public void closeWebPage() {

    }

    @Override
    public void startVueInstanceListener(String instanceName) {

    }

    @Override
    public void enableRefresh(boolean isEnable) {

    }

    @Override
    public void notifyShareParams(ShareParams params) {
        sharer.startShare(params);
        if(sharer.isPintuanV2Share()){
            sharer.setPosterCallback(() -> {
                sendPintuanV2CountToH5();
            });
            sendPintuanV2CountToH5();
        }
    }

    @Override
    public void startShareWechat() {
        sharer.shareToWxSession();
    }

    @Override
    public void showDistributionShareIcon(boolean show) {

    }

    @Override
    public void showDistributionShareIconNew(boolean distIcon) {

    }

    //=================================DLNA=================================
    @Override
    public void initDLNA() {
        if(ngmmPlayerService != null && dlnaHelperDelegate == null){
            dlnaHelperDelegate = ngmmPlayerService.createDLNAHelperDelegate(activity);
            dlnaHelperDelegate.onStart();
            dlnaHelperDelegate.onDeviceSelected("游戏");
        }
    }

    @Override
    public void startDLNAPlay(DLNAPlayBean bean) {
        if(dlnaHelperDelegate != null){
            List<String> urls = bean.getVideoPlayUrls();
            dlnaHelperDelegate.onDevicesFound(urls);
        }
    }

    @Override
    public void getBabyCareAudioStatus() {

    }

    @Override
    public void cartV2Config(CartV2ConfigBean cartV2ConfigBean) {

    }

    @Override
    public void toggleCartManager(int cartManageStatus) {

    }

    @Override
    public void phoneBindWx() {

    }

    //=================================拼团分享=================================
    @Override
    public void callShareWX() {
        sharer.shareToWxSession();
    }

    @Override
    public void callSharePYQ() {
        sharer.shareToWxTimeline();
    }

    @Override
    public void addPintuanV2ShareCount() {
        SharePreferenceUtils.addSharePintuanV2Count(sharer.getGroupDetailId2());
        sendPintuanV2CountToH5();
    }

    //向H5发送拼团分享次数
    private void sendPintuanV2CountToH5(){
        if(webView != null){
            webView.agentLoadUrl(JsOrderConfig.sendPintuanV2ShareCount(SharePreferenceUtils.getSharePintuanV2Count(sharer.getGroupDetailId2())));
        }
    }

    @Override
    public void openSharePage() {
        sharer.showShareDialog();
    }

    /**
     * True only when a sharer exists and reports an active group buy.
     */
    public boolean isPinTuanV2RetainShare() {
        if(sharer != null && sharer.isGroupBuyActive()){
            return true;
        }
        return false;
    }

    public boolean isGoodsDetail() {
        // Matches when the last loaded URL starts with the app host URL followed by "goods/", so
        // host + "goods/42" counts and an empty URL never does.
        if(!TextUtils.isEmpty(h5Url) && h5Url.startsWith(AppUrlAddress.getAppHostUrl() + "goods/")){
            return true;
        }
        return false;
    }

    //=================================刷新购物车数量=================================
    @Override
    public void refreshCartNum() {
        IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
        if(mallService != null){
            mallService.updateShopCartNumber();
        }
    }

    //=================================通知删除订单=================================
    @Override
    public void notifyDeleteTrade() {
        EventBusX.post(new NotifyDeleteTradeEvent());
    }

    @Override
    public void getWebViewHeight(int height) {
        if(height > 0 && isWebFixHeightWhenInit) {
            float density = BaseApplication.get().getApplicationContext().getResources().getDisplayMetrics().density;//获取屏幕密度
            View webContentView = viewOfWebView();
            ViewGroup.LayoutParams lp = webContentView.getLayoutParams();
            //宽度直接设为全屏宽
            lp.width = BaseApplication.get().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            //设置当前WebView的内容高度
            lp.height = (int) (height * density);
            webContentView.setLayoutParams(lp);
        }
    }

    /**
     * With the fix-height flag set, writes the minimum height from the
     * web_min_height_in_recyclerview dimension into the web view's current layout params.
     */
    public void initFixHeight(){
        if(isWebFixHeightWhenInit){
            View webContentView = viewOfWebView();
            ViewGroup.LayoutParams lp = webContentView.getLayoutParams();
            int orignalHeight = BaseApplication.get().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.web_min_height_in_recyclerview);
            //设置WebView的初始最小高度
            lp.height = orignalHeight;
        }
    }

}
