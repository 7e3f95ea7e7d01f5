/*
 * Builds the javascript: URLs the native side loads into the WebView to go back or reload the
 * page, or to call functions on the page's NGJsBridge object. The constants are fixed commands
 * with no arguments. The static methods splice their arguments into single-quoted JavaScript
 * string literals, so the page receives every value as a string.
 */
package com.dorrotor.base_lib.jsbridge.callback;

import com.dorrotor.base_lib.jsbridge.bean.DailySignPlaySuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignShareSuccessBean;
import com.dorrotor.base_lib.utils.JSONUtils;

/**
 * 类描述： js指令配置
 */

public class JsOrderConfig {

    //后退指令
    public static final String BACK_URL = "javascript:window.history.back()";

    public static final String RELOAD_URL = "javascript:window.location.reload()";

    public static final String PAUSE_ALLMETAS = "javascript:NGJsBridge.NT_pauseAllMetas()";

    /**
     * Gives the same string as getLifeCircleStr("refresh").
     */
    public static final String ShopCartReload = "javascript:NGJsBridge.NT_lifecircle('refresh')";

    public static final String CLEAR_LOGIN_FLAG = "javascript:NGJsBridge.NT_clearLogingFlag()";

    public static final String On_Page_Reenter_front = "javascript:NGJsBridge.NT_onPageReenterFront()";

    public static final String On_Page_to_background = "javascript:NGJsBridge.NT_onPageToBackground()";

    /**
     * Calls the same page function as getGameUpdateAction, but with no arguments.
     */
    public static final String GAME_DATA_UPDATE = "javascript:NGJsBridge.NT_updateGame()";

    public static final String ASSISTEDFISSION_SHARE_CALLBACK = "javascript:NGJsBridge.NT_assistedFission_share_callback()";


    /**
     * The int is sent as a quoted string: count 3 gives
     * javascript:NGJsBridge.NT_sendPintuanV2ShareCount('3').
     */
    public static String sendPintuanV2ShareCount(int count) {
        String sendPintuanV2ShareCount = "javascript:NGJsBridge.NT_sendPintuanV2ShareCount(" +
                "'" + count + "'" + ")";
        return sendPintuanV2ShareCount;
    }

    /**
     * With coins "10" and todayGetMax "50", the result is
     * javascript:NGJsBridge.NT_updateGame('10','50'). A null argument becomes the text 'null'.
     */
    public static String getGameUpdateAction(String coins, String todayGetMax) {
        String gameUpdateUrl = "javascript:NGJsBridge.NT_updateGame(" +
                "'" + coins + "'" + "," +
                "'" + todayGetMax + "'" + ")";

        return gameUpdateUrl;
    }

    public static String getLifeCircleStr(String lifeCircle) {
        String lifeCircleStr = "javascript:NGJsBridge.NT_lifecircle(" +
                "'" + lifeCircle + "'" + ")";
        return lifeCircleStr;
    }

    /**
     * Sends two arguments: the event name and the bean serialized by JSONUtils, with the JSON text
     * embedded as the second quoted string.
     */
    public static String PLAY_SUCCESS(String eventName, DailySignPlaySuccessBean dailySignPlaySuccessBean) {
        String playSuccess = "javascript:NGJsBridge.NT_sendMsgToH5('" + eventName + "','" +
                JSONUtils.toJSONObject(dailySignPlaySuccessBean) + "')";

        return playSuccess;

    }

    public static String SHARE_SUCCESS(String eventName, DailySignShareSuccessBean dailySignShareSuccessBean) {
        String shareSuccess = "javascript:NGJsBridge.NT_sendMsgToH5('" + eventName + "','" +
                JSONUtils.toJSONObject(dailySignShareSuccessBean) + "')";

        return shareSuccess;

    }

    /**
     * Sends only the event name, with no payload argument.
     */
    public static String OPEN_INTEGRAL_PUSH(String eventName) {
        String openIntegralPush = "javascript:NGJsBridge.NT_sendMsgToH5('" + eventName + "')";
        return openIntegralPush;
    }
    /**
     * The status is wrapped in a JSON object string with a quoted value: 1 gives
     * NT_toggleCartManager('{"managerStatus":"1"}').
     */
    public static String NT_toggleCartManager(int managerStatus) {
        return "javascript:NGJsBridge.NT_toggleCartManager('{\"managerStatus\":\"" +managerStatus + "\"}')";
    }

    
}
