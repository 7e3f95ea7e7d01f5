/*
 * A static table mapping share channel keys to a display label and an icon drawable, filled once
 * when the class loads.
 */
package app.share.channel;

import app.util2.StringIntPair;

import com.ralvavan.niangaomama.R;

import java.util.HashMap;
import java.util.Map;

public class ShareChannels {
    /**
     * A public, mutable HashMap. Looking up an unknown key returns null, and iterating it does not
     * follow insertion order.
     */
    public static Map<String, StringIntPair> channels = new HashMap<>();
    static {
        channels.put("copyLink", new StringIntPair("复制链接", R.drawable.base_share_copy_link));
        channels.put("qq", new StringIntPair("QQ", R.drawable.base_share_qq));
        channels.put("sina", new StringIntPair("微博", R.drawable.base_share_weibo));
        channels.put("wxTimeline", new StringIntPair("朋友圈", R.drawable.base_share_timeline));
        channels.put("wxSession", new StringIntPair("微信", R.drawable.base_share_session));
        channels.put("createCover", new StringIntPair("分享海报", R.drawable.base_share_cover));
    }
}
