/*
 * Extends the native item holder with search data. The two fuller constructors copy
 * AppState.appTag and AppState.launchTime into search_word and search_time when the object is
 * built, so later changes to AppState are not reflected. The converter tests this type before its
 * parent, and only that branch forwards the search word, time, request ids and price_type.
 */
package com.dorrotor.base_lib.exposure.bean;

import androidx.annotation.Keep;

import app.global.AppState;

@Keep
public class NativeConvertExSearchBean extends NativeConvertExBean {
    private String request_id;
    private String search_word;
    private long search_time;
    private String ops_request_misc;
    public String price_type;

    /**
     * Leaves search_word null and search_time 0, and no setter exists for them here, so the
     * tracker then omits both keys.
     */
    public NativeConvertExSearchBean() {
    }

    public NativeConvertExSearchBean(String pageName, String goodsName, String goodsId, String component_name, int position, String buildUrl) {
        super(pageName, goodsName, goodsId, component_name, position, buildUrl);
        search_word = AppState.appTag;
        search_time = AppState.launchTime;
    }

    /**
     * Same as the six-argument form plus request ids; these are forwarded to the JSON only when
     * non-empty.
     */
    public NativeConvertExSearchBean(String pageName, String goodsName, String goodsId, String component_name, int position, String buildUrl, String request_id, String ops_request_misc) {
        super(pageName, goodsName, goodsId, component_name, position, buildUrl);
        search_word = AppState.appTag;
        search_time = AppState.launchTime;
        this.request_id = request_id;
        this.ops_request_misc = ops_request_misc;
    }

    public String getOps_request_misc() {
        return ops_request_misc;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getSearch_word() {
        return search_word;
    }

    public long getSearch_time() {
        return search_time;
    }

    @Override
    public String buildUrl() {
        return super.buildUrl();
    }
}
