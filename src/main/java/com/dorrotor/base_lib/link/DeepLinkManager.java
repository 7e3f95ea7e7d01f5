/*
 * Resolves an incoming deep link to a final URL and hands it to H5LinkSkipper. handleDeepLink
 * tracks the link, then resolveTargetUrl tries three sources in order: a post id in the link, an
 * encoded URL carried in the link, and finally a short-link lookup on the server. The singleton
 * also stores the entry URL and a pending channel link. resolveChannelCode reads that channel link
 * and clears it once a code has been returned.
 */
package com.dorrotor.base_lib.link;

import android.net.Uri;
import android.text.TextUtils;

import app.ServiceManager;
import app.config.ApiUrls;
import app.config.TabNames;
import app.exposure2.Tracker.DeepLinkTracker;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlReq;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlResponse;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;

public class DeepLinkManager {
    /**
     * Holds a link string, not a bare code: resolveChannelCode parses it as a Uri and reads its
     * tab and channelCodeMall parameters.
     */
    public String channelCode = "";
    public String entryUrl;

    public static DeepLinkManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Observable requestTargetUrl(Uri uri) throws Exception {
        String channelKey = "";
        // Only links on the two short-link hosts contribute their c parameter; any other host
        // sends an empty key.
        if ("oia.dorrotor.com".equals(uri.getHost()) || "oia.ngmm001.com".equals(uri.getHost())) {
            channelKey = uri.getQueryParameter("c");
        }
        return ServiceManager.getInstance().getShortLinkService().getTargetUrl(new GetTargetUrlReq(channelKey));
    }

    public static String extractTargetUrl(BaseResponse baseResponse) throws Exception {
        String url = "";
        // A null response or null data yields an empty string. Data of another type throws
        // ClassCastException, which the chain in resolveTargetUrl turns into an empty string.
        if (baseResponse != null && baseResponse.getData() != null) {
            GetTargetUrlResponse response = (GetTargetUrlResponse) baseResponse.getData();
            url = response.getUrl();
        }
        return url;
    }

    public static String decodeEncodedUrl(Uri uri) {
        String url = "";
        try {
            // Each flavor accepts only its own scheme and host. A missing or empty encodeUrl falls
            // through, and the method returns an empty string.
            if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) && "ralvavan".equals(uri.getScheme()) && "www.ralvavan.com".equals(uri.getHost())) {
                String encodeUrl = uri.getQueryParameter("encodeUrl");
                encodeUrl = Uri.decode(encodeUrl);
                if (!TextUtils.isEmpty(encodeUrl)) {
                    return encodeUrl;
                }
            }
            if (AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) && "nicobox".equals(uri.getScheme()) && "www.nicobox.com".equals(uri.getHost())) {
                String encodeUrl = uri.getQueryParameter("encodeUrl");
                encodeUrl = Uri.decode(encodeUrl);
                if (!TextUtils.isEmpty(encodeUrl)) {
                    return encodeUrl;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return url;
    }

    public static String resolvePostLink(Uri uri) {
        String url = "";
        try {
            if ("ralvavan".equals(uri.getScheme()) && "www.ralvavan.com".equals(uri.getHost())) {
                String postId = uri.getQueryParameter("postid");
                String postType = uri.getQueryParameter("posttype");
                // Both postid and posttype must be present, though only postid is used. A
                // non-numeric postid is logged and yields an empty string. This check does not
                // depend on the build flavor.
                if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(postType)) {
                    url = ApiUrls.appPostShareUrl(Long.parseLong(postId));
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return url;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public String resolveChannelCode(int tabId, boolean needSwitch, String activityShareUrl) {
        String code = "";
        try {
            if (!TextUtils.isEmpty(getChannelCode())) {
                Uri uri = Uri.parse(getChannelCode());
                // A positive tabId whose name equals the link's tab parameter returns
                // channelCodeMall, and any other positive tabId returns empty. With a tabId of
                // zero or less, channelCodeMall is returned only when needSwitch is set and the
                // link's page id equals activityShareUrl.
                if (tabId > 0 && TabNames.tabNameById(tabId).equals(uri.getQueryParameter("tab"))) {
                    code = uri.getQueryParameter("channelCodeMall");
                } else if (tabId > 0 || !(needSwitch && H5LinkSkipper.getInstance().getPageId(getChannelCode()).equals(activityShareUrl))) {
                    code = "";
                } else {
                    code = uri.getQueryParameter("channelCodeMall");
                }
                // A non-empty code consumes the stored link, so the next call returns empty. For
                // example, a link with channelCodeMall=abc gives abc on the first matching call
                // and empty afterwards.
                if (code != null && !code.isEmpty()) {
                    channelCode = "";
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return code;
    }

    public String getChannelCode() {
        // setChannelCode accepts null, so the getter normalises it to an empty string before
        // callers use it.
        if (channelCode == null) {
            channelCode = "";
        }
        return channelCode;
    }

    public void handleDeepLink(String url) {
        // Tracking failures are logged and ignored, so navigation still goes ahead. An empty
        // string skips tracking but, unlike null, is still resolved.
        if (!TextUtils.isEmpty(url)) {
            try {
                DeepLinkTracker.trackDeepLink(url);
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        if (url == null) {
            return;
        }
        resolveTargetUrl(Uri.parse(url)).subscribe(new HttpRxObserver<String>(null) {
            @Override
            public void onFail(Throwable e) {
                if (e != null) {
                    NLog.e(e);
                }
            }

            @Override
            public void onValue(String targetUrl) {
                H5LinkSkipper.getInstance().dispatchUrl(targetUrl);
            }
        });
    }

    public Observable<String> resolveTargetUrl(Uri uri) {
        String postUrl = resolvePostLink(uri);
        // Local results are returned at once without any request; the server lookup runs only when
        // both are empty.
        if (!TextUtils.isEmpty(postUrl)) {
            return Observable.just(postUrl);
        }
        String targetUrl = decodeEncodedUrl(uri);
        if (!TextUtils.isEmpty(targetUrl)) {
            return Observable.just(targetUrl);
        }
        // Any error in the request chain ends as an empty string instead of reaching onFail.
        return Observable.just(uri)
                .flatMap(targetUri -> requestTargetUrl(targetUri))
                .map(entity -> extractTargetUrl((BaseResponse) entity))
                .compose(RxHelper.applySchedulers())
                .onErrorReturnItem("");
    }

    public void setEntryUrl(String url) {
        entryUrl = url;
    }

    public void setChannelCode(String code) {
        channelCode = code;
    }

    private DeepLinkManager() {
    }

    public static final class InstanceHolder {
        public static final DeepLinkManager INSTANCE = new DeepLinkManager();

        public static DeepLinkManager getInstance() {
            return INSTANCE;
        }
    }
}
