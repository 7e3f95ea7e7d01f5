/*
 * Carries launch links from the Intent that opened the splash screen to the next ARouter
 * destination. extraEntryUrlFromIntent must run first to fill the three notification fields and
 * the WeChat field. postcardWith then copies each non-empty one onto the Postcard under the same
 * extra key. hasWxEntry reports whether a WeChat entry link was received.
 */
package com.ralvavan.niangaomama.splash.view;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;

public class SplashEntryUrl {

    /**notification 相关属性start*/
    private String notificationUrl;
    private String notificationTitle;
    private String notificationMiniUrl;
    /**notification 相关属性end*/

    /**wx 相关属性start*/
    private String wxEntryUrl;
    /**wx 相关属性end*/


    public void extraEntryUrlFromIntent(Intent intent){
        // A null Intent keeps whatever values an earlier call stored.
        if (intent == null) return;

        //get notification params
        notificationUrl = intent.getStringExtra("extra_notification_extra_map");
        notificationTitle = intent.getStringExtra("extra_notification_extra_title");
        notificationMiniUrl = intent.getStringExtra("extra_notification_extra_mini_url");

        //get wx params
        wxEntryUrl = intent.getStringExtra("extra_wx_entry_url");
    }

    public void postcardWith(Postcard postcard){
        // Null and empty values are both skipped, so the target never receives a blank extra.
        if (!TextUtils.isEmpty(notificationUrl)){
            postcard.withString("extra_notification_extra_map", notificationUrl);
        }
        if (!TextUtils.isEmpty(notificationTitle)){
            postcard.withString("extra_notification_extra_title", notificationTitle);
        }
        if (!TextUtils.isEmpty(notificationMiniUrl)){
            postcard.withString("extra_notification_extra_mini_url", notificationMiniUrl);
        }
        if (!TextUtils.isEmpty(wxEntryUrl)){
            postcard.withString("extra_wx_entry_url", wxEntryUrl);
        }
    }

    public boolean hasWxEntry(){
        return !TextUtils.isEmpty(wxEntryUrl);
    }
}
