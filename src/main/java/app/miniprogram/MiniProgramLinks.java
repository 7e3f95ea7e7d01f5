package app.miniprogram;

import android.text.TextUtils;

import java.net.URLEncoder;

public class MiniProgramLinks {

    /**
     * Only liteUrl is URL-encoded; wxAppId is appended as given. Returns "" when either argument
     * is empty or encoding throws.
     */
    public static String buildMiniProgramUrl(String liteUrl, String wxAppId) {

        try {

            if (!TextUtils.isEmpty(liteUrl) && !TextUtils.isEmpty(wxAppId)) {

                String urlEncoder = URLEncoder.encode(liteUrl, "UTF-8");

                return "mnp://shop.example/app/microProgram/wechat?liteUrl=" + urlEncoder + "&wxAppId=" + wxAppId;

            }

        } catch (Exception e) {
        }

        return "";

    }

}
