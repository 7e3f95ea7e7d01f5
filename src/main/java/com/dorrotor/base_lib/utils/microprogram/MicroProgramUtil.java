/*
 * Builds a router URI that carries a mini-program page URL and a WeChat app id as query
 * parameters, giving "" when either input is empty or encoding fails.
 */
package com.dorrotor.base_lib.utils.microprogram;

import android.text.TextUtils;

import java.net.URLEncoder;

public class MicroProgramUtil {

    private static final String HTTP_PREFIX = "mnp://app-router.example/";
    public static final String TAG_LITE_URL = "liteUrl";
    public static final String TAG_WX_APP_ID = "wxAppId";
    public static final String MICRO_PROGRAM_WECHAT_TAG = "app/microProgram/wechat";


    /**
     * 转换URL
     * @param liteUrl：原URL
     * @param wxAppId：要跳转的小程序id
     * @return
     */
    public static String generateMicroUrl(String liteUrl, String wxAppId){
        try {
            if(TextUtils.isEmpty(liteUrl) || TextUtils.isEmpty(wxAppId))
                return "";

            String encodeLiteUrl = URLEncoder.encode(liteUrl,"UTF-8");
            String result = HTTP_PREFIX + MICRO_PROGRAM_WECHAT_TAG
                    + "?"
                    + TAG_LITE_URL
                    + "="
                    + encodeLiteUrl
                    + "&"
                    + TAG_WX_APP_ID
                    + "="
                    + wxAppId;
            return result;
        } catch (Exception ex){
        }
        // Reached only when encoding throws; the exception is dropped and the caller gets "".
        return "";
    }
}
