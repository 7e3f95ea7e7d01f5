/*
 * Turns commands from web pages into native actions. interceptUrl routes a URL by its scheme. For
 * a command URL, the host becomes the service name and the query parameters are packed into a
 * JSONObject for handleBridgeCommand. Alipay links go through openAlipayUrl, and a few other
 * schemes or hosts are handed to an external app through openExternalUrl. handleBridgeCommand
 * matches the service name against a long series of string comparisons, unpacks the nested params
 * text and calls the matching method on the bridge listener, casting it to a narrower callback
 * interface when the command needs one. The single activity is shared by the install dialog, the
 * external intents and phone dialing.
 */
package webbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.PhoneUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager;
import com.dorrotor.base_lib.lansanor.YieldGoPayBean;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import time.MathReceiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.eventbus.EventBusHelper;

import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import app.jsbridge2.LessonCallback;
import app.jsbridge2.CourseCallback;
import app.jsbridge2.CommentCallback;
import app.jsbridge2.ShareCallback;
import app.jsbridge2.RecordCallback;
import app.jsbridge2.AuthCallback;
import app.jsbridge2.BabyCallback;
import app.jsbridge2.RefreshCallback;

/**
 * Holds one activity and one bridge listener for its whole life. Neither field is reassigned, so
 * every command an instance handles acts on the same page and the same listener.
 */
public class JsBridgeHandler {

    /**
     * Log tag for every NLog.info call in this class except the printLog command, which logs under
     * its own tag.
     */
    public static final String TAG = "c";

    /**
     * Context for the install prompt dialog, the external VIEW intents and phone dialing.
     */
    public final Activity activity;
    /**
     * Receiver of the commands. Handlers call its base methods directly. Where a command needs one
     * of the narrower callback interfaces, the branch casts the listener to it, in most branches
     * after an instanceof test that otherwise skips the command.
     */
    public final OnWebViewJsActionListener.Base bridge;

    /**
     * Stores the activity and the listener exactly as given; no null check is made here.
     */
    public JsBridgeHandler(Activity by, OnWebViewJsActionListener.Base with) {
        this.activity = by;
        this.bridge = with;
    }

    /**
     * 打开支付宝的地址
     *
     * @param url 支付宝的深度链接
     */
    public final void openAlipayUrl(String url) {
        // When some activity resolves the payment scheme, the deep link is opened directly;
        // otherwise the user is asked whether to download the app. The startActivity call is not
        // wrapped, so its exception reaches the caller; interceptUrl catches it and reports the
        // URL as unhandled.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else {
            // The positive button opens the download page through onAlipayDownloadClick, and the
            // negative one only dismisses. Both record the click for analytics after acting.
            new AlertDialog.Builder(activity)
                    .setMessage("是否下载并安装支付宝?")
                    .setPositiveButton("好的", (dialog, which) -> { onAlipayDownloadClick(dialog, which); })
                    .setNegativeButton("算了", (dialogInterface, i) -> { dismissDialog(dialogInterface, i); })
                    .show();
        }
    }

    /**
     * 打开外链
     *
     * @param url 外链的 url
     */
    public final void openExternalUrl(String url) {
        // Any app that handles ACTION_VIEW for the URI may receive it; for example, an https URL
        // normally goes to a browser.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            NLog.e(e);
            // The exception is logged and then rethrown, so callers still see the failure.
            // onAlipayDownloadClick and the goThirdPartyBrowser branch swallow it, and
            // interceptUrl turns it into a false return. Because the try body throws no checked
            // exception, Java's precise rethrow lets this compile without a throws clause.
            throw e;
        }
    }

    /**
     * 检查支付宝是否已安装
     */
    public final boolean isAlipayInstalled() {
        // Asks the package manager, through the application context, which activities would handle
        // a VIEW intent for the bare payment scheme.
        final PackageManager pm = BaseApplication.getInstance().getApplicationContext().getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        // One or more resolving activities counts as installed; a count of zero makes
        // openAlipayUrl show the install prompt instead.
        return CollectionUtils.sizeOf(pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)) > 0;
    }

    /**
     * Positive-button action of the install prompt. A failure to open the page is logged and
     * ignored, so the analytics call below still runs.
     */
    @SensorsDataInstrumented
    private void onAlipayDownloadClick(DialogInterface dialogInterface, int i) {
        try {
            openExternalUrl("https://m.alipay.com");
        } catch (Exception e) {
            NLog.e(e);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * Negative-button action. It is public and static, so it needs no handler instance. It
     * dismisses first, then records the click for analytics.
     */
    @SensorsDataInstrumented
    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * 处理执行 jsbridge 的指令
     *
     * @param serviceName 方法名
     * @param params      参数
     */
    public final void handleBridgeCommand(String serviceName, JSONObject params) {
        // Dispatches one named command. The branches sit in several separate if/else-if chains,
        // but each compares against a different literal, so at most one branch matches a given
        // name. A return inside any branch ends the whole method, not just that chain. Most
        // branches read params.optString("params"), which is JSON text inside the outer object.
        // When that key is missing, optString yields an empty string, and new JSONObject("")
        // throws; the outer catch at the end only logs it.
        try {
            if (params != null) {
                // Parameters are logged only when present. A null params still goes on to
                // dispatch, and the branches that need it return early.
                NLog.info(TAG, "invokeCommonService( " + serviceName + " , " + params + " )");
            }
            // The height arrives as a string inside the nested text; for example, {"height":"640"}
            // reaches getWebViewHeight as 640.
            if ("getWebViewHeight".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                String height = jsonObject.optString("height");

                // A missing or non-numeric height makes parseInt throw. This inner catch logs it,
                // no height is passed on, and dispatch continues past the branch.
                try {
                    bridge.getWebViewHeight(Integer.parseInt(height));
                } catch (Exception e) {
                    NLog.e(e);
                }

            } else if ("goNative".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                String url = jsonObject.optString("url");

                NLog.info(TAG, "goNative ->  url = " + url +" "+Thread.currentThread().getName());
                // Same listener call as the openLink branch further down. Both pass the url string
                // unchanged, which is empty when the key is missing.
                bridge.openNativePage(url);


            } else if ("showToolBar".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                boolean hasCart = jsonObject.optBoolean("cart");
                boolean hasShare = jsonObject.optBoolean("share");
                boolean hasKeFu = jsonObject.optBoolean("zjkefu");
                // fissionId and bgColor stay null unless their keys are present, so the listener
                // can tell an absent value from the 0 or empty string that optLong and optString
                // would return.
                Long fissionId = null;
                if (jsonObject.has("fissionId")) {
                    fissionId = jsonObject.optLong("fissionId");
                }
                String bgColor = null;
                if (jsonObject.has("navBgColor")) {
                    bgColor = jsonObject.optString("navBgColor");
                }
                String fissionName = JsonUtils.getStringOrNull(jsonObject, "fissionName");
                // The fission entry is set only when both the id and the name are present, and it
                // is set before the toolbar is shown. The three toolbar flags default to false
                // when missing.
                if (fissionId != null && fissionName != null) {
                    bridge.giveFission(fissionId, fissionName);

                }
                bridge.showToolBar(hasCart, hasShare, hasKeFu, bgColor);

            } else if ("closeCouponBottom".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                // isShow true clears the closed flag. isShow false marks the banner closed and
                // also sets it visible. For example, {"isShow":false} gives setClosed(true) then
                // setBannerVisible(true). A missing key reads as false.
                boolean isHiddenBanner = jsonObject.optBoolean("isShow");
                CouponFloatingBannerManager couponFloatingBannerManager = CouponFloatingBannerManager.INSTANCE;
                couponFloatingBannerManager.setClosed (!isHiddenBanner);
                if(isHiddenBanner ==false){
                    couponFloatingBannerManager.setBannerVisible(true);
                }
            }

            if ("changeMaskState".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                boolean isShow = jsonObject.optBoolean("isShow");
                String maskColor = jsonObject.optString("maskColor");
                // optDouble returns NaN when alpha is missing, and maskColor becomes an empty
                // string; both are passed on as read.
                double maskAlpha = jsonObject.optDouble("alpha");
                if (bridge != null) {
                    bridge.changeMaskState(isShow,maskColor, maskAlpha);
                }
            }
            if  ("changeTitleBgColor".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                String bgColor = jsonObject.optString("bgColor");
                // The open flag is passed first as canDark, then the colour string. Missing keys
                // give false and an empty string.
                boolean canDark = jsonObject.optBoolean("open");
                if (bridge != null) {
                    bridge.changeTitleBgColor (canDark,bgColor);
                }
            }

            if ("shareWechat".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                NLog.d("shareParams : " + jsonParams);
                // notifyShareParams is called with whatever fromJson2 returns for the text, before
                // either icon flag is evaluated.
                ShareParams shareParams = JsonUtils.fromJson2(jsonParams, ShareParams.class);
                bridge.notifyShareParams(shareParams);

                // Presence is tested on the raw JSON text, not on the parsed object, so the icon
                // call happens only when that substring occurs. A null bean then yields false.
                if (jsonParams.contains("distIcon")) {
                    boolean isNeedDistIcon = shareParams != null && shareParams.isDistIcon();
                    bridge.showDistributionShareIcon(isNeedDistIcon);
                }

                // A flag is always sent. It is true only when the text mentions hideDistIcon and
                // the parsed value equals 1; hideDistIcon 0 or a missing key sends false.
                boolean isNeedHideDistIcon = jsonParams.contains("hideDistIcon") && shareParams != null && shareParams.getHideDistIcon() == 1;
                bridge.showDistributionShareIconNew(isNeedHideDistIcon);

            } else if ("goShareWechat".equals(serviceName)) {
                // Takes no parameters, so it runs even when params is null.
                bridge.startShareWechat();

            } else if ("setH5Info".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                // The title is set only when both the outer params key and the nested title key
                // exist; otherwise no title call is made.
                if (params.has("params")) {
                    String jsonParams = params.optString("params");
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    if (jsonObject.has("title")) {
                        String title = jsonObject.optString("title");
                        bridge.setWebViewTitle(title);

                    }
                }
            } else if ("pingPay".equals(serviceName)) {
                if (params != null) {
                    String jsonParams = params.optString("params");
                    // An empty or missing params string skips the cashier call entirely instead of
                    // reaching the JSON parser.
                    if (!TextUtils.isEmpty(jsonParams)) {
                        PingPayBean pingPayBean = JsonUtils.fromJson2(jsonParams, PingPayBean.class);
                        bridge.openCashierPage(pingPayBean);
                    }
                }
            } else if ("pingPayMulti".equals(serviceName)) {
                if (params != null) {
                    String jsonParams = params.optString("params");
                    // Same guard as pingPay, applied to the multi-order bean.
                    if (!TextUtils.isEmpty(jsonParams)) {
                        PingPayMultiBean pingPayMultiBean = JsonUtils.fromJson2(jsonParams, PingPayMultiBean.class);
                        bridge.openCashierPageMulti(pingPayMultiBean);
                    }
                }
            } else if ("showLoginConfirm".equals(serviceName)) {
                // The login page opens even without parameters; in that case the bean passed is
                // null.
                InvokeLoginBean invokeLoginBean = null;
                if (params != null && params.has("params")) {
                    invokeLoginBean = JsonUtils.fromJson2(params.optString("params"), InvokeLoginBean.class);
                }
                bridge.openLoginPage(invokeLoginBean);
            } else if ("goHomePage".equals(serviceName)) {
                // The tracker receives the raw outer params, which may be null, before navigation.
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                bridge.openMallHomePage();

            } else if ("goAppHomePage".equals(serviceName)) {
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                bridge.openAppHomePage();

            } else if ("goKnowledgeDetail".equals(serviceName)) {
                if (params != null) {
                    String jsonParams = params.optString("params");
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // Missing id, itemId, type, sourceCode or directPosition read as 0 through
                    // optLong and optInt.
                    long item = jsonObject.optLong("id");
                    long subId = jsonObject.optLong("itemId");
                    int type = jsonObject.optInt("type");
                    int sourceCode = jsonObject.optInt("sourceCode");
                    String zjChannelCode = JsonUtils.getStringOrNull(jsonObject, "channelCode");
                    int directPosition = jsonObject.optInt("directPosition");
                    Logger.d("跳转到付费详情");
                    // Tracking happens only inside the capability check, so a listener without
                    // CourseCallback neither navigates nor passes the params to the tracker.
                    if (bridge instanceof CourseCallback) {
                        EducationSyneTroTracker.INSTANCE.handleParams(params);
                        ((CourseCallback)bridge).onSubmit(item, subId, type,sourceCode,zjChannelCode,directPosition);

                    }
                }
            } else if ("goBack".equals(serviceName)) {
                // page stays null without params and becomes an empty string when the key is
                // missing; both cases fall to the no-argument closeWebPage. For example,
                // {"page":"home"} calls closeWebPage("home").
                String page = null;
                if (params != null) {
                    String jsonParams = params.optString("params");
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    page = jsonObject.optString("page");
                }
                if (!TextUtils.isEmpty(page)) {
                    bridge.closeWebPage(page);

                } else {
                    bridge.closeWebPage();

                }
            } else if ("showBigImage".equals(serviceName)) {
                if (params != null) {
                    String jsonParams = params.optString("params");
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    String currentUrl = jsonObject.optString("url");
                    // urls may be absent, which gives zero iterations, an empty list and index 0.
                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    int urlsSize = jsonArray == null ? 0 : jsonArray.length();
                    ArrayList<String> urls = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < urlsSize; i++) {
                        String url = jsonArray.getString(i);
                        // Empty entries are dropped, so index counts only kept entries. For
                        // example, urls ["a","","b"] with url "b" gives the list [a, b] and index
                        // 1. With duplicate matches the last one wins, and an unmatched url leaves
                        // index 0.
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }

                        if (currentUrl.equals(url)) {
                            index = urls.size();
                        }

                        urls.add(jsonArray.getString(i));
                    }
                    bridge.openShowBigImage(index, urls);
                }
            } else if ("closeRefresh".equals(serviceName)) {
                // The two refresh toggles and startPlay read no parameters.
                bridge.enableRefresh(false);
            } else if ("openRefresh".equals(serviceName)) {
                bridge.enableRefresh(true);
            } else if ("startPlay".equals(serviceName)) {
                // A startPlay command maps to pausing the native player.
                bridge.pauseNativePlayer();
            }
            // A new chain starts here. The url passes unchanged to openNativePage and is an empty
            // string when the key is missing.
            if ("openLink".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                String url = jsonObject.optString("url");
                bridge.openNativePage(url);

            } else if ("goUserIndex".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                // The key is the lower-case userid; a missing value opens person info for id 0.
                long userid = jsonObject.optLong("userid");
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                bridge.openPersonInfo(userid);

            } else if ("goTopicDetail".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                // The key here is lower-case topicid, while the TopicDetailPage target of
                // goNativePage reads topicId; both reach LessonCallback.onRemove.
                long topicId = jsonObject.optLong("topicid");
                if (bridge instanceof LessonCallback) {
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((LessonCallback)bridge).onRemove(topicId);
                }

            } else if ("goPostDetail".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                // The key here is lower-case postid. The PostDetailPage target of goNativePage
                // reads postId and also drops 0, which this branch does not do.
                long postId = jsonObject.optLong("postid");
                if (bridge instanceof LessonCallback) {
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((LessonCallback)bridge).onSelect(postId);

                }

            } else if ("goNativeFissionPoster".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                // The three image fields are read as strings, while scanNum and isFinish default
                // to 0 and false. All five are copied into a new UserFissionBean for the poster
                // page.
                String head = JsonUtils.getStringOrNull(jsonObject, "head");
                String qrcode = JsonUtils.getStringOrNull(jsonObject, "qrcode");
                String basePath = JsonUtils.getStringOrNull(jsonObject, "baseImage");
                int scanNum = jsonObject.optInt("scanNum");
                boolean isFinish = jsonObject.optBoolean("isFinish");
                UserFissionBean userFissionBean = new UserFissionBean();
                userFissionBean.setHead(head);
                userFissionBean.setQrcode(qrcode);
                userFissionBean.setBaseImage(basePath);
                userFissionBean.setScanNum(scanNum);
                userFissionBean.setIsFinish(isFinish);
                bridge.openFissionPoster(userFissionBean);

            } else if("atEvaluationIntroduce".equals(serviceName)){
                // Needs no parameters; the tracker gets the raw params, which may be null, only
                // when the listener implements CommentCallback.
                NLog.info(TAG,"atEvaluationIntroduce = action");

                if (bridge instanceof CommentCallback) {
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((CommentCallback)bridge).onReset();
                }
            }
            if ("setListener".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                // Unlike most commands, the callback name is read from the top level of params,
                // not from the nested params text.
                String jsonParams = JsonUtils.getStringOrNull(params,"callback");
                bridge.startVueInstanceListener (jsonParams);

            } else if ("resetGameToken".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                JSONObject jsonObject = new JSONObject(jsonParams);
                String bizSign = JsonUtils.getStringOrNull(jsonObject,"bizSymbol");

                // Only the math_game symbol triggers a retry; any other symbol or a missing key
                // does nothing.
                if("math_game".equals(bizSign)) {
                    if(bridge instanceof RecordCallback) {
                        ( (RecordCallback) bridge).onRetry();
                    }
                }
            }
            if ("checkPushOpen".equals(serviceName)) {
                if (params == null) {
                    return;
                }
                // The callback key is again read at the top level; an empty string is passed when
                // it is missing.
                String callbackName = params.optString("callback");
                if(bridge instanceof AuthCallback) {
                    ( (AuthCallback) bridge).onAuthFailed(callbackName);
                }
            }


            // goNativePage uses two levels of JSON text. params.params holds an object whose
            // androidParams value is itself JSON text, with a target and a params object. For
            // example, androidParams {"target":"TopicDetailPage","params":{"topicId":7}} ends in
            // onRemove(7). Empty text at either level returns silently rather than throwing. With
            // null params the condition fails, and the following else-if names cannot match, so
            // nothing runs.
            if ("goNativePage".equals(serviceName) && params != null) {

                String jsonParams = params.optString("params");
                if (TextUtils.isEmpty(jsonParams)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonParams);

                String goNativeJsonParams = jsonObject.optString("androidParams");
                if (TextUtils.isEmpty(goNativeJsonParams)) {
                    return;
                }
                JSONObject goNativeParams = new JSONObject(goNativeJsonParams);

                String target = goNativeParams.optString("target");
                // params1 is null when the inner params value is absent or not an object; each
                // target decides whether it needs it.
                JSONObject params1 = goNativeParams.optJSONObject("params");
                NLog.info(TAG,"goNativeJsonParams = " + goNativeParams);
                // Tracking happens for every goNativePage command that gets this far, including
                // unknown targets handled by default.
                EducationSyneTroTracker.INSTANCE.handleParams(params);
                // optString never yields null, so switching on target cannot throw. An absent
                // target is an empty string and falls to default.
                switch (target) {
                    case "EditBabyInfoPage":
                        // Both checks return from the whole method, so nothing else runs for a
                        // listener without BabyCallback or for missing inner params.
                        if (!(bridge instanceof BabyCallback) || params1 == null) {
                            return;
                        }
                        String jsonBabyInfo = params1.optString("babyInfo");
                        if (TextUtils.isEmpty(jsonBabyInfo)) {
                            return;
                        }
                        BabyInfo babyInfo = JsonUtils.fromJson2(jsonBabyInfo, BabyInfo.class);
                        ((BabyCallback)bridge).onBabyUpdate(babyInfo);
                        break;
                    case "fetchEarlyAllGam":
                        if (bridge instanceof ShareCallback) {
                            ( (ShareCallback) bridge).onViewAll();
                        }
                        break;
                    case"fetchEarlyActList":
                        if (bridge instanceof BabyCallback) {
                            ( (BabyCallback) bridge).onLoadBabies();
                        }
                        break;
                    case "LearnPreviewCoursePage":
                        if (!(bridge instanceof ShareCallback) || params1 == null) {
                            return;
                        }
                        long id = params1.optLong("subjectId");
                        ( (ShareCallback) bridge).onDelete(id);
                        break;
                    case "PostDetailPage":
                        if (!(bridge instanceof LessonCallback) || params1 == null) {
                            return;
                        }
                        long postId = params1.optLong("postId");
                        // optLong gives 0 for a missing postId, so such commands are dropped.
                        if (postId == 0) {
                            return;
                        }
                        ((LessonCallback)bridge).onSelect(postId);
                        break;
                    case "TopicDetailPage":
                        if (!(bridge instanceof LessonCallback) || params1 == null) {
                            return;
                        }
                        long topicId = params1.optLong("topicId");
                        // A missing topicId reads as 0 and is dropped the same way.
                        if (topicId == 0) {
                            return;
                        }
                        ((LessonCallback)bridge).onRemove(topicId);
                        break;
                    // fetchEarlyBuPay and ListPage both end in BabyCallback.onEdit.
                    case "fetchEarlyBuPay":
                        if (bridge instanceof BabyCallback) {
                            ( (BabyCallback) bridge).onEdit();
                        }
                        break;
                    case "ListPage":
                        if (bridge instanceof BabyCallback) {
                            ( (BabyCallback) bridge).onEdit();
                        }
                        break;
                    case "FeatureDetailPage":
                        if (bridge instanceof BabyCallback && params1 != null) {
                            long themeId = params1.optLong("themeId");
                            // A missing themeId reads as 0 and is dropped.
                            if (themeId == 0) {
                                return;
                            }
                            ( (BabyCallback) bridge).onRemoveBaby(themeId);
                        }
                        break;
                    case "TopicListPage":
                        if (bridge instanceof LessonCallback) {
                            ( (LessonCallback) bridge).onOpen();
                        }
                        break;
                    case "RequiredParentingPage":
                        if (bridge instanceof BabyCallback) {
                            ( (BabyCallback) bridge).onFinish();
                        }
                        break;
                    case "CollegeHomePage":
                        if (bridge instanceof CourseCallback) {
                            ( (CourseCallback) bridge).onEmpty();
                        }
                        break;
                    case "CommunityHomePage":
                        if (bridge instanceof LessonCallback) {
                            ( (LessonCallback) bridge).onClose();
                        }
                        break;
                    case "BoughtCoursePage":
                        if (bridge instanceof CourseCallback) {
                            ( (CourseCallback) bridge).onStop();
                        }
                        break;
                    case "SearchPage":
                        if (bridge instanceof RefreshCallback) {
                            ( (RefreshCallback) bridge).onPrepare();
                        }
                        break;
                    case "MessagePage":
                        if (bridge instanceof AuthCallback) {
                            ( (AuthCallback) bridge).onAuthSuccess();
                        }
                        break;
                    case "ParentingHomePage":
                        if (bridge instanceof BabyCallback) {
                            ( (BabyCallback) bridge).onFetch();
                        }
                        break;
                    case "ParentingKnowledgeListPage": {
                        if (!(bridge instanceof BabyCallback)) {
                            return;
                        }
                        // -1 marks a missing tagId, whether params1 itself is absent or only the
                        // key is.
                        long tagId = params1 == null ? -1 : params1.optLong("tagId", -1);
                        ( (BabyCallback) bridge).onSelectBaby(tagId);
                        break;
                    }
                    case "LearnHomePage":
                        if (bridge instanceof ShareCallback) {
                            // The defaults are tab 2 and activity 0. They apply both when params1
                            // is absent and when a key is missing; for example, {"tabIndex":0}
                            // gives onCompare(0, 0).
                            int tabIndex = 2;
                            int activityIndex = 0;
                            if (params1 != null) {
                                tabIndex = params1.optInt("tabIndex", 2);
                                activityIndex = params1.optInt("activityIndex", 0);
                            }
                            ( (ShareCallback) bridge).onCompare(tabIndex, activityIndex);
                        }
                        break;
                    case "LearnBeforeBuyPage":
                        if (bridge instanceof ShareCallback) {
                            String channelCode = JsonUtils.getStringOrNull(params1, "zjChannelCode");
                            ( (ShareCallback) bridge).onFilter(channelCode);
                        }
                        break;
                    case "LearnDetailPage":
                        if (bridge instanceof ShareCallback && params1 != null) {
                            long subjectId = params1.optLong("subjectId");
                            long lessonId = params1.optLong("courseId");
                            // isBuy is passed as an int status, 0 when missing, together with the
                            // subject and course ids.
                            int status = params1.optInt("isBuy");
                            ( (ShareCallback) bridge).onProgressUpdate(subjectId, lessonId, status);
                        }
                        break;
                    case "goGroupBuyInfo":
                        if (bridge instanceof CourseCallback && params1 != null) {
                            // -1 is the sentinel for a missing groupBuyId; an explicit -1 is
                            // dropped as well.
                            long grouBuyId = params1.optLong("groupBuyId", -1L);
                            if (grouBuyId != -1) {
                                ( (CourseCallback) bridge).onLoad(grouBuyId);
                            }
                        }
                        break;
                    case "onLineServicePage":
                        if (bridge != null) {
                            // params1 is passed even when null; JsonUtils.fromJSONObject produces
                            // the bean in that case too.
                            OnLineServiceParams onLineServiceParams = JsonUtils.fromJSONObject(params1, OnLineServiceParams.class);
                            bridge.openOnlineServicePage(onLineServiceParams);
                        }
                        break;
                    case "fetchEvaluationReport":
                        if (bridge instanceof CommentCallback && params1 != null) {
                            // Same -1 sentinel as groupBuyId: only a present id other than -1
                            // reaches onQuery.
                            long id2 = params1.optLong("id", -1);
                            if (id2 != -1) {
                                ( (CommentCallback) bridge).onQuery(id2);
                            }
                        }
                        break;
                    case "mathLearn":
                        if (bridge instanceof RecordCallback && params1 != null) {
                            // courseId and courseNodeId default to 0 when missing, so the -1 guard
                            // only drops values sent as -1.
                            long courseId = params1.optLong("courseId");
                            long itemId = params1.optLong("courseNodeId");
                            long lesonId = params1.optLong("topicId");
                            String from = params1.optString("fromPage");
                            if (courseId != -1 && itemId != -1) {
                                // From the mathbox-receive page, the web page closes first, then
                                // the schedule runs with true and a MathReceiveEvent is posted.
                                // Any other fromPage, including an empty one, schedules with false
                                // and keeps the page open.
                                if(from.equals("mathbox-receive")) {
                                    bridge.closeWebPage();
                                    ( (RecordCallback) bridge).onSchedule(courseId, itemId, lesonId, true);
                                    EventBusHelper.post(new MathReceiveEvent());
                                }else{
                                    ( (RecordCallback) bridge).onSchedule(courseId, itemId, lesonId, false);
                                }
                            }
                        }
                        break;
                    case "mathDetail":
                        if (bridge instanceof RecordCallback && params1 != null) {
                            long courseId = params1.optLong("courseId");
                            // channelCode is handed to onSave under the local name callbackName. A
                            // missing courseId reads as 0 and still passes the -1 guard.
                            String callbackName = JsonUtils.getStringOrNull(params1,"channelCode");
                            if (courseId != -1 ) {
                                ( (RecordCallback) bridge).onSave(courseId,callbackName);
                            }
                        }
                        break;
                    case "mathGameDetail":
                        if (bridge instanceof RecordCallback && params1 != null) {
                            long courseId = params1.optLong("courseId");
                            // Same reading as mathDetail, but the values go to onFollow.
                            String callbackName = JsonUtils.getStringOrNull(params1,"channelCode");
                            if (courseId != -1 ) {
                                ( (RecordCallback) bridge).onFollow(courseId,callbackName);
                            }
                        }
                        break;
                    case "fetchEarlySjShare":
                         if( params1 != null) {
                            // codeUrl and baseImage become empty strings when missing.
                            String codeUrl = params1.optString("codeUrl");
                            String baseImage = params1.optString("baseImage");
                            ((ShareCallback)bridge).onRename(codeUrl,baseImage);
                        }
                        break;
                    case "fetchEarlyCourseDetail":
                        if( params1 != null) {
                            // subjectId and courseId read as 0 when missing.
                            long id2 = params1.optLong("subjectId");
                            long courseId = params1.optLong("courseId");
                            ((ShareCallback)bridge).onTimeRange(id2,courseId);
                        }
                        break;
                    case "HomeMallPage":
                        // These last three targets use base listener methods and read nothing from
                        // params1.
                        if (bridge != null) {
                            bridge.openMallHomePage();
                        }
                        break;
                    case "phoneBindWx":
                        if (bridge != null) {
                            bridge.phoneBindWx();
                        }
                        break;
                    case "ParentChanelIndexPage":
                        if (bridge != null) {
                            bridge.openParentChannelIndexPage();

                        }
                        break;

                    // Unknown targets do nothing beyond the tracking call made before the switch.
                    default:
                        break;
                }
            }else if("dorveNix".equals(serviceName)){
                // Reads location from the top level of params, defaulting to 0 when the key or
                // params itself is missing.
                int from = params!=null?params.optInt("location",0):0;
                if (bridge instanceof ShareCallback) {
                    ( (ShareCallback) bridge).onRate(from);
                }

            } else if("showLearnCertificate".equals(serviceName)){
                // The instanceof test comes before the null check, so a listener without
                // ShareCallback ignores the command whatever the params are.
                if ( bridge instanceof ShareCallback) {
                    if (params == null) {
                        return;
                    }
                    String jsonParams = params.optString("params");
                    JSONObject object = new JSONObject(jsonParams);
                    String name = object.optString("babyName");
                    // familyCount is passed as the day count. It is 0 when missing, and a missing
                    // babyName gives an empty string.
                    long days = object.optLong("familyCount");
                    ((ShareCallback)bridge).onNote(name,days);
                }
            } else if("fetchEarlyCertificate".equals(serviceName)){
                if ( bridge instanceof ShareCallback) {
                    if (params == null) {
                        return;
                    }
                    String jsonParams = params.optString("params");
                    // The nested text is parsed straight into the certificate bean without an
                    // intermediate JSONObject.
                    EarlyCertificateBean earlyCertificateBean = JsonUtils.fromJson2(jsonParams, EarlyCertificateBean.class);
                    ((ShareCallback)bridge).onCertificate(earlyCertificateBean);
                }
            }else if("fetchEarlyInvite".equals(serviceName)){
                if ( bridge instanceof ShareCallback) {
                    if (params == null) {
                        return;
                    }
                    String jsonParams = params.optString("params");
                    JSONObject object = new JSONObject(jsonParams);
                    // The invite text is the value under the key field, empty when missing.
                    String text = object.optString("key");
                    ((ShareCallback)bridge).onQueryText(text);
                }
            }
            else if("fetchEarlyLogShare".equals(serviceName)){
                if ( bridge instanceof ShareCallback) {
                    if (params == null) {
                    return;
                }
                String jsonParams = params.optString("params");
                // Like the certificate branch, the nested text goes straight into the log-share
                // bean.
                LearnLogShareBean learnLogShareBean = JsonUtils.fromJson2(jsonParams, LearnLogShareBean.class);
                ((ShareCallback)bridge).onShareLog(learnLogShareBean);
                }
            }else if("goEarlygame".equals(serviceName)){
                if ( bridge instanceof ShareCallback) {
                    if (params == null) {
                        return;
                    }
                    String jsonParams = params.optString("params");
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // onTrail and closePage are read with JsonUtils.getInt and passed in that
                    // order after tracking.
                    int sourceNode = JsonUtils.getInt(jsonObject, "onTrail");
                    int middleNode = JsonUtils.getInt(jsonObject, "closePage");
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((ShareCallback)bridge).onRange(sourceNode,middleNode);
                }
            }else if("operateAddressFloat".equals(serviceName)) {
                // The following branches share one shape. jsonParams is null only when params is
                // null, because optString returns an empty string for a missing key; that empty
                // string then fails in new JSONObject and ends in the outer catch.
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    boolean screenState = jsonObject.optBoolean("open");
                    // physicalMonth is passed as the second argument, 0 when missing.
                    int age = jsonObject.optInt("physicalMonth");
                    ((ShareCallback) bridge).onToggleMode(screenState, age);
                }
            } else if("operateSubPopup".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    boolean screenState = jsonObject.optBoolean("open");
                    ((ShareCallback) bridge).onAutoPlay(screenState);
                }
            } else if("fetchEarlyStartWechat".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // The qrcode value is what reaches onTag.
                    String key = jsonObject.optString("qrcode");
                    ((ShareCallback) bridge).onTag(key);
                }
            } else if("postWXShareNew".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // The keys map in order: imgUrl to the icon, title, link to the url and desc
                    // to the text.
                    String iconUrl = jsonObject.optString("imgUrl");
                    String title = jsonObject.optString("title");
                    String url = jsonObject.optString("link");
                    String text = jsonObject.optString("desc");
                    ((ShareCallback) bridge).onPosterShare(iconUrl,title,url,text);
                }
            } else if("goNativeSocialDaka".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // type is passed as a position. Missing numbers read as 0, and a missing title
                    // reads as empty.
                    int position = jsonObject.optInt("type");
                    long courseId = jsonObject.optLong("courseId");
                    String text = jsonObject.optString("title");
                    long topicId = jsonObject.optLong("topicId");
                    // Tracking runs before the callback, and only when the nested text parsed.
                    EducationSyneTroTracker.INSTANCE.handleParams(params);
                    ((ShareCallback) bridge).onSendTo(position,courseId,text,topicId);
                }
            } else if("goNativeStudy".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    long subjectId = jsonObject.optLong("subjectId");
                    ((ShareCallback) bridge).onMark(subjectId);
                }
            }
            else if("gameGetMusicStatus".equals(serviceName)){
                ((ShareCallback) bridge).onBack();
            }else if("refreshMonth".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // month is 0 when missing.
                    int month = jsonObject.optInt("month");
                    ((ShareCallback) bridge).onIndexChanged(month);
                }
            }
            else if("openMiniProgram".equals(serviceName)){
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // miniProgramCode goes to the second argument and miniProgramPath to the
                    // third.
                    String appId = jsonObject.optString("appId");
                    String path = jsonObject.optString("miniProgramCode");
                    String query = jsonObject.optString("miniProgramPath");
                    bridge.openMiniProgram(appId,path,query);
                }
            }  else if ("initDLNA".equals(serviceName)) {
                // initDLNA reads no params. startDLNAPlay below passes the nested text to
                // fromJson2, with null text when params is null.
                bridge.initDLNA();
            }
            else if ("startDLNAPlay".equals(serviceName)) {
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                DLNAPlayBean dlnaPlayBean = JsonUtils.fromJson2(jsonParams, DLNAPlayBean.class);
                bridge.startDLNAPlay(dlnaPlayBean);
            }else if("callSharePYQ".equals(serviceName)){
                bridge.callSharePYQ();
            }
            else if("callShareWX".equals(serviceName)){
                 bridge.callShareWX( );
            } else if("getBabyCareAudioStatus".equals(serviceName)){
                bridge.getBabyCareAudioStatus( );
            } else if("goThirdPartyBrowser".equals(serviceName)){
                // The inner catch keeps a failure from openExternalUrl, such as no app for the
                // URL, from reaching the outer handler; either way it is only logged.
                try {
                    String jsonParams = null;
                    if (params != null) {
                        jsonParams = params.optString("params");
                    }
                    if (jsonParams != null) {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        String url = jsonObject.optString("url");
                        openExternalUrl(url);
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            } else if("recordYieldNode".equals(serviceName)){
                try {
                    String jsonParams = null;
                    if (params != null) {
                        jsonParams = params.optString("params");
                    }
                    // The parsed bean records itself; a null result skips recording.
                    YieldNodeBean yieldNodeBean = JsonUtils.fromJson2(jsonParams, YieldNodeBean.class);
                    if (yieldNodeBean != null) {
                        yieldNodeBean.record();
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }else if("recordYieldGoPay".equals(serviceName)){
                try {
                    String jsonParams = null;
                    if (params != null) {
                        jsonParams = params.optString("params");
                    }
                    // Same flow as recordYieldNode, using the go-pay bean.
                    YieldGoPayBean yieldGoPayBean = JsonUtils.fromJson2(jsonParams, YieldGoPayBean.class);
                    if (yieldGoPayBean != null) {
                        yieldGoPayBean.record();
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }else if("printLog".equals(serviceName)) {
                try {
                    String jsonParams = null;
                    if (params != null) {
                        jsonParams =  params.optString("params");
                    }
                    if (jsonParams != null) {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        // Only a present message key is logged, and it goes under a separate log
                        // tag instead of TAG.
                        if( jsonObject.has("message")) {
                            String  message = jsonObject.optString("message");
                            NLog.info("WebGameLog",message);
                        }
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }else if ("exitFromCertOrFirst".equals(serviceName)) {
                try {
                    if ( bridge instanceof ShareCallback) {
                        if (params == null) {
                            return;
                        }
                        // The nested params text is handed over unparsed.
                        String jsonParams = params.optString("params");
                        ((ShareCallback)bridge).onCopy(jsonParams);
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            } else if ("pintuanV2ShareCountAdd".equals(serviceName)) {
                // This command and the two that follow take no params and go straight to the
                // listener.
                bridge.addPintuanV2ShareCount( );
            }
            else if ("refreshCartNum".equals(serviceName)) {
                bridge.refreshCartNum( );
            }
            else if ("notifyDeleteTrade".equals(serviceName)) {
                bridge.notifyDeleteTrade( );
            } else if ("showNativeSearchBar".equals(serviceName)) {
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    String searchPosition = jsonObject.optString("searchPosition");
                    String placeHolder = jsonObject.optString("title");
                    // searchPosition and the placeholder text from title are passed as strings,
                    // empty when missing.
                    bridge.showNativeSearchBar(searchPosition,placeHolder);
                }

            }
            else if ("cartV2Config".equals(serviceName)) {
                          String jsonParams = null;
                            if (params != null) {
                                jsonParams = params.optString("params");
                            }

                // jsonParams may be null here; the result of fromJson2 goes to the listener as
                // returned.
                CartV2ConfigBean cartV2ConfigBean = JsonUtils.fromJson2(jsonParams, CartV2ConfigBean.class);

                bridge.cartV2Config(cartV2ConfigBean);
            }
            else if ("toggleCartManager".equals(serviceName)) {
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // managerStatus is an int, 0 when missing.
                    int status = jsonObject.optInt("managerStatus");
                    bridge.toggleCartManager(status);
                }
            }
            else if ( "toTel".equals(serviceName)) {
                String jsonParams = null;
                if (params != null) {
                    jsonParams = params.optString("params");
                }
                if (jsonParams != null) {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    String phone = jsonObject.optString("phoneNumber");
                    // Dials through PhoneUtils using the activity; an empty phoneNumber is passed
                    // as is.
                    PhoneUtils.dial(activity,phone);
                }
            }

        } catch (Exception e) {
            // Every exception from the dispatch ends here and is only logged, including JSON parse
            // failures from missing or malformed nested text. Callers of handleBridgeCommand
            // therefore do not see it.
            NLog.e(e);
        }

    }

    public boolean interceptUrl(String url) {//拦截url处理
        NLog.info(TAG, "拦截的url = " + url);
        Uri uri = Uri.parse(url);
        String urlScheme = uri.getScheme();
        String urlHost = uri.getHost();
        String jsonParams = uri.getQuery();

        if ("ngmall".equals(urlScheme)) {
            // jsonObject stays null for a URL without a query, so commands that need params return
            // early.
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(jsonParams)) {
                // Each distinct query name becomes a string entry, and for a repeated name
                // getQueryParameter returns the first value. Values stay strings, so handlers
                // parse the params value as JSON text themselves.
                Map<String, String> map = new HashMap<>();
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                for (String key : queryParameterNames) {
                    map.put(key, uri.getQueryParameter(key));
                }
                jsonObject = new JSONObject(map);
            }
            try {
                handleBridgeCommand(urlHost, jsonObject);
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> ngmall fail = " + e.getMessage());
            }
            // Command URLs are reported as handled even when dispatch failed.
            return true;
        } else if ("alipays".equals(urlScheme)) {
            try {
                // Returns true both when the app opens and when the install prompt is shown; only
                // an exception falls through to false.
                openAlipayUrl(url);
                return true;
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> alipays fail = " + e.getMessage());
            }
        } else if (urlHost != null && urlHost.contains("idinfo.zjaic.gov.cn")) {
            try {
                openExternalUrl(url);
                return true;
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> idinfo fail = " + e.getMessage());
            }
        } else if ("bdnetdisk".equals(urlScheme)) {
            try {
                // The bdnetdisk scheme likewise goes to whichever app handles it.
                openExternalUrl(url);
                return true;
            } catch (Exception e) {
                NLog.info(TAG, "startWork -> bdnetdisk fail = " + e.getMessage());
            }
        }
        // Any other URL, or a failed hand-off above, is left unhandled.
        return false;
    }
}
