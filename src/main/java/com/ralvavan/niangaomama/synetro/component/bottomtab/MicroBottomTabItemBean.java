/*
 * Describes one bottom tab item and works out lazily whether its target is an in-app page. A
 * private resolver reads the type and data fields this class uses but does not declare. Each of
 * the three data getters calls the resolver before returning. A "PAGE" item is resolved from data
 * as a number. A "LINK" item is resolved from a URL on the base API host. The highlight fields are
 * plain strings, with a boolean view of isHighLight.
 */
package com.ralvavan.niangaomama.synetro.component.bottomtab;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import app.config.ApiUrls;

import java.util.List;

@Keep
public class MicroBottomTabItemBean extends MicroImageBean {

    /**
     * Starts at -1 and keeps it when nothing resolves, so dataIsSyneTro stays false.
     */
    private long dataPageId = -1;
    private String dataChannelCodeMall = "";
    private boolean dataIsSyneTro;
    /**
     * Set only at the end of a resolve run that reaches the line after the try block, which
     * happens after a caught exception or after a LINK check runs to its end; every early return
     * leaves it false, so the next getter parses again.
     */
    private boolean isResolved = false;

    private String pointDesc;
    private String isHighLight;

    private void resolvePageIdAndChannelCodeMall() {
        if (isResolved) {
            return;
        }
        try {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("PAGE".equals(type)) {
                // data must be a decimal number; a value such as "12" gives page id 12 and
                // dataIsSyneTro true, while "0" or a negative number gives false.
                dataPageId = Long.parseLong(data);
                dataIsSyneTro = dataPageId > 0;
                return;
            } else if ("LINK".equals(type)) {
                String host = Uri.parse(ApiUrls.baseUrl()).getHost();
                Uri uri = Uri.parse(data);
                // Links whose host is missing or differs from the base URL's host leave the
                // defaults untouched.
                if (TextUtils.isEmpty(uri.getHost()) || !host.equals(uri.getHost())) {
                    return;
                }
                List<String> paths = uri.getPathSegments();
                // Only a path of exactly two segments beginning with "page" counts; for a path of
                // /page/123 the segments are "page" and "123", so dataPageId becomes 123.
                if (CollectionUtils.isCollectionEmpty(paths) || paths.size() != 2 || !paths.get(0).equals("page")) {
                    return;
                }
                dataPageId = Long.parseLong(paths.get(1));
                dataIsSyneTro = dataPageId > 0;
                // Android's getQueryParameter returns null when the parameter is absent, so this
                // can replace the "" default with null.
                dataChannelCodeMall = uri.getQueryParameter("channelCodeMall");
            }
        } catch (Exception e) {
            // A non-numeric id ends up here; dataPageId keeps whatever value it held, and
            // resolution is then marked done.
            e.printStackTrace();
        }
        isResolved = true;
    }

    public String getDataChannelCodeMall() {
        resolvePageIdAndChannelCodeMall();
        return dataChannelCodeMall;
    }

    /**
     * This getter triggers resolution, like getDataPageId and getDataChannelCodeMall.
     */
    public boolean getDataIsSyneTro() {
        resolvePageIdAndChannelCodeMall();
        return dataIsSyneTro;
    }

    public long getDataPageId() {
        resolvePageIdAndChannelCodeMall();
        return dataPageId;
    }

    public String getIsHighLight() {
        return isHighLight;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public boolean isHighLightBoolean() {
        // Only the exact string "1" counts as highlighted; null or any other value gives false.
        return "1".equals(isHighLight);
    }

    public void setIsHighLight(String isHighLight) {
        this.isHighLight = isHighLight;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }
}
