/*
 * Turns a result into a JSON string with resultCode, resultMsg, resultData and seq and hands it to
 * the callback once. The callback is cleared after delivery, so later reports are dropped until a
 * new one is set, and a negative code also releases SdkSession.
 */
package sdk;

import org.json.JSONObject;

import app.search.ResultCallback;

public final class ResultReporter {

    public ResultCallback callback = null;

    /**
     * 结果输出
     */
    public final void reportResult(int resultCode, String resultMsg)  {
        // Data and sequence are sent as empty strings.
        reportResultWithData(resultCode, resultMsg, "", "");
    }

    public final void reportResultWithData(int iResultCode, String strResultMsg, String strData, String strSeq) {
        try {
            if (callback == null) {
                return;
            }

            JSONObject jo = new JSONObject();
            jo.put("resultCode", iResultCode);
            jo.put("resultMsg", strResultMsg);
            jo.put("resultData", strData);
            jo.put("seq", strSeq);
            String strResultJson = jo.toString();
            callback.onResult(strResultJson);
            // Clearing here makes delivery one-shot per assigned callback.
            callback = null;
            // Release runs only after the callback has already received the failure.
            if (iResultCode < 0) {
                SdkSession.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
