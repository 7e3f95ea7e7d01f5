/*
 * Carries four notification string extras from an Intent into an ARouter Postcard, using the same
 * keys on both sides. Call readFromIntent before writeToPostcard so that the fields are filled in.
 */
package notification2;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 从 Intent 读取通知的 extra，并写入路由 Postcard
 */
public class NotificationExtras {
    public String extraMap;
    public String extraTitle;
    public String extraMiniUrl;

    public String wxEntryUrl;

    /**
     * A null intent returns early and leaves the earlier field values in place. Keys missing from
     * the intent set the matching field to null.
     */
    public void readFromIntent(Intent intent){
        if (intent == null){
            return;
        }
        extraMap = intent.getStringExtra("extra_notification_extra_map");
        extraTitle = intent.getStringExtra("extra_notification_extra_title");
        extraMiniUrl = intent.getStringExtra("extra_notification_extra_mini_url");
        wxEntryUrl = intent.getStringExtra("extra_wx_entry_url");
    }

    public boolean hasWxEntryUrl(){
        // True only when wxEntryUrl is non-null and non-empty.
        return !TextUtils.isEmpty(wxEntryUrl);
    }


    /**
     * The postcard must be non-null. Null or empty fields are skipped, so the target never
     * receives a blank extra. The keys must match the ones readFromIntent reads.
     */
    public void writeToPostcard(Postcard postcard){
        if (!TextUtils.isEmpty(extraMap)) {
            postcard.withString("extra_notification_extra_map", extraMap);
        }
        if (!TextUtils.isEmpty(extraTitle)) {
            postcard.withString("extra_notification_extra_title", extraTitle);
        }
        if (!TextUtils.isEmpty(extraMiniUrl)) {
            postcard.withString("extra_notification_extra_mini_url", extraMiniUrl);
        }

        if (!TextUtils.isEmpty(wxEntryUrl)) {
            postcard.withString("extra_wx_entry_url", wxEntryUrl);
        }
    }
    

}
