/*
 * Turns custom-scheme URLs intercepted from a WebView page into native actions. startWork parses a
 * URL and decides whether native code consumes it. For ngmall URLs the host becomes a service name
 * and the query parameters become a JSONObject, both routed through invokeCommonService, which
 * matches the name against a long if-else chain and forwards decoded values to the
 * OnWebViewJsActionListener. URLs with the alipays or bdnetdisk scheme, and one host that is kept
 * out of the WebView, are handed to external apps through goAlipay and goThirdPartyBrowser.
 * Optional capabilities are reached by checking whether the listener also implements a
 * sub-interface such as Learn, Community or MathBox, and the only state is the activity and
 * listener passed to the constructor.
 */
package com.dorrotor.base_lib.jsbridge.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.math.MathReceiveGiftEvent;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.PhoneInfoUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.lansanor.YieldGoPayBean;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state beyond its two final fields, so one instance can serve every URL a page emits;
 * each call to startWork is handled independently of earlier calls.
 */
public class BaseH5Service {
    /**
     * Log tag for every NLog call in this class, taken from the simple class name, so renaming the
     * class changes the tag.
     */
    public final static String TAG = BaseH5Service.class.getSimpleName();
    /**
     * Used to launch external VIEW intents, show the install dialog and place phone calls; an
     * Activity is needed because an AlertDialog needs an activity window and startActivity from
     * one needs no extra task flag.
     */
    private final Activity activity;
    /**
     * Receives every decoded action; branches that guard with an instanceof test against a
     * sub-interface skip the call when the listener does not implement it.
     */
    private final OnWebViewJsActionListener.Base onJsActionListener;

    /**
     * Both references are stored as given; nothing is called until startWork runs.
     */
    public BaseH5Service(Activity activity, OnWebViewJsActionListener.Base onJsActionListener) {
        this.activity = activity;
        this.onJsActionListener = onJsActionListener;
    }

    /**
     * Returns true when native code consumed the URL and false to report it as not handled. Checks
     * run in a fixed order: scheme ngmall, scheme alipays, the blocked host, then scheme
     * bdnetdisk. The first match wins, so an ngmall URL is never tested against the host rule.
     */
    public boolean startWork(String url){
        NLog.info(TAG,"拦截的url = "+url);
        // Uri.parse does not validate, so a malformed string still yields a Uri whose scheme or
        // host may be null; the comparisons below put the literal first and therefore tolerate
        // null.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // The query is used only to decide whether to build the parameter map; the values
        // themselves come from getQueryParameter.
        String query = uri.getQuery();

        if ("ngmall".equals(scheme)){
            // Stays null for a URL without a query, so every service that reads params must test
            // for null first.
            JSONObject json = null;
            // TextUtils.isEmpty treats a null query and an empty one, such as a bare trailing
            // question mark, the same way.
            if (!TextUtils.isEmpty(query)){
                HashMap<String,String> map = new HashMap<>();
                for (String name : uri.getQueryParameterNames()) {
                    // getQueryParameter returns the decoded first value for a name, so a name
                    // repeated in the query keeps only its first value in the map.
                    String queryParameter = uri.getQueryParameter(name);
                    map.put(name,queryParameter);
                }
                json = new JSONObject(map);
            }
            // invokeCommonService already catches its own exceptions, so this catch is a second
            // guard; in either case the ngmall URL counts as consumed.
            try {
                invokeCommonService(host, json);
            }catch (Exception e){
                NLog.info(TAG,"startWork -> ngmall fail = "+e.getMessage());
            }
            // True is returned even when the action failed or the service name was unknown, so an
            // ngmall URL never reaches the WebView.
            return true;
        }
        // An alipays URL is consumed unless goAlipay throws, which happens when starting the
        // external activity fails.
        if ("alipays".equals(scheme) ){
            try {
                goAlipay(url);
            }catch (Exception e){
                NLog.info(TAG,"startWork -> alipays fail = "+e.getMessage());
                // Returning false here reports the URL as not handled after the failure is logged.
                return false;
            }
            return true;
        }

        //不让webview访问  idinfo.zjaic.gov.cn
        if (host != null && host.contains("idinfo.zjaic.gov.cn")){
            // Matches the host by substring, so any longer host that contains the checked text,
            // such as a subdomain, is sent out too; host is null for opaque or schemeless strings,
            // hence the null test in the condition.
            try {
                // goThirdPartyBrowser rethrows after printing, which is what lets this catch turn
                // a failed launch into a false result.
                goThirdPartyBrowser(url);
            }catch (Exception e){
                NLog.info(TAG,"startWork -> idinfo fail = "+e.getMessage());
                return false;
            }
            return  true;
        }

        // 处理baidu链接，用百度网盘打开
        if ("bdnetdisk".equals(scheme)) {
            // Sent to the system as a VIEW intent so that an installed app registered for the
            // bdnetdisk scheme opens it; when none is registered startActivity throws and false is
            // returned.
            try {
                goThirdPartyBrowser(url);
            } catch (Exception e) {
                NLog.info(TAG,"startWork -> bdnetdisk fail = "+e.getMessage());
                return false;
            }
            return true;
        }
        // Any other URL, including ordinary http and https pages, is left to the caller.
        return false;
    }

    /**
     * Dispatches on serviceName through exact, case-sensitive string comparisons; an unknown name
     * falls through every branch and does nothing. Most services read params.optString("params"),
     * a JSON string nested in the query map, and parse it again with new JSONObject. Every
     * exception, including JSONException from a malformed nested string, is caught at the bottom
     * and only printed, so a bad request ends without any effect.
     */
    private void invokeCommonService(String serviceName, JSONObject params){
        try {
            if (params != null){
                // Logged only when params exist, so a parameterless call such as goShareWechat
                // leaves no log line here.
                NLog.info(TAG,"invokeCommonService( "+serviceName+" , "+params+" )");
            }
            if ("getWebViewHeight".equals(serviceName)){
                if (params == null) return;

                // optString yields an empty string when the key is missing, and new JSONObject("")
                // throws JSONException, which the outer catch absorbs; every branch that parses
                // paramsStr this way behaves the same on a missing key.
                String paramsStr = params.optString("params");
                JSONObject jsonObject = new JSONObject(paramsStr);
                String heightStr = jsonObject.optString("height");
                try {
                    // parseInt accepts only a whole decimal number: "640" passes 640, while
                    // "640.5", "640px" or a missing height (an empty string) throw
                    // NumberFormatException, caught right here so only the height update is
                    // skipped.
                    onJsActionListener.getWebViewHeight(Integer.parseInt(heightStr));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            else if ("goNative".equals(serviceName)){
                if (params == null) return;

                String paramsStr = params.optString("params");
                JSONObject jsonObject = new JSONObject(paramsStr);
                String url = jsonObject.optString("url");
                // The current thread name is logged with the URL; no thread switch happens, so
                // openNativePage runs on whichever thread called startWork.
                NLog.info(TAG,"goNative ->  url = "+url+" "+Thread.currentThread().getName());
                onJsActionListener.openNativePage(url);
            }else if ("showToolBar".equals(serviceName)){
                if (params == null) return;

                String paramsStr = params.optString("params");
                JSONObject jsonObject = new JSONObject(paramsStr);
                // Each of the three flags reads as false when its key is absent or is not a
                // boolean.
                boolean cart = jsonObject.optBoolean("cart");
                boolean share = jsonObject.optBoolean("share");
                boolean zjkefu = jsonObject.optBoolean("zjkefu");
                // has() is tested first so an absent fissionId becomes null rather than optLong's
                // default of 0; optLong also converts a numeric string, so "42" yields 42.
                Long fissionId = jsonObject.has("fissionId")? jsonObject.optLong("fissionId"):null;
                // Likewise null when absent, which lets the listener tell a missing colour from an
                // empty one.
                String navBgColor = jsonObject.has("navBgColor")? jsonObject.optString("navBgColor"):null;
                String fissionName = JSONUtils.optString(jsonObject, "fissionName");
                // giveFission runs before showToolBar and only when both fission values are
                // non-null; the toolbar call happens either way.
                if(fissionId != null && fissionName != null){
                    onJsActionListener.giveFission(fissionId, fissionName);
                }
                onJsActionListener.showToolBar(cart,share,zjkefu, navBgColor);
            }else if ("changeMaskState".equals(serviceName)){
               if (params == null) return;

                String paramsStr = params.optString("params");
                JSONObject jsonObject = new JSONObject(paramsStr);
                boolean isShow = jsonObject.optBoolean("isShow");
                String maskColor = jsonObject.optString("maskColor");
                // optDouble returns NaN when alpha is missing or not numeric, and that NaN is
                // passed on unchanged; in the same case isShow reads false and maskColor an empty
                // string.
                double alpha = jsonObject.optDouble("alpha");

                if (onJsActionListener != null){
                    onJsActionListener.changeMaskState(isShow,maskColor,alpha);
                }

            }else if ("changeTitleBgColor".equals(serviceName)){
                if (params == null) return;


                String paramsStr = params.optString("params");
                JSONObject jsonObject = new JSONObject(paramsStr);
                String bgColor = jsonObject.optString("bgColor");
                // open reads false when absent, and bgColor is passed on even when it is empty.
                boolean open = jsonObject.optBoolean("open");

                if (onJsActionListener != null){
                    onJsActionListener.changeTitleBgColor(open, bgColor);
                }

            } else if ("shareWechat".equals(serviceName)) {
                if (params == null) return;

                String paramsStr = params.optString("params");
                NLog.d("shareParams : " + paramsStr);
                // The raw string, not the parsed bean, decides which of the two icon calls below
                // are made.
                ShareParams shareParams = JSONUtils.parseObject(paramsStr, ShareParams.class);
                onJsActionListener.notifyShareParams(shareParams);
                // A plain case-sensitive substring test on the JSON text, so any key or value
                // containing distIcon triggers the call, while hideDistIcon does not match because
                // of its capital D. The argument is false when parsing gave null or isDistIcon is
                // false.
                if(paramsStr.contains("distIcon")){
                    onJsActionListener.showDistributionShareIcon(shareParams != null && shareParams.isDistIcon());
                }
                // Called on every shareWechat request; the argument is true only when the text
                // contains hideDistIcon and the bean reports 1. Example: {"hideDistIcon":1} gives
                // true, while {"hideDistIcon":0} or a missing key gives false.
                onJsActionListener.showDistributionShareIconNew(paramsStr.contains("hideDistIcon") && shareParams != null && shareParams.getHideDistIcon() == 1);
            } else if ("goShareWechat".equals(serviceName)){
                // Needs no parameters, so it runs even when the URL had no query.
                onJsActionListener.startShareWechat();
            } else if ("setH5Info".equals(serviceName)) {
                if (params == null) return;

                // The has test stops a missing nested string from reaching new JSONObject and
                // throwing.
                if(params.has("params")){
                    //接收到需要修改标题的回调
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // The title is changed only when the key exists; an explicit empty title is
                    // still passed on.
                    if (jsonObject.has("title")){
                        String title = jsonObject.optString("title");
                        onJsActionListener.setWebViewTitle(title);
                    }

                }
            } else if ("pingPay".equals(serviceName)) {
                if (params == null) return;

                String paramsStr = params.optString("params");
                // An empty nested string skips the cashier entirely instead of handing a null bean
                // to the listener.
                if(!TextUtils.isEmpty(paramsStr)){
                    PingPayBean pingPayBean = JSONUtils.parseObject(paramsStr, PingPayBean.class);
                    onJsActionListener.openCashierPage(pingPayBean);
                }
            } else if ("pingPayMulti".equals(serviceName)) {
                if (params == null) return;

                String paramsStr = params.optString("params");
                if(!TextUtils.isEmpty(paramsStr)){
                    PingPayMultiBean pingPayMultiBean = JSONUtils.parseObject(paramsStr, PingPayMultiBean.class);
                    onJsActionListener.openCashierPageMulti(pingPayMultiBean);
                }
            }else if ("showLoginConfirm".equals(serviceName)){
                // Unlike most services, showLoginConfirm still opens the login page without
                // params, passing a null bean.
                InvokeLoginBean invokeLoginBean = null;
                if(params != null && params.has("params")){
                    String paramsStr = params.optString("params");
                    invokeLoginBean = JSONUtils.parseObject(paramsStr, InvokeLoginBean.class);
                }
                onJsActionListener.openLoginPage(invokeLoginBean);
            }  else if ("goHomePage".equals(serviceName)){
                // The tracker receives params before navigation, and receives null when the URL
                // had no query.
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                onJsActionListener.openMallHomePage();
            }  else if ("goAppHomePage".equals(serviceName)){
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                onJsActionListener.openAppHomePage();
            } else if (("goKnowledgeDetail").equals(serviceName)){
                // id, itemId, type, sourceCode and directPosition default to 0 when absent. The
                // tracker call and the navigation happen only for a Content listener; with any
                // other listener the branch only logs.
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    long id = jsonObject.optLong("id");
                    long itemId = jsonObject.optLong("itemId");
                    int type = jsonObject.optInt("type");
                    int sourceCode = jsonObject.optInt("sourceCode");
                    String channelCode = JSONUtils.optString(jsonObject, "channelCode");
                    int directPosition = jsonObject.optInt("directPosition");
                    Logger.d("跳转到付费详情");
                    if (onJsActionListener instanceof OnWebViewJsActionListener.Content){
                        EducationSyneTroTracker.INSTANCE.handleParams(params);
                        ((OnWebViewJsActionListener.Content)onJsActionListener).openKnowledgePage(id, itemId, type, sourceCode,channelCode,directPosition);
                    }
                }
            }else if ("goBack".equals(serviceName)){
                String page = null;
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    page = jsonObject.optString("page");
                }
                // page stays null without params and is empty when the key is missing; isEmpty
                // treats both alike, so either case calls the no-argument closeWebPage.
                if(!TextUtils.isEmpty(page)){
                    onJsActionListener.closeWebPage(page);
                }else{
                    onJsActionListener.closeWebPage();
                }
            }else if ("showBigImage".equals(serviceName)){
                // Without params showBigImage does nothing at all, rather than opening an empty
                // viewer.
                if (params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    //先取出需要查看的那张图片
                    String url = jsonObject.optString("url");

                    //查看图片的集合
                    JSONArray urls = jsonObject.optJSONArray("urls");

                    // A missing or non-array urls gives length 0, which still opens the viewer
                    // with an empty list and index 0.
                    int length = urls != null ? urls.length() : 0;
                    // 将JSONArray数据转到String集合中
                    ArrayList<String> imagArray = new ArrayList<>();
                    int current = 0;
                    // Empty entries are dropped, and current is a position in the filtered list,
                    // not in urls. Example: urls ["a","","b"] with url "b" gives imagArray
                    // ["a","b"] and current 1. If url appears twice, the later match wins; if it
                    // is absent, current stays 0.
                    for (int i = 0; i < length; i++) {
                        String imageUrl = urls.getString(i);
                        if(!TextUtils.isEmpty(imageUrl)){
                            // url comes from optString, which returns an empty string rather than
                            // null, so equals can be called on it.
                            if(url.equals(imageUrl)){
                                current = imagArray.size();
                            }
                            imagArray.add(urls.getString(i));
                        }
                    }
                    onJsActionListener.openShowBigImage(current,imagArray);
                }
            }else if ("closeRefresh".equals(serviceName)){
                // closeRefresh and openRefresh need no params and differ only in the flag handed
                // to enableRefresh.
                onJsActionListener.enableRefresh(false);
            }else if ("openRefresh".equals(serviceName)){
                onJsActionListener.enableRefresh(true);
            }else if ("startPlay".equals(serviceName)){
                //让原生播放器停止播放
                onJsActionListener.pauseNativePlayer();
            }
            else if("openLink".equals(serviceName)){
                // Same handling as goNative: the url string is forwarded to openNativePage, but
                // without the log line.
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    String url = jsonObject.optString("url");
                    onJsActionListener.openNativePage(url);
                }
            }
            else if("goUserIndex".equals(serviceName)){
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // Reads the lowercase key userid; a missing key gives 0, which is still passed
                    // to openPersonInfo.
                    long userId = jsonObject.optLong("userid");
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    onJsActionListener.openPersonInfo(userId);

                }
            }
            else if("goTopicDetail".equals(serviceName)){
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // Keys here are lowercase (topicid, and postid below), unlike the camel-case
                    // topicId and postId read by the goNativePage targets; the tracker runs only
                    // when the listener is a Community.
                    long topicId = jsonObject.optLong("topicid");
                    if (onJsActionListener instanceof OnWebViewJsActionListener.Community){
                        EducationSyneTroTracker.INSTANCE.handleParams(params);
                        ((OnWebViewJsActionListener.Community) onJsActionListener).openTopicDetailPage(topicId);
                    }
                }
            }

            else if("goPostDetail".equals(serviceName)){
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    long postId = jsonObject.optLong("postid");
                    if (onJsActionListener instanceof OnWebViewJsActionListener.Community){
                        // Mirrors goTopicDetail: the tracker and navigation happen only for a
                        // Community listener, and a missing postid is passed as 0.
                        EducationSyneTroTracker.INSTANCE.handleParams(params);
                        ((OnWebViewJsActionListener.Community) onJsActionListener).openPostDetailPage(postId);
                    }
                }
            }
            else if("goNativeFissionPoster".equals(serviceName)){
                if(params != null){
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // Fields are copied one by one into a new UserFissionBean rather than parsed
                    // as a whole; scanNum defaults to 0 and isFinish to false when absent.
                    String head = JSONUtils.optString(jsonObject, "head");
                    String qrcode = JSONUtils.optString(jsonObject, "qrcode");
                    String baseImage = JSONUtils.optString(jsonObject, "baseImage");
                    int scanNum = jsonObject.optInt("scanNum");
                    boolean isFinish = jsonObject.optBoolean("isFinish");
                    UserFissionBean userFissionParams = new UserFissionBean();
                    userFissionParams.setHead(head);
                    userFissionParams.setQrcode(qrcode);
                    userFissionParams.setBaseImage(baseImage);
                    userFissionParams.setScanNum(scanNum);
                    userFissionParams.setIsFinish(isFinish);
                    onJsActionListener.openFissionPoster(userFissionParams);
                }
            }
            else if ("atEvaluationIntroduce".equals(serviceName)){
                // The tracker and introClick run only for an Evaluation listener; otherwise only
                // this log line remains.
                NLog.info(TAG,"atEvaluationIntroduce = action");
                if (onJsActionListener instanceof OnWebViewJsActionListener.Evaluation){
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((OnWebViewJsActionListener.Evaluation)onJsActionListener).introClick();
                }
            }
            else if ("setListener".equals(serviceName)){
                if (params == null) return;

                // callback is read from the top-level query map, not from the nested params string
                // used by most other services.
                String callbackName = JSONUtils.optString(params, "callback");
                onJsActionListener.startVueInstanceListener(callbackName);
            }
            // 重置游戏token
            else if ("resetGameToken".equals(serviceName)){
                if (params == null) return;

                String paramsStr = params.optString("params");
                JSONObject jsonObject = new JSONObject(paramsStr);
                String bizSymbol = JSONUtils.optString(jsonObject, "bizSymbol");
                // Only the bizSymbol math_game with a MathBox listener resets anything; any other
                // symbol is ignored.
                if ("math_game".equals(bizSymbol) && onJsActionListener instanceof OnWebViewJsActionListener.MathBox) {
                    ((OnWebViewJsActionListener.MathBox)onJsActionListener).resetMathGameToken();
                }
            }
            // 检查通知开关状态
            else if ("checkPushOpen".equals(serviceName)){
                if (params == null) return;

                // Also read from the top level; a missing callback becomes an empty name, which is
                // still passed on.
                String callback = params.optString("callback");
                if (onJsActionListener instanceof OnWebViewJsActionListener.Message) {
                    ((OnWebViewJsActionListener.Message)onJsActionListener).checkPushOpen(callback);
                }
            }
            else if ("goNativePage".equals(serviceName)) {
                // Three levels of nesting: the query value params is a JSON string whose
                // androidParams field holds another JSON document with a target and an optional
                // params object. Because optString renders a nested object as its JSON text,
                // androidParams parses whether it arrives as a string or as an object.
                if (params == null) return;
                String paramsStr = params.optString("params");
                if (TextUtils.isEmpty(paramsStr)) return;
                JSONObject jsonObject = new JSONObject(paramsStr);
                String androidParamsStr = jsonObject.optString("androidParams");
                if (TextUtils.isEmpty(androidParamsStr)) return;
                JSONObject json = new JSONObject(androidParamsStr);
                String target = json.optString("target");
                // optJSONObject returns null when params is missing or is not an object; targets
                // that need it return early, and such a return leaves invokeCommonService
                // entirely.
                JSONObject innerParams = json.optJSONObject("params");
                NLog.info(TAG, "goNativeJsonParams = " + json);
                // The tracker is called before the switch, so it runs for every target, including
                // unknown ones and targets the listener cannot serve.
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                // optString never returns null, so switching on target cannot throw; a missing
                // target is the empty string and matches no case.
                switch (target) {
                    // 编辑宝宝信息
                    case "EditBabyInfoPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            // Returns without navigating when innerParams or the babyInfo string
                            // is missing; babyInfo is itself a JSON string, parsed into a
                            // BabyInfo.
                            if (innerParams == null) return;
                            String babyInfo = innerParams.optString("babyInfo");
                            if (TextUtils.isEmpty(babyInfo)) return;
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openEditBabyInfoPage(JSONUtils.parseObject(babyInfo, BabyInfo.class));
                        }
                        break;
                    // Matched and then ignored, so it behaves like an unknown target apart from
                    // the tracker call already made.
                    case "KnowledagePage":
                        break;
                    // 主题列表
                    case "ListPage":
                        // Takes no inner params; only the Parenting check decides whether the list
                        // page opens.
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting)
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openFeatureListPage();
                        break;
                    // 帖子详情页
                    case "PostDetailPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                            if (innerParams == null) return;
                            long postId = innerParams.optLong("postId");
                            // 0 is what optLong returns for a missing or non-numeric postId, so it
                            // serves as the not-given value; topicId and themeId below follow the
                            // same rule.
                            if (postId == 0) return;
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openPostDetailPage(postId);
                        }
                        break;
                    // 话题详情页
                    case "TopicDetailPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                            if (innerParams == null) return;
                            long topicId = innerParams.optLong("topicId");
                            if (topicId == 0) return;
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openTopicDetailPage(topicId);
                        }
                        break;
                    // 专题详情页
                    case "FeatureDetailPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            if (innerParams == null) return;
                            long themeId = innerParams.optLong("themeId");
                            if (themeId == 0) return;
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openFeatureDetailPage(themeId);
                        }
                        break;
                    // 话题列表页
                    case "TopicListPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openTopicListPage();
                        }
                        break;
                    // 父母课堂必修页
                    case "RequiredParentingPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openRequiredParentingPage();
                        }
                        break;
                    // 大学首页
                    case "CollegeHomePage":
                        // Targets without inner params only need the right sub-interface; with any
                        // other listener the switch simply breaks.
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Content){
                            ((OnWebViewJsActionListener.Content) onJsActionListener).openCollegeHomePage();
                        }
                        break;
                    // 社区首页
                    case "CommunityHomePage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Community) {
                            ((OnWebViewJsActionListener.Community) onJsActionListener).openCommunityHomePage();
                        }
                        break;
                    // 我的课堂（已购课程）
                    case "BoughtCoursePage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Content) {
                            ((OnWebViewJsActionListener.Content) onJsActionListener).openBoughtCoursePage();
                        }
                        break;
                    // 全局搜索页
                    case "SearchPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Search) {
                            ((OnWebViewJsActionListener.Search) onJsActionListener).openSearchPage();
                        }
                        break;
                    // 个人中心-我的消息
                    case "MessagePage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Message) {
                            ((OnWebViewJsActionListener.Message) onJsActionListener).openMessagePage();
                        }
                        break;
                    // 父母课堂首页
                    case "ParentingHomePage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openParentingHomePage();
                        }
                        break;
                    case "ParentingKnowledgeListPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            // Uses -1 as the not-given value instead of 0 and passes it on rather
                            // than returning; a missing innerParams also yields -1.
                            long tagId = innerParams != null ? innerParams.optLong("tagId", -1) : -1;
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openParentingKnowledgeListPage(tagId);
                        }
                        break;
                    case "LearnPreviewCoursePage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            if (innerParams == null) return;
                            long subjectId = innerParams.optLong("subjectId");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnPreviewPage(subjectId);
                        }
                        break;
                    case "LearnHomePage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            // Defaults apply both when innerParams is missing and when a key is
                            // absent: {} opens tab 2 with activity 0, while {"tabIndex":1} opens
                            // tab 1 with activity 0.
                            int tabIndex = 2;
                            int activityIndex = 0;
                            if (innerParams != null) {
                                tabIndex = innerParams.optInt("tabIndex", 2);
                                activityIndex = innerParams.optInt("activityIndex", 0);
                            }
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnHomePage(tabIndex, activityIndex);
                        }
                        break;
                    case "LearnBeforeBuyPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            // zjChannelCode is read through JSONUtils.optString and forwarded as
                            // is.
                            String zjChannelCode = JSONUtils.optString(innerParams, "zjChannelCode");
                            //基础版课程详情页
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnBeforeBuyPage(zjChannelCode);
                        }
                        break;
                    case "LearnDetailPage":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            if (innerParams == null) return;
                            long subjectId = innerParams.optLong("subjectId");
                            long courseId = innerParams.optLong("courseId");
                            // subjectId, courseId and isBuy each default to 0 when absent.
                            int isBuy = innerParams.optInt("isBuy");
                            //基础版视频课详情页
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnDetailPage(subjectId, courseId, isBuy);
                        }
                        break;
                    case "goGroupBuyInfo":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Content) {
                            if (innerParams == null) return;
                            // -1 is the default, so only a supplied groupBuyId opens the page; an
                            // explicit 0 is still forwarded.
                            long groupBuyId = innerParams.optLong("groupBuyId", -1);
                            if (groupBuyId != -1) {
                                ((OnWebViewJsActionListener.Content) onJsActionListener).openGroupBuyInfo(groupBuyId);
                            }
                        }
                        break;
                    // 打开咨询客服页
                    case "onLineServicePage":
                        if (onJsActionListener != null) {
                            // Parsed straight from the inner object; only the Base interface is
                            // used, so this target needs no sub-interface.
                            OnLineServiceParams params1 = JSONUtils.parseObject(innerParams, OnLineServiceParams.class);
                            onJsActionListener.openOnlineServicePage(params1);
                        }
                        break;
                    case "fetchEvaluationReport":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Evaluation) {
                            if (innerParams == null) return;
                            // Same -1 default as goGroupBuyInfo: without an id nothing opens.
                            long id = innerParams.optLong("id", -1);
                            if(id != -1){
                                ((OnWebViewJsActionListener.Evaluation) onJsActionListener).openEvaluationHome(id);
                            }
                        }
                        break;
                    // 算术课程学习页
                    case "mathLearn":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.MathBox) {
                            if (innerParams == null) return;
                            long courseId = innerParams.optLong("courseId");
                            long courseNodeId = innerParams.optLong("courseNodeId");
                            long topicId = innerParams.optLong("topicId");
                            String fromPage = innerParams.optString("fromPage");
                            // courseId, courseNodeId and topicId default to 0 when absent, and
                            // fromPage to an empty string.
                            if (courseId != -1 && courseNodeId != -1) {
                                // For fromPage mathbox-receive the web page is closed first, then
                                // the loading page opens with the flag true, and finally a
                                // MathReceiveGiftEvent is posted on EventBusX; any other fromPage
                                // opens it with false and posts nothing.
                                if (fromPage.equals("mathbox-receive")) {
                                    //（课程列表）领取奖励
                                    onJsActionListener.closeWebPage();
                                    ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathLoading(courseId, courseNodeId, topicId, true);
                                    EventBusX.post(new MathReceiveGiftEvent());
                                } else {
                                    ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathLoading(courseId, courseNodeId, topicId, false);
                                }
                            }
                        }
                        break;
                    case "mathDetail":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.MathBox) {
                            if (innerParams == null) return;
                            long courseId = innerParams.optLong("courseId");
                            String channelCode = JSONUtils.optString(innerParams, "channelCode");
                            // mathDetail and mathGameDetail read the same two fields and differ
                            // only in the MathBox method they call.
                            if (courseId != -1) {
                                ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathDetail(courseId, channelCode);
                            }
                        }
                        break;
                    // 算术游戏详情页
                    case "mathGameDetail":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.MathBox) {
                            if (innerParams == null) return;
                            long courseId = innerParams.optLong("courseId");
                            String channelCode = JSONUtils.optString(innerParams, "channelCode");
                            if (courseId != -1) {
                                ((OnWebViewJsActionListener.MathBox) onJsActionListener).openMathGameDetail(courseId, channelCode);
                            }
                        }
                        break;
                    // 商城首页
                    case "HomeMallPage":
                        // HomeMallPage, phoneBindWx and ParentChanelIndexPage use only the Base
                        // interface, guarded by a null check on the listener.
                        if (onJsActionListener != null) {
                            onJsActionListener.openMallHomePage();
                        }
                        break;
                    // 微信授权
                    case "phoneBindWx":
                        if (onJsActionListener != null) {
                            onJsActionListener.phoneBindWx();
                        }
                        break;
                    // 父母课堂频道页
                    case "ParentChanelIndexPage":
                        if (onJsActionListener != null) {
                            onJsActionListener.openParentChannelIndexPage();
                        }
                        break;
                    // 打开早教打卡列表页
                    case "fetchEarlyAllGam":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openSocialActivityList();
                        }
                        break;
                    // 早教课详情页
                    case "fetchEarlyCourseDetail":
                        // Reads subjectId and courseId, each 0 when absent, and passes both to
                        // openLearnCourDetail.
                        if (innerParams != null) {
                            long subjectId = innerParams.optLong("subjectId");
                            long courseId = innerParams.optLong("courseId");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnCourDetail(subjectId, courseId);
                        }
                        break;
                    // 打开早教支付页
                    case "fetchEarlyBuPay":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).openAddtoPayPage();
                        }
                        break;
                    // 去报名页
                    case "fetchEarlyActList":
                        if (onJsActionListener instanceof OnWebViewJsActionListener.Parenting) {
                            ((OnWebViewJsActionListener.Parenting) onJsActionListener).skipToSignPromotionPage();
                        }
                        break;
                    // 打开课程分享海报
                    case "fetchEarlySjShare":
                        // codeUrl and baseImage are empty strings when absent and are forwarded as
                        // they are.
                        if (innerParams != null) {
                            String codeUrl = innerParams.optString("codeUrl");
                            String baseImage = innerParams.optString("baseImage");
                            ((OnWebViewJsActionListener.Learn) onJsActionListener).openGamCourseSharePoster(codeUrl, baseImage);
                        }
                        break;
                }
            } else if ("dorveNix".equals(serviceName)) {
                // dorveNix reads location from the top-level map with a default of 0, so it runs
                // with or without a query.
                int location = params != null ? params.optInt("location", 0) : 0;
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).showShare(location);
                }
            } else if ("showLearnCertificate".equals(serviceName)) {
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (params == null) return;
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    String babyName = jsonObject.optString("babyName");
                    // familyCount defaults to 0 and babyName to an empty string.
                    long familyCount = jsonObject.optLong("familyCount");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).showLearnCertification(babyName, familyCount);
                }
            } else if ("fetchEarlyCertificate".equals(serviceName)) {
                // 打开荣誉证页
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (params == null) return;
                    // The nested string goes straight to JSONUtils.parseObject, so no
                    // JSONException from new JSONObject can arise here; fetchEarlyLogShare below
                    // works the same way.
                    EarlyCertificateBean bean = JSONUtils.parseObject(params.optString("params"), EarlyCertificateBean.class);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnCertificatePage(bean);
                }
            } else if ("fetchEarlyInvite".equals(serviceName)) {
                // 打开邀请页
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (params == null) return;
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    String key = jsonObject.optString("key");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openInvitePage(key);
                }
            } else if ("fetchEarlyLogShare".equals(serviceName)) {
                // 打开分享学习记录海报
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (params == null) return;
                    LearnLogShareBean bean = JSONUtils.parseObject(params.optString("params"), LearnLogShareBean.class);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openLearnLogShare(bean);
                }
            } else if ("goEarlygame".equals(serviceName)) {
                // 跳转到游戏
                if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                    if (params == null) return;
                    String paramsStr = params.optString("params");
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // onTrail and closePage come from JSONUtils.optInt, and the tracker receives
                    // the full params before goEarlyGame.
                    int onTrail = JSONUtils.optInt(jsonObject, "onTrail");
                    int closePage = JSONUtils.optInt(jsonObject, "closePage");
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).goEarlyGame(onTrail, closePage);
                }
            } else if ("operateAddressFloat".equals(serviceName)) {
                //控制地址浮标的显示/隐藏
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                // paramsStr is non-null whenever params is, because optString returns an empty
                // string rather than null; a missing nested key therefore reaches new
                // JSONObject("") and ends in the outer catch. The branches below that use this
                // pattern behave the same.
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    boolean open = jsonObject.optBoolean("open");
                    // physicalMonth defaults to 0 when absent.
                    int physicalMonth = jsonObject.optInt("physicalMonth");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).operateAddressFloat(open, physicalMonth);
                }
            } else if ("operateSubPopup".equals(serviceName)) {
                //控制弹窗的显示/隐藏
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // open reads false when absent, so a request without it hides nothing
                    // explicitly and simply passes false.
                    boolean open = jsonObject.optBoolean("open");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).operateSubPopup(open);
                }
            } else if ("fetchEarlyStartWechat".equals(serviceName)) {
                //分享二维码到微信
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    String qrcode = jsonObject.optString("qrcode");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).shareQrToWechat(qrcode);
                }
            }else if ("postWXShareNew".equals(serviceName)) {
                //根据参数调起微信分享
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    String imgUrl = jsonObject.optString("imgUrl");
                    String title = jsonObject.optString("title");
                    String link = jsonObject.optString("link");
                    String desc = jsonObject.optString("desc");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).postWXShareNew(imgUrl, title, link, desc);
                }
            }
            else if ("exitFromCertOrFirst".equals(serviceName)) {
                // The inner try keeps an exception from exitFromCertOrFirst local; the raw nested
                // string, not a parsed object, is passed on.
                try {
                    if (onJsActionListener instanceof OnWebViewJsActionListener.Learn) {
                        if (params == null) return;
                        String paramsStr = params.optString("params");
                        ((OnWebViewJsActionListener.Learn) onJsActionListener).exitFromCertOrFirst(paramsStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 跳转Native社群签到页面
            else if ("goNativeSocialDaka".equals(serviceName)) {
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // The JSON key title becomes courseName and topicId becomes nodeId, while type
                    // and courseId keep their names; all numbers default to 0.
                    int type = jsonObject.optInt("type");
                    long courseId = jsonObject.optLong("courseId");
                    String courseName = jsonObject.optString("title");
                    long nodeId = jsonObject.optLong("topicId");
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((OnWebViewJsActionListener.Learn) onJsActionListener)
                            .socialSign(type, courseId, courseName, nodeId);
                }
            }
            // 跳转NativeStudy页面
            else if ("goNativeStudy".equals(serviceName)) {
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    long subjectId = jsonObject.optLong("subjectId");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).openCourseDetail(subjectId);
                }
            }
            else if ("gameGetMusicStatus".equals(serviceName)) {
                ((OnWebViewJsActionListener.Learn) onJsActionListener).gameGetMusicStatus();
            }
            // 刷新月份
            else if ("refreshMonth".equals(serviceName)) {
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // month defaults to 0 when absent.
                    int month = jsonObject.optInt("month");
                    ((OnWebViewJsActionListener.Learn) onJsActionListener).refreshMonth(month);
                }
            } else if ("openMiniProgram".equals(serviceName)) {
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    // All three mini-program fields are empty strings when absent and are
                    // forwarded unchanged.
                    JSONObject json = new JSONObject(paramsStr);
                    String appId = json.optString("appId");
                    String miniProgramCode = json.optString("miniProgramCode");
                    String miniProgramPath = json.optString("miniProgramPath");
                    onJsActionListener.openMiniProgram(appId, miniProgramCode, miniProgramPath);
                }
            } else if ("initDLNA".equals(serviceName)) {
                // initDLNA, callSharePYQ, callShareWX and getBabyCareAudioStatus need no params
                // and map one-to-one onto listener methods.
                onJsActionListener.initDLNA();
            } else if ("startDLNAPlay".equals(serviceName)) {
                String paramsStr = null;
                if (params != null) {
                    paramsStr = params.optString("params");
                }
                // paramsStr is null here when the URL had no query; it goes to
                // JSONUtils.parseObject as is, and the result is passed to the listener without a
                // check.
                DLNAPlayBean dlnaPlayBean = JSONUtils.parseObject(paramsStr, DLNAPlayBean.class);
                onJsActionListener.startDLNAPlay(dlnaPlayBean);
            } else if ("callSharePYQ".equals(serviceName)) {
                onJsActionListener.callSharePYQ();
            } else if ("callShareWX".equals(serviceName)) {
                onJsActionListener.callShareWX();
            } else if ("getBabyCareAudioStatus".equals(serviceName)) {
                onJsActionListener.getBabyCareAudioStatus();
            } else if ("goThirdPartyBrowser".equals(serviceName)) {
                // Unlike the scheme checks in startWork, a failure here is caught locally and only
                // printed, because this path has no result to report.
                try {
                    String paramsStr = null;
                    if(params != null) {
                        paramsStr = params.optString("params");
                    }
                    if (paramsStr != null) {
                        JSONObject jsonObject = new JSONObject(paramsStr);
                        String url = jsonObject.optString("url");
                        goThirdPartyBrowser(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("recordYieldNode".equals(serviceName)) {
                // 记录节点
                try {
                    String paramsStr = null;
                    if(params != null) {
                        paramsStr = params.optString("params");
                    }
                    // record() runs only for a non-null parsed bean; parse or record errors stay
                    // in the inner catch.
                    YieldNodeBean yieldNodeBean = JSONUtils.parseObject(paramsStr, YieldNodeBean.class);
                    if(yieldNodeBean != null){
                        yieldNodeBean.record();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("recordYieldGoPay".equals(serviceName)) {
                // 记录点击了支付的接口
                try {
                    String paramsStr = null;
                    if(params != null) {
                        paramsStr = params.optString("params");
                    }
                    // Same flow as recordYieldNode, with a YieldGoPayBean in place of the node
                    // bean.
                    YieldGoPayBean goPayBean = JSONUtils.parseObject(paramsStr, YieldGoPayBean.class);
                    if(goPayBean != null){
                        goPayBean.record();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // webgame打印log
            else if ("printLog".equals(serviceName)) {
                try {
                    String paramsStr = null;
                    if(params != null) {
                        paramsStr = params.optString("params");
                    }
                    if (paramsStr != null) {
                        JSONObject json = new JSONObject(paramsStr);
                        // Logs under the WebGameLog tag only when the key exists; an empty message
                        // is still logged.
                        if(json.has("message")){
                            NLog.info("WebGameLog", json.optString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if ("pintuanV2ShareCountAdd".equals(serviceName)) {
                // This notification and the two after it carry no data and forward directly to the
                // listener.
                onJsActionListener.addPintuanV2ShareCount();
            }
            // 刷新购物车数量
            else if ("refreshCartNum".equals(serviceName)) {
                onJsActionListener.refreshCartNum();
            }
            // 删除一个订单
            else if ("notifyDeleteTrade".equals(serviceName)) {
                onJsActionListener.notifyDeleteTrade();
            }
            // 显示native搜索栏
            else if ("showNativeSearchBar".equals(serviceName)) {
                String paramsStr = null;
                if(params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject json = new JSONObject(paramsStr);
                    // The JSON key title becomes the keyword argument, and searchPosition is
                    // forwarded as is.
                    String searchPosition = json.optString("searchPosition");
                    String keyword = json.optString("title");
                    onJsActionListener.showNativeSearchBar(searchPosition, keyword);
                }
            }
            // 购物车配置
            else if ("cartV2Config".equals(serviceName)) {
                String paramsStr = null;
                if(params != null) {
                    paramsStr = params.optString("params");
                }
                // Like startDLNAPlay, parses a possibly null string and hands the result to the
                // listener without a check.
                CartV2ConfigBean cartV2Config = JSONUtils.parseObject(paramsStr, CartV2ConfigBean.class);
                onJsActionListener.cartV2Config(cartV2Config);
            }
            // 用于native切换管理状态
            else if ("toggleCartManager".equals(serviceName)) {
                String paramsStr = null;
                if(params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject json = new JSONObject(paramsStr);
                    // managerStatus defaults to 0 when absent.
                    int managerStatus = json.optInt("managerStatus");
                    onJsActionListener.toggleCartManager(managerStatus);
                }
            }
            // 打电话
            else if ("toTel".equals(serviceName)) {
                String paramsStr = null;
                if(params != null) {
                    paramsStr = params.optString("params");
                }
                if (paramsStr != null) {
                    JSONObject json = new JSONObject(paramsStr);
                    String phoneNumber = json.optString("phoneNumber");
                    // The activity serves as the context for PhoneInfoUtils.call; an empty
                    // phoneNumber is still passed on.
                    PhoneInfoUtils.call(activity, phoneNumber);
                }
            }
        }catch (Exception e){
            // Final catch for the whole dispatch: any exception only prints its stack trace, and
            // the page gets no error signal.
            e.printStackTrace();
        }
    }

    /**
     * 跳转到支付宝
     */
    private void goAlipay(String url){
        // Checks for the installed app first; when it is present the alipays URL goes straight to
        // it, otherwise a dialog offers to download it. A failure in startActivity propagates to
        // startWork, which then returns false.
        if (hasApplication()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }else{
            // The positive button opens the download page in an external browser and catches any
            // failure itself, because goThirdPartyBrowser rethrows and the click callback has no
            // caller to pass the exception to.
            new AlertDialog.Builder(activity)
                    .setMessage("是否下载并安装支付宝?")
                    .setPositiveButton("好的", (dialog, which) -> {
                        try {
                            goThirdPartyBrowser("https://m.alipay.com");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each button also reports its click through
                        // SensorsDataAutoTrackHelper.trackDialog after its own work.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setNegativeButton("算了", (dialog, which) -> {
                        // dismiss is explicit on the negative button; the positive one relies on
                        // the dialog closing by default after a button click.
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .show();
        }
    }

    /**
     * 是否安装支付宝
     * @return true 已安装
     */
    private boolean hasApplication() {
        // Uses the application context from BaseApplication rather than the activity; either
        // context gives the same PackageManager.
        PackageManager manager = BaseApplication.get().getApplicationContext().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        // A scheme-only URI is enough here, since the resolver matches activities by the alipays
        // scheme.
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list =  manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        // At least one matching activity counts as installed; an empty result means the dialog
        // path is taken.
        return CollectionUtils.size(list) > 0;
    }

    /**
     * 打开第三方浏览器
     */
    private void goThirdPartyBrowser(String url) {
        // startActivity throws ActivityNotFoundException when nothing handles the URL; the
        // exception is printed and rethrown so startWork can return false. Rethrowing the caught
        // Exception compiles without a throws clause because the try body can only throw unchecked
        // exceptions.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

}
