/*
 * Handles native links with the ralvavan scheme and one fixed host. skip parses the link, then
 * tries the post route first and the encoded web url route second, and stops at the first one that
 * succeeds. Both helpers reparse the link and catch their own exceptions, so a failure in one only
 * makes it return false. The single instance is created eagerly when the class loads.
 */
package com.dorrotor.base_lib.link;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.utils.ARouterEx;

public class RalvavanLinkSkipper implements ILinkSkipper {
    private static final RalvavanLinkSkipper ourInstance = new RalvavanLinkSkipper();

    public static RalvavanLinkSkipper getInstance() {
        return ourInstance;
    }

    private RalvavanLinkSkipper() {
    }

    @Override
    public boolean skip(String link) {
        //原生地址跳转
        Uri linkUri = null;
        try {
            linkUri = Uri.parse(link);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing throws, linkUri stays null and the link is rejected.
        if (null == linkUri) {
            return false;
        }

        if ("ralvavan".equals(linkUri.getScheme()) && "www.mobile-app.example".equals(linkUri.getHost())) {
            //帖子处理
            if (skipPost(link)) {
                return true;
            }

            //编码Url处理
            if (skipEncodeUrl(link)) {
                return true;
            }
        }
        return false;
    }

    private boolean skipEncodeUrl(String link) {
        try {
            Uri linkUri = Uri.parse(link);
            String encodeUrl = linkUri.getQueryParameter("encodeUrl");
            // An absent or empty decoded value falls through to false, letting skip report the
            // link as unhandled.
            encodeUrl = Uri.decode(encodeUrl);
            if (!TextUtils.isEmpty(encodeUrl)) {
                // The result of the H5 skipper is not checked, so true is returned once a
                // non-empty url has been handed over.
                H5LinkSkipper.newInstance().skip(encodeUrl);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean skipPost(String link) {
        try {
            Uri linkUri = Uri.parse(link);
            String postIdStr = linkUri.getQueryParameter("postid");
            String postType = linkUri.getQueryParameter("posttype");

            // Both postid and posttype must be present, though only postid is used; a non-numeric
            // postid makes Long.valueOf throw, which is caught so skip can go on to the encoded
            // url route.
            if (!TextUtils.isEmpty(postIdStr) && !TextUtils.isEmpty(postType)) {
                ARouterEx.Home.skipToArticlePage(Long.valueOf(postIdStr)).navigation();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
