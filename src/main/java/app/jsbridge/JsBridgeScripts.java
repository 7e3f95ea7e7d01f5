/*
 * Builds javascript: URL strings that call functions on the page's NGJsBridge object. Each
 * argument is placed inside a single-quoted JavaScript string literal by concatenation, and bean
 * payloads are turned into JSON first.
 */
package app.jsbridge;

import com.dorrotor.base_lib.jsbridge.bean.DailySignPlaySuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignShareSuccessBean;
import com.dorrotor.base_lib.utils.JsonUtils;

public class JsBridgeScripts {

    public static String buildToggleCartScript(int status) {
        // The status goes in as a quoted JSON string value, so status 1 yields
        // {"managerStatus":"1"}, passed as one quoted argument.
        String data = "{\"managerStatus\":\"" + status + "\"}";
        return "javascript:NGJsBridge.NT_toggleCartManager('" + data + "')";
    }

    public static String buildSendMsgScript(String msg) {
        return "javascript:NGJsBridge.NT_sendMsgToH5('" + msg + "')";
    }

    public static String buildSendMsgWithPlayScript(String msg, DailySignPlaySuccessBean data) {
        Object dataJson = JsonUtils.toJSONObject(data);
        // String.valueOf turns a null JSON result into the text null instead of throwing.
        return "javascript:NGJsBridge.NT_sendMsgToH5('" + msg + "','" + String.valueOf(dataJson) + "')";
    }

    public static String buildSendMsgWithShareScript(String msg, DailySignShareSuccessBean data) {
        Object dataJson = JsonUtils.toJSONObject(data);
        return "javascript:NGJsBridge.NT_sendMsgToH5('" + msg + "','" + String.valueOf(dataJson) + "')";
    }

    public static String buildUpdateGameScript(String method, String data) {
        return "javascript:NGJsBridge.NT_updateGame('" + method + "','" + data + "')";
    }

    public static String buildLifecycleScript(String event) {
        return "javascript:NGJsBridge.NT_lifecircle('" + event + "')";
    }

    public static String buildShareCountScript(int count) {
        // The count is sent as a quoted string, so 3 becomes '3' on the page side.
        return "javascript:NGJsBridge.NT_sendPintuanV2ShareCount('" + count + "')";
    }
}
